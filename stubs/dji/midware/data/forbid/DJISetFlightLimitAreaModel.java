/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: one no-fly area as the
 * flight controller's fly-forbid command carries it.
 */
package dji.midware.data.forbid;

public class DJISetFlightLimitAreaModel {

    public int latitude;
    public int longitude;
    public int radius;
    public int revers;
    public int type;
    public int contryCode;
}
