/*
 * Hands back an open flag together with a DJIError.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;

public interface DJIImageTransmitterDoubleOutputStateCallback {

    void onResult(boolean isOpen, DJIError error);
}
