/*
 * Plain data; DJIRemoteControllerModeCallBack passes a list of these along with the control mode.
 */
package dji.sdk.api.RemoteController;

/**
 * One channel of the master's custom control mode: its function and whether it is reversed.
 */
public class DJIRemoteControllerCustomerPreference {

    public DJIRemoteControllerTypeDef.DJIRemoteControllerChannelType function;
    public boolean isBackward;
}
