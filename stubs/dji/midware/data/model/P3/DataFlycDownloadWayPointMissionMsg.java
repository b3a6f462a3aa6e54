/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the waypoint mission
 * that was uploaded to the drone.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

/**
 * Reads each mission value under the upload command's key instead of its own. The finish action,
 * course and path codes are decoded with the upload class's find methods, and isGetted only checks
 * that a waypoint count is present.
 */
public class DataFlycDownloadWayPointMissionMsg extends DataBase {

    private static final DataFlycDownloadWayPointMissionMsg instance = new DataFlycDownloadWayPointMissionMsg();

    public static DataFlycDownloadWayPointMissionMsg getInstance() {
        return instance;
    }

    @Override
    protected String key() {
        return "DataFlycUploadWayPointMissionMsg";
    }

    @Override
    protected boolean isGetter() {
        return true;
    }

    /** Whether the drone holds a mission. */
    public boolean isGetted() {
        return get("wayPointCount") != null;
    }

    public int getWayPointCount() {
        return getInt("wayPointCount");
    }

    public int getLiftingSpeed() {
        return getInt("liftingSpeed");
    }

    public float getHorizontalSpeed() {
        return getFloat("horizontalSpeed");
    }

    public int getAngleSpeed() {
        return getInt("angleSpeed");
    }

    public int getRepeatNum() {
        return getInt("repeatNum");
    }

    public DataFlycUploadWayPointMissionMsg.FINISH_ACTION getFinishAction() {
        return DataFlycUploadWayPointMissionMsg.FINISH_ACTION.find(getInt("finishAction"));
    }

    public DataFlycUploadWayPointMissionMsg.COURSE getCourse() {
        return DataFlycUploadWayPointMissionMsg.COURSE.find(getInt("course"));
    }

    public DataFlycUploadWayPointMissionMsg.PATH getPath() {
        return DataFlycUploadWayPointMissionMsg.PATH.find(getInt("path"));
    }
}
