/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the master remote
 * controllers that a search found, as the drone holds them.
 */
package dji.midware.data.model.P3;

import android.util.SparseArray;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetSearchMasters extends DataBase {

    private static final DataRcGetSearchMasters instance = new DataRcGetSearchMasters();

    public static DataRcGetSearchMasters getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public SparseArray<DataRcGetSlaveList.RcModel> getMasters() {
        Object masters = get("masters");
        return masters == null ? new SparseArray<DataRcGetSlaveList.RcModel>() : (SparseArray<DataRcGetSlaveList.RcModel>) masters;
    }
}
