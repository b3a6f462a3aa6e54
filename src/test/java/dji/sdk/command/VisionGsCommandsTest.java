/*
 * Tests VisionGsCommands, which carries waypoint missions through the camera link to the
 * CameraDevice ground station. The whole class shares one CommandClient connection with the
 * ground-station mode started once. The tests check three things: uploads and their read-backs,
 * pause and parameter sending, and the status and telemetry readers fed by pushes. Lower down,
 * they also check RecvPacket parsing and how GsResponseTable matches replies to pending requests.
 * Tests that stop the mode start it again before they end, because every other test expects the
 * mode to be on.
 */
package dji.sdk.command;

import dji.sdk.connection.ResponseTable;
import dji.sdk.util.BytesUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.CameraDevice;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Waypoint missions tunnelled through the camera link, against the camera stand-in's ground
 * station (one connection for the class, the ground-station mode on).
 */
@RunWith(RobolectricTestRunner.class)
public class VisionGsCommandsTest {

    private static CameraDevice camera;

    @BeforeClass
    public static void connectAndStartMode() throws Exception {
        camera = CameraDevice.getInstance();
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.port", String.valueOf(camera.getPort()));
        CommandClient.getInstance();
        Thread.sleep(1500);
        // Every test assumes the mode is running; a failure here stops the whole class before any
        // test runs.
        assertTrue(VisionGsCommands.startMode());
    }

    @AfterClass
    public static void stopModeAndDisconnect() {
        // setPause(1) resumes first, so stopMode is not left with a paused mission.
        VisionGsCommands.setPause(1);
        VisionGsCommands.stopMode();
        CommandClient.destroyInstance();
    }

    private static VisionGsCommands.WayPoint point(int index, double latitude, double longitude, float altitude) {
        VisionGsCommands.WayPoint point = new VisionGsCommands.WayPoint();
        point.pointIndex = index;
        point.latitude = latitude;
        point.longitude = longitude;
        point.altitude = altitude;
        point.heading = 90f;
        point.gimbalPitch = -45;
        point.speed = 5f;
        return point;
    }

    private static RecvPacket packet(int gsClass) {
        // Builds a one-byte-payload frame with SendPacket and parses it back as a RecvPacket.
        // Asserting parse() here means each test receives an already-valid packet.
        RecvPacket packet = new RecvPacket(new SendPacket((short) gsClass, (short) 0, new byte[] {1}, false).raw);
        assertTrue(packet.parse());
        return packet;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for up to 4 s. On timeout it simply returns, so callers assert the
        // condition afterwards; CameraControllerTest reuses it.
        long until = System.currentTimeMillis() + 4000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
    }

    @Test
    public void statusPushesOpenTheLinkUntilTheyStopOrTheModeStops() throws Exception {
        waitFor(VisionGsCommands::refreshOpened);
        assertTrue(VisionGsCommands.refreshOpened());
        // the ground station goes silent while the client still counts on it
        CommandClient.getInstance().send(CommandFactory.newSetRequest((byte) 0x80,
                new SendPacket((short) 0x0116, (short) 0, new byte[] {2}, true).raw));
        Thread.sleep(3500);
        // The result is captured and the mode restarted before the assertion. That way the ground
        // station is back on even if the check fails.
        boolean opened = VisionGsCommands.refreshOpened();
        assertTrue(VisionGsCommands.startMode());
        assertFalse("silent for over 3 s", opened);
        waitFor(VisionGsCommands::refreshOpened);
        assertTrue(VisionGsCommands.stopMode());
        // Stopping the mode closes the link at once, without waiting out the 3 s silence.
        assertFalse(VisionGsCommands.refreshOpened());
        assertTrue(VisionGsCommands.startMode());
    }

