/*
 * Wraps remote-controller commands behind asynchronous SDK calls and keeps a live attitude
 * snapshot for the DJIInspireRemoteController class. Most public methods take a singleton command
 * object from the data-model layer, configure it with chained setters, call start with a
 * CommandCallback, and turn success or failure into the SDK callback type. Push messages for stick
 * parameters, GPS and battery come in through EventBus. Each one rebuilds a shared static
 * DJIRemoteControllerAttitude from all three push singletons and passes it to the registered
 * attitude callback. The constructor registers with EventBus and destory undoes that registration,
 * so each instance must be destroyed once it is no longer used.
 */
package dji.sdk.api.RemoteController;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import de.greenrobot.event.EventBus;

import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataRcDeleteMaster;
import dji.midware.data.model.P3.DataRcDeleteSlave;
import dji.midware.data.model.P3.DataRcGetChannelParams;
import dji.midware.data.model.P3.DataRcGetConnectMaster;
import dji.midware.data.model.P3.DataRcGetControlMode;
import dji.midware.data.model.P3.DataRcGetCustomFuction;
import dji.midware.data.model.P3.DataRcGetGimbalSpeed;
import dji.midware.data.model.P3.DataRcGetHardwareParams;
import dji.midware.data.model.P3.DataRcGetMaster;
import dji.midware.data.model.P3.DataRcGetName;
import dji.midware.data.model.P3.DataRcGetPassword;
import dji.midware.data.model.P3.DataRcGetPushBatteryInfo;
import dji.midware.data.model.P3.DataRcGetPushGpsInfo;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.data.model.P3.DataRcGetSearchMasters;
import dji.midware.data.model.P3.DataRcGetSearchMode;
import dji.midware.data.model.P3.DataRcGetSlaveList;
import dji.midware.data.model.P3.DataRcGetSlaveMode;
import dji.midware.data.model.P3.DataRcGetSlavePermission;
import dji.midware.data.model.P3.DataRcGetToggle;
import dji.midware.data.model.P3.DataRcGetWheelGain;
import dji.midware.data.model.P3.DataRcRequestGimbalCtrPermission;
import dji.midware.data.model.P3.DataRcSetCalibration;
import dji.midware.data.model.P3.DataRcSetChannelParams;
import dji.midware.data.model.P3.DataRcSetConnectMaster;
import dji.midware.data.model.P3.DataRcSetControlMode;
import dji.midware.data.model.P3.DataRcSetCustomFuction;
import dji.midware.data.model.P3.DataRcSetFrequency;
import dji.midware.data.model.P3.DataRcSetGimbalSpeed;
import dji.midware.data.model.P3.DataRcSetMaster;
import dji.midware.data.model.P3.DataRcSetName;
import dji.midware.data.model.P3.DataRcSetPassword;
import dji.midware.data.model.P3.DataRcSetSearchMode;
import dji.midware.data.model.P3.DataRcSetSlaveMode;
import dji.midware.data.model.P3.DataRcSetSlavePermission;
import dji.midware.data.model.P3.DataRcSetToggle;
import dji.midware.data.model.P3.DataRcSetWheelGain;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The following class contains the APIs for the DJI Inspire Remote Controller.
 */
public class DJIInspireRemoteController extends DJIRemoteController {
    /**
     * Non-null while an update timer is scheduled. startUpdateTimer refuses to create a second
     * one, and stopUpdateTimer and destory cancel it and set it back to null.
     */
    private Timer mTimer;
    /**
     * The three push singletons are captured once per instance. updateRemoteControllerAttitude
     * reads whatever values they currently hold, not the event object that triggered the update.
     */
    private DataRcGetPushBatteryInfo mPushBatteryInfo = DataRcGetPushBatteryInfo.getInstance();
    private DataRcGetPushGpsInfo mPushGpsInfo = DataRcGetPushGpsInfo.getInstance();
    private DataRcGetPushParams mPushParams = DataRcGetPushParams.getInstance();

    /**
     * Static, so every instance shares one snapshot object. The constructor replaces it and
     * destory sets it to null, and a null value stops all three push handlers from calling back.
     */
    private static DJIRemoteControllerAttitude attitude;
    /**
     * Static like attitude. Set through setRemoteControllerUpdateAttitudeCallBack and cleared by
     * destory. Push events are forwarded only while it is non-null.
     */
    private static DJIRemoteControllerUpdateAttitudeCallBack mRemoteControllerUpdateAttitudeCallBack = null;

    /**
     * Number of entries read from the preference list when setMasterControlMode builds a custom
     * control mode. The list must hold at least this many items.
     */
    private static final int CHANNEL_NUM = 4;

    /**
     * Gate used by the level-checked methods below. For example, a level of 0 gives false and 1 or
     * more gives true. The gated public methods then return without calling their callback at all.
     */
    private boolean checkLevel1IsValid() {
        if(DJIDrone.getLevel() < 1){
            return false;
        }
        return true;
    }

    /**
     * Same pattern as the level-1 check, but it needs DJIDrone.getLevel() to be 2 or higher. For
     * example, level 1 gives false and level 2 gives true.
     */
    private boolean checkLevel2IsValid() {
        if(DJIDrone.getLevel() < 2){
            return false;
        }
        return true;
    }

    /**
     * EventBus calls onEventBackgroundThread methods on a background thread, so the attitude
     * callback never runs on the Android main thread. This handler fires for every stick-parameter
     * push, but it only acts when a callback has been registered and the snapshot exists.
     */
    public void onEventBackgroundThread(DataRcGetPushParams pDGetPushParams) {
        if(mRemoteControllerUpdateAttitudeCallBack != null && attitude != null) {
            updateRemoteControllerAttitude();

            // The callback receives the same shared attitude object each time. The next push
            // overwrites its fields in place, so a listener that needs to keep values must copy
            // them.
            mRemoteControllerUpdateAttitudeCallBack.onResutl(attitude);
        }
    }

