/*
 * Tests for DJIInspireMainController run each flight call against the StandInDrone singleton. They
 * check both the DJIError the call answers with and which FLYC_COMMEND the drone received in its
 * DataFlycFunctionControl command field. answer() and assertRuns take a method reference, so each
 * call is written once and its reply is collected through a shared queue under a time limit. Other
 * tests cover the link-failure reply, external device data pushes, EventBus registration and the
 * calls refused below the gate.
 */
package dji.sdk.api.MainController;

import de.greenrobot.event.EventBus;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataFlycFunctionControl.FLYC_COMMEND;
import dji.midware.data.model.P3.DataFlycGetPushBoardRecv;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DJIInspireMainControllerTest {

    private final StandInDrone drone = StandInDrone.getInstance();
    /**
     * Shared by all callbacks; each answer is read before the next call, so replies never get
     * mixed.
     */
    private final BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
    private DJIInspireMainController mc;

    @Before
    public void setUp() {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        mc = new DJIInspireMainController();
    }

    @After
    public void tearDown() {
        mc.destroy();
        drone.disconnect();
    }

    /**
     * Passes answers::add as the callback, then waits up to 2 seconds; a call that never answers
     * yields null, and reading errorCode from it then fails the test.
     */
    private DJIError answer(Consumer<DJIExecuteResultCallback> call) throws InterruptedException {
        call.accept(answers::add);
        return (DJIError) answers.poll(2, TimeUnit.SECONDS);
    }

    /** The call answers 0 and the drone ran the function the call names. */
    private void assertRuns(Consumer<DJIExecuteResultCallback> call, FLYC_COMMEND command) throws InterruptedException {
        assertEquals(0, answer(call).errorCode);
        // Read right after each call, so the value checked is the one this call sent.
        assertEquals(command, drone.get("DataFlycFunctionControl", "command"));
    }

    @Test
    public void takeOffAndStopTakeOff() throws Exception {
        assertRuns(mc::startTakeoff, FLYC_COMMEND.AUTO_FLY);
        assertRuns(mc::stopTakeoff, FLYC_COMMEND.DropTakeOff);
    }

    @Test
    public void landAndStopLanding() throws Exception {
        assertRuns(mc::startLanding, FLYC_COMMEND.AUTO_LANDING);
        assertRuns(mc::stopLanding, FLYC_COMMEND.DropLanding);
    }

    @Test
    public void motorsOnAndOff() throws Exception {
        assertRuns(mc::turnOnMotor, FLYC_COMMEND.START_MOTOR);
        assertRuns(mc::turnOffMotor, FLYC_COMMEND.STOP_MOTOR);
    }

    @Test
    public void goHomeAndStop() throws Exception {
        assertRuns(mc::startGoHome, FLYC_COMMEND.GOHOME);
        assertRuns(mc::stopGoHome, FLYC_COMMEND.DropGohome);
    }

    @Test
    public void compassCalibrationStartAndStop() throws Exception {
        assertRuns(mc::startCompassCalibration, FLYC_COMMEND.Calibration);
        assertRuns(mc::stopCompassCalibration, FLYC_COMMEND.DropCalibration);
    }

    @Test
    public void deformProtectionOnAndOff() throws Exception {
        assertRuns(mc::startDeformProtection, FLYC_COMMEND.DeformProtecOpen);
        // Deform protection is closed through stopTripod, which the test expects to send
        // DeformProtecClose.
        assertRuns(mc::stopTripod, FLYC_COMMEND.DeformProtecClose);
    }

    @Test
    public void flightCallPassesTheLinkFailureCodeOn() throws Exception {
        // With the link down, startTakeoff still answers, passing on -2 together with the
        // description DJIError holds for that code.
        drone.disconnect();
        DJIError e = answer(mc::startTakeoff);
        assertEquals(-2, e.errorCode);
        assertEquals(DJIError.getErrorDescriptionByErrcode(-2), e.errorDescription);
    }

    @Test
    public void externalDeviceDataArrivesAndEmptyPayloadsAreDropped() throws Exception {
        mc.setExternalDeviceRecvDataCallBack(answers::add);
        // The empty payload is dropped, so the first item in the queue is the three-byte array; if
        // it were passed on, the poll would return the empty array and the assertion would fail.
        drone.push(new DataFlycGetPushBoardRecv(), "data", new byte[0]);
        drone.push(new DataFlycGetPushBoardRecv(), "data", new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) answers.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void destroyEndsDelivery() {
        // The constructor registers the controller with the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(mc));
        mc.destroy();
        assertFalse(EventBus.getDefault().isRegistered(mc));
    }

    @Test
    public void gatedCallsAreRefusedBelowLevelOne() throws Exception {
        // Gated calls that return values give false, null or an empty version string instead of
        // starting work.
        assertFalse(mc.startUpdateTimer(100));
        assertFalse(mc.stopUpdateTimer());
        mc.setMcuErrorCallBack(answers::add);
        // The callback set just before is not kept, so the getter returns null.
        assertNull(mc.getMcuErrorCallBack());
        assertEquals("", mc.getMcuVersion());
        // setGohomeAltitude is the one gated call that answers.
        mc.setGohomeAltitude(100f, answers::add);
        // setGohomeAltitude answers false before returning, which is why poll() needs no wait.
        assertEquals(false, answers.poll());

        mc.sendDataToExternalDevice(new byte[] {1}, answers::add);
        mc.setNoFlyZone(new DJINoFlyZone(), answers::add);
        mc.setFlyLimitParameter(new DJIFlyLimitParameter(), answers::add);
        mc.setAircraftHomeGpsLocation(22.5, 114, answers::add);
        mc.setMultiControlMode(true, answers::add);
        mc.setAircraftFuctionType(DJIMainControllerTypeDef.DJIMcFunctionType.Auto_Fly, answers::add);
        mc.getAircraftIocType(answers::add);
        mc.setLowBatteryWarning(new DJIBatteryWarningParameter(), answers::add);
        mc.setAircraftName("name", answers::add);
        mc.getAircraftName(answers::add);
        mc.resetAllDefault(answers::add);
        // None of the remaining gated calls answers within 200 ms.
        assertNull(answers.poll(200, TimeUnit.MILLISECONDS));
        // sendDataToExternalDevice sent nothing, so the onboard data field is unset.
        assertNull(drone.get("DataFlycSetSendOnBoard", "data"));
    }
}
