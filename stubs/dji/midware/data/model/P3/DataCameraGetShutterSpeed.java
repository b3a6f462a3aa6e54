/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the camera's shutter
 * speed as DataCameraSetShutterSpeed sets it.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetShutterSpeed extends DataBase {

    private static final DataCameraGetShutterSpeed instance = new DataCameraGetShutterSpeed();

    public static DataCameraGetShutterSpeed getInstance() {
        return instance;
    }

    public boolean isReciprocal() {
        return getBoolean("reciprocal");
    }

    /**
     * integer.decimal: 12 and 5 give 12.5, 1 and 67 give 1.67.
     */
    public float getValue() {
        return Float.parseFloat(getInt("integer") + "." + getInt("decimal"));
    }
}
