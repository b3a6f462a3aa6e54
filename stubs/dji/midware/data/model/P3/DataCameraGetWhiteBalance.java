/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the camera's white balance,
 * whose modes the camera numbers 0 to 5 in the order of Type.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetWhiteBalance extends DataBase {

    public enum Type {
        AUTO, FineDay, Cloudy, Filament, Fluorescent, Water
    }

    private static final DataCameraGetWhiteBalance instance = new DataCameraGetWhiteBalance();

    public static DataCameraGetWhiteBalance getInstance() {
        return instance;
    }

    public Type getType() {
        return Type.values()[getInt("type")];
    }
}
