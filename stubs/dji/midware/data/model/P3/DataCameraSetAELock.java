/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: locks or unlocks the
 * camera's auto exposure.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetAELock extends DataBase {

    private static final DataCameraSetAELock instance = new DataCameraSetAELock();

    public static DataCameraSetAELock getInstance() {
        return instance;
    }

    public DataCameraSetAELock setLocked(boolean locked) {
        set("locked", locked);
        return this;
    }
}
