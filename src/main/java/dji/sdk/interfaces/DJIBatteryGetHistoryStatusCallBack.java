/*
 * Hands back the battery history as an int array.
 */
package dji.sdk.interfaces;

public interface DJIBatteryGetHistoryStatusCallBack {

    void onResult(int[] history);
}
