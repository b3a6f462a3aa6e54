/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the smart battery's
 * self-check push.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataBatteryGetPushCheckStatus extends DataBase {

    private static final DataBatteryGetPushCheckStatus instance = new DataBatteryGetPushCheckStatus();

    public static DataBatteryGetPushCheckStatus getInstance() {
        return instance;
    }

    public boolean isCommunicationError() {
        return getBoolean("communicationError");
    }
}
