/*
 * Hands back a GroundStationTakeOffResult through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationTakeOffResult;

public interface DJIGroundStationTakeOffCallBack {

    void onResult(GroundStationTakeOffResult result);
}
