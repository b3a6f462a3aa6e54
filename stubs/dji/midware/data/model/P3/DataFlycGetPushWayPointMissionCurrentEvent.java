/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the waypoint mission event
 * push: upload finished, mission finished or waypoint reached.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetPushWayPointMissionCurrentEvent extends DataBase {

    private static final DataFlycGetPushWayPointMissionCurrentEvent instance = new DataFlycGetPushWayPointMissionCurrentEvent();

    public static DataFlycGetPushWayPointMissionCurrentEvent getInstance() {
        return instance;
    }

    public int getEventType() {
        return getInt("eventType");
    }

    public int getMissionValid() {
        return getInt("missionValid");
    }

    public int getEstimateRunTime() {
        return getInt("estimateRunTime");
    }

    public int getIsRepeat() {
        return getInt("isRepeat");
    }

    public int getFinishReserved() {
        return getInt("finishReserved");
    }

    public int getWayPointIndex() {
        return getInt("wayPointIndex");
    }

    public int getCurrentState() {
        return getInt("currentState");
    }

    public int getReachPointReserved() {
        return getInt("reachPointReserved");
    }
}
