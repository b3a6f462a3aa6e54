/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the speeds at which
 * the remote controller moves the gimbal.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetGimbalSpeed extends DataBase {

    private static final DataRcSetGimbalSpeed instance = new DataRcSetGimbalSpeed();

    public static DataRcSetGimbalSpeed getInstance() {
        return instance;
    }

    public DataRcSetGimbalSpeed setPitch(int pitch) {
        set("pitch", pitch);
        return this;
    }

    public DataRcSetGimbalSpeed setRoll(int roll) {
        set("roll", roll);
        return this;
    }

    public DataRcSetGimbalSpeed setYaw(int yaw) {
        set("yaw", yaw);
        return this;
    }
}
