/*
 * Hands back the joined slaves as a list of DJIRemoteControllerSlaveInfo.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerSlaveInfo;

import java.util.ArrayList;

public interface DJIRemoteControllerSlaveInfoListCallBack {

    void onResult(ArrayList<DJIRemoteControllerSlaveInfo> slaves);
}
