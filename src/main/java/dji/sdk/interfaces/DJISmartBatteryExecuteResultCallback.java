/*
 * Hands back a double result together with a DJIError.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;

public interface DJISmartBatteryExecuteResultCallback {

    void onResult(double result, DJIError error);
}
