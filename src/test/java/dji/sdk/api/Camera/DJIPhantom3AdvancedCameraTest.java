/*
 * Checks DJIPhantom3AdvancedCamera's download mode, download cancelling, media deletion and gated
 * media fetches against StandInDrone. InitDownloadMode changes the drone's link config and camera
 * mode, and StopDownloading puts them back; the tests poll the drone's held values until they
 * match. The class keeps its download executor and album manager in static fields, so setUp clears
 * them by reflection and builds a fresh camera for every test.
 */
package dji.sdk.api.Camera;

import de.greenrobot.event.EventBus;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataOsdGetPushConfig;
import dji.sdk.api.DJIError;
import dji.sdk.api.media.DJIMediaFile;
import dji.sdk.api.media.DJIMediaTypeDef;
import dji.sdk.api.media.DJIP3AMediaDirInfo;
import dji.sdk.api.media.DJIP3AMediaInfo;
import dji.sdk.interfaces.DJIP3ADownloadListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DJIPhantom3AdvancedCameraTest {

    private final StandInDrone drone = StandInDrone.getInstance();
    private DJIPhantom3AdvancedCamera camera;

    /** The download executor and album manager are static: each test starts without them. */
    @Before
    public void setUp() throws Exception {
        ExecutorService executor = (ExecutorService) staticField("singleThreadExecutor").get(null);
        if (executor != null) {
            // shutdownNow interrupts a task still running from a previous test before the field is
            // cleared.
            executor.shutdownNow();
        }
        staticField("singleThreadExecutor").set(null, null);
        staticField("mAlbumManager").set(null, null);
        camera = new DJIPhantom3AdvancedCamera(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (camera != null) {
            camera.destroy();
        }
        drone.disconnect();
    }

    private static Field staticField(String name) throws Exception {
        Field f = DJIPhantom3AdvancedCamera.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Polls up to 200 times at 10 ms, about 2 s. The final assertEquals makes a timeout fail while
     * showing the value actually held.
     */
    private void awaitHeld(String key, String name, Object value) throws InterruptedException {
        for (int i = 0; i < 200 && !value.equals(drone.get(key, name)); i++) {
            Thread.sleep(10);
        }
        assertEquals(value, drone.get(key, name));
    }

    private void initWithAutoLink() throws InterruptedException {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        // An automatic link at mcs 5 is pushed first. InitDownloadMode is then expected to turn
        // isAuto off, set mcs 2 and switch the camera to PLAYBACK.
        drone.push(DataOsdGetPushConfig.getInstance(), "isAuto", true, "mcs", 5);
        camera.InitDownloadMode();
        awaitHeld("DataOsdConfig", "mcs", 2);
        assertEquals(false, drone.get("DataOsdConfig", "isAuto"));
        awaitHeld("DataCameraMode", "mode", DataCameraGetMode.MODE.PLAYBACK);
    }

    @Test
    public void initDownloadModeTurnsAutoLinkOffWithMcs2AndEntersPlayback() throws Exception {
        initWithAutoLink();
    }

    @Test
    public void initDownloadModeWithoutAutoLinkSetsMcs4OverWifi() throws Exception {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        // Without the automatic link, the same call over WiFi is expected to set mcs 4 instead.
        drone.push(DataOsdGetPushConfig.getInstance(), "isAuto", false, "mcs", 5);
        camera.InitDownloadMode();
        awaitHeld("DataOsdConfig", "mcs", 4);
    }

    @Test
    public void stopDownloadingRestoresTheAutoLinkAndTakesPhotosAgainUntilTheNextInit() throws Exception {
        initWithAutoLink();
        camera.StopDownloading();
        // Stopping restores isAuto and TAKEPHOTO. A second InitDownloadMode then applies download
        // mode again, so stop does not end the camera's use.
        awaitHeld("DataOsdConfig", "isAuto", true);
        awaitHeld("DataCameraMode", "mode", DataCameraGetMode.MODE.TAKEPHOTO);
        camera.InitDownloadMode();
        awaitHeld("DataOsdConfig", "isAuto", false);
        awaitHeld("DataCameraMode", "mode", DataCameraGetMode.MODE.PLAYBACK);
    }

    /** A download under way holds the executor; one more waits behind it until cancelled. */
    @Test
    public void cancelShutsTheDownloadsDownAndContinueResubmitsTheOneThatWaited() throws Exception {
        initWithAutoLink();
        // Read after initWithAutoLink, which leaves the static executor in place.
        ExecutorService cancelled = (ExecutorService) staticField("singleThreadExecutor").get(null);
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch waited = new CountDownLatch(1);
        // The first task holds the executor's thread for up to 5 s. The catch lets it end quietly
        // if it is interrupted.
        cancelled.execute(() -> {
            started.countDown();
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
        });
        cancelled.execute(waited::countDown);
        // Waiting for started ensures the second task is queued behind a running one, not racing
        // it.
        assertTrue(started.await(2, TimeUnit.SECONDS));
        camera.CancelDownloading();
        assertTrue(cancelled.isShutdown());
        // A count still at 1 shows the queued task never ran before the cancel.
        assertEquals(1, waited.getCount());
        // ContinueDownloading resubmits the task that waited, so the latch opens within 2 s.
        camera.ContinueDownloading();
        assertTrue(waited.await(2, TimeUnit.SECONDS));
    }

    @Test
    public void deleteMediasDeletesWhatTheCameraHoldsAndListsTheRest() throws Exception {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        drone.addFile(1, "IMG_0001.JPG", new byte[] {1});
        drone.addFile(2, "IMG_0002.MP4", new byte[] {2});
        final List<Object> failed = new ArrayList<Object>();
        final List<DJIError> errors = new ArrayList<DJIError>();
        final CountDownLatch answered = new CountDownLatch(2);
        // The second delete is issued from inside the first callback, so the two run one after the
        // other. The latch counts both answers.
        camera.deleteMedias(new ArrayList<Integer>(Arrays.asList(1, 3)), (failList, error) -> {
            failed.add(failList);
            errors.add(error);
            answered.countDown();
            camera.deleteMedias(new ArrayList<Integer>(Arrays.asList(2)), (failList2, error2) -> {
                failed.add(failList2);
                errors.add(error2);
                answered.countDown();
            });
        });
        assertTrue(answered.await(2, TimeUnit.SECONDS));
        // Index 3 is not on the card, so it comes back alone in the fail list with code -25.
        // Deleting 2 then answers an empty list with code 1, leaving the card empty.
        assertEquals(Arrays.asList(3), failed.get(0));
        assertEquals(-25, errors.get(0).errorCode);
        assertEquals(Arrays.asList(), failed.get(1));
        assertEquals(1, errors.get(1).errorCode);
        assertTrue(drone.files().isEmpty());
    }

    @Test
    public void deleteMediasUnconnectedAnswersMinus4() throws Exception {
        final CountDownLatch answered = new CountDownLatch(1);
        final List<Object> failed = new ArrayList<Object>();
        final List<DJIError> errors = new ArrayList<DJIError>();
        // No connect: the call still answers, with an empty fail list and code -4.
        camera.deleteMedias(new ArrayList<Integer>(Arrays.asList(1)), (failList, error) -> {
            failed.add(failList);
            errors.add(error);
            answered.countDown();
        });
        assertTrue(answered.await(2, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(), failed.get(0));
        assertEquals(-4, errors.get(0).errorCode);
    }

    @Test
    public void destoryStopsDownloadingAndRunsTheCameraTeardown() throws Exception {
        initWithAutoLink();
        camera.destory();
        assertFalse(EventBus.getDefault().isRegistered(camera));
        // Cleared so that tearDown does not tear the camera down a second time.
        camera = null;
        // destory also stops downloading, so isAuto and TAKEPHOTO come back as they do after
        // StopDownloading.
        awaitHeld("DataOsdConfig", "isAuto", true);
        awaitHeld("DataCameraMode", "mode", DataCameraGetMode.MODE.TAKEPHOTO);
    }

    @Test
    public void mediaFetchesReturnAtTheLicenceGate() throws Exception {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        // Storage is marked ready and a file is present, so only the licence gate can explain the
        // silence.
        drone.push(DataCameraGetPushStateInfo.getInstance(), "storageReady", true);
        drone.addFile(1, "IMG_0001.JPG", new byte[] {1});
        final AtomicInteger answers = new AtomicInteger();
        DJIP3AMediaInfo media = new DJIP3AMediaInfo();
        media.index = 1;
        media.fileType = DJIMediaTypeDef.DJIFileType.JPG;
        media.pathStr = "IMG_0001.JPG";
        camera.fetchMediaList(new Counting<DJIP3AMediaDirInfo>(answers));
        camera.fetchMediaThumbnail(media, new Counting<DJIMediaFile>(answers));
        camera.fetchMediaData(media, new Counting<DJIMediaFile>(answers));
        Thread.sleep(100);
        // Zero after 100 ms means none of the three fetches reached any listener method.
        assertEquals(0, answers.get());
    }

    /**
     * Every listener method bumps one counter, so any call at all, success or failure, shows up.
     */
    private static class Counting<T> implements DJIP3ADownloadListener<T> {

        private final AtomicInteger answers;

        Counting(AtomicInteger answers) {
            this.answers = answers;
        }

        @Override
        public void onStart() {
            answers.incrementAndGet();
        }

        @Override
        public void onRateUpdate(long total, long current, long persent) {
            answers.incrementAndGet();
        }

        @Override
        public void onProgress(long total, long persent) {
            answers.incrementAndGet();
        }

        @Override
        public void onSuccess(T result) {
            answers.incrementAndGet();
        }

        @Override
        public void onFailure(DJIError error) {
            answers.incrementAndGet();
        }
    }
}
