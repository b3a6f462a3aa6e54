/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the video
 * processor's parameters, as DataDm368SetGParams last set them.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataDm368GetGParams extends DataBase {

    private static final DataDm368GetGParams instance = new DataDm368GetGParams();

    public static DataDm368GetGParams getInstance() {
        return instance;
    }

    public boolean isShowDouble() {
        return getInt(DataDm368SetGParams.CmdId.ShowDouble.name()) == 1;
    }
}
