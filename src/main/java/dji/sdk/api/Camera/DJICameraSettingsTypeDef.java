/*
 * Groups the enums and the one holder class that the camera's setters, getters and pushes use.
 * Every value() is ordinal() except in CameraMultiShotCount and CameraMode, which carry explicit
 * numbers. For the ordinal enums, reordering or inserting constants changes their numbers, and
 * find() returns the constant at that index only when 0 < value < values().length. Enums with no
 * value() carry no number in this class.
 */
package dji.sdk.api.Camera;

/**
 * The camera's settings as the SDK names them. Where an enum has value(), that is the number the
 * camera stores for it; find(int) turns such a number back into the constant, or Unknown.
 */
public class DJICameraSettingsTypeDef {

    /** How many photos a continuous shot takes, and the seconds between them. */
    public static class DJICameraContinuousPhotoParam {
        /**
         * Both start at 0; nothing here requires count to be positive or interval to be nonzero.
         */
        public int count;
        public int interval;
    }

    public enum CameraPhotoSizeType {
        Camera_Photo_Size_Unknown, Camera_Photo_Size_Default, Camera_Photo_Size_4384x3288, Camera_Photo_Size_4384x2922,
        Camera_Photo_Size_4384x2466, Camera_Photo_Size_4608x3456
    }

    public enum CameraPhotoRatioType {
        Camera_Photo_Ratio_Unknown, Camera_Photo_Ratio_4_3, Camera_Photo_Ratio_16_9
    }

    public enum CameraPhotoFormatType {
        Camera_Photo_Format_Unknown, Camera_Photo_Format_RAW, Camera_Photo_Format_JPEG;

        /**
         * By ordinal, Unknown is 0, RAW 1 and JPEG 2; there is no find(), so a number read back
         * has no mapping here.
         */
        public int value() {
            return ordinal();
        }
    }

    public enum CameraPhotoQualityType {
        Camera_Photo_Quality_Unknown, Camera_Photo_Quality_Normal, Camera_Photo_Quality_Fine;

        /**
         * Normal is 1 and Fine 2; find(c.value()) returns c for every constant, Unknown included,
         * because find(0) also falls to Unknown.
         */
        public int value() {
            return ordinal();
        }

        public static CameraPhotoQualityType find(int value) {
            // Accepts only 1 to length-1: find(2) gives Fine, while find(0), find(3) and find(-1)
            // give Unknown without throwing. Every find() below uses the same bounds test.
            return value > 0 && value < values().length ? values()[value] : Camera_Photo_Quality_Unknown;
        }
    }

    /**
     * ISO, white balance, sharpness, contrast, photo size and ratio, and video resolution and
     * frame rate have neither value() nor find(), so they carry no number in this class.
     */
    public enum CameraISOType {
        Camera_ISO_Unknown, Camera_ISO_Auto, Camera_ISO_LowSensitive, Camera_ISO_HighSensitive, Camera_ISO_100,
        Camera_ISO_200, Camera_ISO_400, Camera_ISO_800, Camera_ISO_1600, Camera_ISO_3200, Camera_ISO_6400,
        Camera_ISO_12800, Camera_ISO_25600
    }

    public enum CameraWhiteBalanceType {
        Camera_White_Balance_Unknown, Camera_White_Balance_Auto, Camera_White_Balance_Sunny, Camera_White_Balance_Cloudy,
        Camera_White_Balance_Filament, Camera_White_Balance_Indoor_Incandescent, Camera_White_Balance_Indoor_Fluorescent,
        Camera_White_Balance_Water_Suface
    }

    public enum CameraExposureMeteringType {
        Camera_Exposure_Metering_Unknown, Camera_Exposure_Metering_Center, Camera_Exposure_Metering_Average,
        Camera_Exposure_Metering_Spot;

        /**
         * By ordinal, Center is 1, Average 2 and Spot 3; no find() maps a number back.
         */
        public int value() {
            return ordinal();
        }
    }

