/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets one flight-controller
 * parameter by name; each name is its own setting on the drone.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSetParams extends DataBase {

    @Override
    protected String key() {
        return "DataFlycParams" + get("name");
    }

    public DataFlycSetParams setInfo(String name, Number value) {
        set("name", name);
        set("value", value);
        return this;
    }
}
