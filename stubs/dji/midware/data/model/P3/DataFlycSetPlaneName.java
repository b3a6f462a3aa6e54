/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the aircraft's name.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSetPlaneName extends DataBase {

    private static final DataFlycSetPlaneName instance = new DataFlycSetPlaneName();

    public static DataFlycSetPlaneName getInstance() {
        return instance;
    }

    public DataFlycSetPlaneName setName(String name) {
        set("name", name);
        return this;
    }
}
