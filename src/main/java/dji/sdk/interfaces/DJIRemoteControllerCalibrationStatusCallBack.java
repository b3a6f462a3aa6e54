/*
 * Implementers must override onReslt, spelled that way, to receive a calibration status.
 */
package dji.sdk.interfaces;

import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef;

public interface DJIRemoteControllerCalibrationStatusCallBack {

    void onReslt(DJIRemoteControllerTypeDef.DJIRemoteControllerCalibrationStatus status);
}
