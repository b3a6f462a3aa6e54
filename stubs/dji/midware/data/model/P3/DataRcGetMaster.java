/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the remote
 * controller's work mode, as DataRcSetMaster last set it.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetMaster extends DataBase {

    private static final DataRcGetMaster instance = new DataRcGetMaster();

    public static DataRcGetMaster getInstance() {
        return instance;
    }

    public DataRcSetMaster.MODE getMode() {
        return DataRcSetMaster.MODE.find(getInt("mode"));
    }

    public boolean isMaster() {
        return getInt("mode") == 1;
    }
}
