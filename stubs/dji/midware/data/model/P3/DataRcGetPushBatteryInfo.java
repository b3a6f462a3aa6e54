/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the remote controller's
 * battery, as pushed.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetPushBatteryInfo extends DataBase {

    private static final DataRcGetPushBatteryInfo instance = new DataRcGetPushBatteryInfo();

    public static DataRcGetPushBatteryInfo getInstance() {
        return instance;
    }

    public int getRemainPower() {
        return getInt("remainPower");
    }

    public int getRemainPowerPercent() {
        return getInt("remainPowerPercent");
    }
}