    /**
     * A battery push causes the same full rebuild as a stick push. Stick and GPS fields are
     * refreshed from their singletons too, not only the battery values.
     */
    public void onEventBackgroundThread(DataRcGetPushBatteryInfo dJIDataRcGetPushBatteryInfo) {
        if(mRemoteControllerUpdateAttitudeCallBack != null && attitude != null) {
            updateRemoteControllerAttitude();
            mRemoteControllerUpdateAttitudeCallBack.onResutl(attitude);
        }
    }

    /**
     * A GPS push also rebuilds every field of the snapshot. So the three push types together set
     * how often the callback fires, and each call carries the latest value of every field.
     */
    public void onEventBackgroundThread(DataRcGetPushGpsInfo dJIDataRcGetPushGpsInfo) {
        if(mRemoteControllerUpdateAttitudeCallBack != null && attitude != null) {
            updateRemoteControllerAttitude();
            mRemoteControllerUpdateAttitudeCallBack.onResutl(attitude);
        }
    }

    /**
     * Copies the current push-singleton values into the shared attitude object. When the level
     * check fails it changes nothing, but the calling handler still passes the unchanged object to
     * the callback.
     */
    private void updateRemoteControllerAttitude() {
        if(!checkLevel1IsValid()) {
            return;
        }
        Log.v("Inspire", "update Info");
        // Checked again here because destory can set the callback and snapshot to null on another
        // thread between the handler's check and this call.
        if(mRemoteControllerUpdateAttitudeCallBack != null && attitude != null) {
            attitude.aileron = mPushParams.getAileron();
            attitude.elevator = mPushParams.getElevator();
            attitude.GYRO = mPushParams.getGyro();
            attitude.rudder = mPushParams.getRudder();
            attitude.throttle = mPushParams.getThrottle();
            attitude.custom1 = mPushParams.getCustom1();
            attitude.custom2 = mPushParams.getCustom2();
            attitude.shutterStatus = mPushParams.getShutterStatus();
            attitude.recordStatus = mPushParams.getRecordStatus();
            attitude.coronaChange = mPushParams.getCoronaChange();
            attitude.coronaDirection = mPushParams.getCoronaDirection();
            attitude.coronaOffset = mPushParams.getCoronaOffset();
            attitude.pushCorona = mPushParams.getPushCorona();
            attitude.foolStool = mPushParams.getFoolStool();
            attitude.mode = mPushParams.getMode();
            attitude.goHome = mPushParams.getGoHome();
            // The raw playback status becomes a boolean that is true only for exactly 1. For
            // example, a raw 1 gives true, while 0 or 2 gives false.
            attitude.playbackStatus = (mPushParams.getPlaybackStatus() == 1);

            // GPS and battery fields come from their own singletons, so they show the most recent
            // push of those types, even when this update was triggered by a stick push.
            attitude.satelliteCount = mPushGpsInfo.getSatelliteCount();
            attitude.GPSStatus = mPushGpsInfo.getGpsStatus();
            attitude.latitude = mPushGpsInfo.getLatitude();
            attitude.longitude = mPushGpsInfo.getLongitude();
            attitude.speedX = mPushGpsInfo.getSpeedX();
            attitude.speedY = mPushGpsInfo.getSpeedY();
            attitude.remainPower = mPushBatteryInfo.getRemainPower();
            attitude.remainPowerPercent = mPushBatteryInfo.getRemainPowerPercent();
        }
    }

    /**
     * Non-static inner class, so each run can call the outer level check. Timer runs it on the
     * Timer's own thread. Each run checks the level and then the ServiceManager connection state,
     * and returns after those checks.
     */
    class InspireRemoteControllerTimeTask extends TimerTask {

        public void run() {
            if(!checkLevel1IsValid()) {
                return;
            }
            if (ServiceManager.getInstance().isConnected()) {
                return;
            }
        }
    }

    /**
     * Schedules the inner task repeatedly and returns true only when a new timer was created. It
     * returns false if the level check fails or a timer is already running, so stopUpdateTimer
     * must be called before the interval can change.
     */
    @Override
    public boolean startUpdateTimer(int timeIntervalInMilliSeconds) {
        if(!checkLevel1IsValid()) {
            return false;
        }
        if (mTimer != null) {
            return false;
        }
        int interval = timeIntervalInMilliSeconds;
        // Intervals below 300 ms are raised to 300. For example, a request of 100 runs every 300
        // ms, and 500 stays 500.
        if (interval < 300) {
            interval = 300;
        }
        Log.v("Inspire", "ss");
        // Each java.util.Timer owns one background thread. That thread runs until cancel is called
        // in stopUpdateTimer or destory.
        mTimer = new Timer();
        InspireRemoteControllerTimeTask mTask = new InspireRemoteControllerTimeTask();
        // A delay of 0 makes the first run happen at once. Timer.schedule with a period uses
        // fixed-delay timing, so a slow run pushes the following runs later.
        mTimer.schedule(mTask, 0, interval);
        return true;
    }

