/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sends the no-fly areas; the
 * drone keeps a copy of the list.
 */
package dji.midware.data.model.P3;

import dji.midware.data.forbid.DJISetFlightLimitAreaModel;
import dji.midware.data.manager.P3.DataBase;

import java.util.ArrayList;

public class DataFlycSetFlyForbidArea extends DataBase {

    private static final DataFlycSetFlyForbidArea instance = new DataFlycSetFlyForbidArea();

    public static DataFlycSetFlyForbidArea getInstance() {
        return instance;
    }

    public DataFlycSetFlyForbidArea setAreas(ArrayList<DJISetFlightLimitAreaModel> areas) {
        set("areas", new ArrayList<DJISetFlightLimitAreaModel>(areas));
        return this;
    }
}
