/*
 * Groups the ground station's enums. Where an enum has value(), the number is its ordinal, so the
 * order of the constants is the number sent, and inserting or reordering a constant changes every
 * later number. Where it has find, a number is mapped back by index, and any number out of range
 * yields a fallback constant instead of throwing.
 */
package dji.sdk.api.GroundStation;

public class DJIGroundStationTypeDef {

	/** What the aircraft does when the task ends; each value is the flight controller's. */
	public enum DJIGroundStationFinishAction {
		/**
		 * None is 0 and Back_To_First_Waypoint is 3.
		 */
		None, Go_Home, Auto_Landing, Back_To_First_Waypoint;

		public int value() {
			return ordinal();
		}

		public static DJIGroundStationFinishAction find(int value) {
			// find(2) gives Auto_Landing, while find(4) or find(-1) gives None, the same as
			// find(0).
			return value >= 0 && value < values().length ? values()[value] : None;
		}
	}

	/** Where the aircraft heads while it flies the task; each value is the flight controller's. */
	public enum DJIGroundStationMovingMode {
		Auto, Initial_Heading, Rc_Control, Waypoint_Heading;

		public int value() {
			return ordinal();
		}

		public static DJIGroundStationMovingMode find(int value) {
			// An unknown number falls back to Auto, which is also what 0 gives, so the two cannot
			// be told apart afterwards.
			return value >= 0 && value < values().length ? values()[value] : Auto;
		}
	}

	/** How the aircraft flies from one waypoint to the next; each value is the flight controller's. */
	public enum DJIGroundStationPathMode {
		Point_To_Point, Curve;

		public int value() {
			return ordinal();
		}

		public static DJIGroundStationPathMode find(int value) {
			// Only 0 and 1 are known; find(1) gives Curve and every other number gives
			// Point_To_Point.
			return value >= 0 && value < values().length ? values()[value] : Point_To_Point;
		}
	}

	/** The frame a virtual joystick axis is given in. */
	public enum DJINavigationFlightControlCoordinateSystem {
		/**
		 * This enum and the next three have value() but no find, so they only turn a constant into
		 * its number.
		 */
		Ground, Body;

		public int value() {
			return ordinal();
		}
	}

	/** What the virtual joystick's pitch and roll set. */
	public enum DJINavigationFlightControlHorizontalControlMode {
		Angle, Velocity;

		public int value() {
			return ordinal();
		}
	}

	/** What the virtual joystick's throttle sets. */
	public enum DJINavigationFlightControlVerticalControlMode {
		Velocity, Position;

		public int value() {
			return ordinal();
		}
	}

	/** What the virtual joystick's yaw sets. */
	public enum DJINavigationFlightControlYawControlMode {
		Angle, Palstance;

		public int value() {
			return ordinal();
		}
	}

	/** The direction the aircraft circles a hot point in; each value is the flight controller's. */
	public enum DJIHotPointSurroundDirection {
		Clockwise, Anticlockwise;

		public int value() {
			return ordinal();
		}
	}

	/** How the aircraft reaches the hot point's circle; each value is the flight controller's. */
	public enum DJIHotPointNavigationMode {
		Nearest_Point, North_Point;

		public int value() {
			return ordinal();
		}
	}

	/** Where the aircraft faces while it circles a hot point; each value is the flight controller's. */
	public enum DJIHotPointInterestDirection {
		Towards_Hot_Point, Along_Circle;

		public int value() {
			return ordinal();
		}
	}

	/** An action taken at a waypoint; each value is the flight controller's. */
	public enum GroundStationOnWayPointAction {
		Way_Point_Action_Gimbal_Pitch, Way_Point_Action_Craft_Yaw;

		public int value() {
			return ordinal();
		}

		public static GroundStationOnWayPointAction find(int value) {
			// Only 0 and 1 are known; any other number turns into the gimbal pitch action.
			return value >= 0 && value < values().length ? values()[value] : Way_Point_Action_Gimbal_Pitch;
		}
	}

	/** The answer to cancelling a hot point mission; codes with no name here are unknown. */
	public enum GroundStationCancelResult {
		/**
		 * find(0) gives GS_Cancel_Successed, and 1 or any other number gives GS_Cancel_Unknown.
		 */
		GS_Cancel_Successed, GS_Cancel_Unknown;

		public static GroundStationCancelResult find(int value) {
			return value >= 0 && value < values().length ? values()[value] : GS_Cancel_Unknown;
		}
	}

