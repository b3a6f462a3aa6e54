/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the aircraft's self-check
 * push; ready once the check has passed.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataOsdGetPushCheckStatus extends DataBase {

    private static final DataOsdGetPushCheckStatus instance = new DataOsdGetPushCheckStatus();

    public static DataOsdGetPushCheckStatus getInstance() {
        return instance;
    }

    public boolean isReady() {
        return getBoolean("ready");
    }
}
