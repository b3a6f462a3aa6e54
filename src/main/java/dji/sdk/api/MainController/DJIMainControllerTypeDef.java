/*
 * Groups the main controller's enums. value() returns the ordinal, and find maps a number back by
 * index, giving a fallback when the number is out of range.
 */
package dji.sdk.api.MainController;

public class DJIMainControllerTypeDef {

    /** The error that the main controller's error push reports. */
    public enum DJIMcErrorType {
        /**
         * Has neither value() nor find, so nothing here turns a number into an error.
         */
        Mc_No_Error, Mc_Config_Error, Mc_SerialNum_Error, Mc_Imu_Error, Mc_X1_Error, Mc_X2_Error, Mc_Pmu_Error,
        Mc_Transmitter_Error, Mc_Sensor_Error, Mc_Compass_Error, Mc_Imu_Calibration_Error, Mc_Compass_Calibration_Error,
        Mc_Transmitter_Calibration_Error, Mc_Invalid_Battery_Error, Mc_Invalid_Battery_Communication_Error, Mc_Unknown_Error
    }

    /** The landing gear's deform mode, by the number the flight controller pushes. */
    public enum DJIMcDeformMode {
        Mc_Deform_Pack, Mc_Deform_Protect, Mc_Deform_Normal, Mc_Deform_Unknown;

        public static DJIMcDeformMode find(int value) {
            // find(1) gives Mc_Deform_Protect; find(3) and find(9) both give Mc_Deform_Unknown.
            return value >= 0 && value < values().length ? values()[value] : Mc_Deform_Unknown;
        }
    }

    /** Where the landing gear is, by the number the flight controller pushes. */
    public enum DJIMcDeformStatus {
        Mc_Deform_Raised, Mc_Deform_Lowered, Mc_Deform_Moving, Mc_Deform_Status_Unknown;

        public static DJIMcDeformStatus find(int value) {
            // find(2) gives Mc_Deform_Moving; 3, negatives and larger numbers give
            // Mc_Deform_Status_Unknown.
            return value >= 0 && value < values().length ? values()[value] : Mc_Deform_Status_Unknown;
        }
    }

    /** A flight function; each value is the flight controller's number for the same command. */
    public enum DJIMcFunctionType {
        /**
         * Numbers follow declaration order, so Go_Home is 7, and inserting a constant shifts every
         * one after it.
         */
        Calibration, Auto_Fly, Drop_Take_Off, Auto_Landing, Drop_Landing, Start_Motor, Stop_Motor, Go_Home,
        Drop_Go_Home, Drop_Calibration, Deform_Protect_Open, Deform_Protect_Close;

        public int value() {
            return ordinal();
        }
    }

    /** The intelligent orientation control mode; each value is the flight controller's IOC mode. */
    public enum DJIMcIocType {
        Course_Lock, Home_Lock, Hot_Point_Surround, Other;

        public int value() {
            return ordinal();
        }

        public static DJIMcIocType find(int value) {
            // Other is both index 3 and the fallback, so find(3) and find(8) both give Other.
            return value >= 0 && value < values().length ? values()[value] : Other;
        }
    }
}
