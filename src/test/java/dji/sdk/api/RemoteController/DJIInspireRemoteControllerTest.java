/*
 * Tests for DJIInspireRemoteController check each call's answer against the StandInDrone
 * singleton. State pushed into the drone comes back through getters, setters answer a DJIError
 * code or a Boolean, and set-then-get pairs return what was stored, sometimes in a different order
 * or shape. Each callback is an Answer's set method: first() and get(i) read its values in order,
 * and none() confirms nothing arrived. Later tests cover the calls refused at the gate, the
 * private digit check behind setRCPassword reached by reflection, and the find and value round
 * trip of the type enums.
 */
package dji.sdk.api.RemoteController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.greenrobot.event.EventBus;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataRcGetPushBatteryInfo;
import dji.midware.data.model.P3.DataRcGetPushGpsInfo;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.data.model.P3.DataRcGetSearchMode;
import dji.midware.data.model.P3.DataRcGetSlaveList;
import dji.midware.data.model.P3.DataRcSetConnectMaster;
import dji.midware.data.model.P3.DataRcSetFrequency;
import dji.sdk.api.Answer;
import dji.sdk.api.DJIError;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef.ControlModeFunction;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef.DJIRemoteControllerCalibrationStatus;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef.DJIRemoteControllerChannelType;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef.DJIRemoteControllerControlMode;
import dji.sdk.api.RemoteController.DJIRemoteControllerTypeDef.DJIRemoteControllerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DJIInspireRemoteControllerTest {

    /**
     * A singleton shared by every test, reconnected in setUp before each new controller is built.
     */
    private final StandInDrone drone = StandInDrone.getInstance();
    private DJIInspireRemoteController rc;

    @Before
    public void setUp() {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        rc = new DJIInspireRemoteController();
    }

    @After
    public void tearDown() {
        // destory unregisters the controller from the default EventBus, as
        // attitudePushesAreHandledButTheListenerIsGated shows, and it runs before disconnect.
        rc.destory();
        drone.disconnect();
    }

    /**
     * Reads the errorCode of the DJIError a call answered with; 0 is success in these tests, and
     * -2 comes back when the link is down.
     */
    private static int code(Answer a) throws InterruptedException {
        return ((DJIError) a.first()).errorCode;
    }

    @Test
    public void searchMasterStateIsWhatTheDroneHolds() throws Exception {
        // The state is pushed into the drone first, so the getter reports it without the test
        // setting it through the controller.
        drone.push(DataRcGetSearchMode.getInstance(), "searchMode", true);
        Answer state = new Answer();
        rc.getSearchMasterState(state::set);
        assertEquals(true, state.first());
    }

    @Test
    public void toggleSetThenGet() throws Exception {
        Answer set = new Answer(), got = new Answer();
        // Set answers a DJIError, while get answers a plain Boolean.
        rc.setToggle(true, set::set);
        assertEquals(0, code(set));
        rc.getToggle(got::set);
        assertEquals(true, got.first());
    }

    @Test
    public void unconnectedCommandsReportTheTimeout() throws Exception {
        // With the link down, setToggle answers -2 and getToggle answers false rather than not
        // answering.
        drone.disconnect();
        Answer set = new Answer(), got = new Answer();
        rc.setToggle(true, set::set);
        assertEquals(-2, code(set));
        rc.getToggle(got::set);
        assertEquals(false, got.first());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void slaveIsListedWithItsPermissionsUntilRemoved() throws Exception {
        DJIRemoteControllerSlaveInfo slave = new DJIRemoteControllerSlaveInfo();
        slave.id = 3;
        slave.roll = true;
        slave.record = true;
        slave.takephoto = true;
        Answer set = new Answer(), listed = new Answer(), removed = new Answer(), after = new Answer();
        rc.setSlave(slave, set::set);
        // Waits for setSlave to finish so the list read next already holds the slave; its answer
        // is not checked.
        set.first();
        rc.getSlaveList(listed::set);
        List<DJIRemoteControllerSlaveInfo> slaves = (List<DJIRemoteControllerSlaveInfo>) listed.first();
        assertEquals(1, slaves.size());
        DJIRemoteControllerSlaveInfo got = slaves.get(0);
        assertEquals(3, got.id);
        // Only the three flags set on the slave come back true; the other three stay false.
        assertTrue(got.roll && got.record && got.takephoto);
        assertFalse(got.pitch || got.yaw || got.playback);

        // Removing by the same id 3 leaves the list empty.
        rc.removeSlave(3, removed::set);
        assertEquals(0, code(removed));
        rc.getSlaveList(after::set);
        assertTrue(((List<?>) after.first()).isEmpty());
    }

    @Test
    public void gimbalPermissionSetThenSlavePermissionGet() throws Exception {
        DJIRemoteControllerPermission permission = new DJIRemoteControllerPermission();
        permission.id = 5;
        permission.roll = true;
        permission.yaw = true;
        permission.takephoto = true;
        Answer set = new Answer(), got = new Answer(), other = new Answer(), gimbal = new Answer();
        // This setter answers a Boolean true, unlike the DJIError codes of most setters.
        rc.setGimbalCtrPermission(permission, set::set);
        assertEquals(true, set.first());
        // The permission set for id 5 is read back through getSlaveControlPermission with the same
        // flags.
        rc.getSlaveControlPermission(5, got::set);
        DJIRemoteControllerPermission p = (DJIRemoteControllerPermission) got.first();
        assertEquals(5, p.id);
        assertTrue(p.roll && p.yaw && p.takephoto);
        assertFalse(p.pitch || p.playback || p.record);

        // An id with nothing stored still answers, with a permission whose id is 0; the gimbal
        // getter answers 0 as well.
        rc.getSlaveControlPermission(6, other::set);
        assertEquals(0, ((DJIRemoteControllerPermission) other.first()).id);
        rc.getGimbalCtrPermission(gimbal::set);
        assertEquals(0, gimbal.first());
    }

    @Test
    public void removeMasterAndPairingReachTheDrone() throws Exception {
        Answer removed = new Answer(), gone = new Answer(), enter = new Answer(), exit = new Answer(), state = new Answer();
        DataRcGetSlaveList.RcModel master = new DataRcGetSlaveList.RcModel();
        master.id = 3;
        // The push leaves master id 3 in the drone; removeMaster clears it only when the ids
        // match, so 9 answers 0 but leaves it in place.
        drone.push(DataRcSetConnectMaster.getInstance(), "master", master);
        rc.removeMaster(9, removed::set);
        assertEquals(0, code(removed));
        assertSame(master, drone.get("DataRcConnectMaster", "master"));
        rc.removeMaster(3, gone::set);
        assertEquals(0, code(gone));
        assertNull(drone.get("DataRcConnectMaster", "master"));
        // Entering, exiting and reading the pairing state each send the frequency message,
        // differing only in the freqMode field: Enter, Cancel and Current.
        rc.enterRCPairingMode(enter::set);
        assertEquals(0, code(enter));
        assertEquals(DataRcSetFrequency.FreqMode.Enter, drone.get("DataRcFrequency", "freqMode"));
        rc.exitRCParingMode(exit::set);
        assertEquals(0, code(exit));
        assertEquals(DataRcSetFrequency.FreqMode.Cancel, drone.get("DataRcFrequency", "freqMode"));
        rc.getRCPairingState(state::set);
        assertEquals(0, code(state));
        assertEquals(DataRcSetFrequency.FreqMode.Current, drone.get("DataRcFrequency", "freqMode"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void masterControlModeSetThenGet() throws Exception {
        Answer set = new Answer(), got = new Answer(), setCustom = new Answer(), gotCustom = new Answer();
        // Mode2 is set with null preferences and reads back with an empty list rather than null.
        rc.setMasterControlMode(DJIRemoteControllerControlMode.Mode2, null, set::set);
        assertEquals(true, set.first());
        rc.getMasterControlMode(got::set);
        assertSame(DJIRemoteControllerControlMode.Mode2, got.get(0));
        assertTrue(((List<?>) got.get(1)).isEmpty());

        // Four preferences in a fixed order, with only Throttle at index 1 marked backward, so the
        // readback below can check both order and flag.
        ArrayList<DJIRemoteControllerCustomerPreference> preferences = new ArrayList<DJIRemoteControllerCustomerPreference>();
        DJIRemoteControllerChannelType[] functions = {DJIRemoteControllerChannelType.Rudder, DJIRemoteControllerChannelType.Throttle,
                DJIRemoteControllerChannelType.Elevator, DJIRemoteControllerChannelType.Aileron};
        for (int i = 0; i < 4; i++) {
            DJIRemoteControllerCustomerPreference preference = new DJIRemoteControllerCustomerPreference();
            preference.function = functions[i];
            preference.isBackward = i == 1;
            preferences.add(preference);
        }
        // Custom is the mode that carries the preference list.
        rc.setMasterControlMode(DJIRemoteControllerControlMode.Custom, preferences, setCustom::set);
        assertEquals(true, setCustom.first());
        rc.getMasterControlMode(gotCustom::set);
        assertSame(DJIRemoteControllerControlMode.Custom, gotCustom.get(0));
        List<DJIRemoteControllerCustomerPreference> back = (List<DJIRemoteControllerCustomerPreference>) gotCustom.get(1);
        assertEquals(4, back.size());
        // The list comes back four entries long, in the order it was set.
        for (int i = 0; i < 4; i++) {
            assertSame(functions[i], back.get(i).function);
            assertEquals(i == 1, back.get(i).isBackward);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void slaveModeSetThenGet() throws Exception {
        DJIRemoteControllerSlaveControlMode yaw = new DJIRemoteControllerSlaveControlMode();
        yaw.function = ControlModeFunction.Yaw;
        yaw.isBackward = true;
        ArrayList<DJIRemoteControllerSlaveControlMode> functions = new ArrayList<DJIRemoteControllerSlaveControlMode>();
        functions.add(yaw);
        Answer set = new Answer(), got = new Answer(), setDefault = new Answer(), gotDefault = new Answer();
        // The first argument false goes with a function list; the getter returns both values, in
        // that order.
        rc.setSlaveMode(false, functions, set::set);
        assertEquals(0, code(set));
        rc.getSlaveMode(got::set);
        assertEquals(false, got.get(0));
        List<DJIRemoteControllerSlaveControlMode> back = (List<DJIRemoteControllerSlaveControlMode>) got.get(1);
        assertSame(ControlModeFunction.Yaw, back.get(0).function);
        assertTrue(back.get(0).isBackward);

        // true with a null list reads back as true and null, unlike the master mode getter, which
        // gives an empty list.
        rc.setSlaveMode(true, null, setDefault::set);
        assertEquals(0, code(setDefault));
        rc.getSlaveMode(gotDefault::set);
        assertEquals(true, gotDefault.get(0));
        assertNull(gotDefault.get(1));
    }

    @Test
    public void gimbalSpeedSetThenGet() throws Exception {
        Answer set = new Answer(), got = new Answer();
        // The three speeds come back in the order they were set.
        rc.setGimbalControlSpeed(10, 20, 30, set::set);
        assertEquals(0, code(set));
        rc.getGimbalControlSpeed(got::set);
        assertEquals(10, got.get(0));
        assertEquals(20, got.get(1));
        assertEquals(30, got.get(2));
    }

    @Test
    public void customButtonSetThenGetComesBackFunctionFirst() throws Exception {
        Answer set = new Answer(), got = new Answer();
        // Set takes 1 and then 7, but the getter answers 7 first and 1 second, so callers must not
        // assume the same argument order.
        rc.setCustomButtonFuction(1, 7, set::set);
        assertEquals(0, code(set));
        rc.getCustomerButtonFunction(got::set);
        assertEquals(7, got.get(0));
        assertEquals(1, got.get(1));
    }

    @Test
    public void controlSensitivitySetThenGet() throws Exception {
        Answer set = new Answer(), got = new Answer();
        // The sensitivity set is read back unchanged as the getter's only value.
        rc.setRCControlSensitivity(60, set::set);
        assertEquals(0, code(set));
        rc.getRCControlSensitivity(got::set);
        assertEquals(60, got.first());
    }

    @Test
    public void attitudePushesAreHandledButTheListenerIsGated() throws Exception {
        Answer attitude = new Answer();
        rc.setRemoteControllerUpdateAttitudeCallBack(attitude::set);
        // Params, GPS and battery pushes are sent, but the attitude callback stays empty because
        // the listener is behind the gate.
        drone.push(DataRcGetPushParams.getInstance(), "aileron", 1024, "playbackStatus", 1);
        drone.push(DataRcGetPushGpsInfo.getInstance(), "satelliteCount", 9);
        drone.push(DataRcGetPushBatteryInfo.getInstance(), "remainPowerPercent", 80);
        assertTrue(attitude.none());
        assertTrue(EventBus.getDefault().isRegistered(rc));
        rc.destory();
        assertFalse(EventBus.getDefault().isRegistered(rc));
    }

    @Test
    public void gatedMethodsReturnAtTheGate() throws Exception {
        Answer any = new Answer();
        // Timer calls return false at the gate without starting a timer.
        assertFalse(rc.startUpdateTimer(500));
        assertFalse(rc.stopUpdateTimer());
        rc.getChannelParams(any::set);
        rc.setChannelParams(new ArrayList<DJIRemoteControllerChannelParams>(), any::set);
        rc.SetCalibration(DJIRemoteControllerCalibrationStatus.Middle, any::set);
        rc.getHardwareParams(any::set);
        rc.setRCWorkMode(DJIRemoteControllerType.Master, any::set);
        rc.getRCWorkMode(any::set);
        rc.setRCName("rc", any::set);
        rc.getRCName(any::set);
        // The gate comes before the 4-digit check: neither password gets an answer.
        rc.setRCPassword("1234", any::set);
        rc.setRCPassword("12a4", any::set);
        rc.getRCPassword(any::set);
        rc.joinMasterWithID(new DJIRemoteControllerMasterInfo(1, "master", 1234, 0), any::set);
        rc.getJoinedMasterNameAndPassword(any::set);
        rc.getAvailableMasters(any::set);
        rc.startSearchMaster(any::set);
        rc.stopSearchMaster(any::set);
        // None of the gated calls answers, even once.
        assertTrue(any.none());
        // No name or search mode reached the drone, so both fields are unset.
        assertNull(drone.get("DataRcName", "name"));
        assertNull(drone.get("DataRcSearchMode", "searchMode"));
    }

    @Test
    public void passwordCheckTakesDigitsOnly() throws Exception {
        // isDecString is private and static, which is why it is made accessible and invoked with a
        // null target.
        Method isDecString = DJIInspireRemoteController.class.getDeclaredMethod("isDecString", String.class);
        isDecString.setAccessible(true);
        // A leading zero still counts as digits, while a single letter makes the check fail.
        assertEquals(true, isDecString.invoke(null, "0123"));
        assertEquals(false, isDecString.invoke(null, "12a4"));
    }

    @Test
    public void enumsMapValuesBothWays() {
        // Every constant of each enum must come back from find(value) as the same instance.
        for (DJIRemoteControllerCalibrationStatus s : DJIRemoteControllerCalibrationStatus.values()) {
            assertSame(s, DJIRemoteControllerCalibrationStatus.find(s.value()));
        }
        for (DJIRemoteControllerType t : DJIRemoteControllerType.values()) {
            assertSame(t, DJIRemoteControllerType.find(t.value()));
        }
        for (DJIRemoteControllerControlMode m : DJIRemoteControllerControlMode.values()) {
            assertSame(m, DJIRemoteControllerControlMode.find(m.value()));
            // Among the control modes, _equals(4) matches Custom alone.
            assertEquals(m == DJIRemoteControllerControlMode.Custom, m._equals(4));
        }
        for (DJIRemoteControllerChannelType c : DJIRemoteControllerChannelType.values()) {
            assertSame(c, DJIRemoteControllerChannelType.find(c.value()));
        }
        for (ControlModeFunction f : ControlModeFunction.values()) {
            assertSame(f, ControlModeFunction.find(f.value()));
        }
        // A value with no constant, here 99, maps to each enum's Unknown.
        assertSame(DJIRemoteControllerCalibrationStatus.Unknown, DJIRemoteControllerCalibrationStatus.find(99));
        assertSame(DJIRemoteControllerType.Unknown, DJIRemoteControllerType.find(99));
        assertSame(DJIRemoteControllerControlMode.Unknown, DJIRemoteControllerControlMode.find(99));
        assertSame(DJIRemoteControllerChannelType.Unknown, DJIRemoteControllerChannelType.find(99));
        assertSame(ControlModeFunction.Unknown, ControlModeFunction.find(99));
    }
}
