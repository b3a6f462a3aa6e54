/*
 * Checks DJIInspireCamera: EventBus registration and its removal, live video reaching the
 * callback, playback and state pushes filling the camera's fields, and the settings, capture,
 * media and playback calls that return at the licence gate without answering or reaching the
 * drone. Push handlers run on an EventBus background thread, so WatchedCamera releases a latch
 * after each handler and the tests wait on it before reading private fields by reflection.
 * tearDown destroys whatever camera the test stored and always disconnects the shared drone.
 */
package dji.sdk.api.Camera;

import de.greenrobot.event.EventBus;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataCameraGetPushPlayBackParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.*;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIFileDownloadCallBack;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DJIInspireCameraTest {

    /**
     * Shared across tests; a test that needs a link connects it itself.
     */
    private final StandInDrone drone = StandInDrone.getInstance();
    private DJIInspireCamera camera;

    @After
    public void tearDown() {
        if (camera != null) {
            camera.destroy();
        }
        drone.disconnect();
    }

    /** Counts down once a push handler has run. Public, for EventBus calls public classes only. */
    public static class WatchedCamera extends DJIInspireCamera {

        /**
         * A count of one, so whichever handler runs first releases the waiting test.
         */
        final CountDownLatch handled = new CountDownLatch(1);

        @Override
        public void onEventBackgroundThread(DataCameraGetPushPlayBackParams result) {
            // The parent handler runs before the countdown, so the camera's fields are filled
            // before the test goes on to read them.
            super.onEventBackgroundThread(result);
            handled.countDown();
        }

        @Override
        public void onEventBackgroundThread(DataCameraGetPushStateInfo data) {
            super.onEventBackgroundThread(data);
            handled.countDown();
        }
    }

    /**
     * Looks the field up on DJIInspireCamera itself, so it works for WatchedCamera instances too.
     * A null owner works only for static fields.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = DJIInspireCamera.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void constructRegistersOnEventBusAndDestroyUnregisters() {
        DJIInspireCamera made = new DJIInspireCamera();
        assertTrue(EventBus.getDefault().isRegistered(made));
        made.destroy();
        assertFalse(EventBus.getDefault().isRegistered(made));
    }

    @Test
    public void liveVideoFedToTheDroneReachesTheCallback() {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        camera = new DJIInspireCamera();
        final List<byte[]> frames = new ArrayList<byte[]>();
        // Copies just the first size bytes, so the stored frame does not depend on the passed
        // buffer after the callback returns.
        camera.setReceivedVideoDataCallBack((buffer, size) -> frames.add(Arrays.copyOf(buffer, size)));
        drone.feedVideo(new byte[] {0, 0, 1, 0x67});
        // Checked right after feedVideo with no wait, so the test relies on the callback running
        // before feedVideo returns.
        assertEquals(1, frames.size());
        assertArrayEquals(new byte[] {0, 0, 1, 0x67}, frames.get(0));
    }

    @Test
    public void playbackPushFillsThePlaybackStateButItsCallbackIsGated() throws Exception {
        // No connect here: the push still reaches the handler, because it arrives through
        // EventBus.
        WatchedCamera watched = new WatchedCamera();
        camera = watched;
        final AtomicInteger answers = new AtomicInteger();
        camera.setDJICameraPlayBackStateCallBack(state -> answers.incrementAndGet());
        drone.push(DataCameraGetPushPlayBackParams.getInstance(), "playbackMode", 2, "mediaFileType", 9,
                "fileDeleteStatus", 3, "numbersOfMediaFiles", 12, "zoomScale", 200, "fileDownloaded", true);
        assertTrue(watched.handled.await(2, TimeUnit.SECONDS));
        // Read with a null owner, so the playback state is a static field and is shared by every
        // camera instance.
        DJICameraPlaybackState state = (DJICameraPlaybackState) field(null, "mDjiCameraPlaybackState");
        assertEquals(CameraPlaybackMode.Single_Video_Playback, state.playbackMode);
        assertEquals(CameraMediaFileType.Media_File_Unknown, state.mediaFileType);
        assertEquals(CameraMediaFileDeleteStatus.Delete_Success, state.fileDeleteStatus);
        assertEquals(12, state.numbersOfMediaFiles);
        assertEquals(200, state.zoomScale);
        assertTrue(state.isFileDownloaded);
        // The state was filled, yet the playback callback ran zero times, so the gate sits between
        // the handler and the callback.
        assertEquals(0, answers.get());
    }

    @Test
    public void statePushReachesThePublicHandler() throws Exception {
        WatchedCamera watched = new WatchedCamera();
        camera = watched;
        drone.push(DataCameraGetPushStateInfo.getInstance(), "sdCardState", DataCameraGetStateInfo.SDCardState.Full,
                "photoState", DataCameraGetStateInfo.PhotoState.Time, "storing", true, "enabledPhoto", true);
        assertTrue(watched.handled.await(2, TimeUnit.SECONDS));
        // These fields are per instance, so they are read from the camera that handled the push.
        assertEquals(DataCameraGetStateInfo.SDCardState.Full, field(camera, "curSdcardState"));
        assertEquals(DataCameraGetStateInfo.PhotoState.Time, field(camera, "curPhotoState"));
        assertEquals(true, field(camera, "curIsStoring"));
        assertEquals(true, field(camera, "curIsEnabledPhoto"));
    }

    @Test
    public void setStreamTypeIsRefused() {
        camera = new DJIInspireCamera();
        // Refused outright with false, even with no drone connected.
        assertFalse(camera.setStreamType(CameraPreviewResolutionType.Resolution_Type_1280x720_30fps));
    }

    @Test
    public void settingsCaptureMediaAndPlaybackReturnAtTheLicenceGate() throws Exception {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        camera = new DJIInspireCamera();
        final AtomicInteger answers = new AtomicInteger();
        DJIExecuteResultCallback answered = error -> answers.incrementAndGet();
        camera.setCameraISO(CameraISOType.Camera_ISO_100, answered);
        camera.getCameraISO(answered);
        camera.setCameraPhotoSize(CameraPhotoSizeType.Camera_Photo_Size_4384x2466, answered);
        camera.setCameraExposureCompensation(CameraExposureCompensationType.Camera_Exposure_Compensation_P_1_0, answered);
        camera.setCameraRecordingParam(CameraRecordingResolutionType.Camera_Recording_Resolution_1920x1080_30p,
                CameraRecordingFovType.Camera_Recording_FOV_Wide, answered);
        camera.setCameraSaturation(2, answered);
        camera.setCameraMode(CameraMode.Camera_Playback_Mode, answered);
        camera.startTakePhoto(answered);
        camera.startRecord(answered);
        camera.stopRecord(answered);
        camera.fetchMediaList((list, error) -> answers.incrementAndGet());
        camera.selectFileAtIndex(3, answered);
        camera.startVideoPlayback(answered);
        camera.setCameraFilePrefix("TRIP", answered);
        camera.downloadAllSelectedFiles("/tmp/none", new DJIFileDownloadCallBack() {
            @Override
            public void OnError(Exception e) {
                answers.incrementAndGet();
            }

            @Override
            public void OnEnd() {
                answers.incrementAndGet();
            }
        });
        assertFalse(camera.startUpdateTimer(100));
        assertNull(camera.getDjiCameraProperty());
        assertNull(camera.getCameraVersion());
        assertFalse(camera.getCameraConnectIsOk());
        // Gives any asynchronous answer 100 ms to land before the counter is checked for zero.
        Thread.sleep(100);
        assertEquals(0, answers.get());
        // Null values show that none of the gated calls reached the drone.
        assertNull(drone.get("DataCameraIso", "type"));
        assertNull(drone.get("Saturation", "value"));
        assertNull(drone.get("DataCameraMode", "mode"));
        assertNull(drone.get("DataSpecialControl", "playBrowseType"));
    }
}
