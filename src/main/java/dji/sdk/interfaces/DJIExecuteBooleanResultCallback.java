/*
 * Hands back one boolean result through onResult.
 */
package dji.sdk.interfaces;

public interface DJIExecuteBooleanResultCallback {

    void onResult(boolean result);
}
