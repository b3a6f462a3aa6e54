/*
 * Hands a DJIBatteryProperty to the implementer through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.Battery.DJIBatteryProperty;

public interface DJIBatteryUpdateInfoCallBack {

    void onResult(DJIBatteryProperty property);
}
