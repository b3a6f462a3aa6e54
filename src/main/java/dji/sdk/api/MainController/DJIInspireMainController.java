/*
 * Serves the main-controller API by turning calls into flight-controller requests and turning
 * pushed telemetry into periodic callbacks. Setters store callbacks. startUpdateTimer schedules
 * InspireMCTimeTask, which on each tick copies values from push-data singletons into reused state
 * objects and hands them to those callbacks. Command methods configure a shared request singleton,
 * start it with a CommandCallback, and map its success or failure to a boolean, a DJIError or a
 * fallback value. Nearly every public method first needs access level 1 or higher, and many also
 * need the readiness flag from DataOsdGetPushCheckStatus. The constructor registers with EventBus
 * for board data, and destroy undoes that and stops the timer.
 */
package dji.sdk.api.MainController;

import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import dji.log.DJILogHelper;
import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.forbid.DJISetFlightLimitAreaModel;
import dji.midware.data.manager.P3.DJIFlycParamInfoManager;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataBatteryGetPushCheckStatus;
import dji.midware.data.model.P3.DataFlycFunctionControl;
import dji.midware.data.model.P3.DataFlycGetIoc;
import dji.midware.data.model.P3.DataFlycGetLimits;
import dji.midware.data.model.P3.DataFlycGetPlaneName;
import dji.midware.data.model.P3.DataFlycGetPushBoardRecv;
import dji.midware.data.model.P3.DataFlycGetPushDeformStatus;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import dji.midware.data.model.P3.DataFlycGetVoltageWarnning;
import dji.midware.data.model.P3.DataFlycResetParams;
import dji.midware.data.model.P3.DataFlycSetFlyForbidArea;
import dji.midware.data.model.P3.DataFlycSetHomePoint;
import dji.midware.data.model.P3.DataFlycSetIoc;
import dji.midware.data.model.P3.DataFlycSetLVoltageWarnning;
import dji.midware.data.model.P3.DataFlycSetLimits;
import dji.midware.data.model.P3.DataFlycSetParams;
import dji.midware.data.model.P3.DataFlycSetPlaneName;
import dji.midware.data.model.P3.DataFlycSetSendOnBoard;
import dji.midware.data.model.P3.DataFlycSmartAck;
import dji.midware.data.model.P3.DataOsdGetPushCheckStatus;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataOsdGetPushHome;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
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

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The callbacks and telemetry holders marked static are shared by every instance, so creating or
 * destroying one instance changes what the others report. The timer, the external-device handler
 * and the no-fly list belong to each instance.
 */
public class DJIInspireMainController extends DJIMainController {
    private static final String TAG = "DJIInspireMainController";

    /**
     * Null while no periodic update runs. startUpdateTimer refuses to start a second one until
     * stopUpdateTimer or destroy clears this field.
     */
    private Timer mTimer;

    /**
     * Read on each timer tick by updateMcuErrorState. While it is null, a tick computes no error
     * at all.
     */
    private static DJIMcuErrorCallBack mMcuErrorCallBack;
    /**
     * Receives the reused mDjiMcuSystemState object on every tick while set.
     */
    private static DJIMcuUpdateStateCallBack mMcuUpdateStateCallBack;
    /**
     * Receives the reused mDjiDeformInfo object on every tick while set. Setting it to null stops
     * deform reports.
     */
    private static DJIMcDeformInfoCallBack mMcDeformInfoCallBack;
    /**
     * Handler for raw bytes pushed from the onboard device. It is set per instance and only
     * replaced by a non-null handler.
     */
    private DJIMainControllerExternalDeviceRecvDataCallBack mExtDevPushRecvCallBack;


    /**
     * One object is reused across ticks. Each tick overwrites its fields and passes the same
     * reference, so a caller that keeps the reference sees later values change under it.
     */
    private static DJIMainControllerSystemState mDjiMcuSystemState;
    /**
     * Holds the last error type computed by updateMcuErrorState.
     */
    private static DJIMainControllerTypeDef.DJIMcErrorType mDjiMcuError;
    /**
     * Reused the same way as mDjiMcuSystemState. It is null after destroy, which makes
     * updateMcDeformInfo skip its callback.
     */
    private static DJIDeformInfo mDjiDeformInfo;

    /**
     * Every zone passed to setNoFlyZone is appended here, and the whole list is sent each time, so
     * a second call sends two zones. Nothing here removes entries, even after a failed send.
     */
    private ArrayList<DJISetFlightLimitAreaModel> setLimitAreaModels = new ArrayList<DJISetFlightLimitAreaModel>();
    private static ArrayList<DJINoFlyZone> noFlyZones;

