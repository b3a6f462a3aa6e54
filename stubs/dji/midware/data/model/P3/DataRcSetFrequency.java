/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: enters, cancels or asks
 * about the pairing of the remote controller with the aircraft.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetFrequency extends DataBase {

    public enum FreqMode {
        Enter, Cancel, Current
    }

    private static final DataRcSetFrequency instance = new DataRcSetFrequency();

    public static DataRcSetFrequency getInstance() {
        return instance;
    }

    public DataRcSetFrequency setFreqMode(FreqMode freqMode) {
        set("freqMode", freqMode);
        return this;
    }
}
