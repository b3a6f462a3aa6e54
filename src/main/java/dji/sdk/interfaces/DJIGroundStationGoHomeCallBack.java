/*
 * Hands back a GroundStationGoHomeResult through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationGoHomeResult;

public interface DJIGroundStationGoHomeCallBack {

    void onResult(GroundStationGoHomeResult result);
}
