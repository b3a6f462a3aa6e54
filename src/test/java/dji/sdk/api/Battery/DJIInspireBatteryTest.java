/*
 * Checks DJIInspireBattery against StandInDrone: a status push decoded into flags and cell
 * indexes, a self-discharge day count written and then read, the values given when the drone is
 * disconnected, and the methods and update timer held back by the licence gate. setUp gives each
 * test a connected drone and a new battery. tearDown destroys the battery before disconnecting, so
 * no battery outlives its test.
 */
package dji.sdk.api.Battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataCenterGetPushBatteryCommon;
import dji.midware.data.model.P3.DataCenterGetSmartBatteryCurrentStatus;
import dji.sdk.api.Answer;
import dji.sdk.api.DJIError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DJIInspireBatteryTest {

    /**
     * One shared drone for all tests, which is why its connection is opened and closed around each
     * test.
     */
    private final StandInDrone drone = StandInDrone.getInstance();
    private DJIInspireBattery battery;

    @Before
    public void setUp() {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        battery = new DJIInspireBattery();
    }

    @After
    public void tearDown() {
        battery.destroy();
        drone.disconnect();
    }

    @Test
    public void currentStateDecodesFlagsAndCellIndexes() throws Exception {
        // Over-discharge and over-heat, cell 3 under voltage, cell 5 damaged.
        drone.push(DataCenterGetSmartBatteryCurrentStatus.getInstance(), "status", 0x05 | 3 << 7 | 5 << 10);
        Answer got = new Answer();
        battery.getBatteryCurrentState(got::set);
        DJIBatteryState state = (DJIBatteryState) got.first();
        assertTrue(state.dischargeOver && state.dischargeOverHeat);
        assertFalse(state.dischargeLowTemperature || state.dischargeShortCut);
        assertEquals(3, state.underVoltageCellIndex);
        assertEquals(5, state.damagedCellIndex);
    }

    @Test
    public void selfDischargeDaysSetThenGet() throws Exception {
        Answer set = new Answer(), got = new Answer();
        battery.setBatterySelfDischargeDay(7, set::set);
        // assertEquals compares objects here, so the echoed value must be the Double 7.0; an
        // Integer 7 would not match.
        assertEquals(7.0, set.get(0));
        assertEquals(0, ((DJIError) set.get(1)).errorCode);
        battery.getBatterySelfDischargeDay(got::set);
        assertEquals(7.0, got.get(0));
        assertEquals(0, ((DJIError) got.get(1)).errorCode);
    }

    @Test
    public void unconnectedRequestsReportFailure() throws Exception {
        // Disconnecting inside the test overrides setUp. tearDown's second disconnect follows.
        drone.disconnect();
        Answer day = new Answer(), state = new Answer();
        battery.getBatterySelfDischargeDay(day::set);
        // Unconnected, the day read answers -1.0 with error code -2 rather than staying silent.
        assertEquals(-1.0, day.get(0));
        assertEquals(-2, ((DJIError) day.get(1)).errorCode);
        battery.getBatteryCurrentState(state::set);
        DJIBatteryState s = (DJIBatteryState) state.first();
        // The state still comes back, with every flag false and the two indexes summing to 0.
        assertFalse(s.dischargeOver || s.dischargeOverHeat || s.dischargeLowTemperature || s.dischargeShortCut);
        assertEquals(0, s.underVoltageCellIndex + s.damagedCellIndex);
    }

    @Test
    public void updateCallbackIsKeptButTheTimerIsGated() throws Exception {
        Answer update = new Answer();
        battery.setBatteryUpdateInfoCallBack(update::set);
        // The callback is kept, but the gated timer does not start. The push that follows is
        // therefore expected not to reach it within Answer's 300 ms.
        assertFalse(battery.startUpdateTimer(100));
        drone.push(DataCenterGetPushBatteryCommon.getInstance(), "current", 1200, "powerPercent", 80);
        assertTrue(update.none());
        // Stopping a timer that never started also reports false.
        assertFalse(battery.stopUpdateTimer());
    }

    @Test
    public void gatedMethodsReturnAtTheGate() throws Exception {
        // One Answer serves all eleven calls, so none() is true only if not one of them called
        // back.
        Answer any = new Answer();
        battery.getBatteryConnectionStatus(any::set);
        battery.getBatteryErrorType(any::set);
        battery.getBatteryHistoryStatus(any::set);
        battery.getSmartBatteryRestTimeForAll(any::set);
        battery.getSmartBatteryNeedTimeForGoHome(any::set);
        battery.getSmartBatteryNeedTimeForLand(any::set);
        battery.getSmartBatteryGohomeBatteryLevel(any::set);
        battery.getSmartBatteryLandBatteryLevel(any::set);
        battery.getSmartBatteryRadiusForGohome(any::set);
        battery.getSmartBatteryRequestGohomeFlag(any::set);
        battery.getCellVoltages(any::set);
        assertTrue(any.none());
    }
}
