/*
 * Declares the ground station operations as abstract methods with no shared state. A caller opens
 * the ground station, uploads a DJIGroundStationTask, then starts, pauses, resumes or sends the
 * aircraft home, and each command answers through the callback passed with it. Push callbacks
 * registered through the setters receive flying info, mission events and mission state instead.
 * Hot point missions take a DJIHotPointInitializationInfo in place of an uploaded task.
 */
package dji.sdk.api.GroundStation;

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

/**
 * The ground station API: waypoint and hot point missions, one-key fly, go home, the virtual
 * joystick and the flying-info and mission pushes. Each aircraft model implements it over its
 * flight controller.
 */
public abstract class DJIGroundStation {

	/**
	 * Returns a boolean for the start request; stopUpdateTimer ends the timer that feeds the
	 * flying-info push.
	 */
	public abstract boolean startUpdateTimer(int cycleTime);

	public abstract boolean stopUpdateTimer();

	public abstract void destroy();

	public abstract void openGroundStation(DJIGroundStationExecuteCallBack callBack);

	public abstract void closeGroundStation(DJIGroundStationExecuteCallBack callBack);

	public abstract void uploadGroundStationTask(DJIGroundStationTask task, DJIGroundStationExecuteCallBack callBack);

	public abstract void downloadGroundStationTask(DJIGroundStationExecuteCallBack callBack);

	/**
	 * Starting a waypoint task and starting a hot point mission answer through the same take-off
	 * callback type.
	 */
	public abstract void startGroundStationTask(DJIGroundStationTakeOffCallBack callBack);

	public abstract void pauseGroundStationTask(DJIGroundStationHoverCallBack callBack);

	public abstract void oneKeyFly(DJIGroundStationOneKeyFlyCallBack callBack);

	public abstract void continueGroundStationTask(DJIGroundStationResumeCallBack callBack);

	public abstract void goHome(DJIGroundStationGoHomeCallBack callBack);

	public abstract void setAircraftYawSpeed(int speed, DJIGroundStationExecuteCallBack callBack);

	public abstract void setAircraftPitchSpeed(int speed, DJIGroundStationExecuteCallBack callBack);

	public abstract void setAircraftRollSpeed(int speed, DJIGroundStationExecuteCallBack callBack);

	public abstract void setAircraftThrottle(int throttle, DJIGroundStationExecuteCallBack callBack);

	/**
	 * Sends all four axes in one call, where each of the four setters above sends one axis.
	 */
	public abstract void setAircraftJoystick(int yawSpeed, int pSpeed, int rollSpeed, int throttle,
			DJIGroundStationExecuteCallBack callBack);

	/**
	 * The flying-info callback is the only push callback with a getter here, so a caller can read
	 * back what it registered.
	 */
	public abstract DJIGroundStationFlyingInfoCallBack getGroundStationFlyingInfoCallBack();

	public abstract void setGroundStationFlyingInfoCallBack(DJIGroundStationFlyingInfoCallBack callBack);

	public abstract void setGroundStationExecutionPushInfoCallBack(DJIGroundStationExecutionPushInfoCallBack callBack);

	public abstract void setGroundStationMissionPushInfoCallBack(DJIGroundStationMissionPushInfoCallBack callBack);

	public abstract DJIGroundStationTask getDJIGroundStationTask();

	public abstract void startHotPoint(DJIHotPointInitializationInfo initializationInfo,
			DJIGroundStationTakeOffCallBack callBack);

	public abstract void cancelHotPoint(DJIGroundStationCancelCallBack callBack);

	/**
	 * Pausing and resuming a hot point use the same hover callback type, while cancelHotPoint has
	 * its own.
	 */
	public abstract void pauseHotPoint(DJIGroundStationHoverCallBack callBack);

	public abstract void resumeHotPoint(DJIGroundStationHoverCallBack callBack);
}
