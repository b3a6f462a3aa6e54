/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the data that the external
 * (onboard) device sent up through the flight controller, pushed as it arrives.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetPushBoardRecv extends DataBase {

    public byte[] getData() {
        return (byte[]) get("data");
    }
}
