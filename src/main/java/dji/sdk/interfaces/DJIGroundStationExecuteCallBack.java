/*
 * Hands back a GroundStationResult through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationResult;

public interface DJIGroundStationExecuteCallBack {

    void onResult(GroundStationResult result);
}
