/*
 * Hands a DJICameraSystemState to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.Camera.DJICameraSystemState;

public interface DJICameraSystemStateCallBack {

    void onResult(DJICameraSystemState state);
}
