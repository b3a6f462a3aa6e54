/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the battery warning of
 * a level: its percent and whether the aircraft goes home.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSetLVoltageWarnning extends DataBase {

    private static final DataFlycSetLVoltageWarnning instance = new DataFlycSetLVoltageWarnning();

    public static DataFlycSetLVoltageWarnning getInstance() {
        return instance;
    }

    /** Each level is its own setting on the drone. */
    @Override
    protected String key() {
        return "DataFlycVoltageWarnning" + get("level");
    }

    public DataFlycSetLVoltageWarnning setLevel(DataFlycGetVoltageWarnning.WarnningLevel level) {
        set("level", level);
        return this;
    }

    public DataFlycSetLVoltageWarnning setValue(int value) {
        set("value", value);
        return this;
    }

    public DataFlycSetLVoltageWarnning setNeedGoHome(boolean needGoHome) {
        set("needGoHome", needGoHome);
        return this;
    }

    public DataFlycSetLVoltageWarnning setSeriousNeedGoHome(boolean seriousNeedGoHome) {
        set("seriousNeedGoHome", seriousNeedGoHome);
        return this;
    }
}
