/*
 * Holds plain public fields: the four fault flags start false and both cell indexes start at 0
 * until filled in.
 */
package dji.sdk.api.Battery;

/**
 * The battery's discharge faults and the cells that are under voltage or damaged.
 */
public class DJIBatteryState {

    public boolean dischargeOver;
    public boolean dischargeOverHeat;
    public boolean dischargeLowTemperature;
    public boolean dischargeShortCut;
    public short underVoltageCellIndex;
    public short damagedCellIndex;
}
