/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: pauses or resumes the hot
 * point mission.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycHotPointMissionSwitch extends DataBase {

    private static final DataFlycHotPointMissionSwitch instance = new DataFlycHotPointMissionSwitch();

    public static DataFlycHotPointMissionSwitch getInstance() {
        return instance;
    }

    public enum HOTPOINTMISSIONSWITCH {
        PAUSE, RESUME
    }

    public DataFlycHotPointMissionSwitch setCommand(HOTPOINTMISSIONSWITCH command) {
        set("command", command);
        return this;
    }
}
