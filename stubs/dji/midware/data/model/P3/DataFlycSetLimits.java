/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets one flight limit; each
 * mode is its own setting on the drone.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSetLimits extends DataBase {

    private static final DataFlycSetLimits instance = new DataFlycSetLimits();

    public static DataFlycSetLimits getInstance() {
        return instance;
    }

    @Override
    protected String key() {
        return "DataFlycLimits" + get("mode");
    }

    public DataFlycSetLimits setLimitValue(short limitValue) {
        set("limitValue", limitValue);
        return this;
    }

    public DataFlycSetLimits setMode(DataFlycGetLimits.MODE mode) {
        set("mode", mode);
        return this;
    }
}
