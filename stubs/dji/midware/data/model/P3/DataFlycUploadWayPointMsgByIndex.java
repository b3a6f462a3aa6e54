/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: uploads the waypoint of an
 * index, in radians; the drone keeps it for a download.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

import java.util.ArrayList;

public class DataFlycUploadWayPointMsgByIndex extends DataBase {

    private static final DataFlycUploadWayPointMsgByIndex instance = new DataFlycUploadWayPointMsgByIndex();

    public static DataFlycUploadWayPointMsgByIndex getInstance() {
        return instance;
    }

    public enum TURNMODE {
        CLOCKWISE, ANTI_CLOSEWISE;

        public int value() {
            return ordinal();
        }

        public static TURNMODE find(int value) {
            return values()[value];
        }
    }

    public enum ACTION {
        WP_ACTION_GIMBAL_PITCH, WP_ACTION_CRAFT_YAW;

        public int value() {
            return ordinal();
        }

        public static ACTION find(int value) {
            return values()[value];
        }
    }

    /** Each index is its own setting on the drone, so a download reads what was uploaded. */
    @Override
    protected String key() {
        return "DataFlycWayPointMsg" + getInt("index");
    }

    public DataFlycUploadWayPointMsgByIndex setIndex(int index) {
        set("index", index);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setLatitude(double latitude) {
        set("latitude", latitude);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setLongitude(double longitude) {
        set("longitude", longitude);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setAltitude(float altitude) {
        set("altitude", altitude);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setReserved(short reserved) {
        set("reserved", reserved);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setStayTime(int stayTime) {
        set("stayTime", stayTime);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setTurnMode(TURNMODE turnMode) {
        set("turnMode", turnMode.value());
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setHasAction(boolean hasAction) {
        set("hasAction", hasAction);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setActionNum(int actionNum) {
        set("actionNum", actionNum);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setActionRepeat(int actionRepeat) {
        set("actionRepeat", actionRepeat);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setActionList(ArrayList<ACTION> actionList) {
        set("actionList", actionList);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setParamList(ArrayList<Integer> paramList) {
        set("paramList", paramList);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setSpeed(float speed) {
        set("speed", speed);
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setHeading(int heading) {
        set("heading", heading);
        return this;
    }

    /** The drone's one-byte answer: 0 accepted. */
    public int getResult() {
        return recData[0] & 0xff;
    }
}
