/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the remote
 * controller's name.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetName extends DataBase {

    private static final DataRcGetName instance = new DataRcGetName();

    public static DataRcGetName getInstance() {
        return instance;
    }

    public String getName() {
        return (String) get("name");
    }
}
