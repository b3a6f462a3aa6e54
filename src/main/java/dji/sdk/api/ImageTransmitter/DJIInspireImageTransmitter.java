/*
 * Links callers to the image transmitter in two ways. Telemetry pushed over the default EventBus
 * is kept in static fields and handed to any static callbacks that are set: sweep-frequency power
 * lists and signal-quality values. Forwarding of power lists also depends on a start/stop flag.
 * Each command method needs an SDK level of at least 1 and a live service connection, then sends a
 * set or get command and reports its result code as a DJIError to the caller's callback. The
 * constructor creates the shared objects and registers for pushes, and destory unregisters and
 * clears them.
 */
package dji.sdk.api.ImageTransmitter;

import de.greenrobot.event.EventBus;

import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataDm368GetGParams;
import dji.midware.data.model.P3.DataDm368SetGParams;
import dji.midware.data.model.P3.DataOsdGetPushConfig;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.midware.data.model.P3.DataOsdGetPushSweepFrequency;
import dji.midware.data.model.P3.DataOsdSetConfig;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIImageTransmitterBandwidthCallback;
import dji.sdk.interfaces.DJIImageTransmitterChannelInfoCallback;
import dji.sdk.interfaces.DJIImageTransmitterChannelPowerCallback;
import dji.sdk.interfaces.DJIImageTransmitterDoubleOutputStateCallback;
import dji.sdk.interfaces.DJIImageTransmitterRadioSignalQualityCallback;

/**
 * Every field is static, so a second instance's constructor replaces the shared quality objects
 * and power list of the first, and destory on either instance clears them for both.
 */
public class DJIInspireImageTransmitter extends DJIImageTransmitter
{
    private static final String TAG = "DJIInspireImageTransmitter";
    /**
     * Latest channel power list from a sweep-frequency push; starts as 32 zeros from the
     * constructor and is replaced by every push.
     */
    private static int[] mPowerList = null;
    /**
     * Set by startNeedChannelPowerUpdates and cleared by stopNeedChannelPowerUpdates or destory;
     * it only gates forwarding to mPowerCb, not the storing of pushed lists.
     */
    private static boolean mFreqPowerUpdateFlag = false;

    /**
     * Callbacks set by the public setters; while one is null, pushes of that kind are still stored
     * but not forwarded.
     */
    private static DJIImageTransmitterRadioSignalQualityCallback mUplinkCb = null;
    private static DJIImageTransmitterRadioSignalQualityCallback mDownlinkCb = null;
    private static DJIImageTransmitterChannelPowerCallback mPowerCb = null;

