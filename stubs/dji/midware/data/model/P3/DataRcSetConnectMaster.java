/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: joins a slave remote
 * controller to a master.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetConnectMaster extends DataBase {

    private static final DataRcSetConnectMaster instance = new DataRcSetConnectMaster();

    public static DataRcSetConnectMaster getInstance() {
        return instance;
    }

    public DataRcSetConnectMaster setMaster(DataRcGetSlaveList.RcModel master) {
        set("master", master);
        return this;
    }
}
