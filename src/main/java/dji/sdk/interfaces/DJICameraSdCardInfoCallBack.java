/*
 * Hands a DJICameraSDCardInfo to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.Camera.DJICameraSDCardInfo;

public interface DJICameraSdCardInfoCallBack {

    void onResult(DJICameraSDCardInfo info);
}
