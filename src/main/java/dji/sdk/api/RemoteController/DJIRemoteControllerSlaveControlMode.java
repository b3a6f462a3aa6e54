/*
 * Plain data; DJIRemoteControllerSlaveModeCallBack passes a list of these with its
 * isDefaultFunction flag.
 */
package dji.sdk.api.RemoteController;

/**
 * One function of the slave's custom control mode and whether it is reversed.
 */
public class DJIRemoteControllerSlaveControlMode {

    public DJIRemoteControllerTypeDef.ControlModeFunction function;
    public boolean isBackward;
}
