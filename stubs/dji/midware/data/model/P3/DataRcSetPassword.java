/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the remote
 * controller's password.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetPassword extends DataBase {

    private static final DataRcSetPassword instance = new DataRcSetPassword();

    public static DataRcSetPassword getInstance() {
        return instance;
    }

    public DataRcSetPassword setPassword(int password) {
        set("password", password);
        return this;
    }
}
