/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: removes a slave from the
 * drone's slave list.
 */
package dji.midware.data.model.P3;

import android.util.SparseArray;

import dji.midware.data.manager.P3.DataBase;

import java.util.Collections;
import java.util.Map;

public class DataRcDeleteSlave extends DataBase {

    private static final DataRcDeleteSlave instance = new DataRcDeleteSlave();

    public static DataRcDeleteSlave getInstance() {
        return instance;
    }

    public DataRcDeleteSlave setSlaveId(int slaveId) {
        set("slaveId", slaveId);
        return this;
    }

    @Override
    protected String key() {
        return "DataRcSlaveList";
    }

    /** What the drone stores: its slave list without this slave. */
    @Override
    protected Map<String, Object> values() {
        SparseArray<DataRcGetSlaveList.RcModel> slaves = DataRcGetSlaveList.held();
        slaves.remove(getInt("slaveId"));
        return Collections.<String, Object>singletonMap("slaves", slaves);
    }
}
