/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: removes a master remote
 * controller.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcDeleteMaster extends DataBase {

    private static final DataRcDeleteMaster instance = new DataRcDeleteMaster();

    public static DataRcDeleteMaster getInstance() {
        return instance;
    }

    public DataRcDeleteMaster setMasterId(int masterId) {
        set("masterId", masterId);
        return this;
    }
}
