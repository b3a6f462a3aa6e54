/*
 * Holds nine plain public ints with no code; each starts at 0, so a zero cannot tell a real
 * reading from a refresh not yet done.
 */
package dji.sdk.api.Battery;

/**
 * The battery's readings as last refreshed by the update timer.
 */
public class DJIBatteryProperty {

    public int currentCurrent;
    public int currentElectricity;
    public int currentVoltage;
    public int batteryTemperature;
    public int designedVolume;
    public int dischargeCount;
    public int fullChargeVolume;
    public int remainLifePercent;
    public int remainPowerPercent;
}
