/*
 * Hands a DJICameraFileNamePushInfo to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.Camera.DJICameraFileNamePushInfo;

public interface DJICameraFileNameInfoCallBack {

    void onResult(DJICameraFileNamePushInfo info);
}
