/*
 * Declares the main controller operations as abstract methods with no shared state. Commands and
 * settings each take a callback that receives the answer. Push callbacks registered through the
 * setters receive external-device data, errors, state updates and deform info, and some of them
 * can be read back through getters. The update timer is started and stopped with a period in
 * milliseconds.
 */
package dji.sdk.api.MainController;

import dji.sdk.interfaces.DJIExecuteBooleanResultCallback;
import dji.sdk.interfaces.DJIExecuteFloatResultCallback;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIExecuteStringResultCallback;
import dji.sdk.interfaces.DJIMainControllerExternalDeviceRecvDataCallBack;
import dji.sdk.interfaces.DJIMcBatteryWarningParamCallBack;
import dji.sdk.interfaces.DJIMcDeformInfoCallBack;
import dji.sdk.interfaces.DJIMcIocTypeCallBack;
import dji.sdk.interfaces.DJIMcuErrorCallBack;
import dji.sdk.interfaces.DJIMcuUpdateStateCallBack;

/**
 * The main controller API: flight commands, flight-controller settings and the state, error and
 * deform pushes. Each aircraft model implements it over its flight controller.
 */
public abstract class DJIMainController {

    public abstract boolean startUpdateTimer(int timeIntervalInMs);

    public abstract boolean stopUpdateTimer();

    public abstract void destroy();

    public abstract void setExternalDeviceRecvDataCallBack(DJIMainControllerExternalDeviceRecvDataCallBack handler);

    /**
     * Raw bytes go out here; data coming back from the device arrives through the receive callback
     * set just above.
     */
    public abstract void sendDataToExternalDevice(byte[] data, DJIExecuteResultCallback callback);

    public abstract DJIMcuErrorCallBack getMcuErrorCallBack();

    public abstract void setMcuErrorCallBack(DJIMcuErrorCallBack callback);

    public abstract DJIMcuUpdateStateCallBack getMcuUpdateStateCallBack();

    public abstract void setMcuUpdateStateCallBack(DJIMcuUpdateStateCallBack callback);

    /**
     * Limit settings such as the no-fly zone and the fly limits answer through a boolean callback,
     * while the direct flight commands further down use a plain result callback.
     */
    public abstract void setNoFlyZone(DJINoFlyZone zone, DJIExecuteBooleanResultCallback callback);

    public abstract void setFlyLimitParameter(DJIFlyLimitParameter parameter, DJIExecuteBooleanResultCallback callback);

    public abstract void setGohomeCmd(boolean isGoHome, DJIExecuteBooleanResultCallback callback);

    /**
     * The smart battery go-home flag is read here and written by SetSmartBatteryGohomeFlag, both
     * answering through a boolean callback.
     */
    public abstract void getSmartBatteryGohomeFlag(DJIExecuteBooleanResultCallback callback);

    public abstract void SetSmartBatteryGohomeFlag(boolean smartBatteryGohomeFlag, DJIExecuteBooleanResultCallback callback);

    /**
     * Unlike startCompassCalibration further down, this answers through a boolean callback.
     */
    public abstract void setStartCompassCalibration(DJIExecuteBooleanResultCallback callback);

    public abstract void setAircraftHomeGpsLocation(double latitude, double longitude, DJIExecuteResultCallback callback);

    /**
     * The go-home altitude is a float both ways: it is set with a boolean callback and read back
     * through a float callback.
     */
    public abstract void setGohomeAltitude(float goHomeAltitude, DJIExecuteBooleanResultCallback callback);

    public abstract void getGohomeAltitude(DJIExecuteFloatResultCallback callback);

    public abstract DJIMcDeformInfoCallBack getDeformInfoCallBack();

    public abstract void setDeformInfoCallBack(DJIMcDeformInfoCallBack handler);

    public abstract void setMultiControlMode(boolean enable, DJIExecuteResultCallback callback);

    /**
     * DJIMcFunctionType.value() gives the constant's ordinal, from 0 for Calibration to 11 for
     * Deform_Protect_Close.
     */
    public abstract void setAircraftFuctionType(DJIMainControllerTypeDef.DJIMcFunctionType type, DJIExecuteBooleanResultCallback callback);

    public abstract void setAircraftIocType(DJIMainControllerTypeDef.DJIMcIocType type, DJIExecuteBooleanResultCallback callback);

    /**
     * Read back through a dedicated IOC callback; DJIMcIocType.find turns any unknown number into
     * Other.
     */
    public abstract void getAircraftIocType(DJIMcIocTypeCallBack callback);

    /**
     * The low and serious low warnings share DJIBatteryWarningParameter and the same pair of
     * callback types.
     */
    public abstract void setLowBatteryWarning(DJIBatteryWarningParameter parameter, DJIExecuteBooleanResultCallback callback);

    public abstract void getLowBatteryWarning(DJIMcBatteryWarningParamCallBack callback);

    public abstract void setSeriousLowBatteryWarning(DJIBatteryWarningParameter parameter, DJIExecuteBooleanResultCallback callback);

    public abstract void getSeriousLowBatteryWarning(DJIMcBatteryWarningParamCallBack callback);

    public abstract void setAircraftName(String name, DJIExecuteBooleanResultCallback callback);

    public abstract void getAircraftName(DJIExecuteStringResultCallback callback);

    public abstract void resetAllDefault(DJIExecuteBooleanResultCallback callback);

    /**
     * Each flight command from here on comes as a start and stop pair answering through a plain
     * result callback; motor on and off pair the same way.
     */
    public abstract void startTakeoff(DJIExecuteResultCallback callback);

    public abstract void stopTakeoff(DJIExecuteResultCallback callback);

    public abstract void startLanding(DJIExecuteResultCallback callback);

    public abstract void stopLanding(DJIExecuteResultCallback callback);

    public abstract void turnOnMotor(DJIExecuteResultCallback callback);

    public abstract void turnOffMotor(DJIExecuteResultCallback callback);

    public abstract void startGoHome(DJIExecuteResultCallback callback);

    public abstract void stopGoHome(DJIExecuteResultCallback callback);

    public abstract void startCompassCalibration(DJIExecuteResultCallback callback);

    public abstract void stopCompassCalibration(DJIExecuteResultCallback callback);
}
