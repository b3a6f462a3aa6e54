/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the mission state push for
 * the mission type running.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetPushWayPointMissionInfo extends DataBase {

    private static final DataFlycGetPushWayPointMissionInfo instance = new DataFlycGetPushWayPointMissionInfo();

    public static DataFlycGetPushWayPointMissionInfo getInstance() {
        return instance;
    }

    public int getMissionType() {
        return getInt("missionType");
    }

    public int getReserved() {
        return getInt("reserved");
    }

    public int getTargetWayPointIndex() {
        return getInt("targetWayPointIndex");
    }

    public int getCurrentState() {
        return getInt("currentState");
    }

    public int getErrorNotification() {
        return getInt("errorNotification");
    }

    public int getHotPointMissionStatus() {
        return getInt("hotPointMissionStatus");
    }

    public int getHotPointAngle() {
        return getInt("hotPointAngle");
    }

    public int getHotPointRadius() {
        return getInt("hotPointRadius");
    }
}
