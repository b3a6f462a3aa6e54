/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the smart battery's push
 * from the flight controller.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

/**
 * Exposes the flight controller's pushed battery figures as getters over DataBase values by name;
 * each call to getGoHomeStatus wraps the raw int in a new object.
 */
public class DataFlycGetPushSmartBattery extends DataBase {

    /** The go-home request status as pushed. */
    public static class SmartGoHomeStatus {

        private final int value;

        SmartGoHomeStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private static final DataFlycGetPushSmartBattery instance = new DataFlycGetPushSmartBattery();

    public static DataFlycGetPushSmartBattery getInstance() {
        return instance;
    }

    public int getRemainFlyTime() {
        return getInt("remainFlyTime");
    }

    public int getBattery() {
        return getInt("battery");
    }

    public int getLowWarning() {
        return getInt("lowWarning");
    }

    public int getSeriousLowWarning() {
        return getInt("seriousLowWarning");
    }

    public SmartGoHomeStatus getGoHomeStatus() {
        return new SmartGoHomeStatus(getInt("goHomeStatus"));
    }

    public int getGoHomeTime() {
        return getInt("goHomeTime");
    }

    public int getLandTime() {
        return getInt("landTime");
    }

    public int getGoHomeBattery() {
        return getInt("goHomeBattery");
    }

    public int getLandBattery() {
        return getInt("landBattery");
    }

    public int getRadiusForGoHome() {
        return getInt("radiusForGoHome");
    }
}
