/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the video link's
 * channel, bandwidth, auto selection and mcs.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataOsdSetConfig extends DataBase {

    private static final DataOsdSetConfig instance = new DataOsdSetConfig();

    public static DataOsdSetConfig getInstance() {
        return instance;
    }

    public DataOsdSetConfig setChannel(int channel) {
        set("channel", channel);
        return this;
    }

    public DataOsdSetConfig setBandwidth(int bandwidth) {
        set("bandwidth", bandwidth);
        return this;
    }

    public DataOsdSetConfig setAutoSelect(boolean isAuto) {
        set("isAuto", isAuto);
        return this;
    }

    public DataOsdSetConfig setIsAuto(boolean isAuto) {
        return setAutoSelect(isAuto);
    }

    public DataOsdSetConfig setMcs(int mcs) {
        set("mcs", mcs);
        return this;
    }
}
