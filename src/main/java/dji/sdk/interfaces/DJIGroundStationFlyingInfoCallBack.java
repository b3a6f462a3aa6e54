/*
 * Hands a DJIGroundStationFlyingInfo to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationFlyingInfo;

public interface DJIGroundStationFlyingInfoCallBack {

    void onResult(DJIGroundStationFlyingInfo info);
}
