/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the gain of the remote
 * controller's wheel.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetWheelGain extends DataBase {

    private static final DataRcSetWheelGain instance = new DataRcSetWheelGain();

    public static DataRcSetWheelGain getInstance() {
        return instance;
    }

    public DataRcSetWheelGain setGain(int gain) {
        set("gain", gain);
        return this;
    }
}
