/*
 * Hands back one float result through onResult.
 */
package dji.sdk.interfaces;

public interface DJIExecuteFloatResultCallback {

    void onResult(float result);
}
