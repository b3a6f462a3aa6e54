/*
 * Declares every camera operation that an aircraft's camera class must supply; apart from the
 * destory() alias it holds no code or state. Settings come in set/get pairs that return nothing
 * and answer through a DJIExecuteResultCallback, and the values read back are kept in the
 * DJICameraProperty that getDjiCameraProperty() returns. Pushed state reaches the app through the
 * registered callbacks: system state, SD card, file names, video data and playback state. Only a
 * few calls answer at once with a value: the timers, setStreamType, and the version, vision-type
 * and connection queries.
 */
package dji.sdk.api.Camera;

import dji.sdk.api.media.DJIMedia;
import dji.sdk.interfaces.DJICameraFileNameInfoCallBack;
import dji.sdk.interfaces.DJICameraPlayBackStateCallBack;
import dji.sdk.interfaces.DJICameraSdCardInfoCallBack;
import dji.sdk.interfaces.DJICameraSystemStateCallBack;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIFileDownloadCallBack;
import dji.sdk.interfaces.DJIMediaFetchCallBack;
import dji.sdk.interfaces.DJIReceivedFileDataCallBack;
import dji.sdk.interfaces.DJIReceivedVideoDataCallBack;
import dji.sdk.util.DjiLocationCoordinate2D;

/**
 * The drone's camera: its settings, capture, state callbacks, media and playback. Each camera
 * model implements it.
 */
public abstract class DJICamera {

    /**
     * Tears the camera down: unregisters it, stops its timer and clears its state.
     */
    public abstract void destroy();

    /**
     * The same teardown under the name that subclasses override and call up to.
     */
    public void destory() {
        // This dispatches to the subclass's destroy(), so a destroy() must never call destory()
        // back, or the two would recurse until the stack overflowed.
        destroy();
    }

