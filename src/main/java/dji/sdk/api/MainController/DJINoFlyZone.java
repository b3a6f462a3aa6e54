/*
 * A record of a circular zone's centre and radius, passed to setNoFlyZone.
 */
package dji.sdk.api.MainController;

/**
 * A circular zone the aircraft may not fly into.
 */
public class DJINoFlyZone {

    public double zoneCenterLatitude;
    public double zoneCenterLongitude;
    public double zoneRadius;
}
