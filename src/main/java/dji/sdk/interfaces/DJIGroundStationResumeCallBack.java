/*
 * Hands back a GroundStationResumeResult through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationResumeResult;

public interface DJIGroundStationResumeCallBack {

    void onResult(GroundStationResumeResult result);
}
