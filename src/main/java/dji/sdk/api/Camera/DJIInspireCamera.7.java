package dji.sdk.api.Camera;

import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.midware.data.model.P3.DataBaseCameraSetting;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetQuickPlayBack;
import dji.midware.data.model.P3.DataCameraGetVideoFormat;
import dji.midware.data.model.P3.DataCameraSetQuickPlayBack;
import dji.midware.data.model.P3.DataCameraSetVideoFormat;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;

/**
 * Camera for the Inspire line. Every public method does nothing, and never calls its callback,
 * when checkLevel1IsValid() is false. Otherwise it reports exactly one DJIError: 0 on success, a
 * locally chosen code when the input is rejected before sending, or reason.value() when the
 * command fails. Getters put their results into mDjiCameraProperty and pass only the status to the
 * callback.
 */
public class DJIInspireCamera extends DJICamera {

    /**
     * Shared by all instances because it is static. Each getter overwrites its own fields here
     * from a command callback, so a caller should read them only after onResult reports 0.
     */
    private static DJICameraProperty mDjiCameraProperty;

    /**
     * Rejects a null parameter with -1 before anything is sent. The command object comes from
     * getInstance(), so both fields are written just before start(); two overlapping calls would
     * share that one instance.
     */
    public void setCameraQuickViewParam(final DJICameraQuickViewParam cameraQuickViewParam, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (cameraQuickViewParam == null) {
                DJIError error = new DJIError();
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            DataCameraSetQuickPlayBack dataCameraSetQuickPlayBack = DataCameraSetQuickPlayBack.getInstance();
            dataCameraSetQuickPlayBack.setTimeSpan(cameraQuickViewParam.timeSpan);
            dataCameraSetQuickPlayBack.setEnable(cameraQuickViewParam.enable);
            dataCameraSetQuickPlayBack.start(new CommandCallback() {
                @Override
                public void onSuccess(Object obj) {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    error.errorCode = reason.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    /**
     * On success, copies the time span and enable flag from the shared reply instance into
     * mQuickViewParam, then reports 0. On failure, the stored values are left unchanged.
     */
    public void getCameraQuickViewParam(final DJIExecuteResultCallback mCall) {
        if(checkLevel1IsValid()) {
            DataCameraGetQuickPlayBack.getInstance().start(new CommandCallback() {

                @Override
                public void onSuccess(Object obj) {
                    DJIInspireCamera.mDjiCameraProperty.mQuickViewParam.timeSpan = DataCameraGetQuickPlayBack.getInstance().getTimeSpan();
                    DJIInspireCamera.mDjiCameraProperty.mQuickViewParam.enable = DataCameraGetQuickPlayBack.getInstance().isEnable();
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
                
                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    error.errorCode = reason.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);                 
                }
                
            });
        }
    }


    /**
     * Unknown is refused locally with -1 so that its value() is never sent to the camera. Each
     * call builds a new DataBaseCameraSetting, so concurrent calls do not share command state.
     */
    @Override
    public void setCameraVideoQuality(final DJICameraSettingsTypeDef.CameraVideoQuality cameraVideoQuality, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (cameraVideoQuality == DJICameraSettingsTypeDef.CameraVideoQuality.Camera_Video_Quality_Unknown) {
                DJIError error = new DJIError();
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            final DataBaseCameraSetting setting = new DataBaseCameraSetting();
            setting.setCmdId("VideoQuality");
            setting.setValue(cameraVideoQuality.value());
            setting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object obj) {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    error.errorCode = reason.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    /**
     * Reports 0 whenever the reply arrives, without checking what find() decoded. A caller must
     * check mVideoQuality for an unknown result itself.
     */
    @Override
    public void getCameraVideoQuality(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setCmdId("VideoQuality");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object obj) {
                    DJIInspireCamera.mDjiCameraProperty.mVideoQuality = DJICameraSettingsTypeDef.CameraVideoQuality.find(mGetter.getValue());
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    error.errorCode = reason.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }

    }


    /**
     * Converts the two enums to the camera's numeric codes and always sends them with format 0. A
     * null argument makes the enum switch throw NullPointerException before any callback runs.
     */
    @Override
    public void setCameraVideoResolutionAndFrameRate(DJICameraSettingsTypeDef.CameraVideoResolution cameraVideoResolution, DJICameraSettingsTypeDef.CameraVideoFrameRate cameraVideoFrameRate, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // 3840x2160 at 60fps is rejected with -4 before mapping, although each value on its
            // own is valid. This check must stay ahead of the switches, because both values would
            // map without error.
            if (cameraVideoResolution == DJICameraSettingsTypeDef.CameraVideoResolution.Camera_Video_Resolution_3840x2160p && cameraVideoFrameRate == DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_60fps) {
                DJIError error = new DJIError();
                error.errorCode = -4;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            // -1 marks "not mapped". Any enum constant not listed below, such as an Unknown value,
            // leaves its variable at -1 and gets error -1 below.
            int resolution = -1;
            int frameRate = -1;
            int format = 0;
            // Resolution codes: 1280x720p gives 4, 1920x1080p gives 10, 3840x2160p gives 16.
            // getCameraVideoResolutionAndFrameRate decodes the same numbers, so both tables must
            // change together.
            switch (cameraVideoResolution) {
                case Camera_Video_Resolution_1280x720p:
                    resolution = 4;
                    break;
                case Camera_Video_Resolution_1920x1080p:
                    resolution = 10;
                    break;
                case Camera_Video_Resolution_3840x2160p:
                    resolution = 16;
                    break;
                default:
                    break;
            }

            // Frame rate codes run 1 to 6 in the order 24, 25, 30, 48, 50, 60fps. They use a
            // separate number space from resolution, so code 4 here means 48fps, not 720p.
            switch (cameraVideoFrameRate) {
                case Camera_Video_Frame_Rate_24fps:
                    frameRate = 1;
                    break;
                case Camera_Video_Frame_Rate_25fps:
                    frameRate = 2;
                    break;
                case Camera_Video_Frame_Rate_30fps:
                    frameRate = 3;
                    break;
                case Camera_Video_Frame_Rate_48fps:
                    frameRate = 4;
                    break;
                case Camera_Video_Frame_Rate_50fps:
                    frameRate = 5;
                    break;
                case Camera_Video_Frame_Rate_60fps:
                    frameRate = 6;
                    break;
                default:
                    break;
            }

            if (resolution == -1 || frameRate == -1) {
                DJIError error = new DJIError();
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);

            } else { // parameter is valid
                // init() runs before the setters so that the new object has its buffers ready when
                // resolution, frame rate and format are written.
                DataCameraSetVideoFormat dataCameraSetVideoFormat = new DataCameraSetVideoFormat();
                dataCameraSetVideoFormat.init();
                dataCameraSetVideoFormat.setResolution(resolution);
                dataCameraSetVideoFormat.setFrameRate(frameRate);
                dataCameraSetVideoFormat.setFormat(format);
                dataCameraSetVideoFormat.start(new CommandCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        DJIError error = new DJIError();
                        error.errorCode = 0;
                        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                        mCall.onResult(error);
                    }

                    @Override
                    public void onFailure(Ccode reason) {
                        DJIError error = new DJIError();
                        error.errorCode = reason.value();
                        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                        mCall.onResult(error);
                    }
                });
            }
        }

    }


    /**
     * The request and its reply both use the shared DataCameraGetVideoFormat instance. The
     * callback fetches it again instead of capturing the local variable, and reads the values that
     * arrived with the reply.
     */
    @Override
    public void getCameraVideoResolutionAndFrameRate(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraGetVideoFormat getter = DataCameraGetVideoFormat.getInstance();
            getter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object obj) {
                    DataCameraGetVideoFormat getter = DataCameraGetVideoFormat.getInstance();
                    int resolution = getter.getResolution();
                    int frameRate = getter.getFrameRate();
                    boolean resolution_right = false;
                    boolean frameRate_right = false;

                    // This is the reverse of the table in setCameraVideoResolutionAndFrameRate.
                    // For example, a reply of 10 and 3 becomes 1920x1080p at 30fps.
                    switch (resolution) {
                        case 4:
                            resolution_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoResolution = DJICameraSettingsTypeDef.CameraVideoResolution.Camera_Video_Resolution_1280x720p;
                            break;
                        case 10:
                            resolution_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoResolution = DJICameraSettingsTypeDef.CameraVideoResolution.Camera_Video_Resolution_1920x1080p;
                            break;
                        case 16:
                            resolution_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoResolution = DJICameraSettingsTypeDef.CameraVideoResolution.Camera_Video_Resolution_3840x2160p;
                            break;
                        default:
                            break;
                    }

                    switch (frameRate) {
                        case 1:
                            frameRate_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_24fps;
                            break;
                        case 2:
                            frameRate_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_25fps;
                            break;
                        case 3:
                            frameRate_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_30fps;
                            break;
                        case 4:
                            frameRate_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_48fps;
                            break;
                        case 5:
                            frameRate_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_50fps;
                            break;
                        case 6:
                            frameRate_right = true;
                            DJIInspireCamera.mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_60fps;
                            break;
                        default:
                            break;
                    }

                    DJIError error = new DJIError();

                    // If either code is unrecognised, both fields are reset to Unknown and error 2
                    // is reported. So a valid resolution is discarded when it comes with an
                    // unknown frame rate, for example 16 with 7.
                    if (!resolution_right || !frameRate_right) {
                        DJIInspireCamera.mDjiCameraProperty.mVideoResolution = DJICameraSettingsTypeDef.CameraVideoResolution.Camera_Video_Resolution_Unknown;
                        DJIInspireCamera.mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_Unknown;
                        error.errorCode = 2;
                        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                        mCall.onResult(error);
                    } else {
                        error.errorCode = 0;
                        error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                        mCall.onResult(error);
                    }
                }

                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    error.errorCode = reason.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }
    }

