package dji.sdk;

import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.sdk.api.DJIError;
import dji.sdk.api.GroundStation.DJIHotPointInitializationInfo;
import dji.sdk.api.GroundStation.DJIInspireGroundStation;
import dji.sdk.api.MainController.DJIInspireMainController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's example: each part starts the stand-ins it needs, runs a few jobs and prints what
 * came back. Run it with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void mainControllerAndGroundStation() throws Exception {
        StandInDrone drone = StandInDrone.getInstance();
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();

        DJIInspireMainController mc = new DJIInspireMainController();
        System.out.println("main controller: update timer started below the licence level: " + mc.startUpdateTimer(1000));
        mc.startTakeoff(answers::add);
        DJIError e = (DJIError) answers.poll(2, TimeUnit.SECONDS);
        System.out.println("take-off: " + e.errorCode + " " + e.errorDescription + ", drone ran "
                + drone.get("DataFlycFunctionControl", "command"));
        mc.startLanding(answers::add);
        e = (DJIError) answers.poll(2, TimeUnit.SECONDS);
        System.out.println("landing: " + e.errorCode + " " + e.errorDescription + ", drone ran "
                + drone.get("DataFlycFunctionControl", "command"));

        DJIInspireGroundStation gs = new DJIInspireGroundStation();
        DJIHotPointInitializationInfo info = new DJIHotPointInitializationInfo();
        info.latitude = 22.5;
        info.longitude = 114;
        info.altitude = 50;
        info.radius = 30;
        info.velocity = 10;
        gs.startHotPoint(info, answers::add);
        System.out.println("hot point start: " + answers.poll(2, TimeUnit.SECONDS) + ", radius on the drone "
                + drone.get("DataFlycStartHotPointMissionWithInfo", "radius"));
        gs.cancelHotPoint(answers::add);
        System.out.println("hot point cancel: " + answers.poll(2, TimeUnit.SECONDS));

        gs.destroy();
        mc.destroy();
        drone.disconnect();
    }
}
