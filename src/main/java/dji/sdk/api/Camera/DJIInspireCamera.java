package dji.sdk.api.Camera;

import de.greenrobot.event.EventBus;

import dji.log.DJILogHelper;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataCameraGetPushPlayBackParams;
import dji.midware.data.model.P3.DataCameraGetPushRecordingName;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.midware.data.model.P3.DataCameraSetPhoto;
import dji.midware.media.DJIVideoDataRecver;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.media.DJIMedia;
import dji.sdk.interfaces.DJICameraFileNameInfoCallBack;
import dji.sdk.interfaces.DJICameraPlayBackStateCallBack;
import dji.sdk.interfaces.DJICameraSdCardInfoCallBack;
import dji.sdk.interfaces.DJICameraSystemStateCallBack;
import dji.sdk.interfaces.DJIReceivedVideoDataCallBack;
import dji.sdk.util.DjiLocationCoordinate2D;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DJIInspireCamera extends DJICamera {

    /**
     * Runs on the java.util.Timer thread, not the caller's. Each tick copies the latest pushed
     * camera state into the shared objects and hands them to the registered callbacks.
     */
    class CameraTimeTask extends TimerTask {
        @Override
        public void run() {
            // Ticks do nothing while the level is below 1 or the link is down. The timer keeps
            // running, so updates resume by themselves once both hold.
            if (DJIInspireCamera.checkLevel1IsValid() && ServiceManager.getInstance().isConnected()) {
                DJIInspireCamera.this.updateCameraSystemState();
                DJIInspireCamera.this.updateCameraSdardInfo();
            }
        }
    }

    private static final String TAG = "DJIInspireCamera";

    private static DJICameraProperty mDjiCameraProperty;
    private static DJICameraSDCardInfo mDjiCameraSDCardInfo;
    private static DJICameraSystemState mDjiCameraSystemState;
    private static DJICameraFileNamePushInfo mDjiCameraFileNamePushInfo;
    private static DJICameraPlaybackState mDjiCameraPlaybackState;

    private static DJICameraSdCardInfoCallBack mCameraSdCardInfoCallBack = null;
    private static DJICameraSystemStateCallBack mCameraSystemStateCallBack = null;
    private static DJIReceivedVideoDataCallBack mReceivedVideoDataCallBack = null;
    private static DJICameraFileNameInfoCallBack mCameraFileNameInfoCallBack = null;
    private static DJICameraPlayBackStateCallBack mCameraPlayBackStateCallBack = null;

    //photo
    private boolean curIsEnabledPhoto = false;
    private boolean curIsTimePhotoing = false;
    private boolean curIsStroing = false;

    private DataCameraGetStateInfo.SDCardState curSdcardState = DataCameraGetStateInfo.SDCardState.OTHER;
    private DataCameraGetStateInfo.PhotoState curPhotoState = DataCameraGetStateInfo.PhotoState.NO;

    private static Timer mTimer;
    private static DataCameraSetPhoto.TYPE photoType = DataCameraSetPhoto.TYPE.SINGLE;

    private static final long INTERVAL_DATA_CMD = 20L;

    //data manager
    private DataCameraGetPushPlayBackParams mDataCameraPushParams = null;
    private DataCameraGetPushStateInfo mDataCameraStatus = null;

    private DJIInspireDownloader mInspireDownloader = null;

    /**
     * Forwards to the static onVideoRecv, so this listener keeps no reference to a camera
     * instance.
     */
    private static DJIVideoDataRecver.VideoDataListener mVideoDataListener = new DJIVideoDataRecver.VideoDataListener() {
        @Override
        public void onVideoRecv(byte[] data, int length) {
            DJIInspireCamera.onVideoRecv(data, length);
        }
    };

    private List<DJIMedia> mMediaList = new ArrayList<DJIMedia>();
    private List<String> mFileNameList;

    private boolean mLoading;

    private static final int RECONNECT_MAX_TIME = 8;

    private static boolean checkLevel1IsValid() {
        boolean bRet = false;
        if (DJIDrone.getLevel() >= 1) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Passes only at exactly level 2, while checkLevel1IsValid accepts 1 and above.
     */
    private static boolean checkLevel2IsValid() {
        boolean bRet = false;
        if (DJIDrone.getLevel() == 2) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Reads the DataCameraGetPushStateInfo singleton directly, not mDataCameraStatus. The caller
     * must have checked that mDjiCameraSystemState is not null. Raw photo, invalid operation and
     * PC connection are always reported as false.
     */
    private boolean refreshCameraSytemState() {
        boolean bRet = false;
        if (!checkLevel1IsValid()) {
            return bRet;
        }

        DJILogHelper.getInstance().LOGD("Inspire", "refreshCameraSystemState" + DataCameraGetStateInfo.PhotoState.Time
                , false, true);

        mDjiCameraSystemState.isTakingRawPhoto = false;
        // The photo state is a single value, so at most one of the three photo flags below is
        // true.
        mDjiCameraSystemState.isTakingContinusPhoto = DataCameraGetPushStateInfo.getInstance().getPhotoState() == DataCameraGetStateInfo.PhotoState.Time;
        mDjiCameraSystemState.isTakingMultiPhoto = DataCameraGetPushStateInfo.getInstance().getPhotoState() == DataCameraGetStateInfo.PhotoState.Multiple;
        mDjiCameraSystemState.isTakingOnePhoto = DataCameraGetPushStateInfo.getInstance().getPhotoState() == DataCameraGetStateInfo.PhotoState.Single;

        mDjiCameraSystemState.isTimeSynced = DataCameraGetPushStateInfo.getInstance().isTimeSynced();
        // Recording counts as true while the camera is still STARTING, not only once it reports
        // START.
        mDjiCameraSystemState.isRecording = DataCameraGetPushStateInfo.getInstance().getRecordState() == DataCameraGetPushStateInfo.RecordType.STARTING || DataCameraGetPushStateInfo.getInstance().getRecordState() == DataCameraGetPushStateInfo.RecordType.START ;
        mDjiCameraSystemState.isCameraOverHeated = DataCameraGetPushStateInfo.getInstance().isOverHeated();
        mDjiCameraSystemState.isCameraSensorError = DataCameraGetPushStateInfo.getInstance().isSensorError();
        mDjiCameraSystemState.isInvalidOperation = false;
        mDjiCameraSystemState.isSeriousError = DataCameraGetPushStateInfo.getInstance().isSensorError();
        mDjiCameraSystemState.isSDCardExist = DataCameraGetPushStateInfo.getInstance().isSDCardInserted();
        mDjiCameraSystemState.isUSBMode = DataCameraGetPushStateInfo.getInstance().isUSBMode();
        mDjiCameraSystemState.isConnectedToPC = false;
        bRet = true;
        return bRet;
    }

    /**
     * Without a callback, the shared state object is still refreshed. The null check matters
     * because destroy on any instance clears the static objects.
     */
    private void updateCameraSystemState() {
        if (!checkLevel1IsValid()) {
            return;
        }

        if(mCameraSystemStateCallBack != null) {
            if(mDjiCameraSystemState != null) {
                if(refreshCameraSytemState()) {
                    mCameraSystemStateCallBack.onResult(mDjiCameraSystemState);
                }
            }
        } else {
            if(mDjiCameraSystemState != null) {
                refreshCameraSytemState();
            }
        }
    }

    private boolean refreshCameraSdcardInfo() {
        boolean bRet = false;
        if (!checkLevel1IsValid()) {
            return bRet;
        }

        DJILogHelper.getInstance().LOGD("Inspire", "refreshSdcardInfo" + DataCameraGetStateInfo.SDCardState.WriteProtection, false, true);

        // Any card state other than Normal, None or OTHER counts as an error, for example Full or
        // WriteProtection.
        mDjiCameraSDCardInfo.hasError = DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.Normal
                && DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.None
                && DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.OTHER;
        mDjiCameraSDCardInfo.readOnly = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.WriteProtection;
        mDjiCameraSDCardInfo.invalidFormat = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.Illegal;
        // True for every card state except Unformat, including when no card is reported.
        mDjiCameraSDCardInfo.isFormated = DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.Unformat;
        mDjiCameraSDCardInfo.isFormating = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.Formating;
        mDjiCameraSDCardInfo.isFull = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.Full;
        mDjiCameraSDCardInfo.isValid = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.Illegal;
        mDjiCameraSDCardInfo.isInserted = DataCameraGetPushStateInfo.getInstance().isSDCardInserted();
        mDjiCameraSDCardInfo.totalSize = DataCameraGetPushStateInfo.getInstance().getSDCardTotalSize();
        mDjiCameraSDCardInfo.remainSize = DataCameraGetPushStateInfo.getInstance().getSDCardRemainSize();
        bRet = true;
        return bRet;
    }

    private void updateCameraSdardInfo() {
        if (!checkLevel1IsValid()) {
            return;
        }

        if(mCameraSdCardInfoCallBack != null) {
            if(mDjiCameraSDCardInfo != null) {
                if (refreshCameraSdcardInfo()) {
                    mCameraSdCardInfoCallBack.onResult(mDjiCameraSDCardInfo);
                }
            }
        } else {
            if(mDjiCameraSDCardInfo != null) {
                refreshCameraSdcardInfo();
            }
        }
    }

    /**
     * The type is reset to unknown first, so a false return leaves no stale video type behind. A
     * recording name only sets the type: file name and path are not filled from it. The caller
     * must check that the object is not null.
     */
    private boolean refreshCameraPushFileInfo() {
        boolean bRet = false;

        mDjiCameraFileNamePushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Unkown;
        mDjiCameraFileNamePushInfo.fileName = "";
        mDjiCameraFileNamePushInfo.filePath = "";

        if(DataCameraGetPushRecordingName.getInstance().getRecordingName() != null) {
            mDjiCameraFileNamePushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Take_Video;
            mDjiCameraFileNamePushInfo.fileName = "";
            mDjiCameraFileNamePushInfo.filePath = "";
            bRet = true;
        }

        return bRet;
    }

    /**
     * Needs a level of exactly 2, not just 1 or more.
     */
    private void updateCameraPushFileInfo() {
        if(!checkLevel2IsValid()) {
            return;
        }

        if(mCameraFileNameInfoCallBack != null
                && mDjiCameraFileNamePushInfo != null
                && refreshCameraPushFileInfo()) {
            mCameraFileNameInfoCallBack.onResult(mDjiCameraFileNamePushInfo);
        }
    }

    /**
     * EventBus calls this by its method name on a background thread. The playback callback
     * therefore runs off the main thread. The raw mode, file type and delete status values are
     * mapped to SDK enums through find.
     */
    public void onEventBackgroundThread(DataCameraGetPushPlayBackParams result) {
        if(result == null) {
            return;
        }

        if(mDjiCameraPlaybackState == null) {
            return;
        }

        mDjiCameraPlaybackState.playbackMode = DJICameraSettingsTypeDef.CameraPlaybackMode.find(result.getPlaybackMode().value());
        mDjiCameraPlaybackState.mediaFileType = DJICameraSettingsTypeDef.CameraMediaFileType.find(result.getMediaFileType().value());
        mDjiCameraPlaybackState.numbersOfThumbnail = result.getNumbersOfThumbnail();
        mDjiCameraPlaybackState.numbersOfMediaFiles = result.getNumbersOfMediaFiles();
        mDjiCameraPlaybackState.currentSelectedFileIndex = result.getCurrentSelectedFileIndex();
        mDjiCameraPlaybackState.videoDuration = result.getVideoDuration();
        mDjiCameraPlaybackState.videoPlayProgress = result.getVideoPlayProgress();
        mDjiCameraPlaybackState.videoPlayPosition = result.getVideoPlayPosition();
        mDjiCameraPlaybackState.numbersOfSelected = result.getNumbersOfSelected();
        mDjiCameraPlaybackState.numbersOfPhotos = result.getNumbersOfPhotos();
        mDjiCameraPlaybackState.numbersOfVideos = result.getNumbersOfVideos();
        mDjiCameraPlaybackState.zoomScale = result.getZoomScale();
        mDjiCameraPlaybackState.photoWidth = result.getPhotoWidth();
        mDjiCameraPlaybackState.photoHeight = result.getPhotoHeight();
        mDjiCameraPlaybackState.photoCenterCoordinateX = result.getPhotoCenterCoordinateX();
        mDjiCameraPlaybackState.photoCenterCoordinateY = result.getPhotoCenterCoordinateY();
        mDjiCameraPlaybackState.fileDeleteStatus = DJICameraSettingsTypeDef.CameraMediaFileDeleteStatus.find(result.getFileDeleteStatus().value());
        mDjiCameraPlaybackState.isAllFilesInPageSelected = result.isAllFilesInPageSelected();
        mDjiCameraPlaybackState.isSelectedFileValid = result.isSelectedFileValid();
        mDjiCameraPlaybackState.isFileDownloaded = result.isFileDownloaded();

        if(mCameraPlayBackStateCallBack != null) {
            mCameraPlayBackStateCallBack.onResult(mDjiCameraPlaybackState);
        }
    }

    /**
     * Only one update timer exists across all instances, because mTimer is static. A second call
     * while it runs returns false and keeps the old interval, so call stopUpdateTimer before
     * changing it. The interval is floored at 100 ms, so 20 becomes 100 and 250 stays 250. The
     * first run starts with no delay.
     */
    @Override
    public boolean startUpdateTimer(int timerInterval) {
        boolean bRet = false;
        if (!checkLevel1IsValid()) {
            return bRet;
        }

        if(mTimer != null) {
            return bRet;
        }

        timerInterval = (timerInterval < 100) ? 100 : timerInterval;

        mTimer = new Timer();
        CameraTimeTask task = new CameraTimeTask();
        mTimer.schedule(task, 0, timerInterval);

        bRet = true;
        return bRet;
    }

    @Override
    public boolean stopUpdateTimer() {
        boolean bRet = false;
        if (!checkLevel1IsValid()) {
            return bRet;
        }

        if(mTimer == null) {
            return bRet;
        }

        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        bRet = true;
        return bRet;
    }

    /**
     * All state objects are static. Constructing a second instance replaces the objects that
     * earlier instances, their callbacks and the running timer write into. Every setting starts at
     * an Unknown value, -1 or false.
     */
    public DJIInspireCamera() {
        mDjiCameraProperty = new DJICameraProperty();
        mDjiCameraSDCardInfo = new DJICameraSDCardInfo();
        mDjiCameraSystemState = new DJICameraSystemState();
        mDjiCameraFileNamePushInfo = new DJICameraFileNamePushInfo();
        mDjiCameraPlaybackState = new DJICameraPlaybackState();

        mDjiCameraProperty.photoSize = DJICameraSettingsTypeDef.CameraPhotoSizeType.Camera_Photo_Size_Unknown;
        mDjiCameraProperty.photoFormat = DJICameraSettingsTypeDef.CameraPhotoFormatType.Camera_Photo_Format_Unknown;
        mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_Unknown;
        mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Unknown;
        mDjiCameraProperty.exposureMetering = DJICameraSettingsTypeDef.CameraExposureMeteringType.Camera_Exposure_Metering_Unknown;
        mDjiCameraProperty.exposureCompensation = DJICameraSettingsTypeDef.CameraExposureCompensationType.Camera_Exposure_Compensation_Unknown;
        mDjiCameraProperty.recordingResolution = DJICameraSettingsTypeDef.CameraRecordingResolutionType.Camera_Recording_Resolution_Unknown;
        mDjiCameraProperty.recordingFov = DJICameraSettingsTypeDef.CameraRecordingFovType.Camera_Recording_FOV_Unknown;
        mDjiCameraProperty.antiFlicker = DJICameraSettingsTypeDef.CameraAntiFlickerType.Camera_Anti_Flicker_Unknown;
        mDjiCameraProperty.sharpness = DJICameraSettingsTypeDef.CameraSharpnessType.Camera_Sharpness_Unknown;
        mDjiCameraProperty.contrast = DJICameraSettingsTypeDef.CameraContrastType.Camera_Contrast_Unkown;
        mDjiCameraProperty.multiShotCount = DJICameraSettingsTypeDef.CameraMultiShotCount.Camera_Multi_Shot_Unknown;
        mDjiCameraProperty.mContinuousPhotoParam = new DJICameraSettingsTypeDef.DJICameraContinuousPhotoParam();
        mDjiCameraProperty.mContinuousPhotoParam.count = -1;
        mDjiCameraProperty.mContinuousPhotoParam.interval = -1;
        mDjiCameraProperty.cameraAction = DJICameraSettingsTypeDef.CameraActionWhenBreak.Camera_Action_Unknown;
        mDjiCameraProperty.cameraGps = new DjiLocationCoordinate2D(0.0, 0.0);
        mDjiCameraProperty.photoRatio = DJICameraSettingsTypeDef.CameraPhotoRatioType.Camera_Photo_Ratio_Unknown;
        mDjiCameraProperty.photoQuality = DJICameraSettingsTypeDef.CameraPhotoQualityType.Camera_Photo_Quality_Unknown;

        mDjiCameraProperty.mSpotMeteringAreaIndex = -1;
        mDjiCameraProperty.mCameraShutterSpeed = new DJICameraShutterSpeed();
        mDjiCameraProperty.mCameraShutterSpeed.shutterSpeed = -1.0f;
        mDjiCameraProperty.mSaturation = -1;
        mDjiCameraProperty.mHue = -1;
        mDjiCameraProperty.mDigitalFilter = DJICameraSettingsTypeDef.CameraDigitalFilterType.Camera_Digital_Filter_Unknown;
        mDjiCameraProperty.mFileIndexMode = DJICameraSettingsTypeDef.CameraFileIndexModeType.Camera_File_Index_Mode_Unkown;
        mDjiCameraProperty.mAELock = false;
        mDjiCameraProperty.mVideoStorageFormat = DJICameraSettingsTypeDef.CameraVideoStorageFormat.Camera_Video_Storage_Format_Unknown;
        mDjiCameraProperty.mVideoStandard = DJICameraSettingsTypeDef.CameraVideoStandard.Camera_Video_Standard_Unknown;
        mDjiCameraProperty.mVideoQuality = DJICameraSettingsTypeDef.CameraVideoQuality.Camera_Video_Quality_Unknown;
        mDjiCameraProperty.mVideoResolution = DJICameraSettingsTypeDef.CameraVideoResolution.Camera_Video_Resolution_Unknown;
        mDjiCameraProperty.mVideoFrameRate = DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_Unknown;
        mDjiCameraProperty.mQuickViewParam = new DJICameraQuickViewParam();
        mDjiCameraProperty.mQuickViewParam.timeSpan = -1;
        mDjiCameraProperty.mQuickViewParam.enable = false;

        mDataCameraPushParams = DataCameraGetPushPlayBackParams.getInstance();
        mDataCameraStatus = DataCameraGetPushStateInfo.getInstance();

        // This registers onEventBackgroundThread with the default EventBus. destroy must
        // unregister, or the bus keeps this instance and keeps delivering playback events to it.
        EventBus.getDefault().register(this);
    }

    /**
     * This clears static state shared by every instance. Unregistering comes first so no playback
     * event arrives mid-teardown. The timer is stopped before the state objects it reads are set
     * to null. After this, getDjiCameraProperty returns null.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);

        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        // remove all callbacks
        mCameraSdCardInfoCallBack = null;
        mCameraSystemStateCallBack = null;
        mReceivedVideoDataCallBack = null;

        mDjiCameraProperty.mContinuousPhotoParam = null;
        mDjiCameraProperty.cameraGps = null;
        mDjiCameraProperty.mCameraShutterSpeed = null;
        mDjiCameraProperty = null;

        mDjiCameraSDCardInfo = null;
        mDjiCameraSystemState = null;
        mDjiCameraFileNamePushInfo = null;

        // remove all data manager
        mDataCameraPushParams = null;
        mDataCameraStatus = null;
    }

    /**
     * Static, so the video listener can forward frames without holding any instance. Null buffers
     * and sizes of 0 or less are dropped. Exceptions from the callback are swallowed so they never
     * propagate back into DJIVideoDataRecver.
     */
    public static void onVideoRecv(byte[] videoBuffer, int size) {
        try {
            if (((DJIInspireCamera.mReceivedVideoDataCallBack != null) && (videoBuffer != null)) && (size > 0)) {
                DJIInspireCamera.mReceivedVideoDataCallBack.onResult(videoBuffer, size);
            }
        } catch (Exception e) {
        }
    }


    // getter func
    @Override
    public DJICameraProperty getDjiCameraProperty() {
        // Returns null below level 1 and after destroy.
        if (!checkLevel1IsValid()) {
            return null;
        }
        return mDjiCameraProperty;
    }


    // setter func
    @Override
    public void setDjiCameraFileNameInfoCallBack(DJICameraFileNameInfoCallBack callBack) {
        // Below level 2 the call is ignored silently and any previous callback stays in place.
        if(!checkLevel2IsValid()) {
            return;
        }
        mCameraFileNameInfoCallBack = callBack;
    }


    @Override
    public void setDjiCameraSdcardInfoCallBack(DJICameraSdCardInfoCallBack callBack) {
        // Below level 1 the call is ignored silently and any previous callback stays in place.
        if (!checkLevel1IsValid()) {
            return;
        }

        mCameraSdCardInfoCallBack = callBack;
    }

    @Override
    public void setDjiCameraSystemStateCallBack(DJICameraSystemStateCallBack callBack) {
        // Below level 1 the call is ignored silently. Otherwise the callback is used by timer
        // ticks from then on.
        if (!checkLevel1IsValid()) {
            return;
        }

        mCameraSystemStateCallBack = callBack;
    }

    @Override
    public void setReceivedVideoDataCallBack(DJIReceivedVideoDataCallBack callBack) {
        // Unlike the other setters, this has no level check. Passing null clears the callback,
        // after which onVideoRecv drops every frame. The same static listener is handed to the
        // receiver on every call.
        DJILogHelper.getInstance().LOGD(TAG, "setReceivedVideoDataCallBack ", false, true);

        mReceivedVideoDataCallBack = callBack;
        DJIVideoDataRecver.getInstance().setVideoDataListener(false, mVideoDataListener);

    }
}
