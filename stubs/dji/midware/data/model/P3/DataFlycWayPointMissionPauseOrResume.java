/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: pauses or resumes the
 * waypoint mission.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycWayPointMissionPauseOrResume extends DataBase {

    private static final DataFlycWayPointMissionPauseOrResume instance = new DataFlycWayPointMissionPauseOrResume();

    public static DataFlycWayPointMissionPauseOrResume getInstance() {
        return instance;
    }

    public enum CMD {
        PAUSE, RESUME
    }

    public DataFlycWayPointMissionPauseOrResume setCommand(CMD command) {
        set("command", command);
        return this;
    }

    /** The drone's one-byte answer: 0 accepted. */
    public int getResult() {
        return recData[0] & 0xff;
    }
}