	/** A mission event's type. */
	public enum GroundStationExecutionPushType {
		/**
		 * This enum and the flight mode, go-home, GPS, one-key-fly and status-push enums have
		 * neither value() nor find.
		 */
		Navi_Upload_Finish, Navi_Mission_Finish, Navi_Mission_WayPoint_Reach_Point
	}

	/** The flight controller's flight mode. */
	public enum GroundStationFlightMode {
		GS_Mode_Manual, GS_Mode_Atti, GS_Mode_Atti_CL, GS_Mode_Atti_Hover, GS_Mode_Hover, GS_Mode_Blake,
		GS_Mode_Gps_Atti, GS_Mode_GPS_CL, GS_Mode_Home_Lock, GS_Mode_Hot_Point, GS_Mode_Assited_Takeoff,
		GS_Mode_Auto_Takeoff, GS_Mode_Atti_Landing, GS_Mode_Navi_Go, GS_Mode_Gohome, GS_Mode_Click_Go,
		GS_Mode_Joystick, GS_Mode_Atti_Limited, GS_Mode_GPS_Atti_Limited, GS_Mode_Unknown
	}

	/** The answer to going home. */
	public enum GroundStationGoHomeResult {
		GS_GoHome_Successed, GS_GoHome_Gps_Not_Ready
	}

	/** How good the GPS fix is. */
	public enum GroundStationGpsStatus {
		GS_GPS_Unknown, GS_GPS_Weak, GS_GPS_Good, GS_GPS_Excellent
	}

	/** The answer to pausing a mission; codes with no name here are unknown. */
	public enum GroundStationHoverResult {
		GS_Hover_Successed, GS_Hover_Gps_Not_Ready, GS_Hover_Rc_Control_Mode_Error, GS_Hover_Unknown;

		public static GroundStationHoverResult find(int value) {
			// GS_Hover_Unknown is both index 3 and the fallback, so find(3) and find(9) give the
			// same constant.
			return value >= 0 && value < values().length ? values()[value] : GS_Hover_Unknown;
		}
	}

	/** The answer to one-key fly. */
	public enum GroundStationOneKeyFlyResult {
		GS_One_Key_Fly_Successed, GS_One_Key_Fly_Gps_Not_Ready, GS_One_Key_Fly_Takeoff,
		GS_One_Key_Fly_IsFlying, GS_One_Key_Fly_Not_Auto_Mode
	}

	/** The answer to opening, closing, uploading or downloading; codes with no name here fail. */
	public enum GroundStationResult {
		GS_Result_Failed, GS_Result_Successed, GS_Result_Rc_Control_Mode_Error, GS_Result_Key_Level_Low,
		GS_Result_Upload_WayPoint_Num_Max_Limit, GS_Result_Waypoint_Uploading,
		GS_Result_Navigation_Is_Not_Open;

		public static GroundStationResult find(int value) {
			// GS_Result_Failed is index 0 as well as the fallback, so find(0) and find(7) both
			// fail, while find(6) gives GS_Result_Navigation_Is_Not_Open.
			return value >= 0 && value < values().length ? values()[value] : GS_Result_Failed;
		}
	}

	/** The answer to resuming a mission; codes with no name here are unknown. */
	public enum GroundStationResumeResult {
		GS_Resume_Successed, GS_Resume_Gps_Not_Ready, GS_Resume_Rc_Control_Mode_Error, GS_Resume_Unknown;

		public static GroundStationResumeResult find(int value) {
			// As with hover, find(3) and any out-of-range number both give GS_Resume_Unknown.
			return value >= 0 && value < values().length ? values()[value] : GS_Resume_Unknown;
		}
	}

	/** The kind of mission a mission-state push reports. */
	public enum GroundStationStatusPushType {
		Navi_Mode_Attitude, Navi_Mode_Waypoint, Navi_Mode_Hotpoint, Navi_Mode_FollowMe
	}

	/** The answer to starting a mission; codes with no name here are unknown. */
	public enum GroundStationTakeOffResult {
		/**
		 * GS_Takeoff_Unknown sits at index 1, before the mode error at 2, so find(1) already reads
		 * as unknown.
		 */
		GS_Takeoff_Successed, GS_Takeoff_Unknown, GS_Takeoff_Rc_Control_Mode_Error;

		public static GroundStationTakeOffResult find(int value) {
			// find(2) gives GS_Takeoff_Rc_Control_Mode_Error; numbers from 3 up or below 0 give
			// GS_Takeoff_Unknown.
			return value >= 0 && value < values().length ? values()[value] : GS_Takeoff_Unknown;
		}
	}
}