    /**
     * Access gate used by most methods. It is true only when DJIDrone.getLevel() is 1 or more.
     * When it fails, most callback-taking methods return without calling their callback at all.
     */
    private static boolean checkLevel1IsValid(){
        if (DJIDrone.getLevel() >= 1){
            return true;
        }
        return false;
    }

    /**
     * Converts degrees to radians for the home-point request. For example, 90 gives PI/2, about
     * 1.5708.
     */
    private static double Radian(double d)
    {
        return d*Math.PI/180.0;
    }
    /**
     * Inverse of Radian: PI radians give 180 degrees.
     */
    private static double Degree(double x)
    {
        return x*180.0/Math.PI;
    }

    /**
     * Copies the latest pushed OSD, home and battery values into the shared state object and
     * passes that object to the update callback. It does nothing when no callback is set, or after
     * destroy has cleared the state object.
     */
    private void updateMcuSystemState(){
        if (!checkLevel1IsValid()){
            return;
        }
        if (mMcuUpdateStateCallBack != null && mDjiMcuSystemState != null) {
            DataOsdGetPushCommon instance = DataOsdGetPushCommon.getInstance();
            mDjiMcuSystemState.satelliteCount = instance.getGpsNum();
            mDjiMcuSystemState.droneLocationLatitude = instance.getLatitude();
            mDjiMcuSystemState.droneLocationLongitude = instance.getLongitude();
            mDjiMcuSystemState.homeLocationLatitude = DataOsdGetPushHome.getInstance().getLatitude();
            mDjiMcuSystemState.homeLocationLongitude = DataOsdGetPushHome.getInstance().getLongitude();
            // Height, attitude and speed readings are multiplied by 0.1, so a raw height of 1234
            // is reported as 123.4. The same factor applies to pitch, roll, yaw and the three
            // velocities.
            mDjiMcuSystemState.altitude = instance.getHeight() * 0.1;
            // Only a fly-state value of exactly 2 counts as flying; any other value reports false.
            mDjiMcuSystemState.isFlying = instance.getFlyState() == 2;
            mDjiMcuSystemState.pitch = instance.getPitch() * 0.1;
            mDjiMcuSystemState.roll = instance.getRoll() * 0.1;
            mDjiMcuSystemState.yaw = instance.getYaw() * 0.1;
            mDjiMcuSystemState.velocityX = instance.getXSpeed() * 0.1;
            mDjiMcuSystemState.velocityY = instance.getYSpeed() * 0.1;
            mDjiMcuSystemState.velocityZ = instance.getZSpeed() * 0.1;
            // Remaining flight time comes from the smart-battery push, not from the OSD data used
            // for the other fields.
            mDjiMcuSystemState.remainFlyTime = DataFlycGetPushSmartBattery.getInstance().getRemainFlyTime();
            // remainPower and powerLevel both take the same OSD battery reading.
            mDjiMcuSystemState.remainPower = instance.getBattery();
            mDjiMcuSystemState.powerLevel = instance.getBattery();

            // The no-fly fields are reset to zero on every tick rather than filled from pushed
            // data.
            mDjiMcuSystemState.noFlyStatus = 0;
            mDjiMcuSystemState.noFlyZoneCenterLatitude = 0;
            mDjiMcuSystemState.noFlyZoneCenterLongitude = 0;
            mDjiMcuSystemState.noFlyZoneRadius = 0;
            mMcuUpdateStateCallBack.onResult(mDjiMcuSystemState);
        }
    }

