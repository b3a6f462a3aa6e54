/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: resets the flight
 * controller's parameters; the stand-in drone accepts it.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycResetParams extends DataBase {

    private static final DataFlycResetParams instance = new DataFlycResetParams();

    public static DataFlycResetParams getInstance() {
        return instance;
    }
}
