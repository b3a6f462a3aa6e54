/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the speeds at which
 * the remote controller moves the gimbal.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetGimbalSpeed extends DataBase {

    private static final DataRcGetGimbalSpeed instance = new DataRcGetGimbalSpeed();

    public static DataRcGetGimbalSpeed getInstance() {
        return instance;
    }

    public int getPitch() {
        return getInt("pitch");
    }

    public int getRoll() {
        return getInt("roll");
    }

    public int getYaw() {
        return getInt("yaw");
    }
}