    /**
     * Cancels the running timer and returns true. It returns false when the level check fails or
     * no timer is running, so calling it twice in a row gives true and then false.
     */
    @Override
    public boolean stopUpdateTimer() {
        if(!checkLevel1IsValid()) {
            return false;
        }
        if (mTimer == null) {
            return false;
        }
        if (mTimer != null) {
            // cancel stops future runs and ends the timer thread, and purge then drops the
            // cancelled tasks from its queue. Setting the field to null afterwards lets
            // startUpdateTimer create a new timer.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        return true;
    }

    /**
     * Creates a new shared snapshot before registering, so a push that arrives right after
     * registration finds attitude non-null. Because the field is static, a second instance
     * replaces the snapshot that earlier instances fill.
     */
    public DJIInspireRemoteController() {
        super();
        this.attitude = new DJIRemoteControllerAttitude();
        // From here on, EventBus keeps a reference to this instance and delivers the three push
        // types to it until destory unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Stops the timer, clears the shared static snapshot and callback, and unregisters from
     * EventBus. Because those two fields are static, this also stops attitude callbacks for any
     * other instance that is still alive.
     */
    public  void destory() {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        attitude = null;
        mRemoteControllerUpdateAttitudeCallBack = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the remote controller for its channel mapping and returns one
     * DJIRemoteControllerChannelParams per channel. The list keeps the key order of the reply, and
     * failure gives an empty list rather than an error.
     */
    @Override
    public void getChannelParams(final DJIRemoteControllerGetChannelParamsCallBack mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcGetChannelParams mRcGetChannelParams = DataRcGetChannelParams.getInstance();
        mRcGetChannelParams.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                // The singleton is looked up again inside the callback. The reply values are read
                // from the command object that start filled in.
                DataRcGetChannelParams mRcGetChannelParams = DataRcGetChannelParams.getInstance();
                SparseArray<DataRcGetChannelParams.DJIChannel> channels = mRcGetChannelParams.getChannels();
                int nRet = channels.size();
                ArrayList<DJIRemoteControllerChannelParams> mParams = new ArrayList<DJIRemoteControllerChannelParams>();
                for(int i = 0; i < nRet; i++){
                    // SparseArray.keyAt walks keys in ascending order. For example, if the reply
                    // holds keys 3 and 0, the list gets channel 0 first and then channel 3.
                    DataRcGetChannelParams.DJIChannel channel = channels.get(channels.keyAt(i));
                    DJIRemoteControllerChannelParams tParam = new DJIRemoteControllerChannelParams();

                    tParam.name = channel.name;
                    tParam.direction = channel.direction;
                    tParam.value = channel.value;
                    mParams.add(tParam);
                }
                mCallBack.onResutl(mParams);
            }

            @Override
            public void onFailure(Ccode ccode) {
                // Failure gives an empty list, so callers cannot tell a failed request from a
                // reply that had no channels.
                ArrayList<DJIRemoteControllerChannelParams> mParams = new ArrayList<DJIRemoteControllerChannelParams>();
                mCallBack.onResutl(mParams);
            }
        });

    }

