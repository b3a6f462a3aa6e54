/*
 * Hands back a DJIImageTransmitterChannelInfo together with a DJIError in one onResult call.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;
import dji.sdk.api.ImageTransmitter.DJIImageTransmitterChannelInfo;

public interface DJIImageTransmitterChannelInfoCallback {

    void onResult(DJIImageTransmitterChannelInfo info, DJIError error);
}
