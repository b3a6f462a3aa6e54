/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the gain of the
 * remote controller's wheel.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetWheelGain extends DataBase {

    private static final DataRcGetWheelGain instance = new DataRcGetWheelGain();

    public static DataRcGetWheelGain getInstance() {
        return instance;
    }

    public int getGain() {
        return getInt("gain");
    }
}
