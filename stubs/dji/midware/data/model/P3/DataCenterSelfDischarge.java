/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets or, with isGet,
 * reads the days after which the battery discharges itself.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCenterSelfDischarge extends DataBase {

    private static final DataCenterSelfDischarge instance = new DataCenterSelfDischarge();

    public static DataCenterSelfDischarge getInstance() {
        return instance;
    }

    public DataCenterSelfDischarge setIsGet(boolean isGet) {
        set("isGet", isGet);
        return this;
    }

    public DataCenterSelfDischarge setDay(int day) {
        set("day", day);
        return this;
    }

    public int getDay() {
        return getInt("day");
    }

    @Override
    protected boolean isGetter() {
        return getBoolean("isGet");
    }
}
