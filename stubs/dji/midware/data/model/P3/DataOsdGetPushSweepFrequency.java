/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the power the video link
 * measured on each channel, as pushed.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataOsdGetPushSweepFrequency extends DataBase {

    public int[] getPowerList() {
        return (int[]) get("powerList");
    }
}
