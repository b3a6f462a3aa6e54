/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads every slave's
 * permissions from the drone's slave list.
 */
package dji.midware.data.model.P3;

import android.util.SparseArray;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetSlavePermission extends DataBase {

    private static final DataRcGetSlavePermission instance = new DataRcGetSlavePermission();

    public static DataRcGetSlavePermission getInstance() {
        return instance;
    }

    @Override
    protected String key() {
        return "DataRcSlaveList";
    }

    /** The permissions of the slave with this id, or null when the list has none. */
    @SuppressWarnings("unchecked")
    public DataRcSetSlavePermission.RcSlavePermission getPermission(int slaveId) {
        Object slaves = get("slaves");
        return slaves == null ? null : ((SparseArray<DataRcGetSlaveList.RcModel>) slaves).get(slaveId);
    }
}
