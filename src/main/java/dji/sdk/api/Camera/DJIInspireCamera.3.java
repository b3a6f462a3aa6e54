package dji.sdk.api.Camera;

import dji.midware.interfaces.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.midware.data.model.P3.DataBaseCameraSetting;
import dji.midware.data.model.P3.DataCameraGetVideoFormat;
import dji.midware.data.model.P3.DataCameraSetVideoFormat;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraExposureCompensationType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraExposureMeteringType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraRecordingFovType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraRecordingResolutionType;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;

/**
 * Inspire camera implementation of the DJICamera settings calls. Every call does its work only
 * when checkLevel1IsValid() passes; otherwise it returns without ever invoking the callback.
 * Results come back only as a DJIError: errorCode 0 on success, the Ccode value when the camera
 * command fails, and -1 for an argument the mapping does not cover. Values that are read back are
 * stored in mDjiCameraProperty, not passed to the callback.
 */
public class DJIInspireCamera extends DJICamera {
    private static int[] $SWITCH_TABLE$dji$sdk$api$Camera$DJICameraSettingsTypeDef$CameraExposureCompensationType;
    private static int[] $SWITCH_TABLE$dji$sdk$api$Camera$DJICameraSettingsTypeDef$CameraRecordingResolutionType;
    private static int[] $SWITCH_TABLE$dji$sdk$api$Camera$DJICameraSettingsTypeDef$CameraRecordingFovType;
    /**
     * Static, so all instances write their read-back values into the same object, and each getter
     * overwrites whatever an earlier call on any instance stored.
     */
    private static DJICameraProperty mDjiCameraProperty;

