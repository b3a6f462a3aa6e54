/*
 * A record pairing the channel number with whether it was chosen automatically.
 */
package dji.sdk.api.ImageTransmitter;

/**
 * The image transmitter's channel and whether it is auto selected.
 */
public class DJIImageTransmitterChannelInfo
{
    public int channel;
    public boolean isAuto;
}
