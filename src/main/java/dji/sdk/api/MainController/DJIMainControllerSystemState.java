/*
 * A plain record of public fields holding position, home, altitude, attitude, velocity, flight and
 * battery state, and the no-fly status with the zone's centre and radius; it holds no logic.
 */
package dji.sdk.api.MainController;

/**
 * The aircraft's state as the main controller's update timer reports it.
 */
public class DJIMainControllerSystemState {

    public int satelliteCount;
    public double droneLocationLatitude;
    public double droneLocationLongitude;
    public double homeLocationLatitude;
    public double homeLocationLongitude;
    public double altitude;
    public double pitch;
    public double roll;
    public double yaw;
    public double velocityX;
    public double velocityY;
    public double velocityZ;
    public boolean isFlying;
    public int remainFlyTime;
    public int remainPower;
    public int powerLevel;
    public int noFlyStatus;
    public double noFlyZoneCenterLatitude;
    public double noFlyZoneCenterLongitude;
    public double noFlyZoneRadius;
}
