/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the remote
 * controller's channels.
 */
package dji.midware.data.model.P3;

import android.util.SparseArray;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetChannelParams extends DataBase {

    private static final DataRcSetChannelParams instance = new DataRcSetChannelParams();

    public static DataRcSetChannelParams getInstance() {
        return instance;
    }

    public DataRcSetChannelParams setChannels(SparseArray<DataRcGetChannelParams.DJIChannel> channels) {
        set("channels", channels);
        return this;
    }
}
