/*
 * Implementers override onResutl, spelled that way, to receive attitude updates.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerAttitude;

public interface DJIRemoteControllerUpdateAttitudeCallBack {

    void onResutl(DJIRemoteControllerAttitude attitude);
}
