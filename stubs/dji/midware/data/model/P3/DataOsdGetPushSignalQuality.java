/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the video link's uplink
 * and raw downlink signal quality, as pushed.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataOsdGetPushSignalQuality extends DataBase {

    public int getUplinkQuality() {
        return getInt("uplinkQuality");
    }

    public int getDownlinkQuality() {
        return getInt("downlinkQuality");
    }
}
