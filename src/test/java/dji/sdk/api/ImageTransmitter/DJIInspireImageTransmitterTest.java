/*
 * Tests for DJIInspireImageTransmitter feed signal-quality and frequency-sweep pushes into the
 * StandInDrone singleton and watch what the transmitter passes to its callbacks. Each callback is
 * an Answer's set method: first() and get(i) read the values it was given, and none() confirms it
 * got nothing. The tests install a new Answer before each push whose effect they check, so values
 * from an earlier push cannot satisfy a later assertion. tearDown calls destory so the transmitter
 * leaves the default EventBus before the link drops.
 */
package dji.sdk.api.ImageTransmitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.greenrobot.event.EventBus;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.midware.data.model.P3.DataOsdGetPushSweepFrequency;
import dji.sdk.api.Answer;
import dji.sdk.api.DJIError;
import dji.sdk.api.ImageTransmitter.DJIImageTransmitterTypeDef.DJIImageTransmitterBandwidth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DJIInspireImageTransmitterTest {

    private final StandInDrone drone = StandInDrone.getInstance();
    private DJIInspireImageTransmitter transmitter;

    @Before
    public void setUp() {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        transmitter = new DJIInspireImageTransmitter();
    }

    @After
    public void tearDown() {
        transmitter.destory();
        drone.disconnect();
    }

    /**
     * Sends one push carrying both link values; the transmitter reports each to its own callback.
     */
    private void pushSignal(int uplink, int downlink) {
        drone.push(new DataOsdGetPushSignalQuality(), "uplinkQuality", uplink, "downlinkQuality", downlink);
    }

    /**
     * The power list is all zeros, so only its length matters; the tests use 32 and 31 channels.
     */
    private void pushSweep(int channels) {
        drone.push(new DataOsdGetPushSweepFrequency(), "powerList", new int[channels]);
    }

    private static DJIImageTransmitterRadioSignalQuality quality(Answer a) throws InterruptedException {
        return (DJIImageTransmitterRadioSignalQuality) a.first();
    }

    @Test
    public void signalQualityPushReachesBothCallbacks() throws Exception {
        Answer up = new Answer(), down = new Answer();
        transmitter.setImageTransmitterUplinkRadioSignalQualityCallback(up::set);
        transmitter.setImageTransmitterDownlinkRadioSignalQualityCallback(down::set);
        // Uplink 80 is passed through as 80 percent, while the downlink raw value -73 is reported
        // as 91 percent; each result carries mUpLink to say which link it describes.
        pushSignal(80, -73);
        assertEquals(80, quality(up).mPercent);
        assertTrue(quality(up).mUpLink);
        assertEquals(91, quality(down).mPercent);
        assertFalse(quality(down).mUpLink);
    }

    @Test
    public void downlinkQualityIsBoundedAndZeroStaysZero() throws Exception {
        // Each pair is a raw downlink value and then the expected percent: -40 reaches the top at
        // 100, -100 gives 5, and a raw 0 is reported as 0.
        int[][] rawToPercent = {{-40, 100}, {-100, 5}, {0, 0}};
        for (int[] pair : rawToPercent) {
            // A new Answer on each pass, so the percent read comes from this pass's push and not
            // an earlier one.
            Answer down = new Answer();
            transmitter.setImageTransmitterDownlinkRadioSignalQualityCallback(down::set);
            pushSignal(0, pair[0]);
            assertEquals(pair[1], quality(down).mPercent);
        }
    }

    @Test
    public void channelPowerIsForwardedOnlyWhileUpdatesAreOn() throws Exception {
        Answer before = new Answer(), started = new Answer(), short31 = new Answer(), power = new Answer();
        transmitter.setImageTransmitterChannelPowerCallback(before::set);
        // Sweeps are not forwarded until startNeedChannelPowerUpdates has been called.
        pushSweep(32);
        assertTrue(before.none());

        transmitter.startNeedChannelPowerUpdates(started::set);
        // Start answers through a DJIError whose code 0 marks success.
        assertEquals(0, ((DJIError) started.first()).errorCode);
        transmitter.setImageTransmitterChannelPowerCallback(short31::set);
        // Even with updates on, a 31-entry list is not forwarded; only the 32-entry list below
        // reaches the callback.
        pushSweep(31);
        assertTrue(short31.none());
        transmitter.setImageTransmitterChannelPowerCallback(power::set);
        pushSweep(32);
        // The callback gets the power array first and the channel count second.
        assertArrayEquals(new int[32], (int[]) power.get(0));
        assertEquals(32, power.get(1));

        Answer stopped = new Answer(), after = new Answer();
        transmitter.stopNeedChannelPowerUpdates(stopped::set);
        assertEquals(0, ((DJIError) stopped.first()).errorCode);
        transmitter.setImageTransmitterChannelPowerCallback(after::set);
        // After stop, sweeps are ignored again.
        pushSweep(32);
        assertTrue(after.none());
    }

    @Test
    public void destroyUnregistersAndClearsTheCallbacks() throws Exception {
        Answer up = new Answer();
        transmitter.setImageTransmitterUplinkRadioSignalQualityCallback(up::set);
        assertTrue(EventBus.getDefault().isRegistered(transmitter));
        transmitter.destory();
        assertFalse(EventBus.getDefault().isRegistered(transmitter));
        // After destory, the push no longer reaches the uplink callback that was set before it.
        pushSignal(80, -73);
        assertTrue(up.none());
    }

    @Test
    public void gatedMethodsReturnAtTheGate() throws Exception {
        Answer any = new Answer();
        // Each of these calls returns at its gate without answering, so the one shared Answer
        // stays empty.
        transmitter.setImageTransmitterChannel(5, any::set);
        transmitter.setImageTransmitterChannelAutoSelect(any::set);
        transmitter.getImageTransmitterChannel(any::set);
        transmitter.setImageTransmitterBandWidth(DJIImageTransmitterBandwidth.ImageTransmitter_Bandwidth_20MHz, any::set);
        transmitter.getImageTransmitterBandwidth(any::set);
        transmitter.setImageTransmitterDoubleOutput(true, any::set);
        transmitter.getImageTransmitterDoubleOutput(any::set);
        assertTrue(any.none());
    }

    @Test
    public void bandwidthMapsValuesBothWays() {
        for (DJIImageTransmitterBandwidth b : DJIImageTransmitterBandwidth.values()) {
            // find must map each value back to the same constant, and a value with no constant,
            // such as 99, gives ImageTransmitter_Bandwidth_Unknown.
            assertSame(b, DJIImageTransmitterBandwidth.find(b.value()));
        }
        assertSame(DJIImageTransmitterBandwidth.ImageTransmitter_Bandwidth_Unknown, DJIImageTransmitterBandwidth.find(99));
    }
}
