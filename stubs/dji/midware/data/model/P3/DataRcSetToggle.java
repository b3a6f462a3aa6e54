/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: switches the remote
 * controller's toggle.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetToggle extends DataBase {

    private static final DataRcSetToggle instance = new DataRcSetToggle();

    public static DataRcSetToggle getInstance() {
        return instance;
    }

    public DataRcSetToggle setToggle(boolean toggle) {
        set("toggle", toggle);
        return this;
    }
}
