/*
 * Hands a DJIGroundStationExecutionPushInfo to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.GroundStation.DJIGroundStationExecutionPushInfo;

public interface DJIGroundStationExecutionPushInfoCallBack {

    void onResult(DJIGroundStationExecutionPushInfo info);
}
