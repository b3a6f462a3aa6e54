/*
 * Drives each SDK area against local devices and the shared StandInDrone, printing results rather
 * than asserting them: the relay's battery reporter and wireless configurator, two camera classes,
 * main controller and ground station, the command link to a camera and its ground-station
 * commands, and remote controller, battery and image transmitter. Each answer is waited for with a
 * time limit, through a sleep, a CountDownLatch, a BlockingQueue or Answer. StandInDrone,
 * CameraDevice and the two clients are shared instances, so every test connects or creates what it
 * uses and disconnects or destroys it before returning.
 */
package dji.sdk;

import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.sdk.api.Answer;
import dji.sdk.api.Battery.DJIInspireBattery;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef;
import dji.sdk.api.Camera.DJIInspireCamera;
import dji.sdk.api.Camera.DJIPhantom3AdvancedCamera;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
import dji.sdk.api.GroundStation.DJIHotPointInitializationInfo;
import dji.sdk.api.GroundStation.DJIInspireGroundStation;
import dji.sdk.api.ImageTransmitter.DJIImageTransmitterRadioSignalQuality;
import dji.sdk.api.ImageTransmitter.DJIInspireImageTransmitter;
import dji.sdk.api.MainController.DJIInspireMainController;
import dji.sdk.api.RemoteController.DJIInspireRemoteController;
import dji.sdk.api.RemoteController.DJIRemoteControllerSlaveControlMode;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef;
import dji.sdk.command.CameraController;
import dji.sdk.command.CommandClient;
import dji.sdk.command.VisionGsCommands;
import dji.sdk.relay.RelayClient;
import dji.sdk.relay.RelayStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zennora.relay.DataListener;
import org.zennora.relay.WirelessConfigurator;
import standin.CameraDevice;
import standin.RelayDevice;
import standin.RelayShell;
import terminal.core.session.TerminalSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's example: each part starts the stand-ins it needs, runs a few jobs and prints what
 * came back. Run it with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Brings up the relay's battery reporter and waits for a level, then takes the wireless
     * configurator through a read, a parse, a write and a second read against a shell that holds
     * an access-point-only config.
     */
    @Test
    public void relay() throws Exception {
        // The relay's battery reporter on loopback (RelayClient reads the settings once).
        RelayDevice device = new RelayDevice(Integer.getInteger("relay.port", 0));
        // The host and port go into system properties before RelayClient.getInstance, because the
        // client takes them only when it is first created. The port is read back from the device
        // rather than from relay.port, which may be unset.
        System.setProperty("relay.host", "127.0.0.1");
        System.setProperty("relay.port", String.valueOf(device.getPort()));
        // The device's reading is set before the client exists, so it is already in place when the
        // client first asks for it.
        device.setReading(8, 0x1234);
        RelayClient.getInstance();
        // Polls up to 50 times at 100 ms, about 5 s, while the level is still negative. A negative
        // level is treated here as no report yet. The print that follows shows whatever arrived,
        // even a level that is still negative.
        for (int i = 0; i < 50 && RelayStatus.getLevel() < 0; i++) {
            Thread.sleep(100);
        }
        System.out.println("relay level " + RelayStatus.getLevel() + ", voltage " + RelayStatus.getVoltage());
        // The client is destroyed before the device closes, so the client stops before its peer
        // goes away.
        RelayClient.destroyInstance();
        device.close();

        // The relay's shell, holding an access-point-only config.
        RelayShell shell = new RelayShell("config wifi-device radio0\n\toption txpower 17\n"
                + "\t# REMOVE THIS LINE TO ENABLE WIFI:\n\nconfig wifi-iface\n\toption mode ap\n"
                + "\toption ssid RelayAP\n\toption encryption none\n", "60:60:1f:12:34:56");
        // The configurator is a Runnable whose reader loop must run on its own thread while this
        // thread sends requests.
        WirelessConfigurator configurator = new WirelessConfigurator(new DataListener(), shell, new TerminalSession(), "CP437");
        new Thread(configurator).start();
        // The reply comes back through the reader thread, so the test sleeps 300 ms before parsing
        // what it gathered.
        configurator.readWirelessConfig();
        Thread.sleep(300);
        // The shell's config holds ssid RelayAP, txpower 17 and encryption none, which these
        // getters report once the parse has succeeded.
        System.out.println("relay config " + configurator.parseWirelessConfig() + ": ap " + configurator.getApSsid()
                + ", txpower " + configurator.getTxPower() + ", encryption " + configurator.getEncryption());
        // Writes a config that both joins a network and keeps the access point, then reads and
        // parses it the same way. The second print then shows the joined SSID, its BSSID and the
        // key next to the access-point settings.
        configurator.writeStaApConfig("aa:bb:cc:dd:ee:ff", "HomeNet", "RelayAP", "20", "psk2", "option key 'secret'");
        configurator.readWirelessConfig();
        Thread.sleep(300);
        System.out.println("relay config " + configurator.parseWirelessConfig() + ": joins " + configurator.getSsid()
                + " (" + configurator.getBssid() + "), ap " + configurator.getApSsid() + ", txpower "
                + configurator.getTxPower() + ", encryption " + configurator.getEncryption() + ", key " + configurator.getKey());
        shell.close();
    }

    /**
     * Shows a camera setting held back by the licence gate, live video reaching its callback, and
     * a media delete in which one requested index is on the card and one is not.
     */
    @Test
    public void camera() throws Exception {
        // StandInDrone is one shared instance, so this test connects it first and disconnects it
        // at the end.
        StandInDrone drone = StandInDrone.getInstance();
        drone.connect(ServiceManager.ConnectMethod.WIFI);

        DJIInspireCamera camera = new DJIInspireCamera();
        // No wait follows this call: the gate returns without calling back, so the callback's line
        // never appears, even after a delay.
        camera.setCameraISO(DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_100,
                error -> System.out.println("camera: ISO set: " + error.errorDescription));
        System.out.println("camera: ISO 100 asked at licence level " + DJIDrone.getLevel()
                + ": no answer, the setting is gated");
        camera.setReceivedVideoDataCallBack(
                (buffer, size) -> System.out.println("camera: live video, " + size + " bytes"));
        // feedVideo hands the bytes to the registered callback, which prints their count, 6 here.
        drone.feedVideo(new byte[] {0, 0, 0, 1, 0x67, 0x42});
        // destroy unregisters this camera from EventBus, so pushes meant for the next camera do
        // not reach it.
        camera.destroy();

        DJIPhantom3AdvancedCamera phantom = new DJIPhantom3AdvancedCamera(RuntimeEnvironment.getApplication());
        // The card holds indexes 1 and 2, and the delete asks for 1 and 3. File 1 goes, 3 comes
        // back in the fail list and 2 stays, as DJIPhantom3AdvancedCameraTest asserts.
        drone.addFile(1, "IMG_0001.JPG", new byte[] {1, 2, 3});
        drone.addFile(2, "IMG_0002.MP4", new byte[] {4, 5, 6});
        final CountDownLatch deleted = new CountDownLatch(1);
        // deleteMedias answers only through its callback, so the latch holds the test for up to 2
        // s before it counts what is left.
        phantom.deleteMedias(new ArrayList<Integer>(Arrays.asList(1, 3)), (failList, error) -> {
            System.out.println("camera: delete files 1 and 3: not deleted " + failList + " ("
                    + error.errorDescription + ")");
            deleted.countDown();
        });
        deleted.await(2, TimeUnit.SECONDS);
        // Reads 1 once file 1 is deleted and file 2 is left alone.
        System.out.println("camera: files left on the card: " + drone.files().size());
        // destory stops downloading and runs the camera teardown, including leaving EventBus, as
        // DJIPhantom3AdvancedCameraTest checks.
        phantom.destory();
        drone.disconnect();
    }

    @Test
    public void mainControllerAndGroundStation() throws Exception {
        StandInDrone drone = StandInDrone.getInstance();
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        // Every callback adds to this one queue and the test polls once per call. An answer
        // therefore pairs with its call only while each call answers exactly once and in order. A
        // poll that waits 2 s without an answer returns null, and the cast and field reads that
        // follow then fail.
        BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();

        DJIInspireMainController mc = new DJIInspireMainController();
        // The boolean reports whether the timer started; the label records that the licence level
        // is too low for it.
        System.out.println("main controller: update timer started below the licence level: " + mc.startUpdateTimer(1000));
        mc.startTakeoff(answers::add);
        // The error's code and description are printed next to the command that the drone last
        // recorded under DataFlycFunctionControl.
        DJIError e = (DJIError) answers.poll(2, TimeUnit.SECONDS);
        System.out.println("take-off: " + e.errorCode + " " + e.errorDescription + ", drone ran "
                + drone.get("DataFlycFunctionControl", "command"));
        // The same drone key is read again, so it now shows what landing sent in place of
        // take-off's command.
        mc.startLanding(answers::add);
        e = (DJIError) answers.poll(2, TimeUnit.SECONDS);
        System.out.println("landing: " + e.errorCode + " " + e.errorDescription + ", drone ran "
                + drone.get("DataFlycFunctionControl", "command"));

        DJIInspireGroundStation gs = new DJIInspireGroundStation();
        DJIHotPointInitializationInfo info = new DJIHotPointInitializationInfo();
        // The hot point is centred at 22.5, 114 with altitude 50, radius 30 and velocity 10. The
        // radius is then read back from what the drone recorded for
        // DataFlycStartHotPointMissionWithInfo.
        info.latitude = 22.5;
        info.longitude = 114;
        info.altitude = 50;
        info.radius = 30;
        info.velocity = 10;
        gs.startHotPoint(info, answers::add);
        System.out.println("hot point start: " + answers.poll(2, TimeUnit.SECONDS) + ", radius on the drone "
                + drone.get("DataFlycStartHotPointMissionWithInfo", "radius"));
        // Cancel shares the queue, so its poll gets the cancel answer only if start answered
        // exactly once.
        gs.cancelHotPoint(answers::add);
        System.out.println("hot point cancel: " + answers.poll(2, TimeUnit.SECONDS));

        // The ground station and main controller are destroyed before the drone disconnects.
        gs.destroy();
        mc.destroy();
        drone.disconnect();
    }

    /**
     * Talks to CameraDevice through CommandClient. Like RelayClient, the client takes its host and
     * port from system properties that must be set before the first getInstance.
     */
    @Test
    public void commandLink() throws Exception {
        CameraDevice camera = CameraDevice.getInstance();
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.port", String.valueOf(camera.getPort()));
        CommandClient.getInstance();
        // Gives the client 1.5 s to connect; isConnected then shows whether that was long enough.
        Thread.sleep(1500);
        System.out.println("camera connected: " + CameraController.isConnected());

        // The set result and the index read back are printed together, so the getter shows whether
        // 3 was kept.
        System.out.println("set exposure 3: " + CameraController.setExposureIndex(3)
                + ", exposure now: " + CameraController.getExposureIndex());
        System.out.println("set exposure 9: " + CameraController.setExposureIndex(9));
        System.out.println("time sync: " + CameraController.syncCameraTime());

        // The latch counts 2: one count from the file-name callback and one from the photo result,
        // in whichever order they arrive. await returns after 5 s even if one is missing, and
        // nothing checks which one arrived.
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

        // The status timer runs for 700 ms and is cancelled before the model, serial and status
        // flags it gathered are read.
        Timer status = CameraController.startStatusTimer();
        Thread.sleep(700);
        status.cancel();
        System.out.println("model: " + CameraController.getCameraModel() + ", serial: "
                + CameraController.getSerialNumber() + ", status flags: " + CameraController.getStatusFlags());
        // groundStationMission repeats this connect sequence, so the client is destroyed here
        // rather than left for the next test.
        CommandClient.destroyInstance();
    }

    /**
     * Runs a mission over the command link: mode on, a point config and two waypoints uploaded and
     * read back, status and telemetry after a wait, then pause, resume and mode off.
     */
    @Test
    public void groundStationMission() throws Exception {
        CameraDevice camera = CameraDevice.getInstance();
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.port", String.valueOf(camera.getPort()));
        CommandClient.getInstance();
        Thread.sleep(1500);
        System.out.println("ground-station mode on: " + VisionGsCommands.startMode());

        // Only groupId and radius are set and the other fields keep their defaults. The radius
        // read back can be compared with the 5 that was sent.
        VisionGsCommands.PointConfig config = new VisionGsCommands.PointConfig();
        config.groupId = 1;
        config.radius = 5f;
        System.out.println("config uploaded: " + VisionGsCommands.uploadConfig(config)
                + ", radius read back: " + VisionGsCommands.getPointConfig().radius);
        VisionGsCommands.WayPoint[] points = new VisionGsCommands.WayPoint[2];
        // Waypoint i sits at latitude 22.54 + i × 0.001 and altitude 30 + 10i, so point 1 is at
        // about 22.541, 113.95 and altitude 40.
        for (int i = 0; i < points.length; i++) {
            points[i] = new VisionGsCommands.WayPoint();
            points[i].pointIndex = i;
            points[i].latitude = 22.54 + i * 0.001;
            points[i].longitude = 113.95;
            points[i].altitude = 30f + i * 10;
        }
        System.out.println("waypoints uploaded: " + VisionGsCommands.uploadPoints(points)
                + ", count: " + VisionGsCommands.getCount());
        // Reading index 1 back should give point 1's values from the loop above.
        VisionGsCommands.WayPoint second = VisionGsCommands.getPoint(1);
        System.out.println("waypoint 1: " + second.latitude + ", " + second.longitude + ", " + second.altitude + " m");

        // Two seconds pass so that the status reader and the push telemetry can fill in before
        // they are read.
        Thread.sleep(2000);
        System.out.println("link open: " + VisionGsCommands.refreshOpened() + ", at waypoint "
                + VisionGsCommands.StatusReader.getPointIndex() + " of " + VisionGsCommands.StatusReader.getPointTotal()
                + ", position " + VisionGsCommands.PushTelemetry.getLatitude() + ", "
                + VisionGsCommands.PushTelemetry.getLongitude() + ", " + VisionGsCommands.PushTelemetry.getAltitude() + " m");
        // setPause(0) is printed as pause and setPause(1) as resume. getPauseState after each one
        // shows the state the device now holds.
        System.out.println("pause: " + VisionGsCommands.setPause(0) + ", paused: " + VisionGsCommands.getPauseState());
        System.out.println("resume: " + VisionGsCommands.setPause(1) + ", paused: " + VisionGsCommands.getPauseState());
        System.out.println("ground-station mode off: " + VisionGsCommands.stopMode());
        // Ground-station mode is turned off while the client still exists, and only then is the
        // client destroyed.
        CommandClient.destroyInstance();
    }

    @Test
    public void remoteBatteryTransmitter() throws Exception {
        StandInDrone drone = StandInDrone.getInstance();
        drone.connect(ServiceManager.ConnectMethod.WIFI);

        // Remote controller: a custom slave mode, set then read back.
        DJIInspireRemoteController rc = new DJIInspireRemoteController();
        DJIRemoteControllerSlaveControlMode yaw = new DJIRemoteControllerSlaveControlMode();
        yaw.function = DJIRemoteControllerTypeDef.ControlModeFunction.Yaw;
        yaw.isBackward = true;
        ArrayList<DJIRemoteControllerSlaveControlMode> functions = new ArrayList<DJIRemoteControllerSlaveControlMode>();
        functions.add(yaw);
        // Answer waits up to 5 s for its callback. Calling set.first() before getSlaveMode makes
        // the read follow a finished write.
        Answer set = new Answer(), got = new Answer();
        rc.setSlaveMode(false, functions, set::set);
        set.first();
        rc.getSlaveMode(got::set);
        // The read answers with the default flag at index 0 and the mode list at index 1. The
        // list's first entry should be the Yaw mode with isBackward true.
        DJIRemoteControllerSlaveControlMode back = ((List<DJIRemoteControllerSlaveControlMode>) got.get(1)).get(0);
        System.out.println("slave mode: default " + got.get(0) + ", " + back.function + " backward " + back.isBackward);

        // Battery: self-discharge days, set then read back.
        DJIInspireBattery battery = new DJIInspireBattery();
        Answer daySet = new Answer(), day = new Answer();
        // daySet.first() likewise holds the read until the write has answered. The day count comes
        // back as a double, so a stored 10 prints as 10.0, just as DJIInspireBatteryTest sees 7.0
        // for 7.
        battery.setBatterySelfDischargeDay(10, daySet::set);
        daySet.first();
        battery.getBatterySelfDischargeDay(day::set);
        System.out.println("self-discharge days: " + day.first());

        // Image transmitter: a signal-quality push reaching the downlink callback.
        DJIInspireImageTransmitter transmitter = new DJIInspireImageTransmitter();
        Answer down = new Answer();
        // Only the downlink callback is registered, so the push's uplink value 90 is never seen.
        // mPercent is derived from downlinkQuality -73 by the transmitter's own conversion.
        transmitter.setImageTransmitterDownlinkRadioSignalQualityCallback(down::set);
        drone.push(new DataOsdGetPushSignalQuality(), "uplinkQuality", 90, "downlinkQuality", -73);
        System.out.println("downlink quality: " + ((DJIImageTransmitterRadioSignalQuality) down.first()).mPercent + "%");

        // Behind the licence gate (level 0) the timer does not start.
        System.out.println("battery update timer started: " + battery.startUpdateTimer(500));

        // Teardown runs in the reverse order of creation, and the drone disconnects last.
        transmitter.destory();
        battery.destroy();
        rc.destory();
        drone.disconnect();
    }
}
