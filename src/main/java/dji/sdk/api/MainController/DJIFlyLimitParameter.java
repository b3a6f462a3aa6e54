/*
 * Limit values are shorts, so neither height nor distance can exceed 32767; each flag says whether
 * its limit applies.
 */
package dji.sdk.api.MainController;

/**
 * The flight limits to set: which limits apply and their values.
 */
public class DJIFlyLimitParameter {

    public boolean isHeightLimited;
    public boolean isLowLimited;
    public boolean isDistanceLimited;
    public short heightLimit;
    public short distanceLimit;
}
