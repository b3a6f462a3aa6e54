/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's shutter
 * speed as integer.decimal seconds, or 1/integer.decimal when reciprocal.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetShutterSpeed extends DataBase {

    private static final DataCameraSetShutterSpeed instance = new DataCameraSetShutterSpeed();

    public static DataCameraSetShutterSpeed getInstance() {
        return instance;
    }

    public DataCameraSetShutterSpeed setShutterSpeed(boolean reciprocal, int integer, int decimal) {
        set("reciprocal", reciprocal);
        set("integer", integer);
        set("decimal", decimal);
        return this;
    }
}
