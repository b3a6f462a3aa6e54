/*
 * Hands back only a DJIError, with no other result value.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;

public interface DJIExecuteResultCallback {

    void onResult(DJIError error);
}
