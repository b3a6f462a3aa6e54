/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the waypoint of an
 * index that was uploaded to the drone.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

import java.util.ArrayList;

public class DataFlycDownloadWayPointMsgByIndex extends DataBase {

    private static final DataFlycDownloadWayPointMsgByIndex instance = new DataFlycDownloadWayPointMsgByIndex();

    public static DataFlycDownloadWayPointMsgByIndex getInstance() {
        return instance;
    }

    /** Each index is its own setting on the drone, so a download reads what was uploaded. */
    @Override
    protected String key() {
        return "DataFlycWayPointMsg" + getInt("index");
    }

    @Override
    protected boolean isGetter() {
        return true;
    }

    public DataFlycDownloadWayPointMsgByIndex setIndex(int index) {
        set("index", index);
        return this;
    }

    /** The drone's one-byte answer: 0 accepted. */
    public int getResult() {
        return recData[0] & 0xff;
    }

    public double getLatitude() {
        return getDouble("latitude");
    }

    public double getLongitude() {
        return getDouble("longitude");
    }

    public float getAltitude() {
        return getFloat("altitude");
    }

    public int getMaxReachRadius() {
        return getInt("maxReachRadius");
    }

    public int getTimeLimit() {
        return getInt("timeLimit");
    }

    public int getMaxReachTime() {
        return getInt("maxReachTime");
    }

    public int getHeading() {
        return getInt("heading");
    }

    public float getSpeed() {
        return getFloat("speed");
    }

    public int getStayTime() {
        return getInt("stayTime");
    }

    public DataFlycUploadWayPointMsgByIndex.TURNMODE getTurnMode() {
        return DataFlycUploadWayPointMsgByIndex.TURNMODE.find(getInt("turnMode"));
    }

    public boolean getHasAction() {
        return getBoolean("hasAction");
    }

    @SuppressWarnings("unchecked")
    public ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION> getActionList() {
        return (ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION>) get("actionList");
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Integer> getParamList() {
        return (ArrayList<Integer>) get("paramList");
    }
}
