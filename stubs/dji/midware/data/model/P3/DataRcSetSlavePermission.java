/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets what a slave remote
 * controller may control. The drone keeps it in its slave list under the slave's id; the reply
 * byte is 0, accepted.
 */
package dji.midware.data.model.P3;

import android.util.SparseArray;

import dji.midware.data.manager.P3.DataBase;

import java.util.Collections;
import java.util.Map;

public class DataRcSetSlavePermission extends DataBase {

    /** What a slave may control. */
    public static class RcSlavePermission {
        public int id;
        public boolean pitch;
        public boolean roll;
        public boolean yaw;
        public boolean playback;
        public boolean record;
        public boolean takePhoto;
    }

    private static final DataRcSetSlavePermission instance = new DataRcSetSlavePermission();

    public static DataRcSetSlavePermission getInstance() {
        return instance;
    }

    public DataRcSetSlavePermission setId(int id) {
        set("id", id);
        return this;
    }

    public DataRcSetSlavePermission setPitch(boolean pitch) {
        set("pitch", pitch);
        return this;
    }

    public DataRcSetSlavePermission setRoll(boolean roll) {
        set("roll", roll);
        return this;
    }

    public DataRcSetSlavePermission setYaw(boolean yaw) {
        set("yaw", yaw);
        return this;
    }

    public DataRcSetSlavePermission setPlayback(boolean playback) {
        set("playback", playback);
        return this;
    }

    public DataRcSetSlavePermission setRecord(boolean record) {
        set("record", record);
        return this;
    }

    public DataRcSetSlavePermission setTakePhoto(boolean takePhoto) {
        set("takePhoto", takePhoto);
        return this;
    }

    @Override
    protected String key() {
        return "DataRcSlaveList";
    }

    /** What the drone stores: its slave list with this slave entered. */
    @Override
    protected Map<String, Object> values() {
        DataRcGetSlaveList.RcModel slave = new DataRcGetSlaveList.RcModel();
        slave.id = getInt("id");
        slave.pitch = getBoolean("pitch");
        slave.roll = getBoolean("roll");
        slave.yaw = getBoolean("yaw");
        slave.playback = getBoolean("playback");
        slave.record = getBoolean("record");
        slave.takePhoto = getBoolean("takePhoto");
        SparseArray<DataRcGetSlaveList.RcModel> slaves = DataRcGetSlaveList.held();
        slaves.put(slave.id, slave);
        return Collections.<String, Object>singletonMap("slaves", slaves);
    }
}