    /**
     * Derives a single error code from battery and compass status, maps it to an error type, and
     * passes it to the error callback. The callback is also called with Mc_No_Error when nothing
     * matches.
     */
    private void updateMcuErrorState(){
        if (!checkLevel1IsValid()){
            return;
        }
        if (mMcuErrorCallBack != null){
            // The checks run in a fixed order and each later match overwrites code. The priority
            // is therefore compass error, then battery communication error, then the two battery
            // levels. With both a compass error and a communication error, -16 is reported.
            int code = 0;
            DataFlycGetPushSmartBattery smartBattery = DataFlycGetPushSmartBattery.getInstance();
            // A battery value strictly between the serious and low thresholds gives -17; for
            // example, low 30, serious 10 and battery 20. A battery exactly equal to either
            // threshold sets neither -17 nor -18, so code stays 0 unless a later check fires.
            if (smartBattery.getBattery() < smartBattery.getLowWarning() && smartBattery.getBattery() > smartBattery.getSeriousLowWarning()){
                code = -17;
            }
            if (smartBattery.getBattery() < smartBattery.getSeriousLowWarning()) {
                code = -18;
            }
            if (DataBatteryGetPushCheckStatus.getInstance().isCommunicationError()) {
                code = -32;
            }
            if(DataOsdGetPushCommon.getInstance().isCompassError()){
                code = -16;
            }

            // Codes -17 and -18 have no case of their own, so they reach default and produce
            // Mc_Unknown_Error. Codes -16, -32 and 0 map to their named types.
            switch (code) {
                case -32:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Invalid_Battery_Communication_Error;
                    break;
                case -31:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Invalid_Battery_Error;
                    break;
                case -29:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Transmitter_Calibration_Error;
                    break;
                case -27:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Compass_Calibration_Error;
                    break;
                case -26:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Imu_Calibration_Error;
                    break;
                case -25:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Sensor_Error;
                    break;
                case -16:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Compass_Error;
                    break;
                case -15:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Transmitter_Error;
                    break;
                case -14:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Pmu_Error;
                    break;
                case -12:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_X2_Error;
                    break;
                case -11:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_X1_Error;
                    break;
                case -10:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Config_Error;
                    break;
                case -9:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Config_Error;
                    break;
                case -8:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Config_Error;
                    break;
                case -7:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Imu_Error;
                    break;
                case -5:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_SerialNum_Error;
                    break;
                case -3:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Config_Error;
                    break;
                case -2:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Config_Error;
                    break;
                case 0:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_No_Error;
                    break;
                default:
                    mDjiMcuError = DJIMainControllerTypeDef.DJIMcErrorType.Mc_Unknown_Error;
                    break;
            }

            mMcuErrorCallBack.onError(mDjiMcuError);
        }
    }

    /**
     * Translates the pushed deform mode and status into the API's enum types through their numeric
     * value(), then hands the reused deform object to its callback.
     */
    private void updateMcDeformInfo(){
        if (!checkLevel1IsValid()){
            return;
        }
        if (mMcDeformInfoCallBack != null && mDjiDeformInfo != null){
            DataFlycGetPushDeformStatus instance = DataFlycGetPushDeformStatus.getInstance();
            mDjiDeformInfo.mode = DJIMainControllerTypeDef.DJIMcDeformMode.find(instance.getDeformMode().value());
            mDjiDeformInfo.status = DJIMainControllerTypeDef.DJIMcDeformStatus.find(instance.getDeformStatus().value());
            mDjiDeformInfo.isDeformProtected = instance.isDeformProtected();
            mMcDeformInfoCallBack.onResult(mDjiDeformInfo);
        }
    }

    /**
     * Starts the periodic tick. It returns false below level 1 or when a timer already runs, so a
     * second call never schedules a second task. Intervals under 100 ms are raised to 100, so 50
     * becomes 100 while 250 stays 250. The first tick runs at once (delay 0), and Timer.schedule
     * with a period keeps a fixed delay between ticks, all on the Timer's own thread.
     */
    @Override
    public boolean startUpdateTimer(int timeIntervalInMs){
        if (!checkLevel1IsValid()){
            return false;
        }
        if (mTimer != null){
            return false;
        }else if (timeIntervalInMs < 100){
            timeIntervalInMs = 100;
        }
        mTimer = new Timer();
        DJILogHelper.getInstance().LOGD("Inspire", "startUpdateTimer", true, true);
        TimerTask task = new InspireMCTimeTask();
        mTimer.schedule(task, 0, timeIntervalInMs);

        return true;
    }

