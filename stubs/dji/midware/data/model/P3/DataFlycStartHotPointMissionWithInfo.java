/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: starts a hot point mission:
 * the centre in radians, altitude, radius, speed and how to circle.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycStartHotPointMissionWithInfo extends DataBase {

    private static final DataFlycStartHotPointMissionWithInfo instance = new DataFlycStartHotPointMissionWithInfo();

    public static DataFlycStartHotPointMissionWithInfo getInstance() {
        return instance;
    }

    public enum TURNING {
        CLOCKWISE, ANTICLOCKWISE;

        public static TURNING find(int value) {
            return values()[value];
        }
    }

    public enum NAVMODE {
        NEAREST_POINT, NORTH_POINT;

        public static NAVMODE find(int value) {
            return values()[value];
        }
    }

    public enum REFERENCE {
        TOWARDS_HOT_POINT, ALONG_CIRCLE;

        public static REFERENCE find(int value) {
            return values()[value];
        }
    }

    public DataFlycStartHotPointMissionWithInfo setLatitude(double latitude) {
        set("latitude", latitude);
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setLongitude(double longitude) {
        set("longitude", longitude);
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setAltitude(float altitude) {
        set("altitude", altitude);
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setRadius(float radius) {
        set("radius", radius);
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setVelocity(int velocity) {
        set("velocity", velocity);
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setTurning(TURNING turning) {
        set("turning", turning);
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setNavMode(NAVMODE navMode) {
        set("navMode", navMode);
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setReference(REFERENCE reference) {
        set("reference", reference);
        return this;
    }

    /** The drone's one-byte answer: 0 accepted. */
    public int getResult() {
        return recData[0] & 0xff;
    }

    /** The hot point mission's status, as the drone was fed it. */
    public int getStatus() {
        return getInt("status");
    }
}
