/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets one of the video
 * processor's parameters.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataDm368SetGParams extends DataBase {

    public enum CmdId {
        ShowDouble
    }

    public DataDm368SetGParams setParam(CmdId cmdId, int value) {
        set(cmdId.name(), value);
        return this;
    }
}