    /**
     * Same pattern as video quality. Unknown is refused with -1, and otherwise value() is sent
     * under the "VideoStoreFormat" id.
     */
    @Override
    public void setCameraVideoStorageFormat(final DJICameraSettingsTypeDef.CameraVideoStorageFormat format, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (format == DJICameraSettingsTypeDef.CameraVideoStorageFormat.Camera_Video_Storage_Format_Unknown) {
                DJIError error = new DJIError();
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            DataBaseCameraSetting setting = new DataBaseCameraSetting();
            setting.setCmdId("VideoStoreFormat");
            setting.setValue(format.value());
            setting.start(new CommandCallback() {

                @Override
                public void onSuccess(Object obj) {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    error.errorCode = reason.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }

    }


    /**
     * Reports 0 whenever a reply arrives. The decoded format, which may be unknown, is left in
     * mVideoStorageFormat for the caller to inspect.
     */
    @Override
    public void getCameraVideoStorageFormat(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setCmdId("VideoStoreFormat");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object obj) {
                    DJIInspireCamera.mDjiCameraProperty.mVideoStorageFormat = DJICameraSettingsTypeDef.CameraVideoStorageFormat.find(mGetter.getValue());
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    error.errorCode = reason.value();
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }

    }



    /**
     * The connection check comes first, so a disconnected call returns 511 even when the standard
     * is Unknown. Only a connected call with Unknown gets -1.
     */
    @Override
    public void setCameraVideoStandard(final DJICameraSettingsTypeDef.CameraVideoStandard standard, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (!ServiceManager.getInstance().isConnected()) {
                DJIError error = new DJIError();
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            if (standard == DJICameraSettingsTypeDef.CameraVideoStandard.Camera_Video_Standard_Unknown) {
                DJIError error = new DJIError();
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            DataBaseCameraSetting setting = new DataBaseCameraSetting();
            setting.setCmdId("Standard");
            setting.setValue(standard.value());
            setting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object obj) {
                    DJIError error = new DJIError();
                    error.errorCode = 0;
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }

                @Override
                public void onFailure(Ccode reason) {
                    DJIError error = new DJIError();
                    // A TIMEOUT from this command is reported as success (0). Every other failure
                    // code is passed through unchanged.
                    if (reason == Ccode.TIMEOUT) {
                        error.errorCode = 0;
                    } else {
                        error.errorCode = reason.value();
                    }
                    error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                    mCall.onResult(error);
                }
            });
        }

    }

