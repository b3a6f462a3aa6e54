/*
 * Tests CameraController against a CameraDevice server on loopback, sharing one CommandClient
 * connection across the class. connect() points the client at the server through system
 * properties, then checks the link before any test runs. Each test drives CameraController calls
 * and checks two things: the values read back, and how often the server received a given command
 * id. Three helpers drive the work: the polling timers fill the cached readers, ResponseCache is
 * inspected or cleared directly, and VisionGsCommandsTest.waitFor bounds the waits. Tests change
 * server state (model, flight state), so several restore it before they end.
 */
package dji.sdk.command;

import dji.sdk.api.Camera.DJICameraFileNamePushInfo;
import dji.sdk.util.BytesUtil;
import dji.sdk.util.DjiLocationCoordinate2D;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.CameraDevice;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The camera jobs over the command link, against the camera stand-in on loopback (one connection
 * for the class).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

    /**
     * Shared across all tests; its received(id) counts and its model and flight state persist
     * between tests, so counts are always compared as before/after differences.
     */
    private static CameraDevice camera;

    @BeforeClass
    public static void connect() throws Exception {
        camera = CameraDevice.getInstance();
        // Both properties are set before the first CommandClient.getInstance() call below, so that
        // call finds the loopback host and the server's port.
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.port", String.valueOf(camera.getPort()));
        CommandClient.getInstance();
        // The fixed 1500 ms wait gives the new connection time to come up before isConnected is
        // asserted; without it the assertion can run before the link is open.
        Thread.sleep(1500);
        assertTrue(CameraController.isConnected());
    }

    @AfterClass
    public static void disconnect() {
        // Tears down the one shared client so the next test class can build its own with its own
        // properties.
        CommandClient.destroyInstance();
    }

    @Test
    public void takePhotoCallsBackAndPushesItsFileName() throws Exception {
        // The count is two because both the file-name push callback and the takePhoto callback
        // must fire before the await succeeds.
        CountDownLatch done = new CountDownLatch(2);
        // Starts at -100 rather than 0, so a callback that never sets it cannot pass the errorCode
        // == 0 check.
        AtomicInteger result = new AtomicInteger(-100);
        AtomicReference<DJICameraFileNamePushInfo> file = new AtomicReference<>();
        CameraController.setFileNameCallback(info -> {
            file.set(info);
            done.countDown();
        });
        // The 0x37 count is taken after the file-name callback is installed and before the photo
        // is requested. The check at the end therefore sees exactly the one extra 0x37 that
        // follows the push.
        int before = camera.received(0x37);
        CameraController.takePhoto(error -> {
            result.set(error.errorCode);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, result.get());
        assertTrue(file.get().fileName.matches("IMG_\\d{4}\\.JPG"));
        assertEquals("DCIM\\100MEDIA", file.get().filePath);
        // The short pause lets the acknowledgment reach the server before its 0x37 count is read
        // again.
        Thread.sleep(100);
        assertEquals("the push is acknowledged", before + 1, camera.received(0x37));
    }

    @Test
    public void startAndStopRecording() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        // Each callback adds 1 for a nonzero error code and 0 otherwise, so a final total of 0
        // means both calls succeeded.
        AtomicInteger errors = new AtomicInteger();
        CameraController.startRecord(error -> {
            errors.addAndGet(error.errorCode == 0 ? 0 : 1);
            done.countDown();
        });
        CameraController.stopRecord(error -> {
            errors.addAndGet(error.errorCode == 0 ? 0 : 1);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, errors.get());
    }

    @Test
    public void exposureSettingsRoundTripAndRejectedValuesSendNothing() {
        // Each setter returns 0 on success, and the matching getter then reads the same index back
        // through the link.
        assertEquals(0, CameraController.setExposureIndex(4));
        assertEquals(4, CameraController.getExposureIndex());
        assertEquals(0, CameraController.setApertureIndex(3));
        assertEquals(3, CameraController.getApertureIndex());
        assertEquals(0, CameraController.setShutterIndex(2));
        assertEquals(2, CameraController.getShutterIndex());
        assertEquals(0, CameraController.setMeteringMode(1));
        assertEquals(1, CameraController.getMeteringMode());
        assertEquals(0, CameraController.setWhiteBalance(2));
        assertEquals(2, CameraController.getWhiteBalance());
        assertEquals(0, CameraController.setColorSetting(13));
        assertEquals(13, CameraController.getColorSetting());
        assertEquals(0, CameraController.setFocusMode(1));
        assertEquals(1, CameraController.getFocusMode());
        assertEquals(0, CameraController.setImageFormat(2));
        assertEquals(2, CameraController.getImageFormat());
        assertEquals(0, CameraController.setImageSize(1));
        assertEquals(1, CameraController.getImageSize());

        // Sums the server's counts for three command ids before the refused calls. If the sum is
        // unchanged afterwards, the -1 results were decided without sending anything.
        int sent = camera.received(0x10) + camera.received(0x1C) + camera.received(0x2A);
        // 5 is refused where 4 was accepted above, -1 is refused for the color setting, and 3 is
        // refused where 1 was accepted for the image size.
        assertEquals(-1, CameraController.setExposureIndex(5));
        assertEquals(-1, CameraController.setColorSetting(-1));
        assertEquals(-1, CameraController.setImageSize(3));
        assertEquals(sent, camera.received(0x10) + camera.received(0x1C) + camera.received(0x2A));
    }

    @Test
    public void getterIsAnsweredFromTheCacheUntilItsSetterSucceeds() {
        CameraController.setFocusMode(2);
        assertEquals(2, CameraController.getFocusMode());
        // From here, each 0x1F the server counts is a getFocusMode call that actually went to the
        // camera rather than to the cache.
        int asked = camera.received(0x1F);
        assertEquals(2, CameraController.getFocusMode());
        assertEquals("cached", asked, camera.received(0x1F));
        assertEquals(-1, CameraController.setFocusMode(7));
        assertEquals(2, CameraController.getFocusMode());
        assertEquals("a refused setter keeps the cache", asked, camera.received(0x1F));

        // A successful setter invalidates the cached value, so the next getter asks the camera
        // once: the count goes from asked to asked + 1.
        assertEquals(0, CameraController.setFocusMode(0));
        assertEquals(0, CameraController.getFocusMode());
        assertEquals("asked again", asked + 1, camera.received(0x1F));
    }

    @Test
    public void timeSyncAndDeviceSettingsRoundTrip() throws Exception {
        assertEquals(0, CameraController.syncCameraTime());
        // Polls every 20 ms for up to 2 s, because bit 0x04 of the status flags arrives in a later
        // push rather than in the sync reply.
        long until = System.currentTimeMillis() + 2000;
        while ((CameraController.getStatusFlags() & 0x04) == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals("synced flag pushed", 0x04, CameraController.getStatusFlags() & 0x04);

        assertEquals(0, CameraController.setCameraName("CAM7"));
        assertEquals("CAM7", CameraController.getCameraName());
        assertEquals(0, CameraController.setLocation(new DjiLocationCoordinate2D(22.5, 113.9)));
        DjiLocationCoordinate2D location = CameraController.getLocation();
        assertEquals(22.5, location.latitude, 1e-9);
        assertEquals(113.9, location.longitude, 1e-9);
        assertEquals(0, CameraController.setCoordinates(-33.8, 151.2));
        CameraController.Coordinate coordinate = CameraController.getCoordinates();
        assertEquals(-33.8, coordinate.latitude, 1e-9);
        assertEquals(151.2, coordinate.longitude, 1e-9);
        assertTrue(CameraController.setFloatValue(1.5f));
        assertEquals(1.5f, CameraController.getFloatValue(), 0f);
        assertTrue(CameraController.setFloatValueB(-2.25f));
        assertEquals(-2.25f, CameraController.getFloatValueB(), 0f);

        CameraController.ModeSettings settings = new CameraController.ModeSettings();
        settings.enabled = true;
        settings.valueX = 640;
        settings.valueY = -360;
        assertTrue(CameraController.setConfig(settings));
        CameraController.ModeSettings read = CameraController.getConfig();
        assertTrue(read.enabled);
        assertEquals(640, read.valueX);
        assertEquals(-360, read.valueY);

        assertEquals(0, CameraController.setTimelapseInterval(5, 120));
        CameraController.TimelapseSettings timelapse = CameraController.getTimelapseSettings();
        assertEquals(5, timelapse.interval);
        assertEquals(120, timelapse.count);

        assertEquals(0, CameraController.getSceneMode());
    }

    @Test
    public void deviceStatesReadBackWhatWasSet() {
        assertEquals(0, CameraController.setPowerMode(1));
        assertEquals(1, CameraController.getPowerState());
        assertEquals(0, CameraController.setStorageTarget(2));
        assertEquals(2, CameraController.getStorageState());
        // The two arguments come back in call order: 7 as rangeMin and 2 as rangeMax.
        assertEquals(0, CameraController.setTransferMode(7, 2));
        CameraController.RangeInfo range = CameraController.getRangeInfo();
        assertEquals(7, range.rangeMin);
        assertEquals(2, range.rangeMax);
        // setStatusFlag(true) reads back as status byte 1, and false as 0.
        assertTrue(CameraController.setStatusFlag(true));
        assertEquals(1, CameraController.getStatusByte());
        assertTrue(CameraController.setStatusFlag(false));
        assertEquals(0, CameraController.getStatusByte());
    }

    @Test
    public void specialModelSetsItsParameterBlockAndLosesItOnARefusedQuery() throws Exception {
        camera.setModel("WIFI-CAM-2g");
        // The status timer is what notices the new model name. It runs only until isSpecialModel
        // turns true and is then cancelled, so later calls are not mixed with its polling.
        Timer timer = CameraController.startStatusTimer();
        VisionGsCommandsTest.waitFor(CameraController::isSpecialModel);
        timer.cancel();
        Thread.sleep(300);
        // Before any queryCameraParams, setCameraParam gives -4. After a successful query it gives
        // 0, so a query has to come first.
        assertEquals(-4, CameraController.setCameraParam(true));
        assertEquals(0, CameraController.queryCameraParams());
        assertEquals(0, CameraController.setCameraParam(true));
        assertEquals(0, CameraController.queryCameraParams());
        // Bit 0x02 of byte 0 in the cached 0x61 reply follows the last setCameraParam: set after
        // true, clear after false.
        assertEquals(0x02, ResponseCache.getInstance().get(0x61)[0] & 0x02);
        assertEquals(0, CameraController.setCameraParam(false));
        assertEquals(0, CameraController.queryCameraParams());
        assertEquals(0, ResponseCache.getInstance().get(0x61)[0] & 0x02);
        assertEquals(0, CameraController.setCameraParam(true));
        assertEquals(0, CameraController.setCameraParamFlag(true));
        assertEquals(0, CameraController.queryCameraParams());
        assertEquals("the flag keeps the other parameters", 0x02, ResponseCache.getInstance().get(0x61)[0] & 0x02);
        // setCameraParamFlag(true) shows up as byte 20 equal to 1, while bit 0x02 set earlier
        // stays in place.
        assertEquals(1, ResponseCache.getInstance().get(0x61)[20]);

        camera.setModel("WIFI-CAM-1");
        // The model has changed on the server, but the client has not polled since, so it still
        // sends the query and gets 0xE0 back.
        assertEquals("the client still takes it for the special model", 0xE0, CameraController.queryCameraParams());
        assertEquals("a refused query drops the block", -4, CameraController.setCameraParam(true));
        int[] errors = CameraController.getErrorCodes();
        assertEquals("the refused command is listed last", 0xE0, errors[errors.length - 1]);
        // A fresh status-timer run lets the client pick up the non-special model, leaving that
        // state off for later tests.
        timer = CameraController.startStatusTimer();
        VisionGsCommandsTest.waitFor(() -> !CameraController.isSpecialModel());
        timer.cancel();
        assertFalse(CameraController.isSpecialModel());
    }

    @Test
    public void speedsAndAltitudeAreReadFromTheStatusBlock() throws Exception {
        CameraDevice.FlightState flight = new CameraDevice.FlightState();
        flight.vx = 30;
        flight.vy = 40;
        flight.vz = -12;
        flight.altitude = 12.5f;
        // With vx 30 and vy 40, the value at index 19 becomes sqrt(30²+40²)/10 = 50/10 = 5.0,
        // which the wait below looks for.
        camera.setFlightState(flight);
        Timer timer = CameraController.startStatusTimer();
        VisionGsCommandsTest.waitFor(() -> CameraController.readStatusValue(19) == 5.0);
        timer.cancel();
        // The default flight state is restored at once; the values already cached stay readable
        // after the timer is cancelled.
        camera.setFlightState(new CameraDevice.FlightState());
        assertEquals(5.0, CameraController.readStatusValue(19), 0);
        // -12 / 10 = -1.2 at index 20, and the altitude 12.5 comes back unscaled at index 6.
        assertEquals(-1.2, CameraController.readStatusValue(20), 1e-9);
        assertEquals(12.5, CameraController.readStatusValue(6), 0);
        // Index 13 depends on the cached 0x52 block. Removing that entry makes the reader give -1
        // until a slower poll refills it.
        ResponseCache.getInstance().remove(0x52);
        assertEquals("no slower 0x52 block yet", -1, CameraController.readStatusValue(13), 0);
        // Index 7 uses all three speeds: sqrt(900 + 1600 + 144) / 10 = sqrt(2644) / 10 ≈ 5.142.
        assertEquals(Math.sqrt(30 * 30 + 40 * 40 + 12 * 12) / 10, CameraController.readStatusValue(7), 1e-9);
        assertEquals(0, CameraController.syncCameraTime());
        assertEquals("the time-synced flag", 0x04, (int) CameraController.readStatusValue(18) & 0x04);
    }

    @Test
    public void pollingTimersFillModelSerialAndCachedReaders() throws Exception {
        assertEquals(0, CameraController.setLocation(new DjiLocationCoordinate2D(10.0, 20.0)));
        assertEquals(0, CameraController.setCoordinates(11.0, 21.0));
        assertEquals(0, CameraController.setExposureIndex(2));
        assertTrue(CameraController.setFloatValue(4.5f));
        CameraController.PositionInfo position = new CameraController.PositionInfo();
        position.latitude = 1.25;
        position.longitude = 2.5;
        assertTrue(CameraController.setPosition(position));

        // Four timers run at once so every reader below gets filled. They are kept in an array so
        // all four can be cancelled together.
        Timer[] timers = {CameraController.startPollTimer(), CameraController.startStatusTimer(),
                CameraController.startMonitorTimer(), CameraController.startSlowTimer()};
        long until = System.currentTimeMillis() + 3000;
        // Waits up to 3 s until every reader has left its unfilled marker: an empty model, -1, -2
        // or null, depending on the reader.
        while ((CameraController.getCameraModel().isEmpty() || CameraController.getLastValue() == -1
                || CameraController.readStateValue(1) == -2 || CameraController.readStatusValue(16) == -1
                || CameraController.getSettingsField(1) == -1 || CameraController.getPosition() == null
                || CameraController.getSnapshotBytes() == null)
                && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        for (Timer timer : timers) {
            timer.cancel();
        }

        assertEquals("WIFI-CAM-1", CameraController.getCameraModel());
        assertEquals("CAM0000000000001", CameraController.getSerialNumber());
        assertEquals(10.0, CameraController.readStatusValue(8), 1e-9);
        assertEquals(20.0, CameraController.readStatusValue(9), 1e-9);
        assertEquals(11.0, CameraController.readStatusValue(10), 1e-9);
        assertEquals(21.0, CameraController.readStatusValue(11), 1e-9);
        assertTrue(CameraController.readStatusValue(16) >= 0);
        assertEquals(2, CameraController.getSettingsField(1));
        assertEquals(4.5, CameraController.readStateValue(6), 0);
        assertTrue(CameraController.getLastValue() >= 0);
        CameraController.PositionInfo read = CameraController.getPosition();
        assertEquals(1.25, read.latitude, 0);
        assertEquals(2.5, read.longitude, 0);
        // The first four snapshot bytes, read as an int, equal the current status flags.
        assertEquals(CameraController.getStatusFlags(), BytesUtil.getInt(BytesUtil.readBytes(CameraController.getSnapshotBytes(), 0, 4)));
    }

    @Test
    public void requestWithoutReplyGivesMinusTwoAfterItsRetries() {
        // 250 name bytes make the frame's one-byte length wrap to 2: the camera drops the frame
        char[] name = new char[250];
        Arrays.fill(name, 'x');
        long start = System.currentTimeMillis();
        assertEquals(-2, CameraController.setCameraName(new String(name)));
        // The call blocks through its retries, so at least 3000 ms pass before -2 comes back.
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }
}
