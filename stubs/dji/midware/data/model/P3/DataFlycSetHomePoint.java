/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the home point, in
 * radians.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSetHomePoint extends DataBase {

    private static final DataFlycSetHomePoint instance = new DataFlycSetHomePoint();

    public static DataFlycSetHomePoint getInstance() {
        return instance;
    }

    public enum HOMETYPE {
        APP
    }

    public DataFlycSetHomePoint setType(HOMETYPE type) {
        set("type", type);
        return this;
    }

    public DataFlycSetHomePoint setLocation(double latitude, double longitude) {
        set("latitude", latitude);
        set("longitude", longitude);
        return this;
    }
}
