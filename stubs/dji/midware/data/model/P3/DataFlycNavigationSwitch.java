/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: opens or closes the
 * navigation (ground station) mode.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycNavigationSwitch extends DataBase {

    private static final DataFlycNavigationSwitch instance = new DataFlycNavigationSwitch();

    public static DataFlycNavigationSwitch getInstance() {
        return instance;
    }

    public enum GS_COMMEND {
        OPEN_GROUND_STATION, CLOSE_GROUND_STATION
    }

    public DataFlycNavigationSwitch setCommand(GS_COMMEND command) {
        set("command", command);
        return this;
    }

    /** The drone's one-byte answer: 0 accepted. */
    public int getResult() {
        return recData[0] & 0xff;
    }
}
