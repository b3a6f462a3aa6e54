/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: restores the camera's
 * settings from a user slot.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraLoadParams extends DataBase {

    private static final DataCameraLoadParams instance = new DataCameraLoadParams();

    public static DataCameraLoadParams getInstance() {
        return instance;
    }

    public DataCameraLoadParams setUser(DataCameraSaveParams.USER user) {
        set("user", user);
        return this;
    }
}
