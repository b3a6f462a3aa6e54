/*
 * Five enums that turn link numbers into named constants and back. Each pairs value(), which
 * returns the number assigned in the constructor rather than the ordinal, with a static find that
 * scans values() and returns the first constant whose number matches. Because Unknown owns the
 * number 0, find(0) and a number that is not listed give the same Unknown, so a caller cannot tell
 * the two apart. find never returns null.
 */
package dji.sdk.api.RemoteController;

/**
 * The remote controller's enums. Each carries the value that the link sends; find maps a value
 * back, and an unknown value to Unknown.
 */
public class DJIRemoteControllerTypeDef {

    /** A step of the stick calibration. */
    public enum DJIRemoteControllerCalibrationStatus {
        /**
         * These numbers are what the link carries, so reordering the constants changes nothing,
         * but renumbering one changes what is sent and read; any number not listed, such as 7,
         * comes back from find as Unknown.
         */
        Middle(1), Limits(2), Quit(3), Unknown(0);

        private final int value;

        DJIRemoteControllerCalibrationStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * A linear scan over four constants: find(2) returns Limits, and find(0) returns Unknown,
         * the same as an unlisted number.
         */
        public static DJIRemoteControllerCalibrationStatus find(int value) {
            for (DJIRemoteControllerCalibrationStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return Unknown;
        }
    }

    /** Whether the remote controller works as the master or as a slave. */
    public enum DJIRemoteControllerType {
        Master(1), Slave(2), Unknown(0);

        private final int value;

        DJIRemoteControllerType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * find(2) returns Slave; any number other than 1 or 2 gives Unknown.
         */
        public static DJIRemoteControllerType find(int value) {
            for (DJIRemoteControllerType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    /** The master's stick mode; Custom (4) takes one channel type per stick channel. */
    public enum DJIRemoteControllerControlMode {
        Mode1(1), Mode2(2), Mode3(3), Custom(4), Unknown(0);

        private final int value;

        DJIRemoteControllerControlMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Compares the raw number without going through find, so Custom._equals(4) is true and
         * Custom._equals(0) is false.
         */
        public boolean _equals(int value) {
            return this.value == value;
        }

        public static DJIRemoteControllerControlMode find(int value) {
            for (DJIRemoteControllerControlMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return Unknown;
        }
    }

    /** What a stick channel drives in the master's custom mode. */
    public enum DJIRemoteControllerChannelType {
        Aileron(1), Elevator(2), Throttle(3), Rudder(4), Unknown(0);

        private final int value;

        DJIRemoteControllerChannelType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * find(3) returns Throttle; Unknown sends and reads as 0.
         */
        public static DJIRemoteControllerChannelType find(int value) {
            for (DJIRemoteControllerChannelType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    /** What a control drives in the slave's custom mode. */
    public enum ControlModeFunction {
        Pitch(1), Roll(2), Yaw(3), Unknown(0);

        private final int value;

        ControlModeFunction(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * find(3) returns Yaw; 4 and above give Unknown.
         */
        public static ControlModeFunction find(int value) {
            for (ControlModeFunction function : values()) {
                if (function.value == value) {
                    return function;
                }
            }
            return Unknown;
        }
    }
}
