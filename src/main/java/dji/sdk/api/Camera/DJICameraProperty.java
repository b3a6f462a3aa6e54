/*
 * Holds plain public fields with no code: enum and object fields start null, ints at 0 and mAELock
 * false, so a null or 0 can mean the setting has not been read back yet. Some fields pair up the
 * way the setters take their values together.
 */
package dji.sdk.api.Camera;

import dji.sdk.util.DjiLocationCoordinate2D;

/**
 * The camera's settings as last read back by the getters.
 */
public class DJICameraProperty {

    /**
     * photoSize and photoRatio are the two values that setCameraPhotoSizeAndRatio takes in one
     * call.
     */
    public DJICameraSettingsTypeDef.CameraPhotoSizeType photoSize;
    public DJICameraSettingsTypeDef.CameraPhotoFormatType photoFormat;
    public DJICameraSettingsTypeDef.CameraPhotoRatioType photoRatio;
    public DJICameraSettingsTypeDef.CameraPhotoQualityType photoQuality;
    public DJICameraSettingsTypeDef.CameraISOType iso;
    public DJICameraSettingsTypeDef.CameraWhiteBalanceType whiteBalance;
    public DJICameraSettingsTypeDef.CameraExposureMeteringType exposureMetering;
    public DJICameraSettingsTypeDef.CameraExposureCompensationType exposureCompensation;
    public DJICameraSettingsTypeDef.CameraAntiFlickerType antiFlicker;
    public DJICameraSettingsTypeDef.CameraSharpnessType sharpness;
    public DJICameraSettingsTypeDef.CameraContrastType contrast;
    /**
     * recordingResolution and recordingFov likewise pair with setCameraRecordingParam.
     */
    public DJICameraSettingsTypeDef.CameraRecordingResolutionType recordingResolution;
    public DJICameraSettingsTypeDef.CameraRecordingFovType recordingFov;
    public DJICameraSettingsTypeDef.CameraMultiShotCount multiShotCount;
    /**
     * Null until read; its count and interval correspond to setContinuousPhotoParam's two ints.
     */
    public DJICameraSettingsTypeDef.DJICameraContinuousPhotoParam mContinuousPhotoParam;
    public DJICameraSettingsTypeDef.CameraActionWhenBreak cameraAction;
    public DjiLocationCoordinate2D cameraGps;
    public int mSpotMeteringAreaIndex;
    public DJICameraShutterSpeed mCameraShutterSpeed;
    public int mSaturation;
    public int mHue;
    public DJICameraSettingsTypeDef.CameraDigitalFilterType mDigitalFilter;
    public DJICameraSettingsTypeDef.CameraFileIndexModeType mFileIndexMode;
    public boolean mAELock;
    public DJICameraSettingsTypeDef.CameraVideoStorageFormat mVideoStorageFormat;
    public DJICameraSettingsTypeDef.CameraVideoStandard mVideoStandard;
    public DJICameraSettingsTypeDef.CameraVideoQuality mVideoQuality;
    /**
     * mVideoResolution and mVideoFrameRate pair with setCameraVideoResolutionAndFrameRate.
     */
    public DJICameraSettingsTypeDef.CameraVideoResolution mVideoResolution;
    public DJICameraSettingsTypeDef.CameraVideoFrameRate mVideoFrameRate;
    public DJICameraQuickViewParam mQuickViewParam;
}
