/*
 * Hands back a master flag together with a DJIRemoteControllerType value.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef;

public interface DJIRemoteControllerMasterModeCallBack {

    void onResult(boolean isMaster, DJIRemoteControllerTypeDef.DJIRemoteControllerType type);
}
