/*
 * A record of public fields for one mission event; eventType tells whether the upload finished,
 * the mission finished or a waypoint was reached.
 */
package dji.sdk.api.GroundStation;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationExecutionPushType;

/**
 * A mission event that the flight controller pushes; which fields are current depends on
 * eventType.
 */
public class DJIGroundStationExecutionPushInfo {

	public GroundStationExecutionPushType eventType;
	public boolean isMissionValid;
	public int estimateRunTime;
	public int isRepeat;
	public int reserved;
	public int wayPointIndex;
	public int currentState;
}
