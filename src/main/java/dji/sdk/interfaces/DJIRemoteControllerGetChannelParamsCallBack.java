/*
 * Implementers override onResutl, spelled that way, to receive the channel parameter list.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerChannelParams;

import java.util.ArrayList;

public interface DJIRemoteControllerGetChannelParamsCallBack {

    void onResutl(ArrayList<DJIRemoteControllerChannelParams> params);
}
