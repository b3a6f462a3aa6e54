package dji.sdk;

import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef;
import dji.sdk.api.Camera.DJIInspireCamera;
import dji.sdk.api.Camera.DJIPhantom3AdvancedCamera;
import dji.sdk.api.DJIDrone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's example: each part starts the stand-ins it needs, runs a few jobs and prints what
 * came back. Run it with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void camera() throws Exception {
        StandInDrone drone = StandInDrone.getInstance();
        drone.connect(ServiceManager.ConnectMethod.WIFI);

        DJIInspireCamera camera = new DJIInspireCamera();
        camera.setCameraISO(DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_100,
                error -> System.out.println("camera: ISO set: " + error.errorDescription));
        System.out.println("camera: ISO 100 asked at licence level " + DJIDrone.getLevel()
                + ": no answer, the setting is gated");
        camera.setReceivedVideoDataCallBack(
                (buffer, size) -> System.out.println("camera: live video, " + size + " bytes"));
        drone.feedVideo(new byte[] {0, 0, 0, 1, 0x67, 0x42});
        camera.destroy();

        DJIPhantom3AdvancedCamera phantom = new DJIPhantom3AdvancedCamera(RuntimeEnvironment.getApplication());
        drone.addFile(1, "DJI_0001.JPG", new byte[] {1, 2, 3});
        drone.addFile(2, "DJI_0002.MP4", new byte[] {4, 5, 6});
        final CountDownLatch deleted = new CountDownLatch(1);
        phantom.deleteMedias(new ArrayList<Integer>(Arrays.asList(1, 3)), (failList, error) -> {
            System.out.println("camera: delete files 1 and 3: not deleted " + failList + " ("
                    + error.errorDescription + ")");
            deleted.countDown();
        });
        deleted.await(2, TimeUnit.SECONDS);
        System.out.println("camera: files left on the card: " + drone.files().size());
        phantom.destory();
        drone.disconnect();
    }
}
