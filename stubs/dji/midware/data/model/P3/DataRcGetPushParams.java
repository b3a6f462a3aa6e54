/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the remote controller's
 * sticks and buttons, as pushed.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetPushParams extends DataBase {

    private static final DataRcGetPushParams instance = new DataRcGetPushParams();

    public static DataRcGetPushParams getInstance() {
        return instance;
    }

    public int getAileron() {
        return getInt("aileron");
    }

    public int getElevator() {
        return getInt("elevator");
    }

    public int getGyro() {
        return getInt("gyro");
    }

    public int getRudder() {
        return getInt("rudder");
    }

    public int getThrottle() {
        return getInt("throttle");
    }

    public int getCustom1() {
        return getInt("custom1");
    }

    public int getCustom2() {
        return getInt("custom2");
    }

    public int getShutterStatus() {
        return getInt("shutterStatus");
    }

    public int getRecordStatus() {
        return getInt("recordStatus");
    }

    public int getCoronaChange() {
        return getInt("coronaChange");
    }

    public int getCoronaDirection() {
        return getInt("coronaDirection");
    }

    public int getCoronaOffset() {
        return getInt("coronaOffset");
    }

    public int getPushCorona() {
        return getInt("pushCorona");
    }

    public int getFoolStool() {
        return getInt("foolStool");
    }

    public int getMode() {
        return getInt("mode");
    }

    public int getGoHome() {
        return getInt("goHome");
    }

    public int getPlaybackStatus() {
        return getInt("playbackStatus");
    }
}
