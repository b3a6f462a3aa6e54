/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sends data down to the
 * external (onboard) device through the flight controller.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSetSendOnBoard extends DataBase {

    private static final DataFlycSetSendOnBoard instance = new DataFlycSetSendOnBoard();

    public static DataFlycSetSendOnBoard getInstance() {
        return instance;
    }

    public DataFlycSetSendOnBoard setSendData(byte[] data) {
        set("data", data);
        return this;
    }
}
