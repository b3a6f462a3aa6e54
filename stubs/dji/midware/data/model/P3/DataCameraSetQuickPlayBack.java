/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets whether the camera
 * shows each photo just taken, and for how many seconds.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetQuickPlayBack extends DataBase {

    private static final DataCameraSetQuickPlayBack instance = new DataCameraSetQuickPlayBack();

    public static DataCameraSetQuickPlayBack getInstance() {
        return instance;
    }

    public DataCameraSetQuickPlayBack setTimeSpan(int timeSpan) {
        set("timeSpan", timeSpan);
        return this;
    }

    public DataCameraSetQuickPlayBack setEnable(boolean enable) {
        set("enable", enable);
        return this;
    }
}
