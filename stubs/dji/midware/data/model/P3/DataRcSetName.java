/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the remote
 * controller's name.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetName extends DataBase {

    private static final DataRcSetName instance = new DataRcSetName();

    public static DataRcSetName getInstance() {
        return instance;
    }

    public DataRcSetName setName(String name) {
        set("name", name);
        return this;
    }
}
