/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: steps the remote
 * controller's stick calibration.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetCalibration extends DataBase {

    /** A calibration step as the link carries it: its raw value. */
    public static class MODE {
        private final int value;

        private MODE(int value) {
            this.value = value;
        }

        public static MODE find(int value) {
            return new MODE(value);
        }
    }

    private static final DataRcSetCalibration instance = new DataRcSetCalibration();

    public static DataRcSetCalibration getInstance() {
        return instance;
    }

    public DataRcSetCalibration setMode(MODE mode) {
        set("mode", mode.value);
        return this;
    }
}
