/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the remote
 * controller's password.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetPassword extends DataBase {

    private static final DataRcGetPassword instance = new DataRcGetPassword();

    public static DataRcGetPassword getInstance() {
        return instance;
    }

    public int getPassword() {
        return getInt("password");
    }
}
