/*
 * Declares the battery requests that each aircraft's battery class must answer, and holds no state
 * or code of its own. Every query and setting returns nothing and hands its result to the callback
 * passed in, so the subclass decides when and on which thread that callback runs. Only the two
 * timer calls report at once, through their boolean.
 */
package dji.sdk.api.Battery;

import dji.sdk.interfaces.DJIBatteryGetHistoryStatusCallBack;
import dji.sdk.interfaces.DJIBatteryUpdateInfoCallBack;
import dji.sdk.interfaces.DJISmartBatteryExecuteResultCallback;

/**
 * The battery's API, which each aircraft type implements.
 */
public abstract class DJIBattery {

    public abstract void getBatteryConnectionStatus(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getBatteryErrorType(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getBatteryHistoryStatus(DJIBatteryGetHistoryStatusCallBack mCallBack);

    public abstract void getBatterySelfDischargeDay(DJISmartBatteryExecuteResultCallback mCallBack);

    /**
     * No range for day is checked at this level.
     */
    public abstract void setBatterySelfDischargeDay(int day, DJISmartBatteryExecuteResultCallback mCallBack);

    /**
     * The readings that DJIBatteryProperty describes are the ones this timer refreshes; no unit
     * for period is fixed at this level.
     */
    public abstract boolean startUpdateTimer(int period);

    public abstract boolean stopUpdateTimer();

    public abstract void destroy();

    public abstract void setBatteryUpdateInfoCallBack(DJIBatteryUpdateInfoCallBack mBatteryUpdateInfoCallBack);

    public abstract void getSmartBatteryRestTimeForAll(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getSmartBatteryNeedTimeForGoHome(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getSmartBatteryNeedTimeForLand(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getSmartBatteryGohomeBatteryLevel(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getSmartBatteryLandBatteryLevel(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getSmartBatteryRadiusForGohome(DJISmartBatteryExecuteResultCallback callback);

    public abstract void getSmartBatteryRequestGohomeFlag(DJISmartBatteryExecuteResultCallback callback);
}
