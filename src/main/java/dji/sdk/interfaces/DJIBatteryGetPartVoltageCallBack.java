/*
 * Hands back the voltages as an int array.
 */
package dji.sdk.interfaces;

public interface DJIBatteryGetPartVoltageCallBack {

    void onResult(int[] voltages);
}
