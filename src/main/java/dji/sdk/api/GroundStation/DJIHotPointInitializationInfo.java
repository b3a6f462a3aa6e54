/*
 * A record of public fields describing the circle the aircraft flies round a hot point; it has no
 * logic and checks no value.
 */
package dji.sdk.api.GroundStation;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIHotPointInterestDirection;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIHotPointNavigationMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIHotPointSurroundDirection;

/**
 * A hot point mission: the point to circle, in degrees, the circle's altitude and radius in
 * metres, the speed, and how the aircraft circles it.
 */
public class DJIHotPointInitializationInfo {

	public double latitude;
	public double longitude;
	public float altitude;
	public float radius;
	public int velocity;
	/**
	 * A new instance circles clockwise, enters at the nearest point and faces the hot point.
	 */
	public DJIHotPointSurroundDirection surroundDirection = DJIHotPointSurroundDirection.Clockwise;
	public DJIHotPointNavigationMode navigationMode = DJIHotPointNavigationMode.Nearest_Point;
	public DJIHotPointInterestDirection interestDirection = DJIHotPointInterestDirection.Towards_Hot_Point;
}
