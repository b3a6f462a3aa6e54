package dji.sdk;

import dji.sdk.command.CameraController;
import dji.sdk.command.CommandClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.CameraDevice;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK at work against its stand-ins: each part starts what it needs, runs a few jobs and
 * prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void commandLink() throws Exception {
        CameraDevice camera = CameraDevice.getInstance();
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.port", String.valueOf(camera.getPort()));
        CommandClient.getInstance();
        Thread.sleep(1500);
        System.out.println("camera connected: " + CameraController.isConnected());

        System.out.println("set exposure 3: " + CameraController.setExposureIndex(3)
                + ", exposure now: " + CameraController.getExposureIndex());
        System.out.println("set exposure 9: " + CameraController.setExposureIndex(9));
        System.out.println("time sync: " + CameraController.syncCameraTime());

        CountDownLatch photo = new CountDownLatch(2);
        CameraController.setFileNameCallback(info -> {
            System.out.println("new file: " + info.filePath + "\\" + info.fileName + " (" + info.type + ")");
            photo.countDown();
        });
        CameraController.takePhoto(error -> {
            System.out.println("photo: " + error.errorCode + " " + error.errorDescription);
            photo.countDown();
        });
        photo.await(5, TimeUnit.SECONDS);

        Timer status = CameraController.startStatusTimer();
        Thread.sleep(700);
        status.cancel();
        System.out.println("model: " + CameraController.getCameraModel() + ", serial: "
                + CameraController.getSerialNumber() + ", status flags: " + CameraController.getStatusFlags());
        CommandClient.destroyInstance();
    }
}
