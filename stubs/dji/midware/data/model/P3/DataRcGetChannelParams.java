/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the remote
 * controller's channels, as DataRcSetChannelParams last set them.
 */
package dji.midware.data.model.P3;

import android.util.SparseArray;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetChannelParams extends DataBase {

    /** One channel: its number, direction and value. */
    public static class DJIChannel {
        public int name;
        public boolean direction;
        public int value;
    }

    private static final DataRcGetChannelParams instance = new DataRcGetChannelParams();

    public static DataRcGetChannelParams getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public SparseArray<DJIChannel> getChannels() {
        Object channels = get("channels");
        return channels == null ? new SparseArray<DJIChannel>() : (SparseArray<DJIChannel>) channels;
    }
}
