/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the master that
 * DataRcSetConnectMaster last joined.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetConnectMaster extends DataBase {

    private static final DataRcGetConnectMaster instance = new DataRcGetConnectMaster();

    public static DataRcGetConnectMaster getInstance() {
        return instance;
    }

    public DataRcGetSlaveList.RcModel getMaster() {
        Object master = get("master");
        return master == null ? new DataRcGetSlaveList.RcModel() : (DataRcGetSlaveList.RcModel) master;
    }
}
