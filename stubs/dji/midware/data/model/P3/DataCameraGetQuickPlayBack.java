/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the camera's quick
 * view setting.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetQuickPlayBack extends DataBase {

    private static final DataCameraGetQuickPlayBack instance = new DataCameraGetQuickPlayBack();

    public static DataCameraGetQuickPlayBack getInstance() {
        return instance;
    }

    public int getTimeSpan() {
        return getInt("timeSpan");
    }

    public boolean isEnable() {
        return getBoolean("enable");
    }
}
