/*
 * A plain record of public fields with attitude, three-axis velocity, altitude, home and aircraft
 * positions, flight mode and GPS fix; it has no logic and checks no value.
 */
package dji.sdk.api.GroundStation;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationFlightMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationGpsStatus;

/**
 * The aircraft's state as the ground station's update timer reports it.
 */
public class DJIGroundStationFlyingInfo {

	public int targetWaypointIndex;
	public double pitch;
	public double roll;
	public double yaw;
	public double velocityX;
	public double velocityY;
	public double velocityZ;
	public double altitude;
	public double homeLocationLatitude;
	public double homeLocationLongitude;
	public double droneLocationLatitude;
	public double droneLocationLongitude;
	/**
	 * Starts as null, not GS_Mode_Unknown, as does gpsStatus, until something fills it.
	 */
	public GroundStationFlightMode flightMode;
	public GroundStationGpsStatus gpsStatus;
}
