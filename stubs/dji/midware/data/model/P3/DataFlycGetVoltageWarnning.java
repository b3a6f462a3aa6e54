/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the battery warning of
 * the level set, as the drone holds it.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetVoltageWarnning extends DataBase {

    private static final DataFlycGetVoltageWarnning instance = new DataFlycGetVoltageWarnning();

    public static DataFlycGetVoltageWarnning getInstance() {
        return instance;
    }

    public enum WarnningLevel {
        First, Second
    }

    /** Each level is its own setting on the drone. */
    @Override
    protected String key() {
        return "DataFlycVoltageWarnning" + get("level");
    }

    public DataFlycGetVoltageWarnning setLevel(WarnningLevel level) {
        set("level", level);
        return this;
    }

    public int getValue() {
        return getInt("value");
    }

    public boolean isNeedGoHome() {
        return getBoolean("needGoHome");
    }

    public boolean isSeriousNeedGoHome() {
        return getBoolean("seriousNeedGoHome");
    }
}
