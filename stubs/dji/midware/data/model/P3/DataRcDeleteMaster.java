/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: removes a master remote
 * controller. When it is the master that DataRcSetConnectMaster joined, the drone drops it;
 * another id leaves the joined master as it is.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;
import dji.midware.data.manager.P3.StandInDrone;

import java.util.Collections;
import java.util.Map;

public class DataRcDeleteMaster extends DataBase {

    private static final DataRcDeleteMaster instance = new DataRcDeleteMaster();

    public static DataRcDeleteMaster getInstance() {
        return instance;
    }

    public DataRcDeleteMaster setMasterId(int masterId) {
        set("masterId", masterId);
        return this;
    }

    @Override
    protected String key() {
        return "DataRcConnectMaster";
    }

    /** What the drone stores: no joined master when this id is the one it holds. */
    @Override
    protected Map<String, Object> values() {
        Object master = StandInDrone.getInstance().get(key(), "master");
        if (master != null && ((DataRcGetSlaveList.RcModel) master).id == getInt("masterId")) {
            return Collections.<String, Object>singletonMap("master", null);
        }
        return Collections.<String, Object>emptyMap();
    }
}
