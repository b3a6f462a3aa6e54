/*
 * Hands back a GroundStationHoverResult through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationHoverResult;

public interface DJIGroundStationHoverCallBack {

    void onResult(GroundStationHoverResult result);
}