    /**
     * Starts a periodic timer whose interval unit is not fixed at this level; the boolean reports
     * whether the subclass started it, and stopUpdateTimer() is its counterpart.
     */
    public abstract boolean startUpdateTimer(int timerInterval);
    public abstract boolean stopUpdateTimer();
    /**
     * A fresh DJICameraProperty has null enums, 0 numbers and a false mAELock, so a setting not
     * yet read back shows as null or 0.
     */
    public abstract DJICameraProperty getDjiCameraProperty();
    /**
     * Each of these five setters takes a single receiver for one kind of camera push: file names,
     * SD card, system state and raw video data here, with playback state registered further down.
     */
    public abstract void setDjiCameraFileNameInfoCallBack(DJICameraFileNameInfoCallBack callBack);
    public abstract void setDjiCameraSdcardInfoCallBack(DJICameraSdCardInfoCallBack callBack);
    public abstract void setDjiCameraSystemStateCallBack(DJICameraSystemStateCallBack callBack);
    public abstract void setReceivedVideoDataCallBack(DJIReceivedVideoDataCallBack callBack);
    /**
     * Each setter takes the new value and a callback and returns nothing; its getter takes only
     * the callback, through which the answer comes back.
     */
    public abstract void setCameraPhotoSize(DJICameraSettingsTypeDef.CameraPhotoSizeType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraPhotoSize(DJIExecuteResultCallback mCall);
    public abstract void setCameraISO(DJICameraSettingsTypeDef.CameraISOType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraISO(DJIExecuteResultCallback mCall);
    public abstract void setCameraWhiteBalance(DJICameraSettingsTypeDef.CameraWhiteBalanceType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraWhiteBalance(DJIExecuteResultCallback mCall);
    public abstract void setCameraExposureMetering(DJICameraSettingsTypeDef.CameraExposureMeteringType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraExposureMetering(DJIExecuteResultCallback mCall);
    /**
     * Resolution and field of view are set in one request; DJICameraProperty keeps them as
     * recordingResolution and recordingFov.
     */
    public abstract void setCameraRecordingParam(DJICameraSettingsTypeDef.CameraRecordingResolutionType resolutionType, DJICameraSettingsTypeDef.CameraRecordingFovType fovType, DJIExecuteResultCallback mCall);
    public abstract void getCameraRecordingParam(DJIExecuteResultCallback mCall);
    public abstract void setCameraExposureCompensation(DJICameraSettingsTypeDef.CameraExposureCompensationType mType, DJIExecuteResultCallback mCall);
    public abstract void getCameraExposureCompensation(DJIExecuteResultCallback mCall);
    public abstract void setCameraAntiFlicker(DJICameraSettingsTypeDef.CameraAntiFlickerType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraAntiFlicker(DJIExecuteResultCallback mCall);
    public abstract void setCameraSharpness(DJICameraSettingsTypeDef.CameraSharpnessType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraSharpness(DJIExecuteResultCallback mCall);
    public abstract void setCameraContrast(DJICameraSettingsTypeDef.CameraContrastType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraContrast(DJIExecuteResultCallback mCall);
    public abstract void syncTime(DJIExecuteResultCallback mCall);
    /**
     * Takes a DjiLocationCoordinate2D, the same type that DJICameraProperty.cameraGps holds.
     */
    public abstract void setCameraGps(DjiLocationCoordinate2D coordinate, DJIExecuteResultCallback callback);
    public abstract void getCameraGps(DJIExecuteResultCallback callback);
    /**
     * The count's value() is the number of shots, 3 or 5, rather than an ordinal.
     */
    public abstract void setMutiPhotoCount(DJICameraSettingsTypeDef.CameraMultiShotCount count, DJIExecuteResultCallback mCall);
    public abstract void getMutiPhotoCount(DJIExecuteResultCallback mCall);
    public abstract void setCameraActionWhenConnectionBroken(DJICameraSettingsTypeDef.CameraActionWhenBreak action, DJIExecuteResultCallback callback);
    public abstract void getCameraActionWhenConnectionBroken(DJIExecuteResultCallback callback);
    /**
     * saveCameraConfig, restoreCameraDefaultSettings and formatSDCard take no value, only the
     * callback that reports their outcome.
     */
    public abstract void saveCameraConfig(DJIExecuteResultCallback mCall);
    public abstract void restoreCameraDefaultSettings(DJIExecuteResultCallback mCall);
    public abstract void formatSDCard(DJIExecuteResultCallback mCall);
    /**
     * This overload names no mode; the next one picks a mode by CameraCaptureMode, and
     * stopTakePhoto takes only a callback.
     */
    public abstract void startTakePhoto(DJIExecuteResultCallback callback);
    public abstract void startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode mode, DJIExecuteResultCallback mCall);
    public abstract void stopTakePhoto(DJIExecuteResultCallback mCall);
    /**
     * These three answer at once rather than through a callback.
     */
    public abstract String getCameraVersion();
    public abstract DJICameraSettingsTypeDef.CameraVisionType getVisionType();
    public abstract boolean getCameraConnectIsOk();
    public abstract void startRecord(DJIExecuteResultCallback mCall);
    public abstract void stopRecord(DJIExecuteResultCallback callback);
    public abstract void setCameraMode(DJICameraSettingsTypeDef.CameraMode mode, DJIExecuteResultCallback mCall);
    /**
     * count and timeIntervalInSeconds correspond to DJICameraProperty.mContinuousPhotoParam's
     * count and interval; neither is range-checked at this level.
     */
    public abstract void setContinuousPhotoParam(int count, int timeIntervalInSeconds, DJIExecuteResultCallback mCall);
    public abstract void getContinuousPhotoParam(DJIExecuteResultCallback mCall);
    public abstract void getCameraPhotoFormat(DJIExecuteResultCallback mCall);
    public abstract void setCameraPhotoFormat(DJICameraSettingsTypeDef.CameraPhotoFormatType format, DJIExecuteResultCallback mCall);
    public abstract void setCameraPhotoQuality(DJICameraSettingsTypeDef.CameraPhotoQualityType quality, DJIExecuteResultCallback mCall);
    public abstract void getCameraPhotoQuality(DJIExecuteResultCallback mCall);
    /**
     * fetchMediaList delivers the list through DJIMediaFetchCallBack; the thumbnail and data calls
     * each take one DJIMedia item, and the data arrives through DJIReceivedFileDataCallBack.
     */
    public abstract void fetchMediaList(DJIMediaFetchCallBack mCall);
    public abstract void fetchMediaThumbnail(DJIMedia djiMedia, DJIExecuteResultCallback callback);
    public abstract void fetchMediaData(DJIMedia mediaItem, DJIReceivedFileDataCallBack callBack);
    /**
     * Returns its result at once instead of through a callback, and offers only the two
     * CameraPreviewResolutionType sizes.
     */
    public abstract boolean setStreamType(DJICameraSettingsTypeDef.CameraPreviewResolutionType type);
    /**
     * DJICameraPlaybackState holds the fields such a push reports: mode, file type, delete status,
     * counts, selection and zoom.
     */
    public abstract void setDJICameraPlayBackStateCallBack(DJICameraPlayBackStateCallBack djiCameraPlayBackStateCallBack);
    /**
     * Size and ratio are sent together; DJICameraProperty keeps them as photoSize and photoRatio.
     */
    public abstract void setCameraPhotoSizeAndRatio(DJICameraSettingsTypeDef.CameraPhotoSizeType sizeType, DJICameraSettingsTypeDef.CameraPhotoRatioType ratioType, DJIExecuteResultCallback mCall);
    public abstract void getCameraPhotoSizeAndRatio(DJIExecuteResultCallback mCall);
    /**
     * locationNumber is a plain int that corresponds to DJICameraProperty.mSpotMeteringAreaIndex;
     * no bounds are checked here.
     */
    public abstract void setCameraSpotMeteringArea(int locationNumber, DJIExecuteResultCallback resultCallback);
    public abstract void getCameraSpotMeteringArea(DJIExecuteResultCallback mCall);
    public abstract void setCameraShutterSpeed(DJICameraShutterSpeed type, DJIExecuteResultCallback mCall);
    public abstract void getCameraShutterSpeed(DJIExecuteResultCallback mCall);
    /**
     * Saturation and hue are plain int levels with no range checked at this level; they correspond
     * to mSaturation and mHue.
     */
    public abstract void setCameraSaturation(int level, DJIExecuteResultCallback mCall);
    public abstract void getCameraSaturation(DJIExecuteResultCallback mCall);
    public abstract void setCameraHue(int level, DJIExecuteResultCallback mCall);
    public abstract void getCameraHue(DJIExecuteResultCallback mCall);
    public abstract void setCameraDigitalFilter(DJICameraSettingsTypeDef.CameraDigitalFilterType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraDigitalFilter(DJIExecuteResultCallback mCall);
    public abstract void setCameraFileIndexMode(DJICameraSettingsTypeDef.CameraFileIndexModeType type, DJIExecuteResultCallback mCall);
    public abstract void getCameraFileIndexMode(DJIExecuteResultCallback mCall);
    /**
     * A boolean is enough for this setting, so it has no enum; its value corresponds to
     * DJICameraProperty.mAELock.
     */
    public abstract void setCameraAELock(boolean isLocked, DJIExecuteResultCallback mCall);
    public abstract void getCameraAELock(DJIExecuteResultCallback mCall);
    public abstract void setCameraVideoQuality(DJICameraSettingsTypeDef.CameraVideoQuality cameraVideoQuality, DJIExecuteResultCallback mCall);
    public abstract void getCameraVideoQuality(DJIExecuteResultCallback mCall);
    /**
     * Resolution and frame rate go in one request and correspond to mVideoResolution and
     * mVideoFrameRate.
     */
    public abstract void setCameraVideoResolutionAndFrameRate(DJICameraSettingsTypeDef.CameraVideoResolution cameraVideoResolution, DJICameraSettingsTypeDef.CameraVideoFrameRate cameraVideoFrameRate, DJIExecuteResultCallback mCall);
    public abstract void getCameraVideoResolutionAndFrameRate(DJIExecuteResultCallback mCall);
    public abstract void setCameraVideoStorageFormat(DJICameraSettingsTypeDef.CameraVideoStorageFormat format, DJIExecuteResultCallback mCall);
    public abstract void getCameraVideoStorageFormat(DJIExecuteResultCallback mCall);
    public abstract void setCameraVideoStandard(DJICameraSettingsTypeDef.CameraVideoStandard standard, DJIExecuteResultCallback mCall);
    public abstract void getCameraVideoStandard(DJIExecuteResultCallback callback);
    /**
     * The edit-mode calls build a selection by index, by page or for all files;
     * DJICameraPlaybackState reports numbersOfSelected and isAllFilesInPageSelected for it.
     */
    public abstract void enterMultipleEditMode(DJIExecuteResultCallback callback);
    public abstract void exitMultipleEditMode(DJIExecuteResultCallback callback);
    public abstract void selectFileAtIndex(int fileIndex, DJIExecuteResultCallback callback);
    public abstract void unselectFileAtIndex(int fileIndex, DJIExecuteResultCallback callback);
    public abstract void selectAllFiles(DJIExecuteResultCallback callback);
    public abstract void unselectAllFiles(DJIExecuteResultCallback callback);
    public abstract void selectAllFilesInPage(DJIExecuteResultCallback executeResultCallback);
    public abstract void unselectAllFilesInPage(DJIExecuteResultCallback executeResultCallback);
    public abstract void deleteAllSelectedFiles(DJIExecuteResultCallback executeResultCallback);
    /**
     * The preview calls page through thumbnails or single files; enterSinglePreviewModeWithIndex
     * takes a file index as a plain int, not checked here.
     */
    public abstract void enterMultiplePreviewMode(DJIExecuteResultCallback executeResultCallback);
    public abstract void multiplePreviewNextPage(DJIExecuteResultCallback executeResultCallback);
    public abstract void multiplePreviewPreviousPage(DJIExecuteResultCallback executeResultCallback);
    public abstract void enterSinglePreviewModeWithIndex(int index, DJIExecuteResultCallback executeResultCallback);
    public abstract void singlePreviewNextPage(DJIExecuteResultCallback executeResultCallback);
    public abstract void singlePreviewPreviousPage(DJIExecuteResultCallback executeResultCallback);
    public abstract void deleteCurrentPreviewFile(DJIExecuteResultCallback executeResultCallback);
    /**
     * Takes a target directory and a DJIFileDownloadCallBack, the same two inputs that
     * DJIInspireDownloader is given before start().
     */
    public abstract void downloadAllSelectedFiles(String fileStoreDir, DJIFileDownloadCallBack callBack);
    public abstract void finishDownloadAllSelectedFiles(DJIExecuteResultCallback executeResultCallback);
    /**
     * Zoom and centre correspond to zoomScale and photoCenterCoordinateX/Y in
     * DJICameraPlaybackState, where zoomScale is an int although this setter takes a float.
     */
    public abstract void setPhotoZoomScale(float photoZoomScale, DJIExecuteResultCallback executeResultCallback);
    public abstract void movePhotoCenterCoordinateTo(int x, int y, DJIExecuteResultCallback executeResultCallback);
    /**
     * Each video playback control takes only a result callback.
     */
    public abstract void startVideoPlayback(DJIExecuteResultCallback executeResultCallback);
    public abstract void stopVideoPlayback(DJIExecuteResultCallback executeResultCallback);
    public abstract void pauseVideoPlayback(DJIExecuteResultCallback executeResultCallback);
    public abstract void setVideoPlaybackFastForward(DJIExecuteResultCallback executeResultCallback);
    public abstract void setVideoPlaybackFastBackward(DJIExecuteResultCallback executeResultCallback);
    /**
     * location is a boxed Byte, so null can be passed; how that is handled is left to the
     * subclass.
     */
    public abstract void setVideoPlaybackFromLocation(Byte location, DJIExecuteResultCallback executeResultCallback);
    /**
     * nameVale is passed as given, with no length or character check at this level.
     */
    public abstract void setCameraFilePrefix(String nameVale, DJIExecuteResultCallback callBack);
}