    /**
     * Cancels the timer, purges its queue and clears the field so startUpdateTimer can run again.
     * It returns false when no timer exists or when the level is below 1.
     */
    @Override
    public boolean stopUpdateTimer(){
        if (!checkLevel1IsValid()){
            return false;
        }
        if (mTimer == null){
            return false;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        return true;
    }

    /**
     * Each new instance replaces the shared static state and deform objects. Registering with
     * EventBus is what lets onEventBackgroundThread receive board data, so pair the constructor
     * with destroy.
     */
    public DJIInspireMainController(){
        super();

        mDjiMcuSystemState = new DJIMainControllerSystemState();
        mDjiDeformInfo = new DJIDeformInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * Stops the timer as stopUpdateTimer does, but without the level check. It then nulls the
     * shared holders, so the state and deform reports of every instance stop, and unregisters from
     * EventBus. Call it before discarding an instance.
     */
    @Override
    public void destroy(){
        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mDjiMcuSystemState = null;
        mDjiDeformInfo = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted DataFlycGetPushBoardRecv, on a background thread chosen
     * by the method-name convention. Empty payloads are dropped, and data reaches the caller only
     * when a handler is set.
     */
    public void onEventBackgroundThread(DataFlycGetPushBoardRecv dataFlycGetPushBoardRecv){
        if ((dataFlycGetPushBoardRecv.getData()).length != 0 && mExtDevPushRecvCallBack != null){
            mExtDevPushRecvCallBack.onResult(dataFlycGetPushBoardRecv.getData());
        }
    }

    /**
     * A null handler is ignored, so an existing handler cannot be cleared through this setter. No
     * level check applies here.
     */
    @Override
    public void setExternalDeviceRecvDataCallBack(DJIMainControllerExternalDeviceRecvDataCallBack handler){
        if (handler != null) {
            mExtDevPushRecvCallBack = handler;
        }
    }

    /**
     * Sends up to 100 bytes to the onboard device. Null, empty or longer payloads answer errorCode
     * -1 without sending, so 100 bytes pass and 101 fail. A successful send answers 0, and any
     * failure answers 256 whatever the Ccode.
     */
    @Override
    public void sendDataToExternalDevice(byte[] data, final DJIExecuteResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        final DJIError e = new DJIError();
        // Null is checked first so that the length test below cannot dereference it.
        if (data == null){
            e.errorCode = -1;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCallBack.onResult(e);
            return;
        }
        if (data.length == 0 || data.length > 100){
            e.errorCode = -1;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCallBack.onResult(e);
            return;
        }
        // The payload is placed on the shared request singleton and sent. The result arrives later
        // through the CommandCallback, not when this method returns.
        DataFlycSetSendOnBoard setSendOnBoard = DataFlycSetSendOnBoard.getInstance().setSendData(data);
        setSendOnBoard.start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                DJIError e = new DJIError();
                e.errorCode = 0;
                e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                mCallBack.onResult(e);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIError e = new DJIError();
                e.errorCode = 256;
                e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                mCallBack.onResult(e);
            }
        });
    }

    /**
     * Returns null below level 1, even when a callback is stored.
     */
    @Override
    public DJIMcuErrorCallBack getMcuErrorCallBack(){
        if (!checkLevel1IsValid()){
            return null;
        }
        return mMcuErrorCallBack;
    }

    /**
     * Writes the static field through this, so the callback applies to every instance. Below level
     * 1 the call is ignored.
     */
    @Override
    public void setMcuErrorCallBack(DJIMcuErrorCallBack mMcuErrorCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        this.mMcuErrorCallBack = mMcuErrorCallBack;
    }

    @Override
    public DJIMcuUpdateStateCallBack getMcuUpdateStateCallBack(){
        if (!checkLevel1IsValid()){
            return null;
        }
        return mMcuUpdateStateCallBack;
    }

    /**
     * The stored callback is read by every tick of any instance's timer. Below level 1 nothing is
     * stored.
     */
    @Override
    public void setMcuUpdateStateCallBack(DJIMcuUpdateStateCallBack mMcuUpdateStateCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        DJILogHelper.getInstance().LOGD("Inspire", "setMcuUpdate", true, true);
        this.mMcuUpdateStateCallBack = mMcuUpdateStateCallBack;
    }

    /**
     * Concatenation with an empty string turns the pushed flight-controller version into text.
     * Below level 1 it returns an empty string.
     */
    public String getMcuVersion(){
        if (!checkLevel1IsValid()){
            return "";
        }
        return DataOsdGetPushCommon.getInstance().getFlycVersion() + "";
    }

