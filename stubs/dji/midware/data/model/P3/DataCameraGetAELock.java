/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads whether the camera's
 * auto exposure is locked.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetAELock extends DataBase {

    private static final DataCameraGetAELock instance = new DataCameraGetAELock();

    public static DataCameraGetAELock getInstance() {
        return instance;
    }

    public boolean isLocked() {
        return getBoolean("locked");
    }
}