    /**
     * Sends a full channel mapping built from the list in its current order and reports the
     * outcome through a DJIError. An error code of 0 means success, and otherwise the code comes
     * from the command's Ccode.
     */
    @Override
    public void setChannelParams(ArrayList<DJIRemoteControllerChannelParams> mrcChannelParams, final DJIExecuteResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        SparseArray<DataRcGetChannelParams.DJIChannel> channels = new SparseArray<DataRcGetChannelParams.DJIChannel>();
        int nRet = mrcChannelParams.size();
        for(int i = 0; i < nRet; i++) {
            DataRcGetChannelParams.DJIChannel channel = new DataRcGetChannelParams.DJIChannel();
            channel.name = mrcChannelParams.get(i).name;
            channel.value = mrcChannelParams.get(i).value;
            channel.direction = mrcChannelParams.get(i).direction;
            // Keys are list positions, not the name field. For example, a three-item list is sent
            // under keys 0, 1 and 2, whatever names the items carry.
            channels.put(i, channel);
        }
        // One error object per call. It is filled only inside whichever of the two callbacks runs,
        // and then handed to the caller.
        final DJIError mErr = new DJIError();
        DataRcSetChannelParams dataRcSetChannelParams = DataRcSetChannelParams.getInstance();
        dataRcSetChannelParams.setChannels(channels).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });

    }

    /**
     * Switches the calibration step on the remote controller. The requested status enum goes to
     * the device mode through its numeric value, so both enums must keep matching values.
     */
    @Override
    public void SetCalibration(final DJIRemoteControllerTypeDef.DJIRemoteControllerCalibrationStatus command, final DJIRemoteControllerCalibrationStatusCallBack mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcSetCalibration dataRcSetCalibration = DataRcSetCalibration.getInstance();
        dataRcSetCalibration.setMode(DataRcSetCalibration.MODE.find(command.value())).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                // Success reports the status that was requested, built again from command.value(),
                // not a status read back from the device.
                mCallBack.onReslt(DJIRemoteControllerTypeDef.DJIRemoteControllerCalibrationStatus.find(command.value()));
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onReslt(DJIRemoteControllerTypeDef.DJIRemoteControllerCalibrationStatus.Unknown);
            }
        });
    }

    /**
     * Reads hardware input values and returns them in the same channel-params type as
     * getChannelParams. Failure gives an empty list.
     */
    @Override
    public void getHardwareParams(final DJIRemoteControllerGetChannelParamsCallBack mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcGetHardwareParams mDataRcGetHardwareParams = DataRcGetHardwareParams.getInstance();
        mDataRcGetHardwareParams.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                ArrayList<DJIRemoteControllerChannelParams> mHardwareParams = new ArrayList<DJIRemoteControllerChannelParams>();
                SparseIntArray params = DataRcGetHardwareParams.getInstance().getParams();
                int nRet = params.size();
                for(int i = 0; i < nRet; i++) {
                    DJIRemoteControllerChannelParams mChannelParams = new DJIRemoteControllerChannelParams();
                    // name holds the position in key order, not the SparseIntArray key. For
                    // example, keys 5 and 9 become names 0 and 1. direction is always false here.
                    mChannelParams.name = i;
                    mChannelParams.value = params.get(params.keyAt(i));
                    mChannelParams.direction = false;

                    mHardwareParams.add(mChannelParams);
                }
                mCallBack.onResutl(mHardwareParams);
            }

            @Override
            public void onFailure(Ccode ccode) {
                ArrayList<DJIRemoteControllerChannelParams> mHardwareParams = new ArrayList<DJIRemoteControllerChannelParams>();
                mCallBack.onResutl(mHardwareParams);
            }
        });
    }

    /**
     * Sets the shared static listener that the three push handlers call. When the level is below 1
     * the call is ignored and the previous listener stays in place.
     */
    @Override
    public void setRemoteControllerUpdateAttitudeCallBack(final DJIRemoteControllerUpdateAttitudeCallBack mRemoteControllerUpdateAttitudeCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        // Assigned through this, but the field is static, so the listener applies to every
        // instance of this class.
        this.mRemoteControllerUpdateAttitudeCallBack = mRemoteControllerUpdateAttitudeCallBack;
    }

    /**
     * Switches the remote controller between the roles given by type. The enum value is mapped to
     * the device mode with DataRcSetMaster.MODE.find, and the outcome is reported as a DJIError.
     */
    @Override
    public void setRCWorkMode(DJIRemoteControllerTypeDef.DJIRemoteControllerType type, final DJIExecuteResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        final DJIError mErr = new DJIError();
        DataRcSetMaster dataRcSetMaster = DataRcSetMaster.getInstance();
        dataRcSetMaster.setMode(DataRcSetMaster.MODE.find(type.value())).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    @Override
    public void getRCWorkMode(final DJIRemoteControllerMasterModeCallBack mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcGetMaster dataRcGetMaster = DataRcGetMaster.getInstance();
        dataRcGetMaster.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                // The role enum is rebuilt from the numeric mode value, and the callback gets both
                // the master flag and the role. Failure reports false with Unknown.
                DJIRemoteControllerTypeDef.DJIRemoteControllerType type = DJIRemoteControllerTypeDef.DJIRemoteControllerType.find(DataRcGetMaster.getInstance().getMode().value());
                mCallBack.onResult(DataRcGetMaster.getInstance().isMaster(), type);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false, DJIRemoteControllerTypeDef.DJIRemoteControllerType.Unknown);
            }
        });
    }

    /**
     * Sends the given name to the remote controller and reports the outcome as a DJIError. The
     * name is passed on as it is.
     */
    @Override
    public void setRCName(String name, final DJIExecuteResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        final DJIError mErr = new DJIError();
        DataRcSetName dataRcSetName = DataRcSetName.getInstance();
        dataRcSetName.setName(name).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Reads the remote controller name. Failure gives an empty string, so callers cannot tell it
     * from a device that has an empty name.
     */
    @Override
    public void getRCName(final DJIExecuteStringResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcGetName dataRcGetName = DataRcGetName.getInstance();
        dataRcGetName.start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(DataRcGetName.getInstance().getName());
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult("");
            }
        });
    }

    /**
     * Only a string of exactly four ASCII digits is sent. Anything else returns error code -1 at
     * once, with no device request.
     */
    @Override
    public void setRCPassword(final String password, final DJIExecuteResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        final DJIError mErr = new DJIError();
        // The length check comes first, so isDecString never decides alone. This matters because
        // its pattern also matches the empty string. For example, "12a4" fails the digit check and
        // "123" fails the length check.
        if (password.length() == 4 && isDecString(password)) {
            DataRcSetPassword dataRcSetPassword = DataRcSetPassword.getInstance();
            // Leading zeros are lost when the string is parsed. For example, "0123" is sent as the
            // integer 123, and getRCPassword pads it back to "0123".
            dataRcSetPassword.setPassword(Integer.parseInt(password)).start(new CommandCallback(){
                @Override
                public void onSuccess(Object o) {
                    mErr.errorCode = 0;
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    mCallBack.onResult(mErr);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mErr.errorCode = ccode.value();
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    mCallBack.onResult(mErr);
                }
            });
            // Without this return, a valid password would also fall through to the -1 error below
            // and call the callback a second time.
            return;
        }

        mErr.errorCode = -1;
        mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
        mCallBack.onResult(mErr);
    }

    /**
     * Returns the stored password as a four-character digit string, the same form setRCPassword
     * accepts. Failure gives a fixed non-numeric text, so callers should validate the result
     * before using it as a password.
     */
    @Override
    public void getRCPassword(final DJIExecuteStringResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcGetPassword dataRcGetPassword = DataRcGetPassword.getInstance();
        dataRcGetPassword.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                int password = DataRcGetPassword.getInstance().getPassword();
                // The formatter uses a fixed locale, so the digits are ASCII as setRCPassword wants.
                NumberFormat fmt = NumberFormat.getInstance(Locale.US);
                fmt.setGroupingUsed(false);
                // Setting both the minimum and maximum to 4 fixes the width. For example, 123 is
                // formatted as "0123". Values above four digits keep only their low four digits,
                // so 12345 becomes "2345".
                fmt.setMaximumIntegerDigits(4);
                fmt.setMinimumIntegerDigits(4);
                mCallBack.onResult(fmt.format(password));
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult("return failure");
            }
        });
    }

    /**
     * Builds a connection record from the caller's master info, always marked as open. It asks the
     * remote controller to join that master and reports the result as a DJIError.
     */
    @Override
    public void joinMasterWithID(DJIRemoteControllerMasterInfo mData, final DJIExecuteResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcGetSlaveList.RcModel mRcModel = new DataRcGetSlaveList.RcModel();
        mRcModel.id = mData.ID;
        mRcModel.isOpen = true;
        mRcModel.name = mData.name;
        mRcModel.password = mData.password;
        final DJIError mErr = new DJIError();
        DataRcSetConnectMaster dataRcSetConnectMaster = DataRcSetConnectMaster.getInstance();
        dataRcSetConnectMaster.setMaster(mRcModel).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Reads the master the remote controller is currently connected to and wraps its ID, name,
     * password and quality. Failure gives a placeholder with ID 0, an empty name, password 0 and
     * quality 0.
     */
    @Override
    public void getJoinedMasterNameAndPassword(final DJIRemoteControllerMasterInfoCallBack mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        DataRcGetConnectMaster dataRcGetConnectMaster = DataRcGetConnectMaster.getInstance();
        dataRcGetConnectMaster.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                int ID = DataRcGetConnectMaster.getInstance().getMaster().id;
                int password = DataRcGetConnectMaster.getInstance().getMaster().password;
                String name = DataRcGetConnectMaster.getInstance().getMaster().name;
                // The fourth constructor argument receives the master's link quality, as in
                // getAvailableMasters.
                DJIRemoteControllerMasterInfo mMasterInfo = new DJIRemoteControllerMasterInfo(ID, name, password, DataRcGetConnectMaster.getInstance().getMaster().quality);
                mCallBack.onResult(mMasterInfo);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIRemoteControllerMasterInfo mMasterInfo = new DJIRemoteControllerMasterInfo(0, "", 0, 0);
                mCallBack.onResult(mMasterInfo);
            }
        });
    }

    /**
     * Collects the masters found by the last search, in ascending key order. The list is created
     * before the request, so failure hands back the same empty list.
     */
    @Override
    public void getAvailableMasters(final DJIRemoteControllerSearchMastersCallBack mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        final ArrayList<DJIRemoteControllerMasterInfo> mInfos = new ArrayList<DJIRemoteControllerMasterInfo>();
        DataRcGetSearchMasters dataRcGetSearchMasters = DataRcGetSearchMasters.getInstance();
        dataRcGetSearchMasters.start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                SparseArray<DataRcGetSlaveList.RcModel> mRets = DataRcGetSearchMasters.getInstance().getMasters();
                int nRet = mRets.size();
                for(int i = 0; i < nRet; i++) {
                    // Each search entry shares the record type used for slave lists. Only id,
                    // name, password and quality are copied into the master info.
                    DataRcGetSlaveList.RcModel mRcModel = mRets.get(mRets.keyAt(i));
                    DJIRemoteControllerMasterInfo mMasterInfo = new DJIRemoteControllerMasterInfo(mRcModel.id, mRcModel.name, mRcModel.password, mRcModel.quality);
                    mInfos.add(mMasterInfo);
                }
                mCallBack.onResult(mInfos);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(mInfos);
            }
        });
    }

    /**
     * Starts master searching on the remote controller. getAvailableMasters returns what the
     * search found, and stopSearchMaster turns searching off.
     */
    @Override
    public void startSearchMaster(final DJIExecuteResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        final DJIError mErr = new DJIError();
        DataRcSetSearchMode dataRcSetSearchMode = DataRcSetSearchMode.getInstance();
        dataRcSetSearchMode.setSearchMode(true).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Same command as startSearchMaster with the flag set to false. The outcome is reported the
     * same way through DJIError.
     */
    @Override
    public void stopSearchMaster(final DJIExecuteResultCallback mCallBack) {
        if(!checkLevel1IsValid()) {
            return;
        }
        final DJIError mErr = new DJIError();
        DataRcSetSearchMode dataRcSetSearchMode = DataRcSetSearchMode.getInstance();
        dataRcSetSearchMode.setSearchMode(false).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Unlike the methods above, this one and every method after it have no level check, so they
     * send their command at any level. Failure reports false, the same value as "not searching".
     */
    @Override
    public void getSearchMasterState(final DJIExecuteBooleanResultCallback mCallBack) {
        DataRcGetSearchMode dataRcGetSearchMode = DataRcGetSearchMode.getInstance();
        dataRcGetSearchMode.start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(DataRcGetSearchMode.getInstance().isSearching());
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        });
    }

    /**
     * Sends the isOpen flag through DataRcSetToggle and reports the outcome as a DJIError.
     * getToggle reads the same setting back.
     */
    @Override
    public void setToggle(boolean isOpen, final DJIExecuteResultCallback mCallBack) {
        final DJIError mErr = new DJIError();
        DataRcSetToggle dataRcSetToggle = DataRcSetToggle.getInstance();
        dataRcSetToggle.setToggle(isOpen).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Returns the device's toggle flag. Failure gives false, the same value as a device whose
     * toggle is off.
     */
    @Override
    public void getToggle(final DJIExecuteBooleanResultCallback mCallBack) {
        DataRcGetToggle dataRcGetToggle = DataRcGetToggle.getInstance();
        dataRcGetToggle.start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(DataRcGetToggle.getInstance().getToggle());
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        });
    }

    /**
     * Reads the slave controllers that are attached, in ascending key order, and copies every
     * field of each record. Failure gives the empty list that was created before the request.
     */
    @Override
    public void getSlaveList(final DJIRemoteControllerSlaveInfoListCallBack mCallBack) {
        final ArrayList<DJIRemoteControllerSlaveInfo> mInfos = new ArrayList<DJIRemoteControllerSlaveInfo>();
        DataRcGetSlaveList dataRcGetSlaveList = DataRcGetSlaveList.getInstance();
        dataRcGetSlaveList.start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                SparseArray<DataRcGetSlaveList.RcModel> mRets = DataRcGetSlaveList.getInstance().getSlaves();
                int nRet = mRets.size();
                for(int i = 0; i < nRet; i++) {
                    DataRcGetSlaveList.RcModel mRcModel = mRets.get(mRets.keyAt(i));
                    DJIRemoteControllerSlaveInfo mInfo = new DJIRemoteControllerSlaveInfo();
                    mInfo.id = mRcModel.id;
                    mInfo.isOpen = mRcModel.isOpen;
                    mInfo.name = mRcModel.name;
                    mInfo.password = mRcModel.password;
                    mInfo.pitch = mRcModel.pitch;
                    mInfo.roll = mRcModel.roll;
                    mInfo.yaw = mRcModel.yaw;
                    mInfo.playback = mRcModel.playback;
                    mInfo.quality = mRcModel.quality;
                    mInfo.record = mRcModel.record;
                    // The source field is takePhoto and the target field is takephoto. The field
                    // names differ in case, so both sides must be checked when either class
                    // changes.
                    mInfo.takephoto = mRcModel.takePhoto;

                    mInfos.add(mInfo);
                }
                mCallBack.onResult(mInfos);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(mInfos);
            }
        });
    }

    /**
     * Asks the remote controller to remove the slave with the given id. A new DJIError is made
     * inside each callback, unlike the shared error object used by most other setters.
     */
    @Override
    public void removeSlave(int id, final DJIExecuteResultCallback mCallBack) {
        DataRcDeleteSlave dataRcDeleteSlave = DataRcDeleteSlave.getInstance();
        dataRcDeleteSlave.setSlaveId(id).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                DJIError mE = new DJIError();
                mE.errorCode = 0;
                mE.errorDescription = DJIError.getErrorDescriptionByErrcode(mE.errorCode);
                mCallBack.onResult(mE);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIError mE = new DJIError();
                mE.errorCode = ccode.value();
                mE.errorDescription = DJIError.getErrorDescriptionByErrcode(mE.errorCode);
                mCallBack.onResult(mE);
            }
        });
    }

    /**
     * Asks the remote controller to remove the master with the given id, and reports the outcome
     * in the same way as removeSlave.
     */
    @Override
    public void removeMaster(int id, final DJIExecuteResultCallback mCallBack) {
        DataRcDeleteMaster dataRcDeleteMaster = DataRcDeleteMaster.getInstance();
        dataRcDeleteMaster.setMasterId(id).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                DJIError mE = new DJIError();
                mE.errorCode = 0;
                mE.errorDescription = DJIError.getErrorDescriptionByErrcode(mE.errorCode);
                mCallBack.onResult(mE);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIError mE = new DJIError();
                mE.errorCode = ccode.value();
                mE.errorDescription = DJIError.getErrorDescriptionByErrcode(mE.errorCode);
                mCallBack.onResult(mE);
            }
        });
    }

    /**
     * Sends one slave's id and its pitch, roll, yaw, playback, record and photo permissions. The
     * boolean comes from the first byte of the reply: 0 gives false and any other value gives
     * true. A failed request gives false.
     */
    @Override
    public void setSlave(DJIRemoteControllerSlaveInfo mParams, final DJIExecuteBooleanResultCallback mCallBack) {
        DataRcSetSlavePermission dataRcSetSlavePermission = DataRcSetSlavePermission.getInstance();
        dataRcSetSlavePermission.setId(mParams.id).setPitch(mParams.pitch).setPlayback(mParams.playback).setRecord(mParams.record).setRoll(mParams.roll).setTakePhoto(mParams.takephoto).setYaw(mParams.yaw).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                byte[] reply = DataRcSetSlavePermission.getInstance().getRecData();
                // Reads the raw reply bytes without checking their length, so this code assumes a
                // reply with at least one byte.
                if (reply[0] == 0) {
                    mCallBack.onResult(false);
                }else {
                    mCallBack.onResult(true);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        });
    }

    /**
     * Fetches the permission table from the device and picks out the entry for slaveId. If there
     * is no such entry, or the request fails, the caller gets a new default
     * DJIRemoteControllerPermission.
     */
    @Override
    public void getSlaveControlPermission(final int slaveId, final DJIRemoteControllerPermissionCallBack mCallBack) {
        DataRcGetSlavePermission dataRcGetSlavePermission = DataRcGetSlavePermission.getInstance();
        dataRcGetSlavePermission.start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                // slaveId is used only to look up the reply. The request itself is sent without an
                // id.
                DataRcSetSlavePermission.RcSlavePermission slavePermission = DataRcGetSlavePermission.getInstance().getPermission(slaveId);
                DJIRemoteControllerPermission mPermission = new DJIRemoteControllerPermission();
                if (slavePermission == null) {
                    mCallBack.onResult(mPermission);
                }else {
                    mPermission.id = slavePermission.id;
                    mPermission.pitch = slavePermission.pitch;
                    mPermission.playback = slavePermission.playback;
                    mPermission.record = slavePermission.record;
                    mPermission.roll = slavePermission.roll;
                    mPermission.takephoto = slavePermission.takePhoto;
                    mPermission.yaw = slavePermission.yaw;
                    mCallBack.onResult(mPermission);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIRemoteControllerPermission mPermission = new DJIRemoteControllerPermission();
                mCallBack.onResult(mPermission);
            }
        });
    }

    /**
     * For any mode other than value 4, the enum value is mapped straight to a device control mode.
     * Value 4 sends ControlMode.Custom along with per-channel function and direction settings.
     */
    @Override
    public void setMasterControlMode(DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode mode, ArrayList<DJIRemoteControllerCustomerPreference> customerPrefence, final DJIExecuteBooleanResultCallback mCallBack) {
        if (!mode._equals(4)) {
            DataRcSetControlMode dataRcSetControlMode = DataRcSetControlMode.getInstance();
            dataRcSetControlMode.setControlMode(DataRcSetControlMode.ControlMode.find(mode.value())).start(new CommandCallback(){
                @Override
                public void onSuccess(Object o) {
                    mCallBack.onResult(true);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mCallBack.onResult(false);
                }
            });
        }else if (mode._equals(4)) {
            ArrayList<DataRcSetControlMode.ChannelCustomModel> mModels = new ArrayList<DataRcSetControlMode.ChannelCustomModel>();
            // Reads exactly CHANNEL_NUM entries. A list with fewer than four entries throws
            // IndexOutOfBoundsException before any command is sent, and entries after the fourth
            // are ignored.
            for (int i = 0; i < CHANNEL_NUM; i++) {
                DataRcSetControlMode.ChannelCustomModel mModel = new DataRcSetControlMode.ChannelCustomModel();
                mModel.function = customerPrefence.get(i).function.value();
                // The direction flag is sent as an int. For example, isBackward true becomes 1 and
                // false becomes 0.
                mModel.backward = customerPrefence.get(i).isBackward ? 1 : 0;
                mModels.add(mModel);
            }
            DataRcSetControlMode dataRcSetControlMode = DataRcSetControlMode.getInstance();
            dataRcSetControlMode.setControlMode(DataRcSetControlMode.ControlMode.Custom).setCustomModels(mModels).start(new CommandCallback(){
                @Override
                public void onSuccess(Object o) {
                    mCallBack.onResult(true);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mCallBack.onResult(false);
                }
            });
        }
    }

    /**
     * Reads the control mode. The preference list is filled only for the custom mode, value 4, and
     * is empty for the other modes. Failure gives Unknown with a null list.
     */
    @Override
    public void getMasterControlMode(final DJIRemoteControllerModeCallBack mCallBack) {
        DataRcGetControlMode dataRcGetControlMode = DataRcGetControlMode.getInstance();
        dataRcGetControlMode.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode mMode = DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode.find(DataRcGetControlMode.getInstance().getControlMode().value());
                if (!mMode._equals(4)) {
                    ArrayList<DJIRemoteControllerCustomerPreference> mPreference = new ArrayList<DJIRemoteControllerCustomerPreference>();
                    mCallBack.onResult(mMode, mPreference);
                }else if (mMode._equals(4)) {
                    // Converts each device channel model back into the SDK form. Only a backward
                    // value of exactly 1 counts as reversed, so 0 or 2 gives false.
                    ArrayList<DataRcSetControlMode.ChannelCustomModel> mModel = DataRcGetControlMode.getInstance().getCustomModels();
                    ArrayList<DJIRemoteControllerCustomerPreference> mPreference = new ArrayList<DJIRemoteControllerCustomerPreference>();
                    int nRet = mModel.size();
                    for (int i = 0; i < nRet; i++) {
                        DJIRemoteControllerCustomerPreference mInstance = new DJIRemoteControllerCustomerPreference();
                        mInstance.function = DJIRemoteControllerTypeDef.DJIRemoteControllerChannelType.find(mModel.get(i).function);
                        mInstance.isBackward = mModel.get(i).backward == 1;
                        mPreference.add(mInstance);
                    }
                    mCallBack.onResult(mMode, mPreference);
                }else {
                    mCallBack.onResult(DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode.Unknown, null);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode.Unknown, null);
            }
        });
    }

    /**
     * Asks the device for gimbal control. The callback gets the first reply byte when it is 0, 1
     * or 2, and any other byte value calls no callback. A failed request reports 2.
     */
    @Override
    public void getGimbalCtrPermission(final DJIExecuteIntResultCallback mCallBack) {
        DataRcRequestGimbalCtrPermission dataRcRequestGimbalCtrPermission = DataRcRequestGimbalCtrPermission.getInstance();
        dataRcRequestGimbalCtrPermission.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                byte[] reply = DataRcRequestGimbalCtrPermission.getInstance().getRecData();
                if (reply[0] == 0) {
                    mCallBack.onResult(0);
                }
                if (1 == reply[0]) {
                    mCallBack.onResult(1);
                }
                if (2 == reply[0]) {
                    mCallBack.onResult(2);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(2);
            }
        });
    }

    /**
     * Uses the same slave-permission command as setSlave, but reads the reply byte the other way:
     * 0 gives true and any other value gives false. A failed request gives false.
     */
    public void setGimbalCtrPermission(DJIRemoteControllerPermission mParams, final DJIExecuteBooleanResultCallback mCallBack) {
        DataRcSetSlavePermission dataRcSetSlavePermission = DataRcSetSlavePermission.getInstance();
        dataRcSetSlavePermission.setId(mParams.id).setPitch(mParams.pitch).setRoll(mParams.roll).setYaw(mParams.yaw).setPlayback(mParams.playback).setRecord(mParams.record).setTakePhoto(mParams.takephoto).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                byte[] reply = DataRcSetSlavePermission.getInstance().getRecData();
                if (reply[0] == 0) {
                    mCallBack.onResult(true);
                }else {
                    mCallBack.onResult(false);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        });
    }

    /**
     * isDefaultFunction picks Default or Custom. The custom path sends every entry of
     * functionArray, with no fixed count, while the default path sends the mode alone.
     */
    @Override
    public void setSlaveMode(boolean isDefaultFunction, ArrayList<DJIRemoteControllerSlaveControlMode> functionArray, final DJIExecuteResultCallback mCallBack) {
        DataRcSetSlaveMode.ControlMode mMode = !isDefaultFunction ? DataRcSetSlaveMode.ControlMode.Custom : DataRcSetSlaveMode.ControlMode.Default;
        final DJIError mErr = new DJIError();
        // The code treats mode value 0 as the default mode, the same rule getSlaveMode uses to
        // decode the reply.
        if (!mMode.equalsValue(0)) {
            int nRet = functionArray.size();
            ArrayList<DataRcSetSlaveMode.SlaveCustomModel> mModels = new ArrayList<DataRcSetSlaveMode.SlaveCustomModel>();
            for (int i = 0; i < nRet; i++) {
                DataRcSetSlaveMode.SlaveCustomModel mModel = new DataRcSetSlaveMode.SlaveCustomModel();
                mModel.backward = functionArray.get(i).isBackward ? 1 : 0;
                mModel.function = functionArray.get(i).function.value();
                mModels.add(mModel);
            }
            DataRcSetSlaveMode dataRcSetSlaveMode = DataRcSetSlaveMode.getInstance();
            dataRcSetSlaveMode.setControlMode(mMode).setCustomModels(mModels).start(new CommandCallback(){
                @Override
                public void onSuccess(Object o) {
                    mErr.errorCode = 0;
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    mCallBack.onResult(mErr);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mErr.errorCode = ccode.value();
                    mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                    mCallBack.onResult(mErr);
                }
            });

            // Stops here so the custom command is not followed by the default-only command below,
            // which would also call the callback again.
            return;
        }

        DataRcSetSlaveMode dataRcSetSlaveMode = DataRcSetSlaveMode.getInstance();
        dataRcSetSlaveMode.setControlMode(mMode).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Reads the slave control mode. Default mode gives true with a null list, custom mode gives
     * false with the decoded functions, and failure gives false with an empty list.
     */
    @Override
    public void getSlaveMode(final DJIRemoteControllerSlaveModeCallBack mCallBack) {
        DataRcGetSlaveMode dataRcGetSlaveMode = DataRcGetSlaveMode.getInstance();
        dataRcGetSlaveMode.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                boolean isDefaultFunction = DataRcGetSlaveMode.getInstance().getControlMode().value() == 0;

                if (!isDefaultFunction) {
                    ArrayList<DataRcSetSlaveMode.SlaveCustomModel> customerFunction = DataRcGetSlaveMode.getInstance().getCustomModels();
                    ArrayList<DJIRemoteControllerSlaveControlMode> functionArray = new ArrayList<DJIRemoteControllerSlaveControlMode>();
                    int nRet = customerFunction.size();
                    for (int i = 0; i < nRet; i++) {
                        DJIRemoteControllerSlaveControlMode mInstance = new DJIRemoteControllerSlaveControlMode();
                        // Each raw function number is mapped back through
                        // ControlModeFunction.find, and a backward value of exactly 1 counts as
                        // reversed.
                        mInstance.function = DJIRemoteControllerTypeDef.ControlModeFunction.find(customerFunction.get(i).function);
                        mInstance.isBackward = customerFunction.get(i).backward == 1;
                        functionArray.add(mInstance);
                    }
                    mCallBack.onResult(isDefaultFunction, functionArray);
                }else {
                    mCallBack.onResult(isDefaultFunction, null);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                ArrayList<DJIRemoteControllerSlaveControlMode> functionArray = new ArrayList<DJIRemoteControllerSlaveControlMode>();
                mCallBack.onResult(false, functionArray);
            }
        });
    }

    /**
     * Sends the pitch, roll and yaw speeds exactly as given, with no range check here, and reports
     * the outcome as a DJIError.
     */
    @Override
    public void setGimbalControlSpeed(int pitch, int roll, int yaw, final DJIExecuteResultCallback mCallBack) {
        final DJIError mErr = new DJIError();
        DataRcSetGimbalSpeed dataRcSetGimbalSpeed = DataRcSetGimbalSpeed.getInstance();
        dataRcSetGimbalSpeed.setPitch(pitch).setRoll(roll).setYaw(yaw).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    @Override
    public void getGimbalControlSpeed(final DJIRemoteControllerGimbalSpeedCallBack mCallBack) {
        // The singleton is kept in a final local so the callback can read the three speeds from
        // the same object that start filled in. Failure reports 0, 0, 0.
        final DataRcGetGimbalSpeed getSpeed = DataRcGetGimbalSpeed.getInstance();
        getSpeed.start(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                mCallBack.onResult(getSpeed.getPitch(), getSpeed.getRoll(), getSpeed.getYaw());
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(0, 0, 0);
            }
        });
    }

    /**
     * Assigns buttonFunction to customButton on the device and reports the outcome as a DJIError.
     * Both numbers are passed through without checks.
     */
    @Override
    public void setCustomButtonFuction(int customButton, int buttonFunction, final DJIExecuteResultCallback mCallBack) {
        final DJIError mErr = new DJIError();
        DataRcSetCustomFuction dataRcSetCustomFuction = DataRcSetCustomFuction.getInstance();
        dataRcSetCustomFuction.setCustomButton(customButton).setButtonFunction(buttonFunction).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    @Override
    public void getCustomerButtonFunction(final DJIRemoteControllerCustomerButtonFunctionCallBack mCallBack) {
        DataRcGetCustomFuction dataRcGetCustomFuction = DataRcGetCustomFuction.getInstance();
        dataRcGetCustomFuction.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                int buttonFunction = DataRcGetCustomFuction.getInstance().getButtonFunction();
                int customButton = DataRcGetCustomFuction.getInstance().getCustomButton();
                // Note the order: the callback gets the function first and then the button, the
                // reverse of the order setCustomButtonFuction takes them. Failure reports 0, 0.
                mCallBack.onResult(buttonFunction, customButton);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(0, 0);
            }
        });
    }

    /**
     * Sends frequency mode Enter to start pairing. exitRCParingMode sends Cancel and
     * getRCPairingState sends Current through the same command object.
     */
    @Override
    public void enterRCPairingMode(final DJIExecuteResultCallback mCallBack) {
        DataRcSetFrequency.FreqMode mMode = DataRcSetFrequency.FreqMode.Enter;
        final DJIError mErr = new DJIError();
        DataRcSetFrequency dataRcSetFrequency = DataRcSetFrequency.getInstance();
        dataRcSetFrequency.setFreqMode(mMode).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Leaves pairing mode by sending Cancel. The outcome is reported the same way as when entering
     * it.
     */
    @Override
    public void exitRCParingMode(final DJIExecuteResultCallback mCallBack) {
        DataRcSetFrequency.FreqMode mMode = DataRcSetFrequency.FreqMode.Cancel;
        final DJIError mErr = new DJIError();
        DataRcSetFrequency dataRcSetFrequency = DataRcSetFrequency.getInstance();
        dataRcSetFrequency.setFreqMode(mMode).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Sends the Current frequency query, but the callback only gets a DJIError with the command's
     * success or failure. No pairing state value is passed on.
     */
    @Override
    public void getRCPairingState(final DJIExecuteResultCallback mCallBack) {
        DataRcSetFrequency.FreqMode mMode = DataRcSetFrequency.FreqMode.Current;
        final DJIError mErr = new DJIError();
        DataRcSetFrequency dataRcSetFrequency = DataRcSetFrequency.getInstance();
        dataRcSetFrequency.setFreqMode(mMode).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Sends sensitivity to the device as its wheel gain value. Any int is passed on, and the error
     * code shows whether the device accepted it.
     */
    @Override
    public void setRCControlSensitivity(int sensitivity, final DJIExecuteResultCallback mCallBack) {
        final DJIError mErr = new DJIError();
        DataRcSetWheelGain dataRcSetWheelGain = DataRcSetWheelGain.getInstance();
        dataRcSetWheelGain.setGain(sensitivity).start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mErr.errorCode = 0;
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mErr.errorCode = ccode.value();
                mErr.errorDescription = DJIError.getErrorDescriptionByErrcode(mErr.errorCode);
                mCallBack.onResult(mErr);
            }
        });
    }

    /**
     * Returns the device's wheel gain. Failure reports 0, so a 0 result may mean either a stored
     * gain of 0 or a failed request.
     */
    @Override
    public void getRCControlSensitivity(final DJIExecuteIntResultCallback mCallBack) {
        DataRcGetWheelGain dataRcGetWheelGain = DataRcGetWheelGain.getInstance();
        dataRcGetWheelGain.start(new CommandCallback(){
            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(DataRcGetWheelGain.getInstance().getGain());
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(0);
            }
        });
    }

    /**
     * matches requires the whole string to fit the pattern, so "12a4" is rejected. Because *
     * allows zero digits, the empty string is accepted, and only the length check in setRCPassword
     * rejects it.
     */
    private static boolean isDecString(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");

        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
