package dji.sdk;

import dji.sdk.command.CameraController;
import dji.sdk.command.CommandClient;
import dji.sdk.command.VisionGsCommands;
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

    @Test
    public void groundStationMission() throws Exception {
        CameraDevice camera = CameraDevice.getInstance();
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.port", String.valueOf(camera.getPort()));
        CommandClient.getInstance();
        Thread.sleep(1500);
        System.out.println("ground-station mode on: " + VisionGsCommands.startMode());

        VisionGsCommands.PointConfig config = new VisionGsCommands.PointConfig();
        config.groupId = 1;
        config.radius = 5f;
        System.out.println("config uploaded: " + VisionGsCommands.uploadConfig(config)
                + ", radius read back: " + VisionGsCommands.getPointConfig().radius);
        VisionGsCommands.WayPoint[] points = new VisionGsCommands.WayPoint[2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new VisionGsCommands.WayPoint();
            points[i].pointIndex = i;
            points[i].latitude = 22.54 + i * 0.001;
            points[i].longitude = 113.95;
            points[i].altitude = 30f + i * 10;
        }
        System.out.println("waypoints uploaded: " + VisionGsCommands.uploadPoints(points)
                + ", count: " + VisionGsCommands.getCount());
        VisionGsCommands.WayPoint second = VisionGsCommands.getPoint(1);
        System.out.println("waypoint 1: " + second.latitude + ", " + second.longitude + ", " + second.altitude + " m");

        Thread.sleep(2000);
        System.out.println("link open: " + VisionGsCommands.refreshOpened() + ", at waypoint "
                + VisionGsCommands.StatusReader.getPointIndex() + " of " + VisionGsCommands.StatusReader.getPointTotal()
                + ", position " + VisionGsCommands.PushTelemetry.getLatitude() + ", "
                + VisionGsCommands.PushTelemetry.getLongitude() + ", " + VisionGsCommands.PushTelemetry.getAltitude() + " m");
        System.out.println("pause: " + VisionGsCommands.setPause(0) + ", paused: " + VisionGsCommands.getPauseState());
        System.out.println("resume: " + VisionGsCommands.setPause(1) + ", paused: " + VisionGsCommands.getPauseState());
        System.out.println("ground-station mode off: " + VisionGsCommands.stopMode());
        CommandClient.destroyInstance();
    }
}
