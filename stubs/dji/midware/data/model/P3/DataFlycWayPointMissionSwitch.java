/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: starts or cancels the
 * waypoint mission.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycWayPointMissionSwitch extends DataBase {

    private static final DataFlycWayPointMissionSwitch instance = new DataFlycWayPointMissionSwitch();

    public static DataFlycWayPointMissionSwitch getInstance() {
        return instance;
    }

    public enum CMD {
        START, CANCEL
    }

    public DataFlycWayPointMissionSwitch setCommand(CMD command) {
        set("command", command);
        return this;
    }

    /** The drone's one-byte answer: 0 accepted. */
    public int getResult() {
        return recData[0] & 0xff;
    }
}
