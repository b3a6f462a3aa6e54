package dji.sdk.api.Camera;

import dji.log.DJILogHelper;
import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.midware.data.model.P3.DataBaseCameraSetting;
import dji.midware.data.model.P3.DataCameraFormatSDCard;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.midware.data.model.P3.DataCameraLoadParams;
import dji.midware.data.model.P3.DataCameraSaveParams;
import dji.midware.data.model.P3.DataCameraSetDate;
import dji.midware.data.model.P3.DataCameraSetPhoto;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.util.DjiLocationCoordinate2D;

/**
 * Camera operations for this model. Each call sends one named setting or getting command and
 * answers once through DJIExecuteResultCallback: 0 on success, or the Ccode value on failure.
 */
public class DJIInspireCamera extends DJICamera {
    /**
     * This is static and shared by all instances. The getters store their decoded results here
     * rather than passing them through the callback, which carries only the error.
     */
    private static DJICameraProperty mDjiCameraProperty;
    private boolean curIsEnabledPhoto = false;
    private boolean curIsTimePhotoing = false;
    private boolean curIsStroing = false;
    private DataCameraGetStateInfo.SDCardState curSdcardState = DataCameraGetStateInfo.SDCardState.OTHER;
    private DataCameraGetStateInfo.PhotoState curPhotoState = DataCameraGetStateInfo.PhotoState.NO;
    /**
     * This is static, so every instance shares it. It starts as SINGLE and chooses the capture
     * mode when startTakePhoto is called without an explicit mode.
     */
    private static DataCameraSetPhoto.TYPE photoType = DataCameraSetPhoto.TYPE.SINGLE;