    @Test
    public void configUploadsAndReadsBack() {
        VisionGsCommands.PointConfig config = new VisionGsCommands.PointConfig();
        config.groupId = 3;
        config.clockwise = true;
        config.angleMode = 2;
        config.radius = 7.5f;
        config.timeout = 120;
        assertTrue(VisionGsCommands.uploadConfig(config));
        byte[] sent = camera.kept(0x0303);
        assertEquals("the config's own two-byte timeout ends it", 13, sent.length);
        // The timeout 120 is read from bytes 11 and 12, the last two of the 13 sent.
        assertEquals(120, BytesUtil.getShort(BytesUtil.readBytes(sent, 11, 2)));
        VisionGsCommands.PointConfig read = VisionGsCommands.getPointConfig();
        assertTrue(read.ready);
        assertEquals(3, read.groupId);
        assertTrue(read.clockwise);
        assertEquals(2, read.angleMode);
        assertEquals(7.5f, read.radius, 0f);
    }

    @Test
    public void waypointsUploadAndReadBackByIndex() {
        assertTrue(VisionGsCommands.uploadPoints(new VisionGsCommands.WayPoint[] {
                point(0, 22.5, 113.9, 30f), point(1, 22.6, 114.0, 40f)}));
        assertEquals(2, VisionGsCommands.getCount());
        VisionGsCommands.WayPoint read = VisionGsCommands.getPoint(1);
        assertEquals(1, read.pointIndex);
        assertEquals(22.6, read.latitude, 0);
        assertEquals(114.0, read.longitude, 0);
        assertEquals(40f, read.altitude, 0f);
        assertEquals(90f, read.heading, 0f);
        assertEquals(-45, read.gimbalPitch);
        assertEquals(5f, read.speed, 0f);
        // gimbalYaw was never set on the uploaded points, yet it reads back as 3 from the ground
        // station.
        assertEquals(3, read.gimbalYaw);
        // An index past the two uploaded points gives null instead of a point.
        assertNull("no such waypoint", VisionGsCommands.getPoint(9));
    }

    @Test
    public void pauseAllowsParamsAndResumeStopsThem() throws Exception {
        // setPause(0) returns 1 and leaves the pause state at 1; setParams is accepted only while
        // paused.
        assertEquals(1, VisionGsCommands.setPause(0));
        assertEquals(1, VisionGsCommands.getPauseState());
        int sent = camera.received(0x0315);
        assertTrue(VisionGsCommands.setParams(1, 2, 3, 4));
        // The four ints are concatenated in argument order, 1, 2, 3, 4, as the expected payload of
        // 0x0315.
        byte[] params = BytesUtil.arrayComb(BytesUtil.arrayComb(BytesUtil.getBytes(1), BytesUtil.getBytes(2)),
                BytesUtil.arrayComb(BytesUtil.getBytes(3), BytesUtil.getBytes(4)));
        // The 0x0315 frames are sent in the background, so the test waits for the kept payload
        // instead of checking right after setParams.
        waitFor(() -> Arrays.equals(params, camera.kept(0x0315)));
        assertTrue(camera.received(0x0315) > sent);
        assertArrayEquals("sent in their order", params, camera.kept(0x0315));
        assertTrue(VisionGsCommands.resetParams());
        assertTrue(VisionGsCommands.getCurrentIndex() >= 0);

        assertEquals(1, VisionGsCommands.setPause(1));
        assertEquals(0, VisionGsCommands.getPauseState());
        assertFalse("not paused", VisionGsCommands.setParams(1, 2, 3, 4));
    }

    @Test
    public void telemetryAndStatusReadersReadThePushes() throws Exception {
        assertTrue(VisionGsCommands.uploadPoints(new VisionGsCommands.WayPoint[] {
                point(0, 22.5, 113.9, 30f), point(1, 22.6, 114.0, 40f)}));
        waitFor(() -> VisionGsCommands.StatusReader.getPointIndex() == 1
                && VisionGsCommands.PushTelemetry.getAltitude() == 40f);
        assertEquals(2, VisionGsCommands.StatusReader.getPointTotal());
        assertEquals(1, VisionGsCommands.StatusReader.getPointIndex());
        assertEquals(VisionGsCommands.StatusReader.STATE_FLYING, VisionGsCommands.StatusReader.getMainMode());
        assertEquals(40.0, VisionGsCommands.StatusReader.getHeight(), 1e-4);
        assertEquals(5.0, VisionGsCommands.StatusReader.getSpeed(), 1e-4);
        assertEquals(22.6, VisionGsCommands.PushTelemetry.getLatitude(), 1e-6);
        assertEquals(114.0, VisionGsCommands.PushTelemetry.getLongitude(), 1e-6);
        assertEquals(-45f, VisionGsCommands.PushTelemetry.getPitch(), 0.01f);
        assertEquals(90f, VisionGsCommands.PushTelemetry.getYaw(), 0.01f);
        assertTrue(VisionGsCommands.PushTelemetry.getSerial().signum() > 0);
    }