    @Override
    public void getCameraExposureMetering(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setKey("Metering");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // The raw camera value is used directly as an ordinal of
                    // CameraExposureMeteringType, so the camera's numbering must match the enum's
                    // declaration order.
                    mDjiCameraProperty.exposureMetering = CameraExposureMeteringType.values()[mGetter.getValue()];
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    DJIError error = new DJIError();
                    error.errorCode = ccode.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    @Override
    public void setCameraRecordingParam(CameraRecordingResolutionType resolutionType, CameraRecordingFovType fovType, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // -1 means no mapping was found. If any of the three codes is still -1 after the
            // switches, the request is rejected before anything is sent.
            int resolutionValue = -1;
            int frameRateValue = -1;
            int fovValue = -1;
            // map the SDK resolution to the camera's resolution and frame-rate codes
            switch ($SWITCH_TABLE$dji$sdk$api$Camera$DJICameraSettingsTypeDef$CameraRecordingResolutionType()[resolutionType.ordinal()]) {
                // Case labels are the values the lookup table returns for the ordinal, not the
                // ordinal itself. An enum constant that has no case falls to default, keeps -1,
                // and is rejected.
                case 1:
                    // Code 0 with frame-rate code 3 is decoded by the getter as
                    // Camera_Recording_Resolution_Default.
                    resolutionValue = 0;
                    frameRateValue = 3;
                    break;
                case 2:
                    resolutionValue = 1;
                    frameRateValue = 3;
                    break;
                case 3:
                    resolutionValue = 4;
                    frameRateValue = 3;
                    break;
                // Resolution 4 with frame rate 6 reads back as 1280x720_60p. In the getter,
                // frame-rate code 3 pairs with 30p, 6 with 60p and 2 with 25p.
                case 4:
                    resolutionValue = 4;
                    frameRateValue = 6;
                    break;
                case 5:
                    resolutionValue = 6;
                    frameRateValue = 3;
                    break;
                case 6:
                    resolutionValue = 10;
                    frameRateValue = 3;
                    break;
                case 7:
                    resolutionValue = 10;
                    frameRateValue = 6;
                    break;
                case 8:
                    resolutionValue = 10;
                    frameRateValue = 2;
                    break;
                case 9:
                    resolutionValue = 6;
                    frameRateValue = 2;
                    break;
                default:
                    break;
            }
            // FOV codes run 0 to 2. The getter converts them back with
            // CameraRecordingFovType.values()[fov], so the first three declared FOV constants must
            // follow the camera's code order.
            switch ($SWITCH_TABLE$dji$sdk$api$Camera$DJICameraSettingsTypeDef$CameraRecordingFovType()[fovType.ordinal()]) {
                case 1:
                    fovValue = 0;
                    break;
                case 2:
                    fovValue = 1;
                    break;
                case 3:
                    fovValue = 2;
                    break;
                default:
                    break;
            }
            // The callback is called synchronously with -1 and no command is issued.
            if (resolutionValue == -1 || frameRateValue == -1 || fovValue == -1) {
                DJIError error = new DJIError();
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            DataCameraSetVideoFormat mSetter = new DataCameraSetVideoFormat();
            mSetter.reset();
            mSetter.setResolution(resolutionValue);
            mSetter.setFrameRate(frameRateValue);
            mSetter.setFov(fovValue);
            mSetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    DJIError error = new DJIError();
                    error.errorCode = ccode.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    @Override
    public void getCameraRecordingParam(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraGetVideoFormat.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // These are read from the shared getInstance() object only inside onSuccess,
                    // after the reply has filled it.
                    int resolutionValue = DataCameraGetVideoFormat.getInstance().getResolution();
                    int frameRateValue = DataCameraGetVideoFormat.getInstance().getFrameRate();
                    int fovValue = DataCameraGetVideoFormat.getInstance().getFov();
                    boolean configUnknown = true;
                    // Every branch accepts only FOV 0 to 2. That range is what keeps the
                    // values()[fovValue] index inside the first three FOV constants.
                    if (resolutionValue == 0 && frameRateValue == 3 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_Default;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 1 && frameRateValue == 3 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_640x480_30p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 4 && frameRateValue == 3 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_1280x720_30p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 4 && frameRateValue == 6 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_1280x720_60p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 6 && frameRateValue == 3 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_1280x960_30p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 10 && frameRateValue == 3 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_1920x1080_30p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 10 && frameRateValue == 6 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_1920x1080_60p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 10 && frameRateValue == 2 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_1920x1080_25p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    } else if (resolutionValue == 6 && frameRateValue == 2 && fovValue >= 0 && fovValue <= 2) {
                        configUnknown = false;
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_1280x960_25p;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.values()[fovValue];
                    }
                    DJIError error = new DJIError();
                    // Both fields are overwritten with Unknown so a value from an earlier read
                    // does not survive. The code is 2, not 0, so callers can tell an unrecognised
                    // reply from success.
                    if (configUnknown) {
                        mDjiCameraProperty.recordingResolution = CameraRecordingResolutionType.Camera_Recording_Resolution_Unknown;
                        mDjiCameraProperty.recordingFov = CameraRecordingFovType.Camera_Recording_FOV_Unknown;
                        error.errorCode = 2;
                        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                        mCall.onResult(error);
                        return;
                    }
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    DJIError error = new DJIError();
                    error.errorCode = ccode.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    @Override
    public void setCameraExposureCompensation(CameraExposureCompensationType mType, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            int advancedSettingValue = -1;
            // Cases 1 and 8 both send 16, which getCameraExposureCompensation reads back as N_0_0.
            // Setting either of them therefore reads back as the same constant.
            switch ($SWITCH_TABLE$dji$sdk$api$Camera$DJICameraSettingsTypeDef$CameraExposureCompensationType()[mType.ordinal()]) {
                case 1:
                case 8:
                    advancedSettingValue = 16;
                    break;
                // Cases 2 to 7 send 10 to 15, which the getter decodes as N_2_0 up to N_0_3.
                case 2:
                    advancedSettingValue = 10;
                    break;
                case 3:
                    advancedSettingValue = 11;
                    break;
                case 4:
                    advancedSettingValue = 12;
                    break;
                case 5:
                    advancedSettingValue = 13;
                    break;
                case 6:
                    advancedSettingValue = 14;
                    break;
                case 7:
                    advancedSettingValue = 15;
                    break;
                // Cases 9 to 23 send 17 to 31, which the getter decodes as P_0_3 up to P_5_0.
                case 9:
                    advancedSettingValue = 17;
                    break;
                case 10:
                    advancedSettingValue = 18;
                    break;
                case 11:
                    advancedSettingValue = 19;
                    break;
                case 12:
                    advancedSettingValue = 20;
                    break;
                case 13:
                    advancedSettingValue = 21;
                    break;
                case 14:
                    advancedSettingValue = 22;
                    break;
                case 15:
                    advancedSettingValue = 23;
                    break;
                case 16:
                    advancedSettingValue = 24;
                    break;
                case 17:
                    advancedSettingValue = 25;
                    break;
                case 18:
                    advancedSettingValue = 26;
                    break;
                case 19:
                    advancedSettingValue = 27;
                    break;
                case 20:
                    advancedSettingValue = 28;
                    break;
                case 21:
                    advancedSettingValue = 29;
                    break;
                case 22:
                    advancedSettingValue = 30;
                    break;
                case 23:
                    advancedSettingValue = 31;
                    break;
                // Cases 24 to 32 send the low codes 1 to 9, which the getter decodes as N_5_0 up
                // to N_2_3.
                case 24:
                    advancedSettingValue = 1;
                    break;
                case 25:
                    advancedSettingValue = 2;
                    break;
                case 26:
                    advancedSettingValue = 3;
                    break;
                case 27:
                    advancedSettingValue = 4;
                    break;
                case 28:
                    advancedSettingValue = 5;
                    break;
                case 29:
                    advancedSettingValue = 6;
                    break;
                case 30:
                    advancedSettingValue = 7;
                    break;
                case 31:
                    advancedSettingValue = 8;
                    break;
                case 32:
                    advancedSettingValue = 9;
                    break;
                default:
                    break;
            }
            // The callback is called synchronously with -1 and no command is issued.
            if (advancedSettingValue == -1) {
                DJIError error = new DJIError();
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            DataBaseCameraSetting mSetter = new DataBaseCameraSetting();
            mSetter.setKey("ExposureCompensation");
            mSetter.setValue(advancedSettingValue);
            mSetter.setPackParam(0, 1);
            mSetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    DJIError error = new DJIError();
                    error.errorCode = ccode.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    @Override
    public void getCameraExposureCompensation(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setKey("ExposureCompensation");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // The value is only available once the reply arrives, which is why mGetter is
                    // captured and read inside the callback.
                    int advancedSettingValue = mGetter.getValue();
                    // The field is set to Unknown first, so a code outside 1 to 31 does not leave
                    // the previous reading in place. Such a code still reports errorCode 0, unlike
                    // getCameraRecordingParam, which reports 2 for an unrecognised reply.
                    mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_Unknown;
                    switch (advancedSettingValue) {
                        case 1:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_5_0;
                            break;
                        case 2:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_4_7;
                            break;
                        case 3:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_4_3;
                            break;
                        case 4:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_4_0;
                            break;
                        case 5:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_3_7;
                            break;
                        case 6:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_3_3;
                            break;
                        case 7:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_3_0;
                            break;
                        case 8:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_2_7;
                            break;
                        case 9:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_2_3;
                            break;
                        case 10:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_2_0;
                            break;
                        case 11:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_1_7;
                            break;
                        case 12:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_1_3;
                            break;
                        case 13:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_1_0;
                            break;
                        case 14:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_0_7;
                            break;
                        case 15:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_0_3;
                            break;
                        case 16:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_N_0_0;
                            break;
                        case 17:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_0_3;
                            break;
                        case 18:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_0_7;
                            break;
                        case 19:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_1_0;
                            break;
                        case 20:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_1_3;
                            break;
                        case 21:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_1_7;
                            break;
                        case 22:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_2_0;
                            break;
                        case 23:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_2_3;
                            break;
                        case 24:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_2_7;
                            break;
                        case 25:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_3_0;
                            break;
                        case 26:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_3_3;
                            break;
                        case 27:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_3_7;
                            break;
                        case 28:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_4_0;
                            break;
                        case 29:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_4_3;
                            break;
                        case 30:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_4_7;
                            break;
                        case 31:
                            mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_P_5_0;
                            break;
                        default:
                            break;
                    }
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode ccode) {
                    DJIError error = new DJIError();
                    error.errorCode = ccode.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }
}
