/*
 * Hands a DJIDeformInfo to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.MainController.DJIDeformInfo;

public interface DJIMcDeformInfoCallBack {

    void onResult(DJIDeformInfo info);
}