    /**
     * Adds one zone and sends the full accumulated list as a forbid-area request. It answers false
     * at once when the aircraft reports not ready.
     */
    @Override
    public void setNoFlyZone(DJINoFlyZone zone, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        DJISetFlightLimitAreaModel model = new DJISetFlightLimitAreaModel();
        // Center and radius are cast to int, which drops any fraction; for example, a latitude of
        // 22.54 is sent as 22. The remaining model fields are fixed at 0.
        model.latitude = (int)zone.zoneCenterLatitude;
        model.longitude = (int)zone.zoneCenterLongitude;
        model.radius = (int)zone.zoneRadius;
        model.revers = 0;
        model.type = 0;
        model.contryCode = 0;

        setLimitAreaModels.add(model);
        // The boolean reflects only whether the forbid-area request succeeded. The zone stays in
        // the list either way.
        DataFlycSetFlyForbidArea.getInstance().setAreas(setLimitAreaModels).start(new CommandCallback() {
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

    /**
     * Sends one limit mode and its value. The flags are checked in order and the last true one
     * wins: distance beats low, and low beats height. So with height and distance both set, Far is
     * sent with distanceLimit. With no flag set, mode OTHER is sent with value 0. The low mode
     * takes its value from heightLimit.
     */
    @Override
    public void setFlyLimitParameter(DJIFlyLimitParameter parameter, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        DataFlycGetLimits.MODE mode = DataFlycGetLimits.MODE.OTHER;
        short num = 0;
        if (parameter.isHeightLimited) {
            mode = DataFlycGetLimits.MODE.High;
            num = parameter.heightLimit;
        }
        if (parameter.isLowLimited) {
            mode = DataFlycGetLimits.MODE.Low;
            num = parameter.heightLimit;
        }
        if (parameter.isDistanceLimited) {
            mode = DataFlycGetLimits.MODE.Far;
            num = parameter.distanceLimit;
        }

        DataFlycSetLimits.getInstance().setLimitValue(num).setMode(mode).start(new CommandCallback() {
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

    /**
     * Answers the flight controller's smart go-home prompt: true sends acknowledgement byte 1 and
     * false sends 0. The callback reports whether the acknowledgement went through, not whether
     * the aircraft returns.
     */
    @Override
    public void setGohomeCmd(boolean isGoHome, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        if (isGoHome){
            DataFlycSmartAck.getInstance().setAck((byte)1).start(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    mCallBack.onResult(true);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mCallBack.onResult(false);
                }
            });
        }else{
            DataFlycSmartAck.getInstance().setAck((byte)0).start(new CommandCallback() {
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
     * Reads the pushed go-home status without sending a request. A status value above 10 answers
     * false and 10 or below answers true, so 11 gives false and 10 gives true.
     */
    @Override
    public void getSmartBatteryGohomeFlag(DJIExecuteBooleanResultCallback callback){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            callback.onResult(false);
            return;
        }
        if (DataFlycGetPushSmartBattery.getInstance().getGoHomeStatus().value() > 10){
            callback.onResult(false);
        }else{
            callback.onResult(true);
        }
    }

    @Override
    public void SetSmartBatteryGohomeFlag(boolean smartBatteryGohomeFlag, DJIExecuteBooleanResultCallback callback){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            callback.onResult(false);
            return;
        }
        callback.onResult(true);
    }

    /**
     * Starts compass calibration with the same Calibration command as startCompassCalibration.
     * This version checks level and readiness first and reports a boolean.
     */
    @Override
    public void setStartCompassCalibration(final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }
        CommandCallback callback = new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(true);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        };
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.Calibration).start(callback);
    }

    /**
     * Sets the home point from degrees. The bounds are inclusive, so latitude 90 passes and 90.5
     * answers errorCode -1 without sending. Valid values are sent in radians with home type APP;
     * for example, 45 degrees becomes about 0.7854. A failure reports the Ccode value as the error
     * code.
     */
    @Override
    public void setAircraftHomeGpsLocation(double latitude, double longitude, final DJIExecuteResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!(latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180)) {
            DJIError e = new DJIError();
            e.errorCode = -1;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCallBack.onResult(e);
            return;
        } else {
            double lat = Radian(latitude);
            double lng = Radian(longitude);
            DataFlycSetHomePoint.getInstance().setType(DataFlycSetHomePoint.HOMETYPE.APP).setLocation(lat, lng).start(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            });
        }
    }

    @Override
    public void setGohomeAltitude(final float goHomeAltitude, final DJIExecuteBooleanResultCallback mCallBack){
        // Unlike most methods here, a failed level check still answers false, so the caller gets
        // an answer in that case too.
        if (!checkLevel1IsValid()){
            mCallBack.onResult(false);
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        // The parameter info is read by name, and isValid checks the altitude against it before
        // anything is sent. A rejected value, or no info, answers false with no command.
        ParamInfo info = DJIFlycParamInfoManager.read("g_config.go_home.fixed_go_home_altitude_0");
        if (info != null && info.isValid(Float.valueOf(goHomeAltitude))) {
            DataFlycSetParams p = new DataFlycSetParams();
            p.setInfo(info.name, Float.valueOf(goHomeAltitude)).start(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    mCallBack.onResult(true);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mCallBack.onResult(false);
                }
            });
        } else {
            mCallBack.onResult(false);
        }
    }

