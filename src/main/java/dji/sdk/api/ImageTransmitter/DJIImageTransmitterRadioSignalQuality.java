/*
 * One class serves both links; mUpLink tells which link mPercent describes.
 */
package dji.sdk.api.ImageTransmitter;

/**
 * The quality of the uplink or the downlink, in percent.
 */
public class DJIImageTransmitterRadioSignalQuality
{
    public int mPercent;
    public boolean mUpLink;
}
