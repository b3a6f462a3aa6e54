/*
 * Hands a DJIGroundStationMissionPushInfo to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationMissionPushInfo;

public interface DJIGroundStationMissionPushInfoCallBack {

    void onResult(DJIGroundStationMissionPushInfo info);
}
