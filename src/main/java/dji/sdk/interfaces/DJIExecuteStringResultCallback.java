/*
 * Hands back one String result through onResult.
 */
package dji.sdk.interfaces;

public interface DJIExecuteStringResultCallback {

    void onResult(String result);
}
