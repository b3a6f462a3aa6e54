/*
 * Hands back one DJIRemoteControllerPermission through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerPermission;

public interface DJIRemoteControllerPermissionCallBack {

    void onResult(DJIRemoteControllerPermission permission);
}
