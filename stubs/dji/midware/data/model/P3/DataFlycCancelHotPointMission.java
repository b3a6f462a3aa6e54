/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: cancels the hot point
 * mission.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycCancelHotPointMission extends DataBase {

    private static final DataFlycCancelHotPointMission instance = new DataFlycCancelHotPointMission();

    public static DataFlycCancelHotPointMission getInstance() {
        return instance;
    }

    /** The drone's one-byte answer: 0 accepted. */
    public int getResult() {
        return recData[0] & 0xff;
    }
}
