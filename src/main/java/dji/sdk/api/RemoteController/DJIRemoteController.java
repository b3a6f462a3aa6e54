/*
 * Declares the remote controller's operations as abstract methods with no shared state; setters
 * answer through a result callback and getters through a callback for the value read. It covers
 * channel settings and calibration, the master and slave link between controllers, slave
 * permissions and gimbal speed, custom buttons, pairing and sensitivity. Attitude updates arrive
 * through a push callback, and the update timer is started and stopped with a period in
 * milliseconds.
 */
package dji.sdk.api.RemoteController;

import dji.sdk.interfaces.DJIExecuteBooleanResultCallback;
import dji.sdk.interfaces.DJIExecuteIntResultCallback;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIExecuteStringResultCallback;
import dji.sdk.interfaces.DJIRemoteControllerCalibrationStatusCallBack;
import dji.sdk.interfaces.DJIRemoteControllerCustomerButtonFunctionCallBack;
import dji.sdk.interfaces.DJIRemoteControllerGetChannelParamsCallBack;
import dji.sdk.interfaces.DJIRemoteControllerGimbalSpeedCallBack;
import dji.sdk.interfaces.DJIRemoteControllerMasterInfoCallBack;
import dji.sdk.interfaces.DJIRemoteControllerMasterModeCallBack;
import dji.sdk.interfaces.DJIRemoteControllerModeCallBack;
import dji.sdk.interfaces.DJIRemoteControllerPermissionCallBack;
import dji.sdk.interfaces.DJIRemoteControllerSearchMastersCallBack;
import dji.sdk.interfaces.DJIRemoteControllerSlaveInfoListCallBack;
import dji.sdk.interfaces.DJIRemoteControllerSlaveModeCallBack;
import dji.sdk.interfaces.DJIRemoteControllerUpdateAttitudeCallBack;

import java.util.ArrayList;

/**
 * The remote controller's API, which each aircraft type implements.
 */
public abstract class DJIRemoteController {

    public abstract boolean startUpdateTimer(int timeIntervalInMilliSeconds);

    public abstract boolean stopUpdateTimer();

    /**
     * Channel parameters and hardware parameters come back through the same callback type.
     */
    public abstract void getChannelParams(DJIRemoteControllerGetChannelParamsCallBack mCallBack);

    public abstract void setChannelParams(ArrayList<DJIRemoteControllerChannelParams> mrcChannelParams, DJIExecuteResultCallback mCallBack);

    /**
     * The calibration status type doubles as the command sent, and the answer comes through a
     * calibration status callback.
     */
    public abstract void SetCalibration(DJIRemoteControllerTypeDef.DJIRemoteControllerCalibrationStatus command, DJIRemoteControllerCalibrationStatusCallBack mCallBack);

    public abstract void getHardwareParams(DJIRemoteControllerGetChannelParamsCallBack mCallBack);

    public abstract void setRemoteControllerUpdateAttitudeCallBack(DJIRemoteControllerUpdateAttitudeCallBack mCallBack);

    /**
     * The work mode is set with a controller type but read back through the master mode callback.
     */
    public abstract void setRCWorkMode(DJIRemoteControllerTypeDef.DJIRemoteControllerType type, DJIExecuteResultCallback mCallBack);

    public abstract void getRCWorkMode(DJIRemoteControllerMasterModeCallBack mCallBack);

    /**
     * Name and password each have a setter with a plain result and a getter returning a string.
     */
    public abstract void setRCName(String name, DJIExecuteResultCallback mCallBack);

    public abstract void getRCName(DJIExecuteStringResultCallback mCallBack);

    public abstract void setRCPassword(String password, DJIExecuteResultCallback mCallBack);

    public abstract void getRCPassword(DJIExecuteStringResultCallback mCallBack);

    /**
     * Joining takes a whole DJIRemoteControllerMasterInfo; getJoinedMasterNameAndPassword reads
     * the joined master back.
     */
    public abstract void joinMasterWithID(DJIRemoteControllerMasterInfo mData, DJIExecuteResultCallback mCallBack);

    public abstract void getJoinedMasterNameAndPassword(DJIRemoteControllerMasterInfoCallBack mCallBack);

    /**
     * getAvailableMasters lists masters, searching is switched on and off by startSearchMaster and
     * stopSearchMaster, and getSearchMasterState reports the search state as a boolean.
     */
    public abstract void getAvailableMasters(DJIRemoteControllerSearchMastersCallBack mCallBack);

    public abstract void startSearchMaster(DJIExecuteResultCallback mCallBack);

    public abstract void stopSearchMaster(DJIExecuteResultCallback mCallBack);

    public abstract void getSearchMasterState(DJIExecuteBooleanResultCallback mCallBack);

    public abstract void setToggle(boolean isOpen, DJIExecuteResultCallback mCallBack);

    public abstract void getToggle(DJIExecuteBooleanResultCallback mCallBack);

    /**
     * Slaves are listed as a whole, removed by numeric id, and set through a slave info object
     * with a boolean answer.
     */
    public abstract void getSlaveList(DJIRemoteControllerSlaveInfoListCallBack mCallBack);

    public abstract void removeSlave(int id, DJIExecuteResultCallback mCallBack);

    public abstract void removeMaster(int id, DJIExecuteResultCallback mCallBack);

    public abstract void setSlave(DJIRemoteControllerSlaveInfo mParams, DJIExecuteBooleanResultCallback mCallBack);

    public abstract void getSlaveControlPermission(int slaveId, DJIRemoteControllerPermissionCallBack mCallBack);

    /**
     * The control mode is sent together with a list of customer preferences and answered through a
     * boolean callback.
     */
    public abstract void setMasterControlMode(DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode mode, ArrayList<DJIRemoteControllerCustomerPreference> customerPrefence, DJIExecuteBooleanResultCallback mCallBack);

    public abstract void getMasterControlMode(DJIRemoteControllerModeCallBack mCallBack);

    public abstract void getGimbalCtrPermission(DJIExecuteIntResultCallback mCallBack);

    /**
     * The slave mode takes a flag and a list of slave control modes together.
     */
    public abstract void setSlaveMode(boolean isDefaultFunction, ArrayList<DJIRemoteControllerSlaveControlMode> functionArray, DJIExecuteResultCallback mCallBack);

    public abstract void getSlaveMode(DJIRemoteControllerSlaveModeCallBack mCallBack);

    /**
     * Gimbal speed is set per axis as three ints, in the order pitch, roll, yaw.
     */
    public abstract void setGimbalControlSpeed(int pitch, int roll, int yaw, DJIExecuteResultCallback mCallBack);

    public abstract void getGimbalControlSpeed(DJIRemoteControllerGimbalSpeedCallBack mCallBack);

    public abstract void setCustomButtonFuction(int customButton, int buttonFunction, DJIExecuteResultCallback mCallBack);

    public abstract void getCustomerButtonFunction(DJIRemoteControllerCustomerButtonFunctionCallBack mCallBack);

    /**
     * Pairing is entered and exited with two calls, and its state is read through a plain result
     * callback instead of a value callback.
     */
    public abstract void enterRCPairingMode(DJIExecuteResultCallback mCallBack);

    public abstract void exitRCParingMode(DJIExecuteResultCallback mCallBack);

    public abstract void getRCPairingState(DJIExecuteResultCallback mCallBack);

    /**
     * Sensitivity is a plain int, read back through an int callback.
     */
    public abstract void setRCControlSensitivity(int sensitivity, DJIExecuteResultCallback mCallBack);

    public abstract void getRCControlSensitivity(DJIExecuteIntResultCallback mCallBack);
}
