/*
 * Hands back one DJIRemoteControllerMasterInfo through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerMasterInfo;

public interface DJIRemoteControllerMasterInfoCallBack {

    void onResult(DJIRemoteControllerMasterInfo info);
}
