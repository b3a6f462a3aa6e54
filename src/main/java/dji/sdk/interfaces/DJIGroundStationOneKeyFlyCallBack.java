/*
 * Hands back a GroundStationOneKeyFlyResult through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationOneKeyFlyResult;

public interface DJIGroundStationOneKeyFlyCallBack {

    void onResult(GroundStationOneKeyFlyResult result);
}
