package dji.sdk.api.GroundStation;

import android.util.Log;

import de.greenrobot.event.EventBus;

import dji.midware.interfaces.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataFlycCancelHotPointMission;
import dji.midware.data.model.P3.DataFlycDownloadWayPointMissionMsg;
import dji.midware.data.model.P3.DataFlycDownloadWayPointMsgByIndex;
import dji.midware.data.model.P3.DataFlycFunctionControl;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionCurrentEvent;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataFlycHotPointMissionSwitch;
import dji.midware.data.model.P3.DataFlycJoystick;
import dji.midware.data.model.P3.DataFlycNavigationSwitch;
import dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo;
import dji.midware.data.model.P3.DataFlycUploadWayPointMissionMsg;
import dji.midware.data.model.P3.DataFlycUploadWayPointMsgByIndex;
import dji.midware.data.model.P3.DataFlycWayPointMissionPauseOrResume;
import dji.midware.data.model.P3.DataFlycWayPointMissionSwitch;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataOsdGetPushHome;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIGroundStationFinishAction;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIGroundStationMovingMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIGroundStationPathMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlCoordinateSystem;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlHorizontalControlMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlVerticalControlMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlYawControlMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationCancelResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationExecutionPushType;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationFlightMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationGoHomeResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationGpsStatus;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationHoverResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationOnWayPointAction;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationOneKeyFlyResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationResumeResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationStatusPushType;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationTakeOffResult;
import dji.sdk.interfaces.DJIGroundStationCancelCallBack;
import dji.sdk.interfaces.DJIGroundStationExecuteCallBack;
import dji.sdk.interfaces.DJIGroundStationExecutionPushInfoCallBack;
import dji.sdk.interfaces.DJIGroundStationFlyingInfoCallBack;
import dji.sdk.interfaces.DJIGroundStationGoHomeCallBack;
import dji.sdk.interfaces.DJIGroundStationHoverCallBack;
import dji.sdk.interfaces.DJIGroundStationMissionPushInfoCallBack;
import dji.sdk.interfaces.DJIGroundStationOneKeyFlyCallBack;
import dji.sdk.interfaces.DJIGroundStationResumeCallBack;
import dji.sdk.interfaces.DJIGroundStationTakeOffCallBack;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DJIInspireGroundStation extends DJIGroundStation {

	private static final String TAG = "DJIInspireGroundStation";

	/**
	 * Each command is set up on one of these fields, started, and its result read back from the
	 * same field inside the reply handler, so a field's settings belong to whichever call started
	 * it last.
	 */
	private DataFlycFunctionControl control = DataFlycFunctionControl
			.getInstance();

	private DataFlycNavigationSwitch gsSwitch = DataFlycNavigationSwitch
			.getInstance();

	private DataFlycWayPointMissionSwitch missionSwitch = DataFlycWayPointMissionSwitch
			.getInstance();

	private DataFlycWayPointMissionPauseOrResume missionPauseOrResume = DataFlycWayPointMissionPauseOrResume
			.getInstance();

	private DataFlycUploadWayPointMsgByIndex uploadWayPointMsgByIndex = DataFlycUploadWayPointMsgByIndex
			.getInstance();

	private DataFlycUploadWayPointMissionMsg uploadWayPointMissionMsg = DataFlycUploadWayPointMissionMsg
			.getInstance();

	private DataFlycDownloadWayPointMissionMsg downloadWayPointMissionMsg = DataFlycDownloadWayPointMissionMsg
			.getInstance();

	private DataFlycDownloadWayPointMsgByIndex downloadWayPointMsgByIndex = DataFlycDownloadWayPointMsgByIndex
			.getInstance();

	private DataFlycJoystick joystick = DataFlycJoystick.getInstance();

	/**
	 * Set while an upload or download runs and cleared on every path that ends one: success, error
	 * code, retry limit or transport failure. While it is set, a new upload reports
	 * GS_Result_Waypoint_Uploading and a new download reports GS_Result_Failed.
	 */
	private boolean inProcess = false;
	/**
	 * Required by both upload and download. Set on a 0 result by openAndCloseCallback,
	 * pauseCallback and resumeCallback, and cleared only after a close that returns 0.
	 */
	private boolean isOpen = false;
	/**
	 * True from the start and set to true again by every control-mode setter; setAircraftJoystick
	 * checks it before setting the control mode flag.
	 */
	private boolean joystickProtection = true;
	/**
	 * The fields below are shared by the upload and download loops; only one of these runs at a
	 * time, since both check inProcess. uploadAck means the last request has been answered,
	 * needRepeat means resend the previous index, and needReupload means stop. reuploadMark is the
	 * index being retried, or -1 when none is, and reuploadCache counts its retries. A reply
	 * handler sets uploadAck last, after the flags that the loop reads once it sees it.
	 */
	private boolean needRepeat;
	private boolean needReupload;
	private int reuploadCache;
	private int reuploadMark;
	/**
	 * volatile so that a transfer loop polling this flag sees writes made by reply handlers on
	 * other threads, together with the flags those handlers wrote before it.
	 */
	private volatile boolean uploadAck;

	/**
	 * These start as null and only the setters near the end assign them; getControlModeFlag reads
	 * all five, so each must be set before it is called.
	 */
	private DJINavigationFlightControlYawControlMode mYawControlMode;
	private DJINavigationFlightControlHorizontalControlMode mHorizontalControlMode;
	private DJINavigationFlightControlVerticalControlMode mVerticalControlMode;
	private DJINavigationFlightControlCoordinateSystem mYawControlCoordinateSystem;
	private DJINavigationFlightControlCoordinateSystem mHorizontalControlCoordinateSystem;
	/**
	 * Non-null exactly while update polling runs; startUpdateTimer refuses a second start while it
	 * is set, and stopUpdateTimer and destroy cancel and clear it.
	 */
	private Timer mTimer;

	/**
	 * Static, so every instance shares these: each constructor replaces the info objects and
	 * destroy sets them to null, which is why every update method checks for null before writing
	 * into them.
	 */
	private static DJIGroundStationTask mGroundStationTask;
	private static DJIGroundStationFlyingInfo mFlyingInfo;
	private static DJIGroundStationMissionPushInfo mMissionPushInfo;
	private static DJIGroundStationExecutionPushInfo mExecutionPushInfo;
	/**
	 * Set by the registration methods and cleared by destroy. While one is null, the matching push
	 * or timer poll is read but nothing is reported.
	 */
	private static DJIGroundStationFlyingInfoCallBack mGroundStationFlyingInfoCallBack = null;
	private static DJIGroundStationMissionPushInfoCallBack mGroundStationMissionPushInfoCallBack = null;
	private static DJIGroundStationExecutionPushInfoCallBack mGroundStationExecutionPushInfoCallBack = null;

	/**
	 * True for any level of 1 or more. For example level 3 passes this check but fails
	 * checkLevel2IsValid, which accepts only exactly 2, so it can start the timer but nothing
	 * else.
	 */
	private static boolean checkLevel1IsValid() {
		int level = DJIDrone.getLevel();
		boolean isValid = false;
		if (level >= 1) {
			isValid = true;
		}
		return isValid;
	}

	private static boolean checkLevel2IsValid() {
		int level = DJIDrone.getLevel();
		boolean isValid = false;
		if (level == 2) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Degrees to radians for coordinates sent to the flight controller, e.g. 90 becomes about
	 * 1.5708.
	 */
	private double Radian(double degree) {
		return degree * Math.PI / 180.0;
	}

	/**
	 * Radians back to degrees for coordinates read during a download, e.g. 1.5708 becomes about
	 * 90.
	 */
	private double Degree(double radian) {
		return radian * 180.0 / Math.PI;
	}

	/**
	 * The constructor registers this instance, so EventBus calls this on a background thread for
	 * each posted mission-info object. The argument is not read; the values come from the
	 * getPushWayPointMissionInfo field instead.
	 */
	public void onEventBackgroundThread(DataFlycGetPushWayPointMissionInfo data) {
		updateGetPushMissionInfo();
	}

	public void onEventBackgroundThread(
			DataFlycGetPushWayPointMissionCurrentEvent data) {
		updateGetPushExecutionInfo();
	}

	/**
	 * Read by the push handlers in place of the posted event objects.
	 */
	private DataFlycGetPushWayPointMissionCurrentEvent getPushWayPointMissionCurrentEvent = DataFlycGetPushWayPointMissionCurrentEvent
			.getInstance();
	private DataFlycGetPushWayPointMissionInfo getPushWayPointMissionInfo = DataFlycGetPushWayPointMissionInfo
			.getInstance();

	/**
	 * Copies the latest mission push into the shared mMissionPushInfo and hands that object to the
	 * callback. Only the fields of the reported mission type are written, so fields of other types
	 * keep values left by earlier pushes.
	 */
	private void updateGetPushMissionInfo() {
		if (mGroundStationMissionPushInfoCallBack != null) {// 航带返回UI
			if (mMissionPushInfo != null) {
				// Types 0 to 3 select a mode; any other type is reported as attitude mode with its
				// reserved value, the same as type 0.
				switch (getPushWayPointMissionInfo.getMissionType()) {
				case 0:// Attitude Mode
					mMissionPushInfo.missionType = GroundStationStatusPushType.Navi_Mode_Attitude;
					mMissionPushInfo.reserved = getPushWayPointMissionInfo
							.getReserved();
					break;
				case 1:// Waypoint Mode
					mMissionPushInfo.missionType = GroundStationStatusPushType.Navi_Mode_Waypoint;
					mMissionPushInfo.targetWayPointIndex = getPushWayPointMissionInfo
							.getTargetWayPointIndex();
					mMissionPushInfo.currState = getPushWayPointMissionInfo
							.getCurrentState();
					mMissionPushInfo.errorNotification = getPushWayPointMissionInfo
							.getErrorNotification();
					break;
				case 2:// Hotpoint Mode
					mMissionPushInfo.missionType = GroundStationStatusPushType.Navi_Mode_Hotpoint;
					mMissionPushInfo.hotPointMissionStatus = getPushWayPointMissionInfo
							.getHotPointMissionStatus();
					mMissionPushInfo.hotPointAngle = getPushWayPointMissionInfo
							.getHotPointAngle();
					mMissionPushInfo.hotPointRadius = getPushWayPointMissionInfo
							.getHotPointRadius();

					break;
				case 3:// Follow Me Mode
					mMissionPushInfo.missionType = GroundStationStatusPushType.Navi_Mode_FollowMe;
					mMissionPushInfo.reserved = getPushWayPointMissionInfo
							.getReserved();
					break;

				default:

					mMissionPushInfo.missionType = GroundStationStatusPushType.Navi_Mode_Attitude;
					mMissionPushInfo.reserved = getPushWayPointMissionInfo
							.getReserved();

					break;
				}
				mGroundStationMissionPushInfoCallBack
						.onResult(mMissionPushInfo);
			}
		}

	}

	/**
	 * Copies the latest execution event into the shared mExecutionPushInfo and passes it on. An
	 * event type other than 0, 1 or 2 writes nothing, so eventType and the other fields keep the
	 * previous push's values, yet the callback is still called.
	 */
	private void updateGetPushExecutionInfo() {
		if (mGroundStationExecutionPushInfoCallBack != null) {// 事件执行返回UI
			if (mExecutionPushInfo != null) {
				switch (getPushWayPointMissionCurrentEvent.getEventType()) {
				case 0:// Waypoint Upload Finished
					mExecutionPushInfo.eventType = GroundStationExecutionPushType.Navi_Upload_Finish;
					// A value of 1 marks the mission valid; any other value marks it invalid.
					mExecutionPushInfo.isMissionValid = getPushWayPointMissionCurrentEvent
							.getMissionValid() == 1;
					mExecutionPushInfo.estimateRunTime = getPushWayPointMissionCurrentEvent
							.getEstimateRunTime();
					break;
				case 1:// Waypoint Mission Finished
					mExecutionPushInfo.eventType = GroundStationExecutionPushType.Navi_Mission_Finish;
					mExecutionPushInfo.isRepeat = getPushWayPointMissionCurrentEvent
							.getIsRepeat();
					mExecutionPushInfo.reserved = getPushWayPointMissionCurrentEvent
							.getFinishReserved();
					break;
				case 2:// Waypoint Mission Reach Point
					mExecutionPushInfo.eventType = GroundStationExecutionPushType.Navi_Mission_WayPoint_Reach_Point;
					mExecutionPushInfo.wayPointIndex = getPushWayPointMissionCurrentEvent
							.getWayPointIndex();
					mExecutionPushInfo.currentState = getPushWayPointMissionCurrentEvent
							.getCurrentState();
					mExecutionPushInfo.reserved = getPushWayPointMissionCurrentEvent
							.getReachPointReserved();
					break;
				default:

					break;
				}
				mGroundStationExecutionPushInfoCallBack
						.onResult(mExecutionPushInfo);
			}
		}
	}

	/**
	 * Called from the timer task on each tick. Builds a snapshot from the common OSD data and the
	 * home data, reusing the same mFlyingInfo object every time rather than a new one per call.
	 */
	private void updateGroundStationFlyingInfo() {// 飞行状态返回UI
		if (mGroundStationFlyingInfoCallBack != null) {
			if (mFlyingInfo != null) {
				DataOsdGetPushCommon osdCommon = DataOsdGetPushCommon
						.getInstance();
				mFlyingInfo.targetWaypointIndex = 0;// TODO:WAYPOINT

				mFlyingInfo.pitch = osdCommon.getPitch();
				mFlyingInfo.roll = osdCommon.getRoll();
				mFlyingInfo.yaw = osdCommon.getYaw();
				mFlyingInfo.velocityX = osdCommon.getVelocityX();
				mFlyingInfo.velocityY = osdCommon.getVelocityY();
				mFlyingInfo.velocityZ = osdCommon.getVelocityZ();
				mFlyingInfo.altitude = osdCommon.getAltitude();

				// The home position comes from the home push and the drone's own position from the
				// common OSD push.
				mFlyingInfo.homeLocationLatitude = DataOsdGetPushHome
						.getInstance().getLatitude();
				mFlyingInfo.homeLocationLongitude = DataOsdGetPushHome
						.getInstance().getLongitude();
				mFlyingInfo.droneLocationLatitude = osdCommon.getLatitude();
				mFlyingInfo.droneLocationLongitude = osdCommon.getLongitude();
				// Flight-mode codes 0 to 17, 23 and 24 are mapped; 18 to 22 and any other code
				// become GS_Mode_Unknown.
				switch (osdCommon.getFlightMode().value()) {
				case 0:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Manual;
					break;
				case 1:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Atti;
					break;
				case 2:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Atti_CL;
					break;
				case 3:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Atti_Hover;
					break;
				case 4:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Hover;
					break;
				case 5:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Blake;
					break;
				case 6:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Gps_Atti;
					break;
				case 7:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_GPS_CL;
					break;
				case 8:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Home_Lock;
					break;
				case 9:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Hot_Point;
					break;
				case 10:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Assited_Takeoff;
					break;
				case 11:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Auto_Takeoff;
					break;
				case 12:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Atti_Landing;
					break;
				case 13:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Assited_Takeoff;
					break;
				case 14:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Navi_Go;
					break;
				case 15:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Gohome;
					break;
				case 16:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Click_Go;
					break;
				case 17:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Joystick;
					break;
				case 23:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Atti_Limited;
					break;
				case 24:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_GPS_Atti_Limited;
					break;
				default:
					mFlyingInfo.flightMode = GroundStationFlightMode.GS_Mode_Unknown;
					break;
				}
				// Satellite count to status: fewer than 4 is weak (e.g. 3), 4 to 6 is good (e.g.
				// 5), more than 6 is excellent (e.g. 9). The three ranges cover every count, so
				// gpsStatus never stays at -1.
				int gpsSignal = osdCommon.getGpsNum();
				int gpsStatus = -1;
				if (gpsSignal < 4) {
					gpsStatus = 1;
				}
				if (gpsSignal >= 4 && gpsSignal <= 6) {
					gpsStatus = 2;
				}
				if (gpsSignal > 6) {
					gpsStatus = 3;
				}
				switch (gpsStatus) {
				case 0:
					mFlyingInfo.gpsStatus = GroundStationGpsStatus.GS_GPS_Unknown;
					break;
				case 1:
					mFlyingInfo.gpsStatus = GroundStationGpsStatus.GS_GPS_Weak;
					break;
				case 2:
					mFlyingInfo.gpsStatus = GroundStationGpsStatus.GS_GPS_Good;
					break;
				case 3:
					mFlyingInfo.gpsStatus = GroundStationGpsStatus.GS_GPS_Excellent;
					break;
				default:
					mFlyingInfo.gpsStatus = GroundStationGpsStatus.GS_GPS_Unknown;
					break;
				}
				mGroundStationFlyingInfoCallBack.onResult(mFlyingInfo);
			}

		}
	}

	/**
	 * Creates fresh shared info objects and task, replacing any from another instance, and
	 * registers with EventBus so the push handlers start receiving events; destroy undoes the
	 * registration.
	 */
	public DJIInspireGroundStation() {
		mGroundStationTask = new DJIGroundStationTask();
		mFlyingInfo = new DJIGroundStationFlyingInfo();
		mMissionPushInfo = new DJIGroundStationMissionPushInfo();
		mExecutionPushInfo = new DJIGroundStationExecutionPushInfo();
		EventBus.getDefault().register(this);
	}

	/**
	 * Starts polling flying info. Returns false when the level is below 1 or a timer already runs.
	 * Periods under 100 ms are raised to 100, e.g. 50 becomes 100 while 250 stays 250, and the
	 * first run comes 500 ms after scheduling. Each run also needs level 2 and a connection, as
	 * InspireGroundStationTimeTask checks.
	 */
	@Override
	public boolean startUpdateTimer(int cycleTime) {

		if (!DJIInspireGroundStation.checkLevel1IsValid()) {
			return false;
		}

		if (mTimer != null) {// already start
			return false;
		}

		if (cycleTime < 100) {
			cycleTime = 100;
		}
		mTimer = new Timer();
		DJIInspireGroundStation.InspireGroundStationTimeTask task = new InspireGroundStationTimeTask();
		mTimer.schedule(task, 500, cycleTime);
		return true;
	}

	/**
	 * Needs level 2, while the start needs only level 1; returns false when no timer runs. cancel
	 * stops further runs, purge drops the cancelled task from the queue, and clearing mTimer lets
	 * startUpdateTimer start again.
	 */
	@Override
	public boolean stopUpdateTimer() {

		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return false;
		}

		if (mTimer == null) {// already stop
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
	 * Stops polling, unregisters from EventBus and clears all shared static state, so neither
	 * pushes nor polls reach any callback afterwards. Because these fields are static, this also
	 * clears them for any other instance.
	 */
	@Override
	public void destroy() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
		mGroundStationTask = null;
		EventBus.getDefault().unregister(this);
		mGroundStationFlyingInfoCallBack = null;
		mGroundStationMissionPushInfoCallBack = null;
		mGroundStationExecutionPushInfoCallBack = null;
		mMissionPushInfo = null;
		mFlyingInfo = null;
		mExecutionPushInfo = null;
	}

	/**
	 * Asks the flight controller to open navigation. A reply is mapped by openAndCloseCallback,
	 * which also sets isOpen on 0; a transport failure reports GS_Result_Failed. With a level
	 * other than 2 nothing is sent and no callback fires.
	 */
	@Override
	public void openGroundStation(final DJIGroundStationExecuteCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		this.gsSwitch
				.setCommand(DataFlycNavigationSwitch.GS_COMMEND.OPEN_GROUND_STATION);// 打开航带
		// The handler reads the result from gsSwitch itself rather than from the model argument.
		this.gsSwitch.start(new CommandCallback() {

			@Override
			public void onSuccess(Object model) {
				openAndCloseCallback(
						DJIInspireGroundStation.this.gsSwitch
								.getResult(), mCallBack);
			}

			@Override
			public void onFailure(Ccode ccode) {
				mCallBack
						.onResult(GroundStationResult.GS_Result_Failed);
			}
		});
	}

	/**
	 * Maps a result code to the callback. 0 is success and also marks the station open, which
	 * closeGroundStation undoes after a close. 0xD1 maps to find(7), and each following code maps
	 * to the next value, except 0xD3, which repeats 0xD2's value. Codes outside 0 and 0xD0 to 0xD9
	 * produce no callback at all.
	 */
	private void openAndCloseCallback(int errorNum,
			DJIGroundStationExecuteCallBack mCallBack) {
		switch (errorNum) {
		case 0:
			mCallBack.onResult(GroundStationResult.GS_Result_Successed);
			// 开启成功
			this.isOpen = true;
			break;
		case 0xD0:
			mCallBack.onResult(GroundStationResult.GS_Result_Rc_Control_Mode_Error);
			break;
		case 0xD1:
			mCallBack.onResult(GroundStationResult.find(1 + 6));
			break;
		case 0xD2:
			mCallBack.onResult(GroundStationResult.find(1 + 7));
			break;
		case 0xD3:
			mCallBack.onResult(GroundStationResult.find(1 + 7));
			break;
		case 0xD4:
			mCallBack.onResult(GroundStationResult.find(1 + 8));
			break;
		case 0xD5:
			mCallBack.onResult(GroundStationResult.find(1 + 9));
			break;
		case 0xD6:
			mCallBack.onResult(GroundStationResult.find(1 + 10));
			break;
		case 0xD7:
			mCallBack.onResult(GroundStationResult.find(1 + 11));
			break;
		case 0xD8:
			mCallBack.onResult(GroundStationResult.find(1 + 12));
			break;
		case 0xD9:
			mCallBack.onResult(GroundStationResult.find(1 + 13));
			break;
		default:

			break;
		}
	}

	@Override
	public void closeGroundStation(final DJIGroundStationExecuteCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		this.gsSwitch.setCommand(DataFlycNavigationSwitch.GS_COMMEND.CLOSE_GROUND_STATION);// 关闭航带

		this.gsSwitch.start(new CommandCallback() {

			@Override
			public void onSuccess(Object model) {
				openAndCloseCallback(
						DJIInspireGroundStation.this.gsSwitch
								.getResult(), mCallBack);
				// The shared handler marks the station open on 0; a close that succeeded closes it.
				if (DJIInspireGroundStation.this.gsSwitch.getResult() == 0) {
					DJIInspireGroundStation.this.isOpen = false;
				}
			}

			@Override
			public void onFailure(Ccode ccode) {
				mCallBack
						.onResult(GroundStationResult.GS_Result_Failed);
			}
		});
	}

	/**
	 * Uploads a mission in two stages: the mission header with count, speeds, finish action,
	 * course, path and repeat number, then, once the header is answered, each waypoint by index.
	 * Conditions are checked in order: level 2 (else GS_Result_Key_Level_Low), at most 99
	 * waypoints, then idle, open and non-empty. An empty list on an open, idle station falls
	 * through to the last else and reports GS_Result_Failed.
	 */
	@Override
	public void uploadGroundStationTask(final DJIGroundStationTask task,
			final DJIGroundStationExecuteCallBack mCallBack) {

		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			mCallBack.onResult(GroundStationResult.GS_Result_Key_Level_Low);
		} else if (task.mWaypointsList.size() != 0
				&& task.mWaypointsList.size() > 99) {
			// For example 100 waypoints report the limit while 99 go on to the next checks.
			mCallBack.onResult(GroundStationResult.GS_Result_Upload_WayPoint_Num_Max_Limit);
		} else if (!this.inProcess && this.isOpen
				&& task.mWaypointsList.size() != 0) {
			// Taken before the header is sent and released by every ending path below, so a second
			// upload or a download is refused meanwhile.
			this.inProcess = true;
			final int count = task.mWaypointsList
					.size();

			this.uploadWayPointMissionMsg.setWayPointCount(count);
			this.uploadWayPointMissionMsg
					.setLiftingSpeed(task.liftingSpeed);
			this.uploadWayPointMissionMsg
					.setHorizontalSpeed(task.horizontalSpeed);
			this.uploadWayPointMissionMsg
					.setAngleSpeed(task.angleSpeed);
			this.uploadWayPointMissionMsg.setReserved((short) -1);
			// Task enums become message enums by their numeric value through find, so each pair of
			// enums must use the same numbering.
			this.uploadWayPointMissionMsg
					.setFinishAction(DataFlycUploadWayPointMissionMsg.FINISH_ACTION.find(task.finishAction
							.value()));
			this.uploadWayPointMissionMsg
					.setCourse(DataFlycUploadWayPointMissionMsg.COURSE.find(task.movingMode
							.value()));
			this.uploadWayPointMissionMsg
					.setPath(DataFlycUploadWayPointMissionMsg.PATH.find(task.pathMode.value()));
			this.uploadWayPointMissionMsg.setAction(DataFlycUploadWayPointMissionMsg.ACTION.NONE);
			this.uploadWayPointMissionMsg.setRepeatNum(task.repeatNum);
			this.uploadWayPointMissionMsg.start(new CommandCallback() {

				@Override
				public void onSuccess(Object model) {
					// Prime the loop: the header reply counts as the first acknowledgement, and
					// retry state left from any earlier transfer is reset.
					DJIInspireGroundStation.this.uploadAck = true;
					DJIInspireGroundStation.this.needRepeat = false;
					DJIInspireGroundStation.this.needReupload = false;
					DJIInspireGroundStation.this.reuploadCache = 0;
					DJIInspireGroundStation.this.reuploadMark = -1;
					// Sends waypoints one at a time: each pass sends index i and clears uploadAck,
					// and the next index is only sent once the reply handler below sets uploadAck
					// again. The loop runs inside the mission-message reply handler, so that
					// handler does not return until the last index is answered or needReupload is
					// seen. The pass at i == count waits for the last reply, so that a 0xD3 for
					// the last waypoint is resent too.
					for (int i = 0; i <= count; i++) {
						if (DJIInspireGroundStation.this.uploadAck) {
							DJIInspireGroundStation.this.uploadAck = false;
							if (DJIInspireGroundStation.this.needReupload) {
								DJIInspireGroundStation.this.inProcess = false;
								return;
							}
							if (DJIInspireGroundStation.this.needRepeat) {
								i--;
								DJIInspireGroundStation.this.needRepeat = false;
							}
							// Every waypoint is accepted; the reply handler has reported it.
							if (i == count) {
								return;
							}
							// j fixes the index for the reply handler, because i keeps changing as
							// the loop goes on.
							final int j = i;
							final DJIGroundStationWaypoint waypoint = task.mWaypointsList
									.get(i);
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setAltitude(waypoint.altitude);
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setIndex(i);
							// Waypoint coordinates are kept in degrees and sent in radians, e.g.
							// 22.5 becomes about 0.3927.
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setLatitude(Radian(waypoint.latitude));
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setLongitude(Radian(waypoint.lontitude));
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setReserved((short) -1);
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setStayTime(waypoint.stayTime);
							// turnMode 0 sends clockwise; any other value sends anticlockwise.
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setTurnMode(waypoint.turnMode == 0 ? DataFlycUploadWayPointMsgByIndex.TURNMODE.CLOCKWISE
											: DataFlycUploadWayPointMsgByIndex.TURNMODE.ANTI_CLOSEWISE);
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setHasAction(waypoint.hasAction);

							// Action count, repeat and lists are only set when hasAction is true;
							// otherwise they are not touched here.
							if (waypoint.hasAction) {
								DJIInspireGroundStation.this.uploadWayPointMsgByIndex
										.setActionNum(waypoint.action.actionList
												.size());
								DJIInspireGroundStation.this.uploadWayPointMsgByIndex
										.setActionRepeat(waypoint.action.actionRepeat);
								ArrayList<Integer> paramList = new ArrayList<>();
								ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION> actionList = new ArrayList<>();
								// paramList is read at the same positions as actionList, so it
								// needs at least as many entries, or get throws
								// IndexOutOfBoundsException.
								for (int t = 0; t < waypoint.action.actionList
										.size(); t++) {
									DataFlycUploadWayPointMsgByIndex.ACTION action = DataFlycUploadWayPointMsgByIndex.ACTION
											.find(waypoint.action.actionList
													.get(t).value());
									actionList.add(action);
									int param = waypoint.action.paramList
											.get(t);
									// Gimbal pitch parameters are clamped to -90..30, e.g. -120
									// becomes -90 and 45 becomes 30.
									if (action.value() == DataFlycUploadWayPointMsgByIndex.ACTION.WP_ACTION_GIMBAL_PITCH
											.value()) {
										if (param < -90) {
											param = -90;
										}
										if (param > 30) {
											param = 30;
										}
									}
									// Yaw parameters are reduced modulo 360 and values above 180
									// become param - 360. For example, 200 is sent as -160, 540 as
									// 180, and 720 as 0. Java's % keeps the sign, so -400 becomes
									// -40 and is left as is.
									if (action.value() == DataFlycUploadWayPointMsgByIndex.ACTION.WP_ACTION_CRAFT_YAW
											.value()) {
										param %= 360;
										if (param > 180) {
											param -= 360;
										}
									}
									paramList.add(param);
								}
								DJIInspireGroundStation.this.uploadWayPointMsgByIndex
										.setActionList(actionList);
								DJIInspireGroundStation.this.uploadWayPointMsgByIndex
										.setParamList(paramList);
							}
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setSpeed(waypoint.speed);
							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.setHeading(waypoint.heading);

							DJIInspireGroundStation.this.uploadWayPointMsgByIndex
									.start(new CommandCallback() {

										@Override
										public void onSuccess(Object model) {
											// Reply for index j: 0 lets the loop advance, 0xD3
											// makes the loop resend the same index, and any other
											// code stops the upload and reports that code through
											// uploadCallback.
											int errorNum = DJIInspireGroundStation.this.uploadWayPointMsgByIndex
													.getResult();
											// A success clears the retry mark and count, so a
											// later 0xD3 on another index starts a fresh count.
											if (errorNum == 0) {
												if (j == count - 1) {// 最后一个航点上传成功
													mCallBack
															.onResult(GroundStationResult.GS_Result_Successed);
													DJIInspireGroundStation.this.inProcess = false;
												}
												DJIInspireGroundStation.this.uploadAck = true;
												DJIInspireGroundStation.this.reuploadMark = -1;
												DJIInspireGroundStation.this.reuploadCache = 0;
											}
											if (errorNum != 0) {
												if (errorNum == 0xD3) {
													DJIInspireGroundStation.this.needRepeat = true;

													// The first 0xD3 for an index only marks it; each
													// further 0xD3 for the same index adds one to the
													// count, and reaching 3 stops the upload. So a
													// waypoint that keeps getting 0xD3 is sent four
													// times, the first send plus three resends, before
													// the error is reported.
													if (DJIInspireGroundStation.this.reuploadMark == -1) {
														DJIInspireGroundStation.this.reuploadMark = j;
													} else if (DJIInspireGroundStation.this.reuploadMark == j) {
														DJIInspireGroundStation.this.reuploadCache++;

														if (DJIInspireGroundStation.this.reuploadCache == 3) {
															DJIInspireGroundStation.this.needReupload = true;
															uploadCallback(
																	errorNum,
																	mCallBack);
															DJIInspireGroundStation.this.inProcess = false;
														}
													}
												} else {
													DJIInspireGroundStation.this.needReupload = true;
													uploadCallback(errorNum,
															mCallBack);
													DJIInspireGroundStation.this.inProcess = false;
												}
												// Set last in both error paths so the loop sees
												// needRepeat or needReupload together with the
												// acknowledgement.
												DJIInspireGroundStation.this.uploadAck = true;
											}
										}

										@Override
										public void onFailure(Ccode ccode) {
											// A transport failure reports GS_Result_Failed and
											// stops the loop: needReupload is set before
											// uploadAck, so the next pass returns at once.
											DJIInspireGroundStation.this.needReupload = true;
											DJIInspireGroundStation.this.uploadAck = true;
											mCallBack
													.onResult(GroundStationResult.GS_Result_Failed);
											DJIInspireGroundStation.this.inProcess = false;
										}
									});
						} else {
							// Without an acknowledgement the increment is undone and the same pass
							// repeats, checking uploadAck again until a reply arrives.
							i--;
						}
					}

				}

				@Override
				public void onFailure(Ccode ccode) {
					// The header itself failed: no waypoint is sent and the transfer slot is
					// released.
					mCallBack.onResult(GroundStationResult.GS_Result_Failed);
					DJIInspireGroundStation.this.inProcess = false;
				}
			});
		} else if (this.inProcess) {
			mCallBack
					.onResult(GroundStationResult.GS_Result_Waypoint_Uploading);
		} else if (!this.isOpen) {
			mCallBack
					.onResult(GroundStationResult.GS_Result_Navigation_Is_Not_Open);
		} else {
			mCallBack.onResult(GroundStationResult.GS_Result_Failed);
		}
	}

	/**
	 * Uses the same result table as openAndCloseCallback but leaves isOpen alone: 0 is success,
	 * 0xD0 an RC mode error, 0xD1 to 0xD9 map to find(7) through find(14) with 0xD3 sharing 0xD2's
	 * find(8), and other codes produce no callback. Here it only receives the code that ended an
	 * upload.
	 */
	private void uploadCallback(int code,
			final DJIGroundStationExecuteCallBack mCallBack) {
		switch (code) {
		case 0:
			mCallBack.onResult(GroundStationResult.GS_Result_Successed);
			break;
		case 0xD0:
			mCallBack
					.onResult(GroundStationResult.GS_Result_Rc_Control_Mode_Error);
			break;
		case 0xD1:
			mCallBack.onResult(GroundStationResult.find(1 + 6));
			break;
		case 0xD2:
			mCallBack.onResult(GroundStationResult.find(1 + 7));
			break;
		case 0xD3:
			mCallBack.onResult(GroundStationResult.find(1 + 7));
			break;
		case 0xD4:
			mCallBack.onResult(GroundStationResult.find(1 + 8));
			break;
		case 0xD5:
			mCallBack.onResult(GroundStationResult.find(1 + 9));
			break;
		case 0xD6:
			mCallBack.onResult(GroundStationResult.find(1 + 10));
			break;
		case 0xD7:
			mCallBack.onResult(GroundStationResult.find(1 + 11));
			break;
		case 0xD8:
			mCallBack.onResult(GroundStationResult.find(1 + 12));
			break;
		case 0xD9:
			mCallBack.onResult(GroundStationResult.find(1 + 13));
			break;
		default:
			break;
		}

	}

	/**
	 * Reads the drone's mission back into the shared mGroundStationTask: first the header, then
	 * each waypoint by index, using the same one-at-a-time loop and the same retry flags as the
	 * upload. Returns without a callback when the level is not 2.
	 */
	@Override
	public void downloadGroundStationTask(
			final DJIGroundStationExecuteCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		Log.d(TAG, "inProcess " + this.inProcess + "isOpen"
				+ this.isOpen);
		if (!this.inProcess && this.isOpen) {
			this.inProcess = true;
			// inProcess is taken before the header request and released by each path that ends the
			// download.
			this.downloadWayPointMissionMsg
					.start(new CommandCallback() {

						@Override
						public void onSuccess(Object model) {
							if (DJIInspireGroundStation.this.downloadWayPointMissionMsg
									.isGetted()) {
								Log.d(TAG, "download wp mission msg getted");
								DJIInspireGroundStation.mGroundStationTask
										.RemoveAllWaypoint();// 清除航带
								// The task is cleared before any waypoint arrives, so a download
								// that stops part way leaves only the waypoints received so far.
								final int count = DJIInspireGroundStation.this.downloadWayPointMissionMsg
										.getWayPointCount();
								DJIInspireGroundStation.mGroundStationTask.angleSpeed = DJIInspireGroundStation.this.downloadWayPointMissionMsg
										.getAngleSpeed();
								DJIInspireGroundStation.mGroundStationTask.horizontalSpeed = DJIInspireGroundStation.this.downloadWayPointMissionMsg
										.getHorizontalSpeed();
								DJIInspireGroundStation.mGroundStationTask.finishAction = DJIGroundStationFinishAction
										.find(DJIInspireGroundStation.this.downloadWayPointMissionMsg
												.getFinishAction()
												.value());
								// isLoop is derived: any repeat count above 0, e.g. 2, marks the
								// task as looping, while 0 does not.
								DJIInspireGroundStation.mGroundStationTask.isLoop = DJIInspireGroundStation.this.downloadWayPointMissionMsg
										.getRepeatNum() > 0;
								DJIInspireGroundStation.mGroundStationTask.repeatNum = DJIInspireGroundStation.this.downloadWayPointMissionMsg
										.getRepeatNum();
								DJIInspireGroundStation.mGroundStationTask.liftingSpeed = DJIInspireGroundStation.this.downloadWayPointMissionMsg
										.getLiftingSpeed();
								DJIInspireGroundStation.mGroundStationTask.movingMode = DJIGroundStationMovingMode
										.find(DJIInspireGroundStation.this.downloadWayPointMissionMsg
												.getCourse()
												.value());
								DJIInspireGroundStation.mGroundStationTask.pathMode = DJIGroundStationPathMode
										.find(DJIInspireGroundStation.this.downloadWayPointMissionMsg
												.getPath()
												.value());
								// Reset the shared retry flags; the header reply counts as the
								// first acknowledgement.
								DJIInspireGroundStation.this.uploadAck = true;
								DJIInspireGroundStation.this.needRepeat = false;
								DJIInspireGroundStation.this.needReupload = false;
								DJIInspireGroundStation.this.reuploadCache = 0;
								DJIInspireGroundStation.this.reuploadMark = -1;
								// Same one-request-at-a-time loop as the upload: an index is
								// requested only after the previous reply sets uploadAck, and the
								// else branch holds i in place until then. As in the upload, the
								// pass at i == count waits for the last reply.
								for (int i = 0; i <= count; i++) {
									if (DJIInspireGroundStation.this.uploadAck) {
										DJIInspireGroundStation.this.uploadAck = false;
										if (DJIInspireGroundStation.this.needReupload) {
											DJIInspireGroundStation.this.inProcess = false;
											return;
										}
										if (DJIInspireGroundStation.this.needRepeat) {
											i--;
											DJIInspireGroundStation.this.needRepeat = false;
										}
										if (i == count) {
											return;
										}

										final int j = i;

										DJIInspireGroundStation.this.downloadWayPointMsgByIndex
												.setIndex(i)
												.start(new CommandCallback() {

													@Override
													public void onSuccess(
															Object model) {
														Log.d(TAG,
																"download wp by index success");
														int errorNum = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																.getResult();
														// On 0, the waypoint is rebuilt with coordinates
														// converted from radians to degrees, e.g. 0.3927
														// becomes about 22.5, and appended to the task.
														if (errorNum == 0) {

															double lat = Degree(DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getLatitude());
															double lon = Degree(DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getLongitude());
															int maxReachRadius = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getMaxReachRadius();
															int maxReachTime = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getTimeLimit();
															DJIGroundStationWaypoint waypoint = new DJIGroundStationWaypoint(
																	lat,
																	lon,
																	maxReachRadius,
																	maxReachTime);
															waypoint.heading = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getHeading();
															waypoint.altitude = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getAltitude();
															// maxReachTime is replaced after construction with
															// getMaxReachTime, while the constructor received
															// getTimeLimit.
															waypoint.maxReachTime = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getMaxReachTime();
															waypoint.speed = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getSpeed();

															waypoint.stayTime = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getStayTime();
															waypoint.turnMode = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getTurnMode()
																	.value();
															waypoint.hasAction = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getHasAction();
															ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION> actionList = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getActionList();
															ArrayList<Integer> paramList = DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getParamList();
															ArrayList<GroundStationOnWayPointAction> actions = new ArrayList<>();
															ArrayList<Integer> params = new ArrayList<>();
															// Without hasAction the lists may be left over from an
															// earlier waypoint, as in the upload.
															waypoint.action.actionNum = waypoint.hasAction ? actionList.size() : 0;
															// Action values are converted by number into the
															// caller's action enum; parameters are copied as
															// stored, without the clamping or yaw wrapping the
															// upload applies.
															for (int i = 0; i < waypoint.action.actionNum; i++) {
																GroundStationOnWayPointAction action = GroundStationOnWayPointAction
																		.find(actionList
																				.get(i)
																				.value());
																int param = paramList
																		.get(i);
																actions.add(action);
																params.add(param);
															}
															waypoint.action.actionList = actions;
															waypoint.action.paramList = params;

															DJIInspireGroundStation.mGroundStationTask
																	.addWaypoint(waypoint);

															Log.d(TAG,
																	"wp "
																			+ DJIInspireGroundStation.mGroundStationTask
																					.getWayPointCount());

															// Acknowledge before the final check; for the last
															// index the loop then reaches i == count and
															// returns, after the success callback has fired.
															DJIInspireGroundStation.this.uploadAck = true;
															if (j == count - 1) {
																mCallBack
																		.onResult(GroundStationResult.GS_Result_Successed);
																DJIInspireGroundStation.this.inProcess = false;
															}
														} else {
															// 0xD3 is requested again; any other code ends the
															// download.
															if (DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																	.getResult() == 0xD3) {
																DJIInspireGroundStation.this.needRepeat = true;
															} else {
																DJIInspireGroundStation.this.needReupload = true;
															}
															// With no mark set, the first error marks the index
															// and raises the count by one; each further error on
															// that index adds one, and a count above 3 stops the
															// download. A success does not clear the mark or
															// count. An error on an index other than the marked
															// one sets the count to 1 and clears the mark, so
															// the following error marks that index and raises
															// the count to 2.
															if (DJIInspireGroundStation.this.reuploadMark == -1) {
																DJIInspireGroundStation.this.reuploadCache++;
																DJIInspireGroundStation.this.reuploadMark = j;
															} else if (DJIInspireGroundStation.this.reuploadMark == j) {
																DJIInspireGroundStation.this.reuploadCache++;
																if (DJIInspireGroundStation.this.reuploadCache > 3) {
																	DJIInspireGroundStation.this.needReupload = true;
																}
															} else {
																DJIInspireGroundStation.this.reuploadCache = 1;
																DJIInspireGroundStation.this.reuploadMark = -1;
															}
															// Only the end of the download is reported, mapped with
															// the same table as open and close.
															if (DJIInspireGroundStation.this.needReupload) {
																openAndCloseCallback(
																		DJIInspireGroundStation.this.downloadWayPointMsgByIndex
																				.getResult(),
																		mCallBack);
																DJIInspireGroundStation.this.inProcess = false;
															}
															DJIInspireGroundStation.this.uploadAck = true;
														}
													}

													@Override
													public void onFailure(
															Ccode ccode) {
														DJIInspireGroundStation.this.needReupload = true;
														DJIInspireGroundStation.this.uploadAck = true;
														mCallBack
																.onResult(GroundStationResult.GS_Result_Failed);
														DJIInspireGroundStation.this.inProcess = false;
													}
												});
									} else {
										i--;
									}
								}
							} else {
								// The drone holds no mission to download.
								mCallBack
										.onResult(GroundStationResult.GS_Result_Failed);
								DJIInspireGroundStation.this.inProcess = false;
							}
						}

						@Override
						public void onFailure(Ccode ccode) {
							mCallBack
									.onResult(GroundStationResult.GS_Result_Failed);
							DJIInspireGroundStation.this.inProcess = false;
						}
					});
		} else {
			// Both "busy" and "not open" are reported here as GS_Result_Failed. inProcess is left
			// to the upload or download that holds it.
			mCallBack.onResult(GroundStationResult.GS_Result_Failed);
		}
	}

	/**
	 * Starts the uploaded waypoint mission; with a level other than 2 nothing is sent and no
	 * callback fires.
	 */
	@Override
	public void startGroundStationTask(
			final DJIGroundStationTakeOffCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}

		this.missionSwitch.setCommand(DataFlycWayPointMissionSwitch.CMD.START);
		this.missionSwitch.start(new CommandCallback() {

			@Override
			public void onSuccess(Object model) {
				// The result is mapped as for the hot point start; transport failures report
				// GS_Takeoff_Unknown.
				takeoffCallback(DJIInspireGroundStation.this.missionSwitch
						.getResult(), mCallBack);
			}

			@Override
			public void onFailure(Ccode ccode) {
				mCallBack.onResult(GroundStationTakeOffResult.GS_Takeoff_Unknown);
			}
		});
	}

	/**
	 * Cancels the waypoint mission through the same switch message as the start, so its result
	 * also goes through the take-off table: GS_Takeoff_Successed here means the cancel was
	 * accepted.
	 */
	public void cancelGroundStationTask(
			final DJIGroundStationTakeOffCallBack mCallBack) {

		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		this.missionSwitch.setCommand(DataFlycWayPointMissionSwitch.CMD.CANCEL);
		this.missionSwitch.start(new CommandCallback() {

			@Override
			public void onSuccess(Object model) {
				takeoffCallback(DJIInspireGroundStation.this.missionSwitch
						.getResult(), mCallBack);
			}

			@Override
			public void onFailure(Ccode ccode) {
				mCallBack.onResult(GroundStationTakeOffResult.GS_Takeoff_Unknown);
			}
		});

	}

	/**
	 * Pauses the waypoint mission; the reply code goes through pauseCallback, which also sets
	 * isOpen on 0, and a transport failure reports GS_Hover_Gps_Not_Ready.
	 */
	@Override
	public void pauseGroundStationTask(
			final DJIGroundStationHoverCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		this.missionPauseOrResume
				.setCommand(DataFlycWayPointMissionPauseOrResume.CMD.PAUSE);
		this.missionPauseOrResume.start(new CommandCallback() {

			@Override
			public void onSuccess(Object model) {
				pauseCallback(
						DJIInspireGroundStation.this.missionPauseOrResume
								.getResult(), mCallBack);
			}

			@Override
			public void onFailure(Ccode ccode) {
				mCallBack
						.onResult(GroundStationHoverResult.GS_Hover_Gps_Not_Ready);
			}
		});
	}

	/**
	 * Sends the auto-fly command. Any reply counts as success without a result code being read; on
	 * failure, Ccode values 2 to 5 choose the result, and any other value keeps the
	 * GS_One_Key_Fly_Gps_Not_Ready default.
	 */
	@Override
	public void oneKeyFly(final DJIGroundStationOneKeyFlyCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		this.control.setCommand(DataFlycFunctionControl.FLYC_COMMEND.AUTO_FLY)
				.start(new CommandCallback() {

					@Override
					public void onSuccess(Object model) {
						mCallBack
								.onResult(GroundStationOneKeyFlyResult.GS_One_Key_Fly_Successed);
					}

					@Override
					public void onFailure(Ccode ccode) {
						GroundStationOneKeyFlyResult error = GroundStationOneKeyFlyResult.GS_One_Key_Fly_Gps_Not_Ready;
						switch (ccode.value()) {
						case 2:
							error = GroundStationOneKeyFlyResult.GS_One_Key_Fly_Gps_Not_Ready;
							break;
						case 3:
							error = GroundStationOneKeyFlyResult.GS_One_Key_Fly_Takeoff;
							break;
						case 4:
							error = GroundStationOneKeyFlyResult.GS_One_Key_Fly_IsFlying;
							break;
						case 5:
							error = GroundStationOneKeyFlyResult.GS_One_Key_Fly_Not_Auto_Mode;
							break;
						}
						mCallBack.onResult(error);
					}
				});
	}

	/**
	 * Resumes through the same pause-or-resume message with RESUME; the reply goes through
	 * resumeCallback, which sets isOpen on 0, and a transport failure reports
	 * GS_Resume_Gps_Not_Ready.
	 */
	@Override
	public void continueGroundStationTask(
			final DJIGroundStationResumeCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		this.missionPauseOrResume
				.setCommand(DataFlycWayPointMissionPauseOrResume.CMD.RESUME);
		this.missionPauseOrResume.start(new CommandCallback() {

			@Override
			public void onSuccess(Object model) {
				resumeCallback(
						DJIInspireGroundStation.this.missionPauseOrResume
								.getResult(), mCallBack);
			}

			@Override
			public void onFailure(Ccode ccode) {
				mCallBack
						.onResult(GroundStationResumeResult.GS_Resume_Gps_Not_Ready);
			}
		});
	}

	/**
	 * Any reply reports success without a result code being read, and any failure reports
	 * GS_GoHome_Gps_Not_Ready, whatever the Ccode.
	 */
	@Override
	public void goHome(final DJIGroundStationGoHomeCallBack mCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		this.control.setCommand(DataFlycFunctionControl.FLYC_COMMEND.GOHOME).start(
				new CommandCallback() {

					@Override
					public void onSuccess(Object model) {
						mCallBack
								.onResult(GroundStationGoHomeResult.GS_GoHome_Successed);
					}

					@Override
					public void onFailure(Ccode ccode) {
						mCallBack
								.onResult(GroundStationGoHomeResult.GS_GoHome_Gps_Not_Ready);
					}
				});
	}

	/**
	 * Scales speed by 150/1000 before sending, e.g. 1000 sends 150 and -500 sends -75.
	 */
	@Override
	public void setAircraftYawSpeed(int speed, DJIGroundStationExecuteCallBack back) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		Log.v("yawSpeed", speed + "");

		this.joystick
				.setYaw((float) (1.0 * speed / 1000.0 * 150.0))
				.start();
	}

	/**
	 * Scales by 30/1000, e.g. 500 sends 15; the sign is kept, unlike the pitch in
	 * setAircraftJoystick.
	 */
	@Override
	public void setAircraftPitchSpeed(int speed, DJIGroundStationExecuteCallBack back) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		Log.v("pSpeed", speed + "");
		this.joystick.setPitch(
				(float) (1.0 * speed / 1000.0 * 30.0)).start();
	}

	/**
	 * Same 30/1000 scale as pitch, e.g. -1000 sends -30.
	 */
	@Override
	public void setAircraftRollSpeed(int speed, DJIGroundStationExecuteCallBack back) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		Log.v("rollSpeed", speed + "");

		this.joystick.setRoll(
				(float) (1.0 * speed / 1000.0 * 30.0)).start();

	}

	/**
	 * Reduces throttle to its sign before sending: 5 sends 1, -3 sends -1, and 0 sends 0.
	 */
	@Override
	public void setAircraftThrottle(int throttle, DJIGroundStationExecuteCallBack back) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		if (throttle > 0) {
			throttle = 1;
		}
		if (throttle == 0) {
			throttle = 0;
		}
		if (throttle < 0) {
			throttle = -1;
		}
		this.joystick
				.setThrottle(throttle).start();

	}

	/**
	 * Sends all four axes in one message. Yaw uses the 150/1000 scale, roll 30/1000, and pitch
	 * 30/1000 with the sign flipped, e.g. pSpeed 500 sends -15. A throttle of 2 is sent as -1;
	 * other throttle values pass unchanged, without the sign reduction of setAircraftThrottle.
	 */
	@Override
	public void setAircraftJoystick(int yawSpeed, int pSpeed, int rollSpeed,
									int throttle, DJIGroundStationExecuteCallBack back) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		if (this.joystickProtection) {
			this.joystick.setControlModeFlag((byte) 10);
		} else {
			this.joystick.setControlModeFlag((byte) 10);
		}
		this.joystick
				.setYaw((float) (1.0 * yawSpeed / 1000.0 * 150.0));
		this.joystick
				.setPitch((float) (-1.0 * pSpeed / 1000.0 * 30.0));

		this.joystick
				.setRoll((float) (1.0 * rollSpeed / 1000.0 * 30.0));

		if (throttle == 2) {
			throttle = -1;
		}
		this.joystick
				.setThrottle(throttle).start();
	}

	/**
	 * Returns null when the level is not 2, even if a callback is registered.
	 */
	@Override
	public DJIGroundStationFlyingInfoCallBack getGroundStationFlyingInfoCallBack() {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return null;
		}
		return mGroundStationFlyingInfoCallBack;
	}

	/**
	 * Registers the static callback for timer-driven flying info; ignored unless the level is 2.
	 * Passing null stops delivery without stopping the timer.
	 */
	@Override
	public void setGroundStationFlyingInfoCallBack(
			DJIGroundStationFlyingInfoCallBack groundStationFlyingInfoCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		DJIInspireGroundStation.mGroundStationFlyingInfoCallBack = groundStationFlyingInfoCallBack;
	}

	/**
	 * Registers the static callback for execution events such as upload finished, mission finished
	 * and waypoint reached; ignored unless the level is 2.
	 */
	@Override
	public void setGroundStationExecutionPushInfoCallBack(
			DJIGroundStationExecutionPushInfoCallBack executionPushInfoCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		DJIInspireGroundStation.mGroundStationExecutionPushInfoCallBack = executionPushInfoCallBack;
	}

	/**
	 * Registers the static callback for mission-state pushes; ignored unless the level is 2.
	 */
	@Override
	public void setGroundStationMissionPushInfoCallBack(
			DJIGroundStationMissionPushInfoCallBack missionPushInfoCallBack) {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return;
		}
		DJIInspireGroundStation.mGroundStationMissionPushInfoCallBack = missionPushInfoCallBack;
	}

	/**
	 * Returns the shared task that downloadGroundStationTask fills; null when the level is not 2
	 * or after destroy.
	 */
	@Override
	public DJIGroundStationTask getDJIGroundStationTask() {
		if (!DJIInspireGroundStation.checkLevel2IsValid()) {
			return null;
		}
		return DJIInspireGroundStation.mGroundStationTask;
	}

	public DJIGroundStationTypeDef.DJINavigationFlightControlYawControlMode getYawControlMode() {
		return this.mYawControlMode;
	}

	public DJIGroundStationTypeDef.DJINavigationFlightControlHorizontalControlMode getHorizontalControlMode() {
		return this.mHorizontalControlMode;
	}

	public DJIGroundStationTypeDef.DJINavigationFlightControlVerticalControlMode getVerticalControlMode() {
		return this.mVerticalControlMode;
	}

	public DJIGroundStationTypeDef.DJINavigationFlightControlCoordinateSystem getYawControlCoordinateSystem() {
		return this.mYawControlCoordinateSystem;
	}

	public DJIGroundStationTypeDef.DJINavigationFlightControlCoordinateSystem getHorizontalControlCoordinateSystem() {
		return this.mHorizontalControlCoordinateSystem;
	}

	/**
	 * Each control-mode setter stores its value and sets joystickProtection to true.
	 */
	public void setYawControlMode(
			DJIGroundStationTypeDef.DJINavigationFlightControlYawControlMode yawControlMode) {
		this.mYawControlMode = yawControlMode;
		this.joystickProtection = true;
	}

	public void setHorizontalControlMode(
			DJIGroundStationTypeDef.DJINavigationFlightControlHorizontalControlMode controlMode) {
		this.mHorizontalControlMode = controlMode;
		this.joystickProtection = true;
	}

	public void setVerticalControlMode(
			DJIGroundStationTypeDef.DJINavigationFlightControlVerticalControlMode controlMode) {
		this.mVerticalControlMode = controlMode;
		this.joystickProtection = true;
	}

	public void setHorizontalControlCoordinateSystem(
			DJIGroundStationTypeDef.DJINavigationFlightControlCoordinateSystem controlCoordinateSystem) {
		this.mHorizontalControlCoordinateSystem = controlCoordinateSystem;
		this.joystickProtection = true;
	}

	public void setYawControlCoordinateSystem(
			DJIGroundStationTypeDef.DJINavigationFlightControlCoordinateSystem controlCoordinateSystem) {
		this.mYawControlCoordinateSystem = controlCoordinateSystem;
		this.joystickProtection = true;
	}

	/**
	 * Packs the five modes into one byte: horizontal mode shifted left 6, vertical 4, yaw 3, yaw
	 * coordinate system 1, horizontal coordinate system 0. With every value 1 this gives
	 * 64+16+8+2+1 = 91. Parts are added, so a value too wide for its slot spills into higher bits,
	 * and a sum of 128 or more wraps negative in the byte cast, e.g. 128 becomes -128.
	 */
	private byte getControlModeFlag() {
		return (byte) ((this.mHorizontalControlMode.value() << 6)
				+ (this.mVerticalControlMode.value() << 4)
				+ (this.mYawControlMode.value() << 3)
				+ (this.mYawControlCoordinateSystem.value() << 1) + this.mHorizontalControlCoordinateSystem
				.value());
	}

	/**
	 * Runs on the Timer's thread, so the flying-info callback is called from there. A tick is
	 * skipped when the level is not 2 or the service manager reports no connection.
	 */
	private class InspireGroundStationTimeTask extends TimerTask {

		@Override
		public void run() {
			if (!DJIInspireGroundStation.checkLevel2IsValid()) {
				return;
			}
			if (!ServiceManager.getInstance().isConnected()) {
				return;
			}
			updateGroundStationFlyingInfo();
		}
	}

	/**
	 * Starts a hot point mission from the given centre, altitude, radius, velocity and directions;
	 * latitude and longitude go in radians and the enums are mapped by value. There is no level
	 * check here. The result goes through takeoffCallback, and transport failure reports
	 * GS_Takeoff_Unknown.
	 */
	@Override
	public void startHotPoint(DJIHotPointInitializationInfo initializationInfo,
							  final DJIGroundStationTakeOffCallBack mCallBack) {
		DataFlycStartHotPointMissionWithInfo cmd = DataFlycStartHotPointMissionWithInfo
				.getInstance();
		cmd.setLatitude(Radian(initializationInfo.latitude))
				.setLongitude(Radian(initializationInfo.longitude))
				.setAltitude(initializationInfo.altitude)
				.setRadius(initializationInfo.radius)
				.setVelocity(initializationInfo.velocity)
				.setTurning(DataFlycStartHotPointMissionWithInfo.TURNING
						.find(initializationInfo.surroundDirection.value()))
				.setNavMode(DataFlycStartHotPointMissionWithInfo.NAVMODE
						.find(initializationInfo.navigationMode.value()))
				.setReference(DataFlycStartHotPointMissionWithInfo.REFERENCE
						.find(initializationInfo.interestDirection.value()))
				.start(new CommandCallback() {

					@Override
					public void onSuccess(Object model) {
						int errorNum = DataFlycStartHotPointMissionWithInfo
								.getInstance().getResult();
						takeoffCallback(errorNum, mCallBack);
					}

					@Override
					public void onFailure(Ccode ccode) {
						mCallBack
								.onResult(GroundStationTakeOffResult.GS_Takeoff_Unknown);
					}
				});
	}

	/**
	 * Sends the hot point cancel with no level check; the result goes through cancelCallback, and
	 * transport failure reports GS_Cancel_Unknown.
	 */
	@Override
	public void cancelHotPoint(final DJIGroundStationCancelCallBack mCallBack) {
		DataFlycCancelHotPointMission cmd = DataFlycCancelHotPointMission
				.getInstance();
		cmd.start(new CommandCallback() {
			@Override
			public void onSuccess(Object model) {
				int errorNum = DataFlycCancelHotPointMission.getInstance().getResult();
				cancelCallback(errorNum, mCallBack);

			}

			@Override
			public void onFailure(Ccode ccode) {
				mCallBack
						.onResult(GroundStationCancelResult.GS_Cancel_Unknown);

			}
		});
	}

	/**
	 * Any reply reports GS_Hover_Successed without a result code deciding it; only a transport
	 * failure reports GS_Hover_Unknown. There is no level check.
	 */
	@Override
	public void pauseHotPoint(final DJIGroundStationHoverCallBack mCallBack) {
		DataFlycHotPointMissionSwitch cmd = DataFlycHotPointMissionSwitch
				.getInstance();
		cmd.setCommand(
				DataFlycHotPointMissionSwitch.HOTPOINTMISSIONSWITCH.PAUSE)
				.start(new CommandCallback() {

					@Override
					public void onSuccess(Object model) {
						DataFlycStartHotPointMissionWithInfo.getInstance()
								.getStatus();

						mCallBack
								.onResult(GroundStationHoverResult.GS_Hover_Successed);
					}

					@Override
					public void onFailure(Ccode ccode) {
						mCallBack
								.onResult(GroundStationHoverResult.GS_Hover_Unknown);
					}
				});
	}

	/**
	 * Same as the pause above with RESUME: any reply reports GS_Hover_Successed, a transport
	 * failure GS_Hover_Unknown.
	 */
	@Override
	public void resumeHotPoint(final DJIGroundStationHoverCallBack mCallBack) {
		DataFlycHotPointMissionSwitch cmd = DataFlycHotPointMissionSwitch
				.getInstance();
		cmd.setCommand(
				DataFlycHotPointMissionSwitch.HOTPOINTMISSIONSWITCH.RESUME)
				.start(new CommandCallback() {

					@Override
					public void onSuccess(Object model) {
						DataFlycStartHotPointMissionWithInfo.getInstance()
								.getStatus();
						mCallBack
								.onResult(GroundStationHoverResult.GS_Hover_Successed);
					}

					@Override
					public void onFailure(Ccode ccode) {
						mCallBack
								.onResult(GroundStationHoverResult.GS_Hover_Unknown);
					}
				});
	}

	/**
	 * Cancel results: 0 is success, 0xD0 maps to find(6), 0xD1 to find(7), 0xD2 and 0xD3 both to
	 * find(8), and each later code one higher, up to 0xD9 at find(14). Other codes produce no
	 * callback.
	 */
	private void cancelCallback(int errorNum,
			DJIGroundStationCancelCallBack mCallBack) {
		switch (errorNum) {
		case 0:
			mCallBack.onResult(GroundStationCancelResult.GS_Cancel_Successed);
			break;
		case 0xD0:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 1));
			break;
		case 0xD1:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 2));
			break;
		case 0xD2:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 3));
			break;
		case 0xD3:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 3));
			break;
		case 0xD4:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 4));
			break;
		case 0xD5:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 5));
			break;
		case 0xD6:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 6));
			break;
		case 0xD7:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 7));
			break;
		case 0xD8:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 8));
			break;
		case 0xD9:
			mCallBack.onResult(GroundStationCancelResult.find(5 + 9));
			break;
		default:

			break;
		}
	}

	/**
	 * Hover results: 0 reports success and also sets isOpen; 0xD0 is the RC mode error, 0xD1 maps
	 * to find(7), 0xD2 and 0xD3 to find(8), and so on up to 0xD9 at find(14). Other codes produce
	 * no callback.
	 */
	private void pauseCallback(int errorNum,
			DJIGroundStationHoverCallBack mCallBack) {
		switch (errorNum) {
		case 0:
			mCallBack.onResult(GroundStationHoverResult.GS_Hover_Successed);
			this.isOpen = true;
			break;
		case 0xD0:
			mCallBack
					.onResult(GroundStationHoverResult.GS_Hover_Rc_Control_Mode_Error);
			break;
		case 0xD1:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 1));
			break;
		case 0xD2:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 2));
			break;
		case 0xD3:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 2));
			break;
		case 0xD4:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 3));
			break;
		case 0xD5:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 4));
			break;
		case 0xD6:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 5));
			break;
		case 0xD7:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 6));
			break;
		case 0xD8:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 7));
			break;
		case 0xD9:
			mCallBack.onResult(GroundStationHoverResult.find(6 + 8));
			break;
		default:
			break;
		}
	}

	/**
	 * Resume results use the same layout as pauseCallback: 0 reports success and sets isOpen, 0xD0
	 * is the RC mode error, 0xD1 to 0xD9 map to find(7) through find(14) with 0xD3 sharing
	 * find(8), and other codes produce no callback.
	 */
	private void resumeCallback(int errorNum,
			DJIGroundStationResumeCallBack mCallBack) {
		switch (errorNum) {
		case 0:
			mCallBack.onResult(GroundStationResumeResult.GS_Resume_Successed);
			this.isOpen = true;
			break;
		case 0xD0:
			mCallBack
					.onResult(GroundStationResumeResult.GS_Resume_Rc_Control_Mode_Error);
			break;
		case 0xD1:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 1));
			break;
		case 0xD2:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 2));
			break;
		case 0xD3:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 2));
			break;
		case 0xD4:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 3));
			break;
		case 0xD5:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 4));
			break;
		case 0xD6:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 5));
			break;
		case 0xD7:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 6));
			break;
		case 0xD8:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 7));
			break;
		case 0xD9:
			mCallBack.onResult(GroundStationResumeResult.find(6 + 8));
			break;
		default:

			break;
		}
	}

	/**
	 * Take-off results for the hot point start and the waypoint mission start and cancel: 0xD1 maps
	 * to find(7) and the codes then step up by one, with 0xD3 repeating 0xD2. Unmapped codes
	 * produce no callback.
	 */
	private void takeoffCallback(int errorNum,
			DJIGroundStationTakeOffCallBack mCallBack) {
		switch (errorNum) {
		case 0:
			mCallBack.onResult(GroundStationTakeOffResult.GS_Takeoff_Successed);
			break;
		case 0xD0:
			mCallBack
					.onResult(GroundStationTakeOffResult.GS_Takeoff_Rc_Control_Mode_Error);
			break;
		case 0xD1:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 4));
			break;
		case 0xD2:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 5));
			break;
		case 0xD3:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 5));
			break;
		case 0xD4:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 6));
			break;
		case 0xD5:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 7));
			break;
		case 0xD6:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 8));
			break;
		case 0xD7:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 9));
			break;
		case 0xD8:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 10));
			break;
		case 0xD9:
			mCallBack.onResult(GroundStationTakeOffResult.find(3 + 11));
			break;
		default:

			break;
		}

	}

}
