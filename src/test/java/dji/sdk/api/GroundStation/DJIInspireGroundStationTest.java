/*
 * Tests for DJIInspireGroundStation drive it against the StandInDrone singleton over a WIFI link
 * and check two things: the result each callback receives, and the command fields the drone then
 * holds, read back by message name and field with drone.get. Callback results land in one shared
 * queue, which answer() drains with a time limit so a missing reply fails the assertion instead of
 * hanging the run. Pushes fed through drone.push reach the ground station over the default
 * EventBus, and destroy runs in tearDown so one test's registration does not carry into the next.
 */
package dji.sdk.api.GroundStation;

import de.greenrobot.event.EventBus;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.manager.P3.StandInDrone;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionCurrentEvent;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataFlycHotPointMissionSwitch.HOTPOINTMISSIONSWITCH;
import dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo.TURNING;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJIHotPointSurroundDirection;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlCoordinateSystem;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlHorizontalControlMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlVerticalControlMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.DJINavigationFlightControlYawControlMode;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationCancelResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationHoverResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationResult;
import dji.sdk.api.GroundStation.DJIGroundStationTypeDef.GroundStationTakeOffResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DJIInspireGroundStationTest {

    /**
     * Message name shared by the hot point assertions in drone.get; it must match the command the
     * start call sends or every lookup here finds nothing.
     */
    private static final String HOT_POINT = "DataFlycStartHotPointMissionWithInfo";

    private final StandInDrone drone = StandInDrone.getInstance();
    /**
     * Every callback is passed as answers::add, so whichever result type a call produces ends up
     * here in arrival order; tests that check more than one call read each answer before making
     * the next call.
     */
    private final BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
    private DJIInspireGroundStation gs;

    /**
     * The drone is a singleton, so each test reconnects it before building a new ground station
     * against the live link.
     */
    @Before
    public void setUp() {
        drone.connect(ServiceManager.ConnectMethod.WIFI);
        gs = new DJIInspireGroundStation();
    }

    /**
     * destroy comes first so the ground station leaves the EventBus before the link drops;
     * destroyEndsDelivery shows that destroy is what unregisters it.
     */
    @After
    public void tearDown() {
        gs.destroy();
        drone.disconnect();
    }

    /**
     * Waits up to 2 seconds and returns null on timeout, so a call that never answers fails the
     * following assertEquals rather than blocking the test.
     */
    private Object answer() throws InterruptedException {
        return answers.poll(2, TimeUnit.SECONDS);
    }

    @Test
    public void hotPointStartSendsTheMissionInRadians() throws Exception {
        DJIHotPointInitializationInfo info = new DJIHotPointInitializationInfo();
        info.latitude = 22.5;
        info.longitude = 114;
        info.radius = 30;
        info.surroundDirection = DJIHotPointSurroundDirection.Anticlockwise;
        // Start is given the coordinates in degrees; the assertions below expect the drone to
        // receive them converted.
        gs.startHotPoint(info, answers::add);
        assertEquals(GroundStationTakeOffResult.GS_Takeoff_Successed, answer());
        // Math.toRadians(22.5) is about 0.3927; it is compared with a 1e-9 tolerance since the
        // conversion is floating point, and longitude is set but not checked.
        assertEquals(Math.toRadians(22.5), (Double) drone.get(HOT_POINT, "latitude"), 1e-9);
        // The expected value is written 30f because drone.get returns an Object, and a boxed Float
        // only equals another Float.
        assertEquals(30f, drone.get(HOT_POINT, "radius"));
        assertEquals(TURNING.ANTICLOCKWISE, drone.get(HOT_POINT, "turning"));
    }

    @Test
    public void hotPointCancel() throws Exception {
        gs.cancelHotPoint(answers::add);
        assertEquals(GroundStationCancelResult.GS_Cancel_Successed, answer());
    }

    @Test
    public void hotPointPauseAndResume() throws Exception {
        gs.pauseHotPoint(answers::add);
        assertEquals(GroundStationHoverResult.GS_Hover_Successed, answer());
        // Pause and resume send the same switch message, so each command field is checked right
        // after its own answer, before the next call overwrites it.
        assertEquals(HOTPOINTMISSIONSWITCH.PAUSE, drone.get("DataFlycHotPointMissionSwitch", "command"));
        gs.resumeHotPoint(answers::add);
        assertEquals(GroundStationHoverResult.GS_Hover_Successed, answer());
        assertEquals(HOTPOINTMISSIONSWITCH.RESUME, drone.get("DataFlycHotPointMissionSwitch", "command"));
    }

    @Test
    public void hotPointCallsAnswerUnknownWhenTheLinkFails() throws Exception {
        // Dropping the link before any call makes every hot point call fail; each still answers,
        // with the Unknown value of its own result type.
        drone.disconnect();
        gs.startHotPoint(new DJIHotPointInitializationInfo(), answers::add);
        assertEquals(GroundStationTakeOffResult.GS_Takeoff_Unknown, answer());
        gs.cancelHotPoint(answers::add);
        assertEquals(GroundStationCancelResult.GS_Cancel_Unknown, answer());
        gs.pauseHotPoint(answers::add);
        assertEquals(GroundStationHoverResult.GS_Hover_Unknown, answer());
    }

    @Test
    public void missionPushesAreHandledButDeliverNothingBelowTheLevel() throws Exception {
        // Both push callbacks share the queue; the assertTrue below shows the ground station is
        // subscribed to mission info pushes, so the pushes are received even though nothing is
        // passed on.
        gs.setGroundStationMissionPushInfoCallBack(answers::add);
        gs.setGroundStationExecutionPushInfoCallBack(answers::add);
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(DataFlycGetPushWayPointMissionInfo.class));
        drone.push(DataFlycGetPushWayPointMissionInfo.getInstance(), "missionType", 2, "hotPointRadius", 30);
        drone.push(DataFlycGetPushWayPointMissionCurrentEvent.getInstance(), "eventType", 2, "wayPointIndex", 1);
        // The 200 ms wait only gives any delivery time to happen; null here means neither push
        // reached a callback.
        assertNull(answers.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void joystickControlModesAreKept() {
        // These setters and getters only store and return the modes; no drone message is checked.
        gs.setYawControlMode(DJINavigationFlightControlYawControlMode.Palstance);
        gs.setHorizontalControlMode(DJINavigationFlightControlHorizontalControlMode.Velocity);
        gs.setVerticalControlMode(DJINavigationFlightControlVerticalControlMode.Position);
        gs.setYawControlCoordinateSystem(DJINavigationFlightControlCoordinateSystem.Body);
        gs.setHorizontalControlCoordinateSystem(DJINavigationFlightControlCoordinateSystem.Ground);
        assertEquals(DJINavigationFlightControlYawControlMode.Palstance, gs.getYawControlMode());
        assertEquals(DJINavigationFlightControlHorizontalControlMode.Velocity, gs.getHorizontalControlMode());
        assertEquals(DJINavigationFlightControlVerticalControlMode.Position, gs.getVerticalControlMode());
        assertEquals(DJINavigationFlightControlCoordinateSystem.Body, gs.getYawControlCoordinateSystem());
        assertEquals(DJINavigationFlightControlCoordinateSystem.Ground, gs.getHorizontalControlCoordinateSystem());
    }

    @Test
    public void destroyEndsDelivery() {
        // The constructor has already registered the instance with the default EventBus, as this
        // assertion shows before destroy is called.
        assertTrue(EventBus.getDefault().isRegistered(gs));
        gs.destroy();
        assertFalse(EventBus.getDefault().isRegistered(gs));
    }

    @Test
    public void gatedCallsAreRefusedBelowLevelTwo() throws Exception {
        // Gated calls that return a value give false or null straight away instead of starting any
        // work.
        assertFalse(gs.startUpdateTimer(100));
        assertFalse(gs.stopUpdateTimer());
        assertNull(gs.getGroundStationFlyingInfoCallBack());
        assertNull(gs.getDJIGroundStationTask());
        // The upload is the one gated call that answers.
        gs.uploadGroundStationTask(new DJIGroundStationTask(), answers::add);
        // poll() without a wait works because the upload answers GS_Result_Key_Level_Low before
        // returning.
        assertEquals(GroundStationResult.GS_Result_Key_Level_Low, answers.poll());

        gs.openGroundStation(answers::add);
        gs.closeGroundStation(answers::add);
        gs.downloadGroundStationTask(answers::add);
        gs.startGroundStationTask(answers::add);
        gs.pauseGroundStationTask(answers::add);
        gs.continueGroundStationTask(answers::add);
        gs.cancelGroundStationTask(answers::add);
        gs.oneKeyFly(answers::add);
        gs.goHome(answers::add);
        gs.setAircraftJoystick(500, 500, 500, 1, answers::add);
        // None of the other gated calls answers at all, so after 200 ms the queue is still empty.
        assertNull(answers.poll(200, TimeUnit.MILLISECONDS));
        // No joystick command reached the drone, so its yaw field is unset.
        assertNull(drone.get("DataFlycJoystick", "yaw"));
    }
}
