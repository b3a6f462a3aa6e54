/*
 * Hands back a bandwidth setting together with a DJIError, both in one onResult call.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;
import dji.sdk.api.ImageTransmitter.DJIImageTransmitterTypeDef;

public interface DJIImageTransmitterBandwidthCallback {

    void onResult(DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth bandwidth, DJIError error);
}