    /**
     * Reused result objects: each signal-quality push overwrites their fields and hands the same
     * instance to the callback, so a receiver that keeps the reference sees later values. They are
     * null after destory, which makes the push handler skip that direction.
     */
    private static DJIImageTransmitterRadioSignalQuality mUplinkRadioSignalQuality = null;
    private static DJIImageTransmitterRadioSignalQuality mDownlinkRadioSignalQuality = null;

    
    /**
     * True when the SDK level is 1 or higher; each command method returns at once, without calling
     * its callback, when this is false.
     */
    private static boolean checkLevel1IsValid()
    {
        boolean isValid = false;
        if (DJIDrone.getLevel() >= 1) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Requires the level to equal exactly 2, unlike the at-least check above.
     */
    private static boolean checkLevel2IsValid()
    {
        boolean isValid = false;
        if (DJIDrone.getLevel() == 2) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Buckets a 1..100 signal into levels 1..5 of 20 points each: 20 gives 19/20 + 1 = 1, 21 gives
     * 2, 45 gives 44/20 + 1 = 3, 100 gives 5. Values above 100 map to 5, and zero or negative
     * values to 0.
     */
    private int getSignalLevel(int rcSignal) {

        int signalLevel = 0;
        if (rcSignal > 0 && rcSignal <= 100) {
            signalLevel = (rcSignal - 1) / 20 + 1;
        } else if (rcSignal > 100) {
            signalLevel = 5;
        }
        return signalLevel;
    }

    /**
     * Transform the raw downlink signal value to a percentage in the range [5-100].
     * A raw value of 0 is returned as 0.
     */
    private int transformRadioSignal(int radioSignal) {

        // Computes 101 minus the truncated square root of 10^((|r| - 53) / 10), so only the
        // magnitude counts. For r = -73: (73 - 53) / 10 = 2, 10^2 = 100, root 10, result 91. For r
        // = -53 the root is 1, giving 100. For r = -93 the root is 100, giving 1, which the clamp
        // raises to 5.
        int sdkSignal = 0;
        if (radioSignal != 0) {
            sdkSignal = 101 - (int) Math.sqrt(Math.pow(10, ((float) (Math.abs(radioSignal) - 53) / 10)));
            // Magnitudes below 53 give a root under 1 that truncates to 0, so the raw result is
            // 101 and is cut to 100; for example |r| = 52 gives a root of about 0.89.
            if (sdkSignal > 100) {
                sdkSignal = 100;
            } else if (sdkSignal < 5){
                sdkSignal = 5;
            }
        }
        return sdkSignal;
    }

    /**
     * Runs on an EventBus background thread for each sweep-frequency push.
     */
    public void onEventBackgroundThread(DataOsdGetPushSweepFrequency dataOsdGetPushSweepFrequency)
    {
        // Stored before the length check, so a short list still replaces the previous one even
        // though it is not forwarded.
        mPowerList =  dataOsdGetPushSweepFrequency.getPowerList();
        // Lists with fewer than 32 entries are not forwarded; lists of 32 or more are passed whole
        // with their own length.
        if (mPowerList.length < 32) {
            return;
        }
        // Forwarded only between startNeedChannelPowerUpdates and stopNeedChannelPowerUpdates, and
        // only if a power callback is set.
        if (mFreqPowerUpdateFlag) {
            if (mPowerCb != null) {
                mPowerCb.onResult(mPowerList, mPowerList.length);
            }
        }
    }

    /**
     * Handles each signal-quality push on a background thread: uplink first, then downlink, each
     * only while its shared result object exists.
     */
    public void onEventBackgroundThread(DataOsdGetPushSignalQuality dataOsdGetPushSignalQuality)
    {
        int quality = 0;
        if (mUplinkRadioSignalQuality != null) {
            // The uplink value is passed on unchanged as the percent.
            quality = dataOsdGetPushSignalQuality.getUplinkQuality();
            mUplinkRadioSignalQuality.mPercent = quality;
            mUplinkRadioSignalQuality.mUpLink = true;
            if(mUplinkCb != null){
                mUplinkCb.onResult(mUplinkRadioSignalQuality);
            }
        }

        if (mDownlinkRadioSignalQuality != null) {
            quality = dataOsdGetPushSignalQuality.getDownlinkQuality();
            // The downlink value is raw and is converted by transformRadioSignal; for example, -73
            // becomes 91.
            quality = transformRadioSignal(quality);
            mDownlinkRadioSignalQuality.mPercent = quality;
            mDownlinkRadioSignalQuality.mUpLink = false;
            if(mDownlinkCb != null){
                mDownlinkCb.onResult(mDownlinkRadioSignalQuality);
            }
        }
    }

    /**
     * Creates the shared result objects and a zeroed 32-entry power list before registering, so
     * pushes handled right after registration find them in place.
     */
    public DJIInspireImageTransmitter()
    {
        mPowerList = new int[32];
        mUplinkRadioSignalQuality = new DJIImageTransmitterRadioSignalQuality();
        mDownlinkRadioSignalQuality = new DJIImageTransmitterRadioSignalQuality();
        EventBus.getDefault().register(this);
    }

    public void destory()
    {
        // Unregisters before clearing so no further pushes reach the handlers, then resets the
        // flag, list, callbacks and result objects to their initial static values.
        EventBus.getDefault().unregister(this);
        mFreqPowerUpdateFlag = false;
        mPowerList = null;
        mUplinkCb = null;
        mDownlinkCb = null;
        mPowerCb = null;
        mUplinkRadioSignalQuality = null;
        mDownlinkRadioSignalQuality = null;
    }

    /**
     * Set the callback for retrieving the uplink signal quality.
     * @param cb callback interface. If cb is null, the callback will be cleared.
     */
    @Override
    public void setImageTransmitterUplinkRadioSignalQualityCallback(DJIImageTransmitterRadioSignalQualityCallback cb)
    {
        mUplinkCb = cb;
    }

    /**
     * Set the callback for retrieving the downlink signal quality.
     * @param cb callback interface. If cb is null, the callback will be cleared.
     */
    @Override
    public void setImageTransmitterDownlinkRadioSignalQualityCallback(DJIImageTransmitterRadioSignalQualityCallback cb)
    {
        mDownlinkCb = cb;
    }

    /**
     * Set the callback for retrieving the channel power level.
     * @param cb callback interface.
     */
    @Override
    public void setImageTransmitterChannelPowerCallback(DJIImageTransmitterChannelPowerCallback cb)
    {
        mPowerCb = cb;
    }

    /**
     * Start updating the channel power list.
     * @param call callback for this operation. It may be null.
     */
    @Override
    public void startNeedChannelPowerUpdates(final DJIExecuteResultCallback call)
    {
        // Only sets the shared flag; no command is sent, so success with code 0 is reported at
        // once when a callback is given.
        mFreqPowerUpdateFlag = true;
        DJIError error = null;
        if(call != null)
        {
            error = new DJIError();
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            call.onResult(error);
        }
    }

    /**
     * Stop updating the channel power list.
     * @param call callback for this operation. It may be null.
     */
    @Override
    public void stopNeedChannelPowerUpdates(final DJIExecuteResultCallback call)
    {
        // Clears the flag so later pushes are stored but not forwarded, and reports code 0 at
        // once, as start does.
        mFreqPowerUpdateFlag = false;
        DJIError error = null;
        if(call != null)
        {
            error = new DJIError();
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            call.onResult(error);
        }
    }

    /**
     * Set the image transmitter channel. 
     * @param channel the range is 0~31.
     * @param mCall callback for this operation.
     */
    @Override
    public void setImageTransmitterChannel(int channel, final DJIExecuteResultCallback mCall)
    {
        // Below level 1 the method returns without calling mCall.
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError error = new DJIError();
        // Without a connection no command is sent and code 511 is reported.
        if (!ServiceManager.getInstance().isConnected())
        {
            error.errorCode = 511;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(error);
            return;
        }

        // Only channels 0 to 31 are sent; any other value, such as 32 or -1, is reported as code
        // -1 without sending anything.
        if (channel >= 0 && channel <= 31) {

            // The shared config command object is given the channel and started. Its result
            // arrives later on the CommandCallback: code 0 on success, or the failure code's value
            // otherwise.
            DataOsdSetConfig.getInstance().setChannel(channel).start(new CommandCallback()
            {
                @Override
                public void onSuccess(Object result)
                {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode cc)
                {
                    DJIError error = new DJIError();
                    error.errorCode = cc.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });

        }else{

            error.errorCode = -1;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(error);
        }
    }

    /**
     * Set the image transmitter to auto select the channel.
     * @param mCall call callback for this operation. 
     */
    @Override
    public void setImageTransmitterChannelAutoSelect(final DJIExecuteResultCallback mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError error = new DJIError();
        if (!ServiceManager.getInstance().isConnected())
        {
            error.errorCode = 511;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(error);
            return;
        }

        // Sends auto select as true; the reply maps to code 0 or the failure code, as in
        // setImageTransmitterChannel.
        DataOsdSetConfig.getInstance().setAutoSelect(true).start(new CommandCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                DJIError error = new DJIError();
                error.errorCode = 0;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
            }

            @Override
            public void onFailure(Ccode cc)
            {
                DJIError error = new DJIError();
                error.errorCode = cc.value();
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
            }
        });
    }

    /**
     * Get the image transmitter channel and whether it is auto selected.
     * @param mCall callback for this operation.
     */
    @Override
    public void getImageTransmitterChannel(final DJIImageTransmitterChannelInfoCallback mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError error = new DJIError();
        // The placeholder info, with channel -1 and isAuto false, is used only for the
        // disconnected reply; the callbacks below build their own.
        final DJIImageTransmitterChannelInfo info = new DJIImageTransmitterChannelInfo();

        info.channel = -1;
        info.isAuto = false;

        if (!ServiceManager.getInstance().isConnected())
        {
            error.errorCode = 511;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(info, error);
            return;
        }

        // Sends a get-config command; on success the channel and auto flag are read back from the
        // shared command object after it completes.
        DataOsdGetPushConfig.getInstance().start(new CommandCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                DJIError error = new DJIError();
                DJIImageTransmitterChannelInfo info = new DJIImageTransmitterChannelInfo();
                info.channel = DataOsdGetPushConfig.getInstance().getChannel();
                info.isAuto = DataOsdGetPushConfig.getInstance().isAuto();
                error.errorCode = 0;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);

                mCall.onResult(info, error);
            }

            @Override
            public void onFailure(Ccode cc)
            {
                DJIError error = new DJIError();
                DJIImageTransmitterChannelInfo info = new DJIImageTransmitterChannelInfo();
                // Failure reports the same -1 and false defaults as the disconnected path,
                // together with the failure code.
                info.channel = -1;
                info.isAuto = false;
                error.errorCode = cc.value();
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);

                mCall.onResult(info, error);
            }
        });
    }

    /**
     * Set the image transmitter bandwidth.<br/>
     * @param bandwidth the desired bandwidth to set.
     * @param mCall callback for this operation.
     */
    @Override
    public void setImageTransmitterBandWidth(
            final DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth bandwidth,
            final DJIExecuteResultCallback mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError error = new DJIError();
        if (!ServiceManager.getInstance().isConnected())
        {
            error.errorCode = 511;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(error);
            return;
        }

        // Unknown is rejected with code -1 before anything is sent; any other bandwidth is sent as
        // its value().
        if (bandwidth == DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth.ImageTransmitter_Bandwidth_Unknown) {

            error.errorCode = -1;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(error);

        } else {

            DataOsdSetConfig.getInstance().setBandwidth(bandwidth.value()).start(new CommandCallback()
            {
                @Override
                public void onSuccess(Object result)
                {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode cc)
                {
                    DJIError error = new DJIError();
                    error.errorCode = cc.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    /**
     * Get the image transmitter bandwidth.<br/>
     * @param mCall callback for this operation.
     */
    @Override
    public void getImageTransmitterBandwidth(final DJIImageTransmitterBandwidthCallback mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError error = new DJIError();
        // A disconnected caller receives Unknown together with code 511.
        DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth bandwidth = DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth.ImageTransmitter_Bandwidth_Unknown;

        if (!ServiceManager.getInstance().isConnected())
        {
            error.errorCode = 511;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);

            mCall.onResult(bandwidth, error);
            return;
        }

        DataOsdGetPushConfig.getInstance().start(new CommandCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                DJIError error = new DJIError();

                // The raw bandwidth read from the shared config object is mapped back to the enum
                // by find.
                DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth bandwidth = DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth.find( DataOsdGetPushConfig.getInstance().getBandwidth() );

                error.errorCode = 0;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(bandwidth, error);
            }

            @Override
            public void onFailure(Ccode cc)
            {
                DJIError error = new DJIError();
                // Failure yields Unknown along with the failure code, so callers need the error
                // code to tell it apart from a successful read.
                DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth bandwidth = DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth.ImageTransmitter_Bandwidth_Unknown;

                error.errorCode = cc.value();
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(bandwidth, error);
            }
        });
    }

    /**
     * To set the double output state of image transmitter. 
     * @param flag It indicates to enable/disable double output.
     * @param mCall callback for this operation.
     */
    @Override
    public void setImageTransmitterDoubleOutput(boolean flag, final DJIExecuteResultCallback mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError error = new DJIError();
        if (!ServiceManager.getInstance().isConnected())
        {
            error.errorCode = 511;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(error);
            return;
        }

        // A new parameter command is built on each call, setting ShowDouble to 1 for true or 0 for
        // false; the reply maps to code 0 or the failure code.
        new DataDm368SetGParams().setParam(DataDm368SetGParams.CmdId.ShowDouble, flag ? 1 : 0).start(new CommandCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                DJIError error = new DJIError();
                error.errorCode = 0;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
            }
            @Override

            public void onFailure(Ccode cc)
            {
                DJIError error = new DJIError();
                error.errorCode = cc.value();
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
            }
        });
    }

    /**
     * To get the double output state of image transmitter
     * @param mCall callback for this operation.
     */
    @Override
    public void getImageTransmitterDoubleOutput(final DJIImageTransmitterDoubleOutputStateCallback mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError error = new DJIError();
        // False is reported with code 511 when there is no connection.
        boolean open = false;

        if (!ServiceManager.getInstance().isConnected())
        {
            error.errorCode = 511;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            mCall.onResult(open, error);
            return;
        }

        DataDm368GetGParams.getInstance().start(new CommandCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                DJIError error = new DJIError();
                // The double output state is read from the shared get-params object after its
                // command succeeds; failure reports false with the failure code.
                boolean isOpen = DataDm368GetGParams.getInstance().isShowDouble();
                error.errorCode = 0;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(isOpen, error);
            }

            @Override
            public void onFailure(Ccode cc)
            {
                DJIError error = new DJIError();
                boolean isOpen = false;
                error.errorCode = cc.value();
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(isOpen, error);
            }
        });
    }

}
