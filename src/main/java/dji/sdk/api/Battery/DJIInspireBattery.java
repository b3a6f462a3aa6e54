/*
 * Exposes battery data to app code: most getters read the latest pushed values from shared
 * data-center singletons, check the access level, attach a DJIError and call the caller's callback
 * at once. History, current-state and self-discharge queries start a request on a singleton and
 * answer later from its CommandCallback. A static Timer runs BatteryUpdateTimeTask, which copies
 * pushed common battery data into the static DJIBatteryProperty and passes it to the static update
 * callback. Updates reach the app only after an instance is built, a callback is set and
 * startUpdateTimer runs; destroy stops the timer and clears both.
 */
package dji.sdk.api.Battery;

import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataCenterGetBatteryHistory;
import dji.midware.data.model.P3.DataCenterGetPushBatteryCommon;
import dji.midware.data.model.P3.DataCenterGetSmartBatteryCurrentStatus;
import dji.midware.data.model.P3.DataCenterSelfDischarge;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIBatteryGetCurrentStateCallBack;
import dji.sdk.interfaces.DJIBatteryGetHistoryStatusCallBack;
import dji.sdk.interfaces.DJIBatteryGetPartVoltageCallBack;
import dji.sdk.interfaces.DJIBatteryUpdateInfoCallBack;
import dji.sdk.interfaces.DJISmartBatteryExecuteResultCallback;

import java.util.Timer;
import java.util.TimerTask;

public class DJIInspireBattery extends DJIBattery {

    private static final String TAG = "DJIInspireBattery";
    /**
     * Static, so every instance shares one property object; each constructor call replaces it and
     * destroy sets it to null, which stops timer updates.
     */
    private static DJIBatteryProperty mBatteryProperty = null;
    /**
     * Static and shared across instances; while it is null the timer task runs but reports
     * nothing.
     */
    private static DJIBatteryUpdateInfoCallBack mBatteryUpdateInfoCallBack = null;

    /**
     * Singleton holding the most recently pushed common battery values; reads are snapshots, not
     * fresh requests.
     */
    private DataCenterGetPushBatteryCommon state;
    /**
     * Singleton request object shared by the get and set self-discharge calls, so each call resets
     * its day and mode before starting.
     */
    private DataCenterSelfDischarge selfDischarge;
    /**
     * Static, so only one update timer can run across all instances; a non-null value means a
     * timer is active.
     */
    private static Timer mTimer = null;