    /**
     * Listed in the order of the setter's cases (see DJIInspireCamera's switch tables): Default,
     * sent as 0 EV like N_0_0, then -2.0 to -0.3, 0, +0.3 to +5.0, -5.0 to -2.3, and Unknown last.
     */
    public enum CameraExposureCompensationType {
        /**
         * The ordinals are therefore not in EV order: N_0_0 is 7, P_5_0 22, N_5_0 23 and Unknown
         * 32, so compare or sort by constant, not by ordinal().
         */
        Camera_Exposure_Compensation_Default,
        Camera_Exposure_Compensation_N_2_0, Camera_Exposure_Compensation_N_1_7, Camera_Exposure_Compensation_N_1_3,
        Camera_Exposure_Compensation_N_1_0, Camera_Exposure_Compensation_N_0_7, Camera_Exposure_Compensation_N_0_3,
        Camera_Exposure_Compensation_N_0_0,
        Camera_Exposure_Compensation_P_0_3, Camera_Exposure_Compensation_P_0_7, Camera_Exposure_Compensation_P_1_0,
        Camera_Exposure_Compensation_P_1_3, Camera_Exposure_Compensation_P_1_7, Camera_Exposure_Compensation_P_2_0,
        Camera_Exposure_Compensation_P_2_3, Camera_Exposure_Compensation_P_2_7, Camera_Exposure_Compensation_P_3_0,
        Camera_Exposure_Compensation_P_3_3, Camera_Exposure_Compensation_P_3_7, Camera_Exposure_Compensation_P_4_0,
        Camera_Exposure_Compensation_P_4_3, Camera_Exposure_Compensation_P_4_7, Camera_Exposure_Compensation_P_5_0,
        Camera_Exposure_Compensation_N_5_0, Camera_Exposure_Compensation_N_4_7, Camera_Exposure_Compensation_N_4_3,
        Camera_Exposure_Compensation_N_4_0, Camera_Exposure_Compensation_N_3_7, Camera_Exposure_Compensation_N_3_3,
        Camera_Exposure_Compensation_N_3_0, Camera_Exposure_Compensation_N_2_7, Camera_Exposure_Compensation_N_2_3,
        Camera_Exposure_Compensation_Unknown
    }

    /** Listed in the order of the setter's cases, Unknown last. */
    public enum CameraRecordingResolutionType {
        /**
         * Default is ordinal 0 and Unknown is 9, last, unlike most enums here, where Unknown is 0.
         */
        Camera_Recording_Resolution_Default, Camera_Recording_Resolution_640x480_30p,
        Camera_Recording_Resolution_1280x720_30p, Camera_Recording_Resolution_1280x720_60p,
        Camera_Recording_Resolution_1280x960_30p, Camera_Recording_Resolution_1920x1080_30p,
        Camera_Recording_Resolution_1920x1080_60p, Camera_Recording_Resolution_1920x1080_25p,
        Camera_Recording_Resolution_1280x960_25p, Camera_Recording_Resolution_Unknown
    }

    /** The camera's field-of-view codes 0 to 2 in order, Unknown last. */
    public enum CameraRecordingFovType {
        /**
         * Wide's ordinal 0 equals its code, which holds only while Unknown stays last.
         */
        Camera_Recording_FOV_Wide, Camera_Recording_FOV_Normal, Camera_Recording_FOV_Narrow, Camera_Recording_FOV_Unknown
    }

    public enum CameraAntiFlickerType {
        Camera_Anti_Flicker_Unknown, Camera_Anti_Flicker_Auto, Camera_Anti_Flicker_60Hz, Camera_Anti_Flicker_50Hz;

        /**
         * By ordinal, Auto is 1, 60Hz 2 and 50Hz 3; no find() maps a number back.
         */
        public int value() {
            return ordinal();
        }
    }

    public enum CameraSharpnessType {
        Camera_Sharpness_Unknown, Camera_Sharpness_Standard, Camera_Sharpness_Hard, Camera_Sharpness_Soft
    }

    public enum CameraContrastType {
        Camera_Contrast_Unkown, Camera_Contrast_Standard, Camera_Contrast_Hard, Camera_Contrast_Soft
    }

    public enum CameraMultiShotCount {
        /**
         * value is the shot count set in the constructor, so reordering the constants leaves 3 and
         * 5 unchanged; Unknown carries 0.
         */
        Camera_Multi_Shot_Unknown(0), Camera_Multi_Shot_3(3), Camera_Multi_Shot_5(5);

        private final int value;

