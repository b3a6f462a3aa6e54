/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the video link's
 * configuration, pushed by the drone or read with start(callback).
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataOsdGetPushConfig extends DataBase {

    private static final DataOsdGetPushConfig instance = new DataOsdGetPushConfig();

    public static DataOsdGetPushConfig getInstance() {
        return instance;
    }

    public int getChannel() {
        return getInt("channel");
    }

    public int getBandwidth() {
        return getInt("bandwidth");
    }

    public boolean isAuto() {
        return getBoolean("isAuto");
    }

    public boolean getIsAuto() {
        return isAuto();
    }

    public int getMcs() {
        return getInt("mcs");
    }
}
