/*
 * Hands back a GroundStationCancelResult through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationCancelResult;

public interface DJIGroundStationCancelCallBack {

    void onResult(GroundStationCancelResult result);
}
