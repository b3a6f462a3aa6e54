/*
 * Hands back every master that was found, as a list of DJIRemoteControllerMasterInfo.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerMasterInfo;

import java.util.ArrayList;

public interface DJIRemoteControllerSearchMastersCallBack {

    void onResult(ArrayList<DJIRemoteControllerMasterInfo> masters);
}
