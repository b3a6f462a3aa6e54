/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets whether the remote
 * controller works as the master or as a slave.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetMaster extends DataBase {

    /** The work mode as the link carries it: its raw value, 1 for master. */
    public static class MODE {
        private final int value;

        private MODE(int value) {
            this.value = value;
        }

        public static MODE find(int value) {
            return new MODE(value);
        }

        public int value() {
            return value;
        }
    }

    private static final DataRcSetMaster instance = new DataRcSetMaster();

    public static DataRcSetMaster getInstance() {
        return instance;
    }

    public DataRcSetMaster setMode(MODE mode) {
        set("mode", mode.value());
        return this;
    }
}
