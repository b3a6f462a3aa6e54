/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the battery's
 * status bit field, as the drone holds it.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCenterGetSmartBatteryCurrentStatus extends DataBase {

    private static final DataCenterGetSmartBatteryCurrentStatus instance = new DataCenterGetSmartBatteryCurrentStatus();

    public static DataCenterGetSmartBatteryCurrentStatus getInstance() {
        return instance;
    }

    public int getStatus() {
        return getInt("status");
    }
}
