/*
 * Hands back the control mode with a list of DJIRemoteControllerCustomerPreference, which gives
 * each channel's function in the custom mode.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerCustomerPreference;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef;

import java.util.ArrayList;

public interface DJIRemoteControllerModeCallBack {

    void onResult(DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode mode, ArrayList<DJIRemoteControllerCustomerPreference> preferences);
}
