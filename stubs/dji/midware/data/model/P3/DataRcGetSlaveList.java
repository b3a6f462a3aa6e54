/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the slave remote
 * controllers that the drone keeps, by id. DataRcSetSlavePermission enters a slave with its
 * permissions and DataRcDeleteSlave removes it.
 */
package dji.midware.data.model.P3;

import android.util.SparseArray;

import dji.midware.data.manager.P3.DataBase;
import dji.midware.data.manager.P3.StandInDrone;

public class DataRcGetSlaveList extends DataBase {

    /** A remote controller in a slave or master list. */
    public static class RcModel extends DataRcSetSlavePermission.RcSlavePermission {
        public boolean isOpen;
        public String name;
        public int password;
        public int quality;
    }

    private static final DataRcGetSlaveList instance = new DataRcGetSlaveList();

    public static DataRcGetSlaveList getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public SparseArray<RcModel> getSlaves() {
        Object slaves = get("slaves");
        return slaves == null ? new SparseArray<RcModel>() : (SparseArray<RcModel>) slaves;
    }

    /** A copy of the slave list that the stand-in drone holds, for a command to change. */
    @SuppressWarnings("unchecked")
    static SparseArray<RcModel> held() {
        Object slaves = StandInDrone.getInstance().get("DataRcSlaveList", "slaves");
        return slaves == null ? new SparseArray<RcModel>() : ((SparseArray<RcModel>) slaves).clone();
    }
}
