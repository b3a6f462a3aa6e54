/*
 * Collects waypoints through a public list and holds the flight-wide settings, with no checks on
 * either.
 */
package dji.sdk.api.GroundStation;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIGroundStationFinishAction;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIGroundStationMovingMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIGroundStationPathMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A waypoint mission: its waypoints in flying order and the settings for the whole flight.
 */
public class DJIGroundStationTask {

	public List<DJIGroundStationWaypoint> mWaypointsList = new ArrayList<DJIGroundStationWaypoint>();
	public int liftingSpeed;
	public float horizontalSpeed;
	public int angleSpeed;
	public int repeatNum;
	public boolean isLoop;
	/**
	 * A new task ends with no action, heads Auto and flies point to point. Its numeric settings
	 * start at 0 and isLoop starts false.
	 */
	public DJIGroundStationFinishAction finishAction = DJIGroundStationFinishAction.None;
	public DJIGroundStationMovingMode movingMode = DJIGroundStationMovingMode.Auto;
	public DJIGroundStationPathMode pathMode = DJIGroundStationPathMode.Point_To_Point;

	/**
	 * Appends to the end, so waypoints fly in the order they were added; nulls and duplicates are
	 * accepted.
	 */
	public void addWaypoint(DJIGroundStationWaypoint waypoint) {
		mWaypointsList.add(waypoint);
	}

	/**
	 * Clears only the waypoints; speeds, modes and repeat settings stay as they were.
	 */
	public void RemoveAllWaypoint() {
		mWaypointsList.clear();
	}

	public int getWayPointCount() {
		return mWaypointsList.size();
	}
}
