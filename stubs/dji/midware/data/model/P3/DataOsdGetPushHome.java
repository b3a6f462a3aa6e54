/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the home point push: its
 * position and the go-home height.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataOsdGetPushHome extends DataBase {

    private static final DataOsdGetPushHome instance = new DataOsdGetPushHome();

    public static DataOsdGetPushHome getInstance() {
        return instance;
    }

    public double getLatitude() {
        return getDouble("latitude");
    }

    public double getLongitude() {
        return getDouble("longitude");
    }

    public float getGoHomeHeight() {
        return getFloat("goHomeHeight");
    }
}
