/*
 * Holds one waypoint's position, altitude, speed, heading and reach limits, with its actions kept
 * in a nested Action made of two parallel lists.
 */
package dji.sdk.api.GroundStation;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationOnWayPointAction;

import java.util.ArrayList;
import java.util.List;

/**
 * One waypoint of a task, in degrees, and the actions taken on reaching it.
 */
public class DJIGroundStationWaypoint {

	/**
	 * The actions taken at a waypoint; paramList holds each action's parameter at its index.
	 */
	public static class Action {
		public List<GroundStationOnWayPointAction> actionList = new ArrayList<GroundStationOnWayPointAction>();
		/**
		 * Nothing ties the size of this list to actionList; the parameter for actionList.get(i) is
		 * paramList.get(i).
		 */
		public List<Integer> paramList = new ArrayList<Integer>();
		public int actionRepeat;
		public int actionNum;
	}

	public double latitude;
	public double lontitude;
	public float altitude;
	public float speed;
	public int heading;
	public int stayTime;
	public int turnMode;
	public int maxReachRadius;
	public int maxReachTime;
	public boolean hasAction;
	public Action action = new Action();

	/**
	 * Sets only the position and the reach limits. Altitude, speed, heading, stayTime and turnMode
	 * stay 0, hasAction stays false, and action is an empty Action.
	 */
	public DJIGroundStationWaypoint(double latitude, double lontitude, int maxReachRadius, int maxReachTime) {
		this.latitude = latitude;
		this.lontitude = lontitude;
		this.maxReachRadius = maxReachRadius;
		this.maxReachTime = maxReachTime;
	}
}