    @Override
    public void setCameraAntiFlicker(final DJICameraSettingsTypeDef.CameraAntiFlickerType type,
            final DJIExecuteResultCallback mCall) {
        // If checkLevel1IsValid() returns false, nothing is sent and mCall is never called. Every
        // method in this class follows the same pattern, so callers cannot rely on a callback in
        // that case.
        if (checkLevel1IsValid()) {
            // Unknown is refused locally with error -1 before any command goes to the camera, and
            // the callback is invoked synchronously.
            if (type == DJICameraSettingsTypeDef.CameraAntiFlickerType.Camera_Anti_Flicker_Unknown) {
                DJIError e = new DJIError();
                e.errorCode = -1;
                e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                mCall.onResult(e);
                return;
            }
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            setSetting.setName("AntiFlicker");
            setSetting.setValue(type.value());
            setSetting.setPackParam(0, 1);
            setSetting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    // Failures pass the Ccode value through as the error code, so callers see the
                    // camera's own code. Success is always 0.
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void getCameraAntiFlicker(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // This is final so the callback can read the value it was filled with. getValue() is
            // only meaningful inside onSuccess.
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setName("AntiFlicker");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int anti = mGetter.getValue();
                    // The raw value is used as a position in CameraAntiFlickerType.values(), so
                    // the camera must report the enum ordinal. Any value below 0 or at least
                    // values().length throws ArrayIndexOutOfBoundsException inside this callback,
                    // and mCall is then never answered.
                    DJIInspireCamera.mDjiCameraProperty.antiFlicker = DJICameraSettingsTypeDef.CameraAntiFlickerType.values()[anti];
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void setCameraSharpness(final DJICameraSettingsTypeDef.CameraSharpnessType type,
            final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // -1 marks "no mapping". The camera values are -3, 0 and 3, so -1 cannot be confused
            // with a real one. A null type throws NullPointerException at the switch.
            int value = -1;
            switch (type) {
                case Camera_Sharpness_Standard:
                    value = 0;
                    break;
                case Camera_Sharpness_Hard:
                    value = 3;
                    break;
                case Camera_Sharpness_Soft:
                    value = -3;
                    break;
                default:
                    break;
            }
            // Unknown or unmapped types are refused here with error -1, and no command is sent.
            // The callback then runs on the caller's thread, not from a command response.
            if (value == -1) {
                DJIError e = new DJIError();
                e.errorCode = -1;
                e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                mCall.onResult(e);
                return;
            }
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            // The name must be exactly "Sharpe", the same key getCameraSharpness reads. Changing
            // one without the other splits the setter from the getter.
            setSetting.setName("Sharpe");
            setSetting.setValue(value);
            setSetting.setPackParam(0, 1);
            setSetting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void getCameraSharpness(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setName("Sharpe");
            // The raw value is decoded in the callback. Until it arrives,
            // mDjiCameraProperty.sharpness keeps its previous value.
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int sharpness = mGetter.getValue();
                    // Unknown is set first, so any raw value other than -3, 0 or 3 leaves Unknown.
                    // For example, 3 gives Hard and 2 gives Unknown. Either way the result is
                    // still reported as success (0).
                    DJIInspireCamera.mDjiCameraProperty.sharpness = DJICameraSettingsTypeDef.CameraSharpnessType.Camera_Sharpness_Unknown;
                    switch (sharpness) {
                        case -3:
                            DJIInspireCamera.mDjiCameraProperty.sharpness = DJICameraSettingsTypeDef.CameraSharpnessType.Camera_Sharpness_Soft;
                            break;
                        case 0:
                            DJIInspireCamera.mDjiCameraProperty.sharpness = DJICameraSettingsTypeDef.CameraSharpnessType.Camera_Sharpness_Standard;
                            break;
                        case 3:
                            DJIInspireCamera.mDjiCameraProperty.sharpness = DJICameraSettingsTypeDef.CameraSharpnessType.Camera_Sharpness_Hard;
                            break;
                        default:
                            break;
                    }
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void setCameraContrast(final DJICameraSettingsTypeDef.CameraContrastType type,
            final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            int value = -1;
            switch (type) {
                case Camera_Contrast_Standard:
                    value = 0;
                    break;
                case Camera_Contrast_Hard:
                    value = 3;
                    break;
                case Camera_Contrast_Soft:
                    value = -3;
                    break;
                default:
                    break;
            }
            if (value == -1) {
                DJIError e = new DJIError();
                e.errorCode = -1;
                e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                mCall.onResult(e);
                return;
            }
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            setSetting.setName("Contrast");
            setSetting.setValue(value);
            setSetting.setPackParam(0, 1);
            setSetting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void getCameraContrast(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setName("Contrast");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int contrast = mGetter.getValue();
                    // Same scheme as sharpness: -3 is Soft, 0 is Standard and 3 is Hard. Anything
                    // else stays Camera_Contrast_Unkown, and success is still reported.
                    DJIInspireCamera.mDjiCameraProperty.contrast = DJICameraSettingsTypeDef.CameraContrastType.Camera_Contrast_Unkown;
                    switch (contrast) {
                        case -3:
                            DJIInspireCamera.mDjiCameraProperty.contrast = DJICameraSettingsTypeDef.CameraContrastType.Camera_Contrast_Soft;
                            break;
                        case 0:
                            DJIInspireCamera.mDjiCameraProperty.contrast = DJICameraSettingsTypeDef.CameraContrastType.Camera_Contrast_Standard;
                            break;
                        case 3:
                            DJIInspireCamera.mDjiCameraProperty.contrast = DJICameraSettingsTypeDef.CameraContrastType.Camera_Contrast_Hard;
                            break;
                        default:
                            break;
                    }
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void syncTime(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // The shared date command is sent as is; no fields are set here before start.
            DataCameraSetDate.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void setCameraGps(DjiLocationCoordinate2D coordinate, DJIExecuteResultCallback callback) {
        // When the check passes, this always answers error -4 and sends nothing to the camera.
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    @Override
    public void getCameraGps(DJIExecuteResultCallback callback) {
        // Answers error -4 without sending any command, in the same way as setCameraGps.
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    @Override
    public void setMutiPhotoCount(final DJICameraSettingsTypeDef.CameraMultiShotCount count,
            final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            setSetting.setName("Continuous");
            setSetting.setValue(count.value());
            // The requested count is logged before sending, whether or not the camera accepts it.
            DJILogHelper.getInstance().LOGE("Inspire", "Multi" + count.value(), true, true);
            setSetting.setPackParam(0, 1);
            setSetting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // A successful multi-shot count also switches the shared static photoType to
                    // AEB. After that, startTakePhoto(callback) on any instance picks
                    // Camera_Multi_Capture until photoType changes again.
                    DJIInspireCamera.photoType = DataCameraSetPhoto.TYPE.AEB;
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void getMutiPhotoCount(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting getter = new DataBaseCameraGetting();
            getter.setName("Continuous");
            getter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    // Only 3 and 5 map to a count. A raw 4 or 0 is stored as
                    // Camera_Multi_Shot_Unknown, and success (0) is still reported.
                    if (getter.getValue() == 3 || getter.getValue() == 5) {
                        DJIInspireCamera.mDjiCameraProperty.multiShotCount = getter.getValue() == 3 ? DJICameraSettingsTypeDef.CameraMultiShotCount.Camera_Multi_Shot_3 : DJICameraSettingsTypeDef.CameraMultiShotCount.Camera_Multi_Shot_5;
                    } else {
                        DJIInspireCamera.mDjiCameraProperty.multiShotCount = DJICameraSettingsTypeDef.CameraMultiShotCount.Camera_Multi_Shot_Unknown;
                    }
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void setCameraActionWhenConnectionBroken(DJICameraSettingsTypeDef.CameraActionWhenBreak action,
            DJIExecuteResultCallback callback) {
        // The connection-broken action is not sent. The caller always gets error -4.
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    @Override
    public void getCameraActionWhenConnectionBroken(DJIExecuteResultCallback callback) {
        // Always answers error -4 without contacting the camera.
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    @Override
    public void saveCameraConfig(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraSaveParams mDataCameraSaveParams = DataCameraSaveParams.getInstance();
            // The shared instance from getInstance() is configured before start. setUser must come
            // first, or the previous user value is sent.
            mDataCameraSaveParams.setUser(DataCameraSaveParams.USER.DEFAULT);
            mDataCameraSaveParams.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void restoreCameraDefaultSettings(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraLoadParams mDataCameraLoadParams = DataCameraLoadParams.getInstance();
            // This passes the same DataCameraSaveParams.USER.DEFAULT constant that
            // saveCameraConfig uses, so save and restore address the same user slot.
            mDataCameraLoadParams.setUser(DataCameraSaveParams.USER.DEFAULT);
            mDataCameraLoadParams.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void formatSDCard(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // This is a shared singleton with no parameters set here. Success means only that the
            // command was acknowledged.
            DataCameraFormatSDCard mDataFormatSDCard = DataCameraFormatSDCard.getInstance();
            mDataFormatSDCard.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    // Keeps the cached camera state in step with the pushed state info.
    private void onEventBackgroundThread(DataCameraGetPushStateInfo data) {
        boolean tmpIsTimePhotoing = data.isTimePhotoing();
        // These comparisons only guard plain assignments. Only changes to isEnabledPhoto and the
        // SD card state are logged.
        if (this.curIsTimePhotoing != tmpIsTimePhotoing) {
            this.curIsTimePhotoing = tmpIsTimePhotoing;
        }
        boolean tmpIsStoring = data.isStoring();
        DataCameraGetStateInfo.PhotoState mPhotoState = data.getPhotoState();
        if (this.curPhotoState != mPhotoState) {
            this.curPhotoState = mPhotoState;
        }
        if (this.curIsStroing != tmpIsStoring) {
            this.curIsStroing = tmpIsStoring;
        }
        boolean tmpIsEnabledPhoto = data.isEnabledPhoto();
        // The change is logged only on a transition, so repeated pushes with the same value do not
        // flood the log.
        if (this.curIsEnabledPhoto != tmpIsEnabledPhoto) {
            this.curIsEnabledPhoto = tmpIsEnabledPhoto;
            DJILogHelper.getInstance().LOGE("", "isEnabledPhoto=" + tmpIsEnabledPhoto, false, true);
        }
        DataCameraGetStateInfo.SDCardState mSdcardState = data.getSDCardState();
        // The state is compared by its raw value through matches() rather than by enum identity.
        // The log is written before the field is updated, so it shows the new state.
        if (!this.curSdcardState.matches(mSdcardState.value())) {
            DJILogHelper.getInstance().LOGE("", "curSdcardState=" + mSdcardState, false, true);
            this.curSdcardState = mSdcardState;
        }
    }

    @Override
    public void startTakePhoto(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            // The mode comes from the last remembered photoType, not from the camera's current
            // state. For example, after setMutiPhotoCount succeeds, this sends Photo value 4.
            if (photoType == DataCameraSetPhoto.TYPE.AEB) {
                startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode.Camera_Multi_Capture, callback);
            } else if (photoType == DataCameraSetPhoto.TYPE.TIME) {
                startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode.Camera_Continous_Capture, callback);
            } else {
                startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode.Camera_Single_Capture, callback);
            }
        }
    }

    @Override
    public void startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode mode, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // The capture mode value is translated to the Photo setting: 0 becomes 1, 1 becomes 4
            // and 2 becomes 6. Any other mode value leaves -1, which is still sent.
            int photoValue = -1;
            if (mode.value() == 0) {
                photoValue = 1;
            }
            if (mode.value() == 1) {
                photoValue = 4;
            }
            if (mode.value() == 2) {
                photoValue = 6;
            }
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            setSetting.setName("Photo");
            setSetting.setValue(photoValue);
            setSetting.setPackParam(0, 1);
            setSetting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    @Override
    public void stopTakePhoto(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            setSetting.setName("Photo");
            // Writing 0 to the same "Photo" setting that startTakePhoto writes is what stops
            // capture.
            setSetting.setValue(0);
            setSetting.setPackParam(0, 1);
            setSetting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError e = new DJIError();
                    e.errorCode = 0;
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }

                @Override
                public void onFailure(Ccode ret) {
                    DJIError e = new DJIError();
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }
}