    @Test
    public void errorCode13InTheStatusPushStartsTheParamResend() throws Exception {
        CameraDevice.FlightState flight = new CameraDevice.FlightState();
        flight.subMode = 0x10;
        flight.errorCode = 13;
        flight.satellites = 9;
        flight.battery = 80;
        // The 0x0315 count is taken before the flight state changes, so any rise afterwards comes
        // from error code 13 alone.
        int sent = camera.received(0x0315);
        camera.setFlightState(flight);
        waitFor(() -> camera.received(0x0315) > sent);
        assertTrue(camera.received(0x0315) > sent);
        assertEquals(13, VisionGsCommands.StatusReader.getErrorCode());
        assertEquals(VisionGsCommands.StatusReader.STATE_LANDING, VisionGsCommands.StatusReader.getSubMode());
        assertEquals(9, VisionGsCommands.StatusReader.getSatelliteCount());
        assertEquals(80f, VisionGsCommands.PushTelemetry.getBatteryPercent(), 0.01f);

        // Clearing the flight state and resuming keeps later tests free of the background resend.
        camera.setFlightState(new CameraDevice.FlightState());
        waitFor(() -> VisionGsCommands.StatusReader.getErrorCode() == 0);
        assertEquals("resuming stops the resend", 1, VisionGsCommands.setPause(1));
    }

    @Test
    public void requestWithoutReplyGivesNullAfterItsRetries() {
        // With the mode off, the ground station answers nothing but its mode command, so
        // getPoint(0) runs through all its retries (at least 4000 ms) before giving null.
        assertTrue(VisionGsCommands.stopMode());
        long start = System.currentTimeMillis();
        assertNull("the ground station answers only its mode command while the mode is off",
                VisionGsCommands.getPoint(0));
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertTrue(VisionGsCommands.startMode());
    }

    @Test
    public void parseRefusesShortOrCorruptedPackets() {
        // A 13-byte buffer is refused before any field is read.
        assertFalse(new RecvPacket(new byte[13]).parse());
        byte[] raw = new SendPacket((short) 0x0306, (short) 0, new byte[] {2}, false).raw;
        // Overwriting byte 10 of a valid frame must make parse() fail.
        raw[10] = 3;
        assertFalse(new RecvPacket(raw).parse());
        RecvPacket packet = packet(0x0306);
        // The parsed length field equals the class passed to SendPacket, and the payload keeps its
        // one byte.
        assertEquals(0x0306, packet.length);
        assertEquals(1, packet.payload.length);
    }

    @Test
    public void repliesAreMatchedByTheirReplyId() {
        GsResponseTable table = GsResponseTable.getInstance();
        table.addPending(0x0304);
        // A reply whose id matches no pending slot changes nothing: 0x0304 stays not ready, and no
        // 0x0310 slot is created.
        table.completeResponse(packet(0x0310));
        assertFalse(table.getSlot(0x0304).ready);
        assertNull("no pending slot: dropped", table.getSlot(0x0310));
        RecvPacket reply = packet(0x0304);
        table.completeResponse(reply);
        ResponseTable.Slot slot = table.getSlot(0x0304);
        assertTrue(slot.ready);
        // The matching reply completes the slot, which holds that same RecvPacket instance.
        assertSame(reply, slot.response);
    }
}