    /**
     * Passes for any level of 1 or higher, so it also accepts level 2.
     */
    private static boolean checkLevel1IsValid() {
        boolean isValid = false;
        int level = DJIDrone.getLevel();
        if (level >= 1) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Passes only for level exactly 2, unlike the level 1 check, which accepts any level from 1
     * up.
     */
    private static boolean checkLevel2IsValid() {
        boolean isValid = false;
        int level = DJIDrone.getLevel();
        if (level == 2) {
            isValid = true;
        }
        return isValid;
    }

    class BatteryUpdateTimeTask extends TimerTask {
        @Override
        public void run() {
            // Re-checked on every tick, so lowering the level pauses updates without cancelling
            // the timer.
            if (!checkLevel1IsValid()) return;

            ServiceManager manager = ServiceManager.getInstance();

            // When disconnected the tick is skipped silently and the next tick tries again.
            if (manager.isConnected()) {
                updateBatteryInfo();
            } else {
                return;
            }

        }

    }

    /**
     * Both the callback and the property object must exist; after destroy the property is null, so
     * ticks do nothing.
     */
    private void updateBatteryInfo() {
        if (mBatteryUpdateInfoCallBack == null || mBatteryProperty == null) {
            return;
        } else {
            refreshBatteryInfo();
        }
    }

    /**
     * Returns true only when a callback was made.
     */
    private boolean refreshBatteryInfo() {
        boolean isUpdated = false;
        // A current of zero is taken as no usable data yet, so the property is neither changed nor
        // reported.
        if (state.getCurrent() != 0) {
            mBatteryProperty.currentCurrent = state.getCurrent();
            mBatteryProperty.currentElectricity = state.getElectricity();
            mBatteryProperty.currentVoltage = state.getVoltage();
            mBatteryProperty.batteryTemperature = state.getTemperature();
            // These two fields are always reported as 0 because the common push data supplies no
            // value for them.
            mBatteryProperty.designedVolume = 0;
            mBatteryProperty.dischargeCount = state.getDischargeCount();
            mBatteryProperty.fullChargeVolume = 0;
            mBatteryProperty.remainLifePercent = state.getLifePercent();
            mBatteryProperty.remainPowerPercent = state.getPowerPercent();

            // Runs on the Timer's background thread, not the caller's thread.
            mBatteryUpdateInfoCallBack.onResult(mBatteryProperty);

            isUpdated = true;
        }

        return isUpdated;
    }


    /**
     * get battery connection status
     */
    @Override
    public void getBatteryConnectionStatus(DJISmartBatteryExecuteResultCallback callback) {
        // Below level 1 the callback is never called, so callers must not wait on it.
        if (!checkLevel1IsValid()) return;

        int status = state.getConnectStatus().value();

        DJIError err = new DJIError();
        // Status 0, 1 or 2 gives error code 0; any other value, such as 3, gives -13, but the raw
        // status is still passed on.
        if (status == 0 || status == 1 || status == 2) {
            err.errorCode = 0;
        } else {
            err.errorCode = -13;
        }
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        callback.onResult(status, err);
    }


    /**
     * get battery error type
     */
    @Override
    public void getBatteryErrorType(DJISmartBatteryExecuteResultCallback callback) {
        // Below level 1 the callback is never called.
        if (!checkLevel1IsValid()) return;

        int status = state.getErrorType();

        DJIError err = new DJIError();
        // Always reports success; the error type comes straight from the last pushed data.
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        callback.onResult(status, err);

    }


    /**
     * get battery history status
     */
    @Override
    public void getBatteryHistoryStatus(final DJIBatteryGetHistoryStatusCallBack mCallBack) {
        if (!checkLevel1IsValid()) return;
        // Asynchronous: the result arrives later on the request's callback, not before this method
        // returns.
        DataCenterGetBatteryHistory.getInstance().start(new CommandCallback() {
            @Override
            public void onSuccess(Object resultData) {
                // Read back from the singleton after success rather than from resultData.
                int[] batteryHistoryData = DataCenterGetBatteryHistory.getInstance().getHistory();
                mCallBack.onResult(batteryHistoryData);

            }

            @Override
            public void onFailure(Ccode errorCode) {
                // Failure is signalled only by a null array, with no error code.
                mCallBack.onResult(null);

            }
        });

    }

    /**
     * No level check here, so this request runs at any level.
     */
    public void getBatteryCurrentState(final DJIBatteryGetCurrentStateCallBack mCallback) {
        DataCenterGetSmartBatteryCurrentStatus.getInstance().start(
            new CommandCallback() {

                @Override
                public void onSuccess(final Object resultData) {
                    // The status is read from the singleton after success; resultData is not used.
                    int stateBytes = DataCenterGetSmartBatteryCurrentStatus.getInstance().getStatus();

                    // decode the status bit field
                    DJIBatteryState batteryState = new DJIBatteryState();
                    // Flags read single bits 0, 2, 4 and 6. For 0x485, bits 0, 2, 7 and 10 are
                    // set, so dischargeOver and dischargeOverHeat are true.
                    batteryState.dischargeOver = ((stateBytes & 0x01) == 0x01);
                    batteryState.dischargeOverHeat = ((stateBytes & 0x04) == 0x04);
                    batteryState.dischargeLowTemperature = ((stateBytes & 0x10) == 0x10);
                    batteryState.dischargeShortCut = ((stateBytes & 0x40) == 0x40);
                    // Three-bit fields at bits 7 to 9 and 10 to 12; for 0x485, (0x485 >> 7) & 7 =
                    // 1 and (0x485 >> 10) & 7 = 1.
                    batteryState.underVoltageCellIndex = (short)((stateBytes >> 7) & 0x07);
                    batteryState.damagedCellIndex = (short)((stateBytes >> 10) & 0x07);

                    mCallback.onResult(batteryState);
                }

                @Override
                public void onFailure(final Ccode errorCode) {
                    // Failure yields a default-constructed state, which callers cannot tell apart
                    // from a successful read of its default values.
                    mCallback.onResult(new DJIBatteryState());
                }


            }
        );
    }


    /**
     * Reads the setting by putting the shared request in get mode with day 0; the reply overwrites
     * the day before getDay is read.
     */
    @Override
    public void getBatterySelfDischargeDay(final DJISmartBatteryExecuteResultCallback mCallBack) {
        final DJIError mErr = new DJIError();
        selfDischarge
            .setIsGet(true)
            .setDay(0)
            .start(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    mErr.errorCode = 0;
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    double day = selfDischarge.getDay();
                    mCallBack.onResult(day, mErr);

                }

                @Override
                public void onFailure(Ccode ccode) {
                    // The transport's failure code is passed through as the error code, and -1.0
                    // marks no value.
                    mErr.errorCode = ccode.value();
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    mCallBack.onResult(-1.0, mErr);
                }
            });
    }

    /**
     * set battery self-discharge day
     */

    @Override
    public void setBatterySelfDischargeDay(int day, final DJISmartBatteryExecuteResultCallback mCallBack) {
        // Writes a new day value in set mode; on success the day stored on the singleton is echoed
        // back, on failure -1.0 and the failure code.
        final DJIError mErr = new DJIError();
        selfDischarge
            .setDay(day)
            .setIsGet(false)
            .start(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    mErr.errorCode = 0;
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    double day = selfDischarge.getDay();
                    mCallBack.onResult(day, mErr);

                }

                @Override
                public void onFailure(Ccode ccode) {
                    mErr.errorCode = ccode.value();
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    mCallBack.onResult(-1.0, mErr);
                }
            });
    }

    /**
     * start a timer that periodically passes battery info to the update callback
     */

    @Override
    public boolean startUpdateTimer(int period) {

        // Returns false without starting when the level is too low or a timer is already running.
        if (!checkLevel1IsValid()) return false;

        if (mTimer != null) {
            return false;
        }

        // Periods under 100 ms are raised to 100, so a request for 50 ms ticks every 100 ms.
        if (period < 100) period = 100;

        mTimer = new Timer();
        BatteryUpdateTimeTask task = new BatteryUpdateTimeTask();
        // The first tick runs at once (delay 0), then repeats at a fixed delay of period
        // milliseconds.
        mTimer.schedule(task, 0, period);

        return true;
    }

    /**
     * stop timer for update battery info
     */

    @Override
    public boolean stopUpdateTimer() {

        // Returns false when the level is too low or no timer exists; true means the timer was
        // cancelled and released.
        if (!checkLevel1IsValid()) return false;

        if (mTimer == null) {
            return false;
        }

        if (mTimer != null) {
            mTimer.cancel();
            // purge drops cancelled tasks from the timer's queue before the reference is cleared.
            mTimer.purge();
            mTimer = null;
        }

        return true;
    }

    /**
     * Binds the shared data singletons and installs a fresh shared property object, replacing any
     * earlier instance's object.
     */
    public DJIInspireBattery() {
        state = DataCenterGetPushBatteryCommon.getInstance();
        selfDischarge = DataCenterSelfDischarge.getInstance();
        mBatteryProperty = new DJIBatteryProperty();
    }

    /**
     * Stops the timer without the level check, and clears the shared property and callback, so all
     * instances stop reporting until they are set up again.
     */
    @Override
    public void destroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        mBatteryProperty = null;
        mBatteryUpdateInfoCallBack = null;
    }

    /**
     * set battery callback handler
     */
    @Override
    public void setBatteryUpdateInfoCallBack(DJIBatteryUpdateInfoCallBack mBatteryUpdateInfoCallBack) {
        // Stored statically, so the callback set on any instance is used by the shared timer.
        DJIInspireBattery.mBatteryUpdateInfoCallBack = mBatteryUpdateInfoCallBack;
    }

    /**
     * Reports the go-home time plus the land time, for example 120 + 30 = 150 with error code 0; a
     * negative total gives -13.
     */
    @Override
    public void getSmartBatteryRestTimeForAll(DJISmartBatteryExecuteResultCallback callback) {
        if (!checkLevel1IsValid()) return;

        DJIError error = new DJIError();
        double time = DataFlycGetPushSmartBattery.getInstance().getGoHomeTime() + DataFlycGetPushSmartBattery.getInstance().getLandTime();
        if (time < 0) {
            error.errorCode = -13;
        } else {
            error.errorCode = 0;
        }
        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
        callback.onResult(time, error);
    }

    /**
     * Same pattern as the total: a negative reading gives error code -13 and is still passed on
     * unchanged.
     */
    @Override
    public void getSmartBatteryNeedTimeForGoHome(DJISmartBatteryExecuteResultCallback callback) {
        if (!checkLevel1IsValid()) return;

        DJIError error = new DJIError();
        double time = DataFlycGetPushSmartBattery.getInstance().getGoHomeTime();
        if (time < 0) {
            error.errorCode = -13;
        } else {
            error.errorCode = 0;
        }
        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
        callback.onResult(time, error);
    }

    @Override
    public void getSmartBatteryNeedTimeForLand(DJISmartBatteryExecuteResultCallback callback) {
        if (!checkLevel1IsValid()) return;

        DJIError error = new DJIError();
        double time = DataFlycGetPushSmartBattery.getInstance().getLandTime();
        if (time < 0) {
            error.errorCode = -13;
        } else {
            error.errorCode = 0;
        }
        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
        callback.onResult(time, error);
    }

    /**
     * Battery levels follow the same rule: values of 0 or more give error code 0, negative ones
     * give -13.
     */
    @Override
    public void getSmartBatteryGohomeBatteryLevel(DJISmartBatteryExecuteResultCallback callback) {
        if (!checkLevel1IsValid()) return;

        DJIError error = new DJIError();
        double value = DataFlycGetPushSmartBattery.getInstance().getGoHomeBattery();
        if (value < 0) {
            error.errorCode = -13;
        } else {
            error.errorCode = 0;
        }
        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
        callback.onResult(value, error);

    }

    @Override
    public void getSmartBatteryLandBatteryLevel(DJISmartBatteryExecuteResultCallback callback) {
        if (!checkLevel1IsValid()) return;

        DJIError error = new DJIError();
        double value = DataFlycGetPushSmartBattery.getInstance().getLandBattery();
        if (value < 0) {
            error.errorCode = -13;
        } else {
            error.errorCode = 0;
        }
        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
        callback.onResult(value, error);
    }

    /**
     * The radius is checked the same way, with a negative value flagged as -13.
     */
    @Override
    public void getSmartBatteryRadiusForGohome(DJISmartBatteryExecuteResultCallback callback) {
        if (!checkLevel1IsValid()) return;

        DJIError error = new DJIError();
        double value = DataFlycGetPushSmartBattery.getInstance().getRadiusForGoHome();
        if (value < 0) {
            error.errorCode = -13;
        } else {
            error.errorCode = 0;
        }
        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
        callback.onResult(value, error);
    }

    /**
     * Unlike the numeric getters, status value 0 gives error code -13 and any non-zero value gives
     * 0.
     */
    @Override
    public void getSmartBatteryRequestGohomeFlag(DJISmartBatteryExecuteResultCallback callback) {
        if (!checkLevel1IsValid()) return;

        DJIError error = new DJIError();
        DataFlycGetPushSmartBattery.SmartGoHomeStatus status = DataFlycGetPushSmartBattery.getInstance().getGoHomeStatus();
        if (status.value() == 0) {
            error.errorCode = -13;
        } else {
            error.errorCode = 0;
        }
        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
        callback.onResult(status.value(), error);
    }

    /**
     * Gives the per-cell voltages in millivolts from the last push, with no error object.
     */
    public void getCellVoltages(DJIBatteryGetPartVoltageCallBack back) {
        if (!checkLevel1IsValid()) return;

        int[] voltagesWithMilliVolt = DataCenterGetPushBatteryCommon.getInstance().getCellVoltages();
        back.onResult(voltagesWithMilliVolt);
    }
}
