/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the flight limits; the main
 * controller uses only its limit modes.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetLimits extends DataBase {

    public enum MODE {
        OTHER, High, Low, Far
    }
}
