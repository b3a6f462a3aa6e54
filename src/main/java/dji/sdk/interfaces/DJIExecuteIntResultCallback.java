/*
 * Hands back one int result through onResult.
 */
package dji.sdk.interfaces;

public interface DJIExecuteIntResultCallback {

    void onResult(int result);
}
