/*
 * Hands back whether the default function set is used, plus a list of functions, one per control.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerSlaveControlMode;

import java.util.ArrayList;

public interface DJIRemoteControllerSlaveModeCallBack {

    void onResult(boolean isDefaultFunction, ArrayList<DJIRemoteControllerSlaveControlMode> functions);
}
