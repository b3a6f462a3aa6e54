/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the remote
 * controller's toggle.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetToggle extends DataBase {

    private static final DataRcGetToggle instance = new DataRcGetToggle();

    public static DataRcGetToggle getInstance() {
        return instance;
    }

    public boolean getToggle() {
        return getBoolean("toggle");
    }
}
