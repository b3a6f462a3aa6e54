/*
 * A record of public fields for one mission-state push. missionType names the kind of mission, and
 * the hot point status, angle and radius sit beside the waypoint index.
 */
package dji.sdk.api.GroundStation;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationStatusPushType;

/**
 * The mission state that the flight controller pushes; which fields are current depends on
 * missionType.
 */
public class DJIGroundStationMissionPushInfo {

	public GroundStationStatusPushType missionType;
	public int reserved;
	public int targetWayPointIndex;
	public int currState;
	public int errorNotification;
	public int hotPointMissionStatus;
	public int hotPointAngle;
	public int hotPointRadius;
}
