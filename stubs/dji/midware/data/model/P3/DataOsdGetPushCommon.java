/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the aircraft's common state
 * push: position, attitude, speeds, battery and flight mode.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataOsdGetPushCommon extends DataBase {

    private static final DataOsdGetPushCommon instance = new DataOsdGetPushCommon();

    public static DataOsdGetPushCommon getInstance() {
        return instance;
    }

    /** The flight controller's flight mode as pushed. */
    public static class FlightMode {

        private final int value;

        FlightMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public int getGpsNum() {
        return getInt("gpsNum");
    }

    public double getLatitude() {
        return getDouble("latitude");
    }

    public double getLongitude() {
        return getDouble("longitude");
    }

    public int getHeight() {
        return getInt("height");
    }

    public int getFlyState() {
        return getInt("flyState");
    }

    public int getPitch() {
        return getInt("pitch");
    }

    public int getRoll() {
        return getInt("roll");
    }

    public int getYaw() {
        return getInt("yaw");
    }

    public int getXSpeed() {
        return getInt("xSpeed");
    }

    public int getYSpeed() {
        return getInt("ySpeed");
    }

    public int getZSpeed() {
        return getInt("zSpeed");
    }

    public float getVelocityX() {
        return getFloat("velocityX");
    }

    public float getVelocityY() {
        return getFloat("velocityY");
    }

    public float getVelocityZ() {
        return getFloat("velocityZ");
    }

    public float getAltitude() {
        return getFloat("altitude");
    }

    public int getBattery() {
        return getInt("battery");
    }

    public boolean isCompassError() {
        return getBoolean("compassError");
    }

    public int getFlycVersion() {
        return getInt("flycVersion");
    }

    public FlightMode getFlightMode() {
        return new FlightMode(getInt("flightMode"));
    }
}
