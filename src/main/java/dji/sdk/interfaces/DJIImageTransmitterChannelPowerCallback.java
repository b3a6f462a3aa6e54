/*
 * Hands back an array of power values plus a separate length count.
 */
package dji.sdk.interfaces;

public interface DJIImageTransmitterChannelPowerCallback {

    void onResult(int[] powerList, int length);
}
