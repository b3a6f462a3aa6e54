/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the aircraft's name
 * that the drone holds, empty when it holds none.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetPlaneName extends DataBase {

    private static final DataFlycGetPlaneName instance = new DataFlycGetPlaneName();

    public static DataFlycGetPlaneName getInstance() {
        return instance;
    }

    public String getName() {
        Object name = get("name");
        return name == null ? "" : (String) name;
    }
}
