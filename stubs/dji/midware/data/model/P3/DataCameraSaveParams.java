/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: saves the camera's settings
 * into a user slot.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSaveParams extends DataBase {

    private static final DataCameraSaveParams instance = new DataCameraSaveParams();

    public static DataCameraSaveParams getInstance() {
        return instance;
    }

    public enum USER {
        DEFAULT
    }

    public DataCameraSaveParams setUser(USER user) {
        set("user", user);
        return this;
    }
}