    /**
     * No command is sent here. The value is read from the last data held by
     * DataCameraGetPushShotParams, so the result is only as current as that data. The result is
     * reported at once, with 231 when it decodes to Unknown.
     */
    @Override
    public void getCameraVideoStandard(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            mDjiCameraProperty.mVideoStandard = DJICameraSettingsTypeDef.CameraVideoStandard.find(DataCameraGetPushShotParams.getInstance().getVideoStandard());
            DJIError error = new DJIError();
            if (mDjiCameraProperty.mVideoStandard == DJICameraSettingsTypeDef.CameraVideoStandard.Camera_Video_Standard_Unknown) {
                error.errorCode = 231;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
            } else {
                error.errorCode = 0;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
            }
        }

    }

    /**
     * The DELETE browse type is sent and 0 is reported straight away. Success means the command
     * was sent while connected, not that the camera confirmed it.
     */
    @Override
    public void enterMultipleEditMode(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError error = new DJIError();
            if (!ServiceManager.getInstance().isConnected()) {
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.DELETE, (byte) 0, (byte) 0).send(20L);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Same sequence as enterMultipleEditMode, but with CANCEL. Success is reported right after
     * sending, without waiting for a reply.
     */
    @Override
    public void exitMultipleEditMode(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError error = new DJIError();
            if (!ServiceManager.getInstance().isConnected()) {
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.CANCEL, (byte) 0, (byte) 0).send(20L);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Returns 511 when not connected, then -1 for an index outside 0..240. The send is not
     * awaited, so 0 only means the command was sent.
     */
    @Override
    public void selectFileAtIndex(int fileIndex, DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError error = new DJIError();
            if (!ServiceManager.getInstance().isConnected()) {
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            // Accepted indexes are 0..240. The (byte) cast keeps the low 8 bits, so 240 becomes
            // -16 in Java but goes out as the same 0xF0 byte.
            if (fileIndex < 0 || fileIndex > 240) {
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, (byte) fileIndex, (byte) 0).send(20L);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Uses the same connection check and the same 0..240 index range as selectFileAtIndex, and
     * also reports 0 right after sending.
     */
    @Override
    public void unselectFileAtIndex(int fileIndex, DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError error = new DJIError();
            if (!ServiceManager.getInstance().isConnected()) {
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            if (fileIndex < 0 || fileIndex > 240) {
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, (byte) fileIndex, (byte) 0).send(20L);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Sends the ALL_SELECT marker in place of a file index. No index check applies here.
     */
    @Override
    public void selectAllFiles(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError error = new DJIError();
            if (!ServiceManager.getInstance().isConnected()) {
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.ALL_SELECT.getValue(), (byte) 0).send(20L);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Sends the ALL_CANCEL marker in place of a file index. As in the other multi-delete calls, 0
     * is reported once the command is sent.
     */
    @Override
    public void unselectAllFiles(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError error = new DJIError();
            if (!ServiceManager.getInstance().isConnected()) {
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.ALL_CANCEL.getValue(), (byte) 0).send(20L);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }
    
}
