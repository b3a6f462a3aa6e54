/*
 * Holds a mutable latitude and longitude pair and checks whether both lie within their degree
 * ranges.
 */
package dji.sdk.util;

/**
 * A location in degrees.
 */
public class DjiLocationCoordinate2D {

    public double latitude;
    public double longitude;

    public DjiLocationCoordinate2D(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Latitude within -90..90 and longitude within -180..180 degrees.
     */
    public boolean IsValid() {
        // The bounds are inclusive, so (90, -180) is valid; NaN fails both comparisons and is
        // invalid.
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }
}
