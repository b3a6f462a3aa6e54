/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: answers the smart battery's
 * go-home request.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycSmartAck extends DataBase {

    private static final DataFlycSmartAck instance = new DataFlycSmartAck();

    public static DataFlycSmartAck getInstance() {
        return instance;
    }

    public DataFlycSmartAck setAck(byte ack) {
        set("ack", ack);
        return this;
    }
}
