/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: asks for control of the
 * gimbal; the first reply byte is the answer.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcRequestGimbalCtrPermission extends DataBase {

    private static final DataRcRequestGimbalCtrPermission instance = new DataRcRequestGimbalCtrPermission();

    public static DataRcRequestGimbalCtrPermission getInstance() {
        return instance;
    }
}
