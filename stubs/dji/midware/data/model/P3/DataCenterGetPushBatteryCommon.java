/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the battery's readings,
 * as pushed.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

/**
 * Exposes the pushed battery readings as getters over DataBase values by name; each call to
 * getConnectStatus wraps the raw int in a new object.
 */
public class DataCenterGetPushBatteryCommon extends DataBase {

    /** The battery's connection status as pushed: its raw value. */
    public static class ConnectStatus {
        private final int value;

        ConnectStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private static final DataCenterGetPushBatteryCommon instance = new DataCenterGetPushBatteryCommon();

    public static DataCenterGetPushBatteryCommon getInstance() {
        return instance;
    }

    public int getCurrent() {
        return getInt("current");
    }

    public int getElectricity() {
        return getInt("electricity");
    }

    public int getVoltage() {
        return getInt("voltage");
    }

    public int getTemperature() {
        return getInt("temperature");
    }

    public int getDischargeCount() {
        return getInt("dischargeCount");
    }

    public int getLifePercent() {
        return getInt("lifePercent");
    }

    public int getPowerPercent() {
        return getInt("powerPercent");
    }

    public ConnectStatus getConnectStatus() {
        return new ConnectStatus(getInt("connectStatus"));
    }

    public int getErrorType() {
        return getInt("errorType");
    }

    public int[] getCellVoltages() {
        return (int[]) get("cellVoltages");
    }
}