    /**
     * Reads the go-home height off the caller's thread with an AsyncTask. The value reaches the
     * callback in onPostExecute, which AsyncTask runs on the main thread. When the aircraft is not
     * ready, it answers -1.0 without starting the task.
     */
    @Override
    public void getGohomeAltitude(final DJIExecuteFloatResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(-1.0f);
            return;
        }

        AsyncTask<Void, Void, Float> getGoHomeAltitudeTask = new AsyncTask<Void, Void, Float>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Float doInBackground(Void... params) {
                // The value comes from the last pushed home data; no request is sent to the
                // aircraft.
                return DataOsdGetPushHome.getInstance().getGoHomeHeight();
            }

            @Override
            protected void onPostExecute(Float goHomeAltitude) {
                super.onPostExecute(goHomeAltitude);
                mCallBack.onResult(goHomeAltitude);
            }
        };
        getGoHomeAltitudeTask.execute();
    }

    /**
     * Returns null below level 1, even when a callback is stored.
     */
    @Override
    public DJIMcDeformInfoCallBack getDeformInfoCallBack(){
        if (!checkLevel1IsValid()){
            return null;
        }
        return mMcDeformInfoCallBack;
    }

    /**
     * There is no null check, so passing null clears the shared deform callback and
     * updateMcDeformInfo then skips its report.
     */
    @Override
    public void setDeformInfoCallBack(DJIMcDeformInfoCallBack handler){
        if (!checkLevel1IsValid()){
            return;
        }
        mMcDeformInfoCallBack = handler;
    }

    /**
     * Cached ParamInfo for the multi-control switch. It is read on first use, and if that read
     * returns null it is tried again on the next call.
     */
    private ParamInfo multiControlModeInfo;
    /**
     * Writes the multi-control parameter as integer 1 or 0. It answers 0 on success, 256 on any
     * send failure, and 255 when no parameter info is available. No readiness check is made here.
     */
    @Override
    public void setMultiControlMode(boolean enable, final DJIExecuteResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        final DJIError e = new DJIError();
        if (multiControlModeInfo == null) {
            multiControlModeInfo = DJIFlycParamInfoManager.read("g_config.control.multi_control_mode_enable_0");
        }

        if (multiControlModeInfo != null) {
            DataFlycSetParams p = new DataFlycSetParams();
            p.setInfo(multiControlModeInfo.name, Integer.valueOf(enable ? 1 : 0)).start(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    DJIError e = new DJIError();
                    e.errorCode = 256;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            });
        }else{
            e.errorCode = 255;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCallBack.onResult(e);
        }
    }

    /**
     * Maps the API function type to a flight-controller command by its numeric value and sends it,
     * with no readiness check. The boolean says whether the command succeeded.
     */
    @Override
    public void setAircraftFuctionType(DJIMainControllerTypeDef.DJIMcFunctionType type, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        CommandCallback callback = new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(true);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        };
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.find(type.value())).start(callback);
    }

    /**
     * Converts the IOC type by its numeric value into the request mode and sends it after the
     * readiness check.
     */
    @Override
    public void setAircraftIocType(final DJIMainControllerTypeDef.DJIMcIocType type, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }
        CommandCallback callback = new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(true);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        };
        DataFlycSetIoc.getInstance().setMode(DataFlycGetIoc.MODE.find(type.value())).start(callback);
    }

    /**
     * Queries the IOC mode. On success, the mode is read from the shared DataFlycGetIoc singleton
     * that the reply filled, then converted back by value. Not ready or a failed query answers
     * Other.
     */
    @Override
    public void getAircraftIocType(final DJIMcIocTypeCallBack mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(DJIMainControllerTypeDef.DJIMcIocType.Other);
            return;
        }
        CommandCallback callback = new CommandCallback() {

            @Override
            public void onSuccess(Object o) {
                DJIMainControllerTypeDef.DJIMcIocType type = DJIMainControllerTypeDef.DJIMcIocType.find(DataFlycGetIoc.getInstance().getMode()
                        .value());
                mCallBack.onResult(type);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(DJIMainControllerTypeDef.DJIMcIocType.Other);
            }
        };
        DataFlycGetIoc.getInstance().start(callback);
    }

    /**
     * Sets the first-level low-battery warning. Only 25 to 50 percent inclusive is sent, so 24 or
     * 51 answers false with no request. A null parameter answers false before the readiness check.
     */
    @Override
    public void setLowBatteryWarning(DJIBatteryWarningParameter parameter, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (parameter == null){
            mCallBack.onResult(false);
            return;
        }

        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        if (parameter.percent >= 25 && parameter.percent <= 50) {
            CommandCallback callback = new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    mCallBack.onResult(true);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mCallBack.onResult(false);
                }
            };
            // Level, value and go-home flag are all set on the shared request before start sends
            // it. First marks this as the low warning, and its flag goes through setNeedGoHome.
            DataFlycSetLVoltageWarnning instance = DataFlycSetLVoltageWarnning.getInstance();
            instance.setLevel(DataFlycGetVoltageWarnning.WarnningLevel.First);
            instance.setValue(parameter.percent);
            instance.setNeedGoHome(parameter.isNeedGoHome);
            instance.start(callback);
        } else {
            mCallBack.onResult(false);
        }
    }

    /**
     * Queries the first-level warning, with the level set on the shared query before start.
     * Percent -1 with go-home false is returned when the aircraft is not ready or the query fails.
     */
    @Override
    public void getLowBatteryWarning(final DJIMcBatteryWarningParamCallBack mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            DJIBatteryWarningParameter p = new DJIBatteryWarningParameter();
            p.percent = -1;
            p.isNeedGoHome = false;
            mCallBack.onResult(p);
            return;
        }

        CommandCallback callback = new CommandCallback() {

            @Override
            public void onSuccess(Object o) {
                DJIBatteryWarningParameter parameter = new DJIBatteryWarningParameter();
                parameter.percent = DataFlycGetVoltageWarnning.getInstance().getValue();
                parameter.isNeedGoHome = DataFlycGetVoltageWarnning.getInstance().isNeedGoHome();
                mCallBack.onResult(parameter);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIBatteryWarningParameter parameter = new DJIBatteryWarningParameter();
                parameter.percent = -1;
                parameter.isNeedGoHome = false;
                mCallBack.onResult(parameter);
            }
        };
        DataFlycGetVoltageWarnning instance = DataFlycGetVoltageWarnning.getInstance();
        instance.setLevel(DataFlycGetVoltageWarnning.WarnningLevel.First);
        instance.start(callback);
    }

    /**
     * Follows the same flow as setLowBatteryWarning, but at level Second with a range of 10 to 25
     * inclusive. A value of 25 is accepted by both setters, and here the go-home flag goes through
     * setSeriousNeedGoHome.
     */
    @Override
    public void setSeriousLowBatteryWarning(DJIBatteryWarningParameter parameter, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (parameter == null){
            mCallBack.onResult(false);
            return;
        }

        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        if (parameter.percent >= 10 && parameter.percent <= 25) {
            CommandCallback callback = new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    mCallBack.onResult(true);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    mCallBack.onResult(false);
                }
            };
            DataFlycSetLVoltageWarnning instance = DataFlycSetLVoltageWarnning.getInstance();
            instance.setLevel(DataFlycGetVoltageWarnning.WarnningLevel.Second);
            instance.setValue(parameter.percent);
            instance.setSeriousNeedGoHome(parameter.isNeedGoHome);
            instance.start(callback);
        } else {
            mCallBack.onResult(false);
        }
    }

    /**
     * Mirrors getLowBatteryWarning at level Second and takes the go-home flag from
     * isSeriousNeedGoHome. Not ready or a failed query gives percent -1.
     */
    @Override
    public void getSeriousLowBatteryWarning(final DJIMcBatteryWarningParamCallBack mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            DJIBatteryWarningParameter p = new DJIBatteryWarningParameter();
            p.percent = -1;
            p.isNeedGoHome = false;
            mCallBack.onResult(p);
            return;
        }

        CommandCallback callback = new CommandCallback() {

            @Override
            public void onSuccess(Object o) {
                DJIBatteryWarningParameter parameter = new DJIBatteryWarningParameter();
                parameter.percent = DataFlycGetVoltageWarnning.getInstance().getValue();
                parameter.isNeedGoHome = DataFlycGetVoltageWarnning.getInstance().isSeriousNeedGoHome();
                mCallBack.onResult(parameter);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIBatteryWarningParameter parameter = new DJIBatteryWarningParameter();
                parameter.percent = -1;
                parameter.isNeedGoHome = false;
                mCallBack.onResult(parameter);
            }
        };
        DataFlycGetVoltageWarnning instance = DataFlycGetVoltageWarnning.getInstance();
        instance.setLevel(DataFlycGetVoltageWarnning.WarnningLevel.Second);
        instance.start(callback);
    }

    /**
     * The checks run in order: null name, readiness, then length. A name of 32 characters is sent,
     * while one of 33 answers false with no request.
     */
    @Override
    public void setAircraftName(String name, final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (name == null){
            mCallBack.onResult(false);
            return;
        }

        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        if(name.length() > 32) {
            mCallBack.onResult(false);
            return;
        }

        CommandCallback callback = new CommandCallback() {

            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(true);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        };
        DataFlycSetPlaneName instance = DataFlycSetPlaneName.getInstance();
        instance.setName(name);
        instance.start(callback);
    }

    /**
     * Not ready or a failed query answers an empty string. On success, the name is read from the
     * shared query singleton after its reply.
     */
    @Override
    public void getAircraftName(final DJIExecuteStringResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult("");
            return;
        }
        CommandCallback callback = new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                String name = DataFlycGetPlaneName.getInstance().getName();
                mCallBack.onResult(name);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult("");
            }
        };
        DataFlycGetPlaneName.getInstance().start(callback);
    }

    /**
     * Asks the flight controller to reset its parameters to defaults. The boolean reflects only
     * whether the request succeeded.
     */
    @Override
    public void resetAllDefault(final DJIExecuteBooleanResultCallback mCallBack){
        if (!checkLevel1IsValid()){
            return;
        }
        if (!DataOsdGetPushCheckStatus.getInstance().isReady()){
            mCallBack.onResult(false);
            return;
        }

        CommandCallback callback = new CommandCallback() {

            @Override
            public void onSuccess(Object o) {
                mCallBack.onResult(true);
            }

            @Override
            public void onFailure(Ccode ccode) {
                mCallBack.onResult(false);
            }
        };
        DataFlycResetParams.getInstance().start(callback);
    }

    /**
     * Unlike the methods above, this one and the motion commands below make no level or readiness
     * check and accept a null callback. Each sends one function command: success reports errorCode
     * 0, and failure reports the Ccode value as the code.
     */
    @Override
    public void startTakeoff(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.AUTO_FLY).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends DropTakeOff, with results mapped to DJIError as in startTakeoff.
     */
    @Override
    public void stopTakeoff(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.DropTakeOff).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends AUTO_LANDING. A null callback means the result is not reported.
     */
    @Override
    public void startLanding(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.AUTO_LANDING).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends DropLanding, with the same DJIError mapping as the other motion commands.
     */
    @Override
    public void stopLanding(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.DropLanding).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends START_MOTOR without checking readiness, so any refusal arrives only as the failure
     * Ccode.
     */
    @Override
    public void turnOnMotor(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.START_MOTOR).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends STOP_MOTOR, with the same success-0 and failure-Ccode mapping.
     */
    @Override
    public void turnOffMotor(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.STOP_MOTOR).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends GOHOME. It is independent of the acknowledgement sent by setGohomeCmd.
     */
    @Override
    public void startGoHome(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.GOHOME).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends DropGohome, with the same DJIError mapping.
     */
    @Override
    public void stopGoHome(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.DropGohome).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends the same Calibration command as setStartCompassCalibration, but reports a DJIError and
     * skips the level and readiness checks.
     */
    @Override
    public void startCompassCalibration(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.Calibration).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends DropCalibration, reporting the Ccode value on failure.
     */
    @Override
    public void stopCompassCalibration(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.DropCalibration).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * This is not an override of the parent API. It sends DeformProtecOpen with the same DJIError
     * mapping.
     */
    public void startDeformProtection(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.DeformProtecOpen).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * Sends DeformProtecClose with the same DJIError mapping as startDeformProtection.
     */
    public void stopTripod(final DJIExecuteResultCallback mCallBack){
        DataFlycFunctionControl.getInstance().setCommand(DataFlycFunctionControl.FLYC_COMMEND.DeformProtecClose).start(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                if (mCallBack != null){
                    DJIError e = new DJIError();
                    e.errorCode = ccode.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCallBack.onResult(e);
                }
            }
        });
    }

    /**
     * The Timer job runs on the Timer's thread, so every update callback fires off the main
     * thread. As an inner class, it calls the update methods of the instance that created it.
     */
    class InspireMCTimeTask extends TimerTask{
        @Override
        public void run() {
            if (!checkLevel1IsValid()){
                return;
            }
            // Ticks are skipped while the service link is down, which leaves the last reported
            // values in place; the timer keeps running.
            if (!ServiceManager.getInstance().isConnected()){
                return;
            }

            // The state, error and deform updates run in this order on each tick. Each one returns
            // quietly when its callback is unset.
            updateMcuSystemState();
            updateMcuErrorState();
            updateMcDeformInfo();
        }

    }
}
