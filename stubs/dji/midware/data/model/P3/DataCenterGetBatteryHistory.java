/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the battery's
 * history, as the drone holds it.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCenterGetBatteryHistory extends DataBase {

    private static final DataCenterGetBatteryHistory instance = new DataCenterGetBatteryHistory();

    public static DataCenterGetBatteryHistory getInstance() {
        return instance;
    }

    public int[] getHistory() {
        return (int[]) get("history");
    }
}