        CameraMultiShotCount(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum CameraActionWhenBreak {
        Camera_Action_Unknown
    }

    public enum CameraCaptureMode {
        Camera_Single_Capture, Camera_Multi_Capture, Camera_Continous_Capture;

        /**
         * Unlike the other ordinal enums, there is no Unknown at 0: Camera_Single_Capture is 0,
         * Camera_Multi_Capture 1 and Camera_Continous_Capture 2.
         */
        public int value() {
            return ordinal();
        }
    }

    /** The camera's work modes; value() less 2 is the camera's own number for the mode. */
    public enum CameraMode {
        /**
         * For example, Camera_Playback_Mode carries 3, so the camera's number for it is 3 − 2 = 1,
         * and Camera_Download_Mode's 4 gives 2; there is no find() for the reverse.
         */
        Camera_Camera_Mode(2), Camera_Playback_Mode(3), Camera_Download_Mode(4), Camera_Unknown_Mode(255);

        private final int value;

        CameraMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Its only constant is Camera_Type_Inspire, so getVisionType() returns that or null.
     */
    public enum CameraVisionType {
        Camera_Type_Inspire
    }

    public enum CameraPreviewResolutionType {
        /**
         * setStreamType takes one of these two; there is no Unknown constant.
         */
        Resolution_Type_640x480_30fps, Resolution_Type_1280x720_30fps
    }

    public enum CameraDigitalFilterType {
        Camera_Digital_Filter_Unknown, Camera_Digital_Filter_None, Camera_Digital_Filter_Art;

        public int value() {
            // None is 1 and Art 2; find() inverts value() for every constant, as it does for photo
            // quality.
            return ordinal();
        }

        public static CameraDigitalFilterType find(int value) {
            return value > 0 && value < values().length ? values()[value] : Camera_Digital_Filter_Unknown;
        }
    }

    public enum CameraFileIndexModeType {
        Camera_File_Index_Mode_Unkown, Camera_File_Index_Mode_Reset, Camera_File_Index_Mode_Sequence;

        public int value() {
            // Reset is 1 and Sequence 2; Camera_File_Index_Mode_Unkown at 0 is also what any
            // out-of-range number yields.
            return ordinal();
        }

        public static CameraFileIndexModeType find(int value) {
            return value > 0 && value < values().length ? values()[value] : Camera_File_Index_Mode_Unkown;
        }
    }

    public enum CameraVideoStorageFormat {
        Camera_Video_Storage_Format_Unknown, Camera_Video_Storage_Format_MOV, Camera_Video_Storage_Format_MP4;

        public int value() {
            // MOV is 1 and MP4 2; find(2) gives MP4 and find(3) gives Unknown.
            return ordinal();
        }

        public static CameraVideoStorageFormat find(int value) {
            return value > 0 && value < values().length ? values()[value] : Camera_Video_Storage_Format_Unknown;
        }
    }

    public enum CameraVideoStandard {
        Camera_Video_Standard_Unknown, Camera_Video_Standard_PAL, Camera_Video_Standard_NTSC;

        public int value() {
            // By ordinal, PAL is 1 and NTSC 2.
            return ordinal();
        }

        public static CameraVideoStandard find(int value) {
            return value > 0 && value < values().length ? values()[value] : Camera_Video_Standard_Unknown;
        }
    }

    public enum CameraVideoQuality {
        Camera_Video_Quality_Unknown, Camera_Video_Quality_Normal, Camera_Video_Quality_Fine;

        public int value() {
            // Normal is 1 and Fine 2, the same numbers as CameraPhotoQualityType.
            return ordinal();
        }

        public static CameraVideoQuality find(int value) {
            return value > 0 && value < values().length ? values()[value] : Camera_Video_Quality_Unknown;
        }
    }

    public enum CameraVideoResolution {
        Camera_Video_Resolution_Unknown, Camera_Video_Resolution_1280x720p, Camera_Video_Resolution_1920x1080p,
        Camera_Video_Resolution_3840x2160p
    }

    public enum CameraVideoFrameRate {
        Camera_Video_Frame_Rate_Unknown, Camera_Video_Frame_Rate_24fps, Camera_Video_Frame_Rate_25fps,
        Camera_Video_Frame_Rate_30fps, Camera_Video_Frame_Rate_48fps, Camera_Video_Frame_Rate_50fps,
        Camera_Video_Frame_Rate_60fps
    }

    /** What the camera's playback shows, as its playback push numbers it. */
    public enum CameraPlaybackMode {
        /**
         * Numbered from Unknown at 0 to Download at 5; find(3) gives Multiple_Preview and find(6)
         * gives Unknown, since values().length is 6.
         */
        Playback_Mode_Unknown, Single_Photo_Playback, Single_Video_Playback, Multiple_Preview, Multiple_Edit, Download;

        public static CameraPlaybackMode find(int value) {
            return value > 0 && value < values().length ? values()[value] : Playback_Mode_Unknown;
        }
    }

    public enum CameraMediaFileType {
        /**
         * JPG is 1, MP4 2 and MOV 3; a pushed 4 or more maps to Media_File_Unknown.
         */
        Media_File_Unknown, Media_File_JPG, Media_File_MP4, Media_File_MOV;

        public static CameraMediaFileType find(int value) {
            return value > 0 && value < values().length ? values()[value] : Media_File_Unknown;
        }
    }

    public enum CameraMediaFileDeleteStatus {
        /**
         * Failure is 1, Deleting 2 and Success 3; find() maps 0 and anything outside 1 to 3 to
         * Delete_Status_Unknown.
         */
        Delete_Status_Unknown, Delete_Failure, Deleting, Delete_Success;

        public static CameraMediaFileDeleteStatus find(int value) {
            return value > 0 && value < values().length ? values()[value] : Delete_Status_Unknown;
        }
    }
}
