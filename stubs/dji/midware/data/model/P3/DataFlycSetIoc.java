/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the intelligent
 * orientation control mode.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSetIoc extends DataBase {

    private static final DataFlycSetIoc instance = new DataFlycSetIoc();

    public static DataFlycSetIoc getInstance() {
        return instance;
    }

    public DataFlycSetIoc setMode(DataFlycGetIoc.MODE mode) {
        set("mode", mode.value());
        return this;
    }
}
