/*
 * Declares the image transmitter's operations as abstract methods with no shared state. Setters
 * answer through a result callback, getters through a callback for the value read, and push
 * callbacks receive signal quality and channel power.
 */
package dji.sdk.api.ImageTransmitter;

import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIImageTransmitterBandwidthCallback;
import dji.sdk.interfaces.DJIImageTransmitterChannelInfoCallback;
import dji.sdk.interfaces.DJIImageTransmitterChannelPowerCallback;
import dji.sdk.interfaces.DJIImageTransmitterDoubleOutputStateCallback;
import dji.sdk.interfaces.DJIImageTransmitterRadioSignalQualityCallback;

/**
 * The image transmitter's API, which each aircraft type implements.
 */
public abstract class DJIImageTransmitter
{
    /**
     * The uplink and the downlink share one callback type, and each can be given its own instance.
     */
    public abstract void setImageTransmitterUplinkRadioSignalQualityCallback(DJIImageTransmitterRadioSignalQualityCallback cb);

    public abstract void setImageTransmitterDownlinkRadioSignalQualityCallback(DJIImageTransmitterRadioSignalQualityCallback cb);

    public abstract void setImageTransmitterChannelPowerCallback(DJIImageTransmitterChannelPowerCallback cb);

    /**
     * Channel power updates are turned on here and off with stopNeedChannelPowerUpdates; the
     * values go to the callback set above.
     */
    public abstract void startNeedChannelPowerUpdates(DJIExecuteResultCallback call);

    public abstract void stopNeedChannelPowerUpdates(DJIExecuteResultCallback call);

    public abstract void setImageTransmitterChannel(int channel, DJIExecuteResultCallback mCall);

    /**
     * Auto selection takes no channel number, unlike the manual setter above.
     */
    public abstract void setImageTransmitterChannelAutoSelect(DJIExecuteResultCallback mCall);

    public abstract void getImageTransmitterChannel(DJIImageTransmitterChannelInfoCallback mCall);

    public abstract void setImageTransmitterBandWidth(DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth bandwidth, DJIExecuteResultCallback mCall);

    public abstract void getImageTransmitterBandwidth(DJIImageTransmitterBandwidthCallback mCall);

    public abstract void setImageTransmitterDoubleOutput(boolean flag, DJIExecuteResultCallback mCall);

    public abstract void getImageTransmitterDoubleOutput(DJIImageTransmitterDoubleOutputStateCallback mCall);
}
