/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the raw value of
 * each of the remote controller's channels, as the drone holds them.
 */
package dji.midware.data.model.P3;

import android.util.SparseIntArray;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetHardwareParams extends DataBase {

    private static final DataRcGetHardwareParams instance = new DataRcGetHardwareParams();

    public static DataRcGetHardwareParams getInstance() {
        return instance;
    }

    public SparseIntArray getParams() {
        Object params = get("params");
        return params == null ? new SparseIntArray() : (SparseIntArray) params;
    }
}
