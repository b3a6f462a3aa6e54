/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: uploads a waypoint mission's
 * settings; the drone keeps them for a download.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycUploadWayPointMissionMsg extends DataBase {

    private static final DataFlycUploadWayPointMissionMsg instance = new DataFlycUploadWayPointMissionMsg();

    public static DataFlycUploadWayPointMissionMsg getInstance() {
        return instance;
    }

    public enum FINISH_ACTION {
        NONE, GOHOME, LANDING, BACK_TO_FIRST;

        public int value() {
            return ordinal();
        }

        public static FINISH_ACTION find(int value) {
            return values()[value];
        }
    }

    public enum COURSE {
        AUTO, INITIAL, RC, WAYPOINT;

        public int value() {
            return ordinal();
        }

        public static COURSE find(int value) {
            return values()[value];
        }
    }

    public enum PATH {
        POINT_TO_POINT, CURVE;

        public int value() {
            return ordinal();
        }

        public static PATH find(int value) {
            return values()[value];
        }
    }

    public enum ACTION {
        NONE
    }

    public DataFlycUploadWayPointMissionMsg setWayPointCount(int wayPointCount) {
        set("wayPointCount", wayPointCount);
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setLiftingSpeed(int liftingSpeed) {
        set("liftingSpeed", liftingSpeed);
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setHorizontalSpeed(float horizontalSpeed) {
        set("horizontalSpeed", horizontalSpeed);
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setAngleSpeed(int angleSpeed) {
        set("angleSpeed", angleSpeed);
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setReserved(short reserved) {
        set("reserved", reserved);
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setFinishAction(FINISH_ACTION finishAction) {
        set("finishAction", finishAction.value());
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setCourse(COURSE course) {
        set("course", course.value());
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setPath(PATH path) {
        set("path", path.value());
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setAction(ACTION action) {
        set("action", action);
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setRepeatNum(int repeatNum) {
        set("repeatNum", repeatNum);
        return this;
    }
}
