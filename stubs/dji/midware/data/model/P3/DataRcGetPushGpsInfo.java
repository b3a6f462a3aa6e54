/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the remote controller's
 * GPS, as pushed.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetPushGpsInfo extends DataBase {

    private static final DataRcGetPushGpsInfo instance = new DataRcGetPushGpsInfo();

    public static DataRcGetPushGpsInfo getInstance() {
        return instance;
    }

    public int getSatelliteCount() {
        return getInt("satelliteCount");
    }

    public int getGpsStatus() {
        return getInt("gpsStatus");
    }

    public double getLatitude() {
        return getDouble("latitude");
    }

    public double getLongitude() {
        return getDouble("longitude");
    }

    public int getSpeedX() {
        return getInt("speedX");
    }

    public int getSpeedY() {
        return getInt("speedY");
    }
}
