package dji.sdk;

import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.sdk.api.Answer;
import dji.sdk.api.Battery.DJIInspireBattery;
import dji.sdk.api.ImageTransmitter.DJIImageTransmitterRadioSignalQuality;
import dji.sdk.api.ImageTransmitter.DJIInspireImageTransmitter;
import dji.sdk.api.RemoteController.DJIInspireRemoteController;
import dji.sdk.api.RemoteController.DJIRemoteControllerSlaveControlMode;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The example: each part runs a few of its jobs against the stand-ins and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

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
        Answer set = new Answer(), got = new Answer();
        rc.setSlaveMode(false, functions, set::set);
        set.first();
        rc.getSlaveMode(got::set);
        DJIRemoteControllerSlaveControlMode back = ((List<DJIRemoteControllerSlaveControlMode>) got.get(1)).get(0);
        System.out.println("slave mode: default " + got.get(0) + ", " + back.function + " backward " + back.isBackward);

        // Battery: self-discharge days, set then read back.
        DJIInspireBattery battery = new DJIInspireBattery();
        Answer daySet = new Answer(), day = new Answer();
        battery.setBatterySelfDischargeDay(10, daySet::set);
        daySet.first();
        battery.getBatterySelfDischargeDay(day::set);
        System.out.println("self-discharge days: " + day.first());

        // Image transmitter: a signal-quality push reaching the downlink callback.
        DJIInspireImageTransmitter transmitter = new DJIInspireImageTransmitter();
        Answer down = new Answer();
        transmitter.setImageTransmitterDownlinkRadioSignalQualityCallback(down::set);
        drone.push(new DataOsdGetPushSignalQuality(), "uplinkQuality", 90, "downlinkQuality", -73);
        System.out.println("downlink quality: " + ((DJIImageTransmitterRadioSignalQuality) down.first()).mPercent + "%");

        // Behind the licence gate (level 0) the timer does not start.
        System.out.println("battery update timer started: " + battery.startUpdateTimer(500));

        transmitter.destory();
        battery.destroy();
        rc.destory();
        drone.disconnect();
    }
}
