/*
 * Drives one camera model through the camera command objects of the P3 data model, adapting the
 * generic DJICamera interface to them. Most setters turn an SDK enum or number into a camera code,
 * answer NOT_SUPPORT when there is no code, and otherwise send a command whose reply reaches a
 * DJIExecuteResultCallback; getters send a query and copy the answer into the shared
 * DJICameraProperty before calling back. Pushed camera state arrives two ways: EventBus delivers
 * it to the onEventBackgroundThread handlers, and between startUpdateTimer and stopUpdateTimer a
 * Timer task copies the pushed-state singletons into cached state objects and hands them to the
 * registered callbacks. The caches, callbacks and timer are static, so all instances share them;
 * the constructor replaces them and registers with EventBus, and destroy unregisters and clears
 * them. Playback, selection and zoom calls send DataSpecialControl commands and report success
 * without waiting for a reply.
 */
package dji.sdk.api.Camera;

import de.greenrobot.event.EventBus;

import dji.log.DJILogHelper;
import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.config.P3.CommandIds;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.midware.data.model.P3.DataBaseCameraSetting;
import dji.midware.data.model.P3.DataCameraFormatSDCard;
import dji.midware.data.model.P3.DataCameraGetAELock;
import dji.midware.data.model.P3.DataCameraGetImageSize;
import dji.midware.data.model.P3.DataCameraGetIso;
import dji.midware.data.model.P3.DataCameraGetMeteringArea;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushPlayBackParams;
import dji.midware.data.model.P3.DataCameraGetPushRecordingName;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetQuickPlayBack;
import dji.midware.data.model.P3.DataCameraGetShutterSpeed;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.midware.data.model.P3.DataCameraGetVideoFormat;
import dji.midware.data.model.P3.DataCameraGetWhiteBalance;
import dji.midware.data.model.P3.DataCameraLoadParams;
import dji.midware.data.model.P3.DataCameraSaveParams;
import dji.midware.data.model.P3.DataCameraSetAELock;
import dji.midware.data.model.P3.DataCameraSetDate;
import dji.midware.data.model.P3.DataCameraSetImageSize;
import dji.midware.data.model.P3.DataCameraSetIso;
import dji.midware.data.model.P3.DataCameraSetMeteringArea;
import dji.midware.data.model.P3.DataCameraSetMode;
import dji.midware.data.model.P3.DataCameraSetPhoto;
import dji.midware.data.model.P3.DataCameraSetQuickPlayBack;
import dji.midware.data.model.P3.DataCameraSetShutterSpeed;
import dji.midware.data.model.P3.DataCameraSetTimeParams;
import dji.midware.data.model.P3.DataCameraSetVideoFormat;
import dji.midware.data.model.P3.DataCameraSetWhiteBalance;
import dji.midware.data.model.P3.DataCommonGetFileList;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.midware.media.DJIVideoDataRecver;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraExposureCompensationType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraExposureMeteringType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraISOType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPhotoQualityType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPhotoRatioType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPhotoSizeType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPreviewResolutionType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraRecordingFovType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraRecordingResolutionType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraWhiteBalanceType;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Two drone-level gates run through the class: level 1 or higher gates nearly every public method,
 * while exactly level 2 is needed only for the file-name push callback and setCameraFilePrefix.
 * When a gate fails, the method returns before it builds any DJIError, so the caller's callback is
 * not invoked at all.
 */
public class DJIInspireCamera extends DJICamera {

    /*
     * Timer task that periodically refreshes the camera's system state, SD card information and
     * file-name push information, provided the level-1 check passes and the service manager
     * reports a connection.
     */
    class CameraTimeTask extends TimerTask {

        CameraTimeTask() {
        }

        /**
         * All three refreshes act on the enclosing camera instance, not on the task.
         */
        public void run() {
            // Level and connection are checked again on every tick, so a timer left running
            // through a disconnect just skips its refreshes; pushing resumes on the next tick
            // after ServiceManager reports a connection again, with no restart needed.
            if (checkLevel1IsValid() && ServiceManager.getInstance().isConnected()) {
                DJIInspireCamera.this.updateCameraSystemState();
                DJIInspireCamera.this.updateCameraSdcardInfo();
                DJIInspireCamera.this.updateCameraPushFileInfo();
            }
        }
    }

    private static final String TAG = "DJIInspireCamera";

    /**
     * The cached state objects are static, so every instance reads and writes the same ones. Each
     * constructor call replaces them with fresh objects, and destroy sets most of them to null,
     * after which the refresh code skips them because it checks for null first.
     */
    private static DJICameraProperty mDjiCameraProperty;
    private static DJICameraSDCardInfo mDjiCameraSDCardInfo;
    private static DJICameraSystemState mDjiCameraSystemState;
    private static DJICameraFileNamePushInfo mDjiCameraFileNamePushInfo;
    private static DJICameraPlaybackState mDjiCameraPlaybackState;

    /**
     * Listener slots, static like the caches; the timer task and the video forwarder read them on
     * their own threads, and a null slot means that kind of update is refreshed but not delivered.
     */
    private static DJICameraSdCardInfoCallBack mCameraSdCardInfoCallBack = null;
    private static DJICameraSystemStateCallBack mCameraSystemStateCallBack = null;
    private static DJIReceivedVideoDataCallBack mReceivedVideoDataCallBack = null;
    private static DJICameraFileNameInfoCallBack mCameraFileNameInfoCallBack = null;

    //photo
    private boolean curIsEnabledPhoto = false;
    /**
     * Last values seen in pushed state info, written only by
     * onEventBackgroundThread(DataCameraGetPushStateInfo); unlike the static caches above they
     * belong to this instance.
     */
    private boolean curIsTimePhotoing = false;
    private boolean curIsStoring = false;

    /**
     * OTHER and NO are placeholders until the first pushed state arrives; the handler then
     * replaces them with the reported states.
     */
    private DataCameraGetStateInfo.SDCardState curSdcardState = DataCameraGetStateInfo.SDCardState.OTHER;
    private DataCameraGetStateInfo.PhotoState curPhotoState = DataCameraGetStateInfo.PhotoState.NO;

    /**
     * The only update timer for all instances; a non-null value means refreshes are running, which
     * is how startUpdateTimer refuses to start a second one.
     */
    private static Timer mTimer;
    /**
     * Capture mode chosen by the no-argument startTakePhoto. It starts as SINGLE, becomes AEB when
     * setMutiPhotoCount succeeds and TIME when setContinuousPhotoParam succeeds, and keeps the
     * last of these because it is static and nothing here sets it back.
     */
    private static DataCameraSetPhoto.TYPE photoType = DataCameraSetPhoto.TYPE.SINGLE;

    /**
     * Passed to DataSpecialControl start or send by stopRecord and the playback commands; the zoom
     * and drag commands pass 0L instead.
     */
    private static final long INTERVAL_DATA_CMD = 20L;

    //data manager
    private DataCameraGetPushPlayBackParams mDataCameraPushParams = null;
    /**
     * Handles to the playback-params and state-info push singletons, taken in the constructor and
     * cleared by destroy; the code below reaches those singletons through getInstance() instead of
     * these fields.
     */
    private DataCameraGetPushStateInfo mDataCameraStatus = null;

    /**
     * A single static listener handed to DJIVideoDataRecver. It forwards each received buffer to
     * the static onVideoRecv, which decides whether the registered callback gets it, so the
     * listener stays valid even when the callback slot changes.
     */
    private static DJIVideoDataRecver.VideoDataListener mVideoDataListener = new DJIVideoDataRecver.VideoDataListener() {
        @Override
        public void onVideoRecv(byte[] data, int length) {
            DJIInspireCamera.onVideoRecv(data, length);
        }
    };

    /**
     * Emptied by fetchMediaList at the start of every request, and created again there if it has
     * become null.
     */
    private List<DJIMedia> mMediaList = new ArrayList<DJIMedia>();
    private List<String> mFileNameList;

    private boolean mLoading;

    private static final int RECONNECT_MAX_TIME = 8;

    /**
     * Passes when DJIDrone.getLevel() is 1 or more; for example level 0 makes callers return
     * early, usually without reaching their callback.
     */
    private static boolean checkLevel1IsValid() {
        boolean bRet = false;
        if (DJIDrone.getLevel() >= 1) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Stricter than the level-1 gate: only level exactly 2 passes, so level 3 passes
     * checkLevel1IsValid but fails here.
     */
    private static boolean checkLevel2IsValid() {
        boolean bRet = false;
        if (DJIDrone.getLevel() == 2) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Copies the pushed state into mDjiCameraSystemState and returns true, or returns false
     * without writing anything when the level check fails. The cache is dereferenced directly, so
     * callers must first check it for null, as updateCameraSystemState does.
     */
    private boolean refreshCameraSystemState() {
        boolean bRet = false;
        if (!checkLevel1IsValid()) {
            return bRet;
        }

        // The logged text carries the constant PhotoState.Time itself, not the photo state just
        // pushed.
        DJILogHelper.getInstance().LOGD("Inspire", "refreshCameraSystemState" + DataCameraGetStateInfo.PhotoState.Time
                , false, true);

        // Raw capture, invalid operation and PC connection have no source here, so they are forced
        // to false on every refresh. The three photo flags compare the same pushed photo state
        // with different constants, so at most one is true; a state of Multiple sets only
        // isTakingMultiPhoto.
        mDjiCameraSystemState.isTakingRawPhoto = false;
        mDjiCameraSystemState.isTakingContinusPhoto = DataCameraGetPushStateInfo.getInstance().getPhotoState() == DataCameraGetStateInfo.PhotoState.Time;
        mDjiCameraSystemState.isTakingMultiPhoto = DataCameraGetPushStateInfo.getInstance().getPhotoState() == DataCameraGetStateInfo.PhotoState.Multiple;
        mDjiCameraSystemState.isTakingOnePhoto = DataCameraGetPushStateInfo.getInstance().getPhotoState() == DataCameraGetStateInfo.PhotoState.Single;

        mDjiCameraSystemState.isTimeSynced = DataCameraGetPushStateInfo.getInstance().isTimeSynced();
        // Both STARTING and START count as recording, so isRecording turns true as soon as the
        // camera reports that recording is starting.
        mDjiCameraSystemState.isRecording = DataCameraGetPushStateInfo.getInstance().getRecordState() == DataCameraGetPushStateInfo.RecordType.STARTING || DataCameraGetPushStateInfo.getInstance().getRecordState() == DataCameraGetPushStateInfo.RecordType.START ;
        mDjiCameraSystemState.isCameraOverHeated = DataCameraGetPushStateInfo.getInstance().isOverHeated();
        mDjiCameraSystemState.isCameraSensorError = DataCameraGetPushStateInfo.getInstance().isSensorError();
        mDjiCameraSystemState.isInvalidOperation = false;
        // isSeriousError comes from the same sensor-error flag as isCameraSensorError two lines
        // above, so the two fields always agree.
        mDjiCameraSystemState.isSeriousError = DataCameraGetPushStateInfo.getInstance().isSensorError();
        mDjiCameraSystemState.isSDCardExist = DataCameraGetPushStateInfo.getInstance().isSDCardInserted();
        mDjiCameraSystemState.isUSBMode = DataCameraGetPushStateInfo.getInstance().isUSBMode();
        mDjiCameraSystemState.isConnectedToPC = false;
        bRet = true;
        return bRet;
    }

    /**
     * Timer path for system state. With a callback set, the cache is refreshed and then delivered;
     * without one it is still refreshed, so the object keeps tracking the pushed state. A null
     * cache (after destroy) skips both, and a failed refresh suppresses the delivery.
     */
    private void updateCameraSystemState() {
        if (!checkLevel1IsValid()) {
            return;
        }

        // The callback gets the shared cache object itself, so a listener that keeps a reference
        // will see it change on later ticks.
        if(mCameraSystemStateCallBack != null) {
            if(mDjiCameraSystemState != null) {
                if(refreshCameraSystemState()) {
                    mCameraSystemStateCallBack.onResult(mDjiCameraSystemState);
                }
            }
        } else {
            if(mDjiCameraSystemState != null) {
                refreshCameraSystemState();
            }
        }
    }

    /**
     * Derives every SD-card flag from one pushed SD-card state plus the inserted flag and the two
     * sizes. Worked case: state Full gives hasError true (it is none of Normal, None or OTHER),
     * isFull true, isFormated true and isValid true; state Unformat gives hasError true and
     * isFormated false.
     */
    private boolean refreshCameraSdcardInfo() {
        boolean bRet = false;
        if (!checkLevel1IsValid()) {
            return bRet;
        }

        DJILogHelper.getInstance().LOGD("Inspire", "refreshSdcardInfo" + DataCameraGetStateInfo.SDCardState.WriteProtection, false, true);

        // hasError excludes None, so a missing card is not counted as an error; check isInserted
        // to tell that case apart.
        mDjiCameraSDCardInfo.hasError = DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.Normal
                && DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.None
                && DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.OTHER;
        mDjiCameraSDCardInfo.readOnly = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.WriteProtection;
        mDjiCameraSDCardInfo.invalidFormat = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.Illegal;
        // isFormated is false only for Unformat, so every other state, None included, reads as
        // formatted.
        mDjiCameraSDCardInfo.isFormated = DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.Unformat;
        mDjiCameraSDCardInfo.isFormating = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.Formating;
        mDjiCameraSDCardInfo.isFull = DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.Full;
        // isValid and invalidFormat are exact opposites, because both test the single Illegal
        // state.
        mDjiCameraSDCardInfo.isValid = DataCameraGetPushStateInfo.getInstance().getSDCardState() != DataCameraGetStateInfo.SDCardState.Illegal;
        mDjiCameraSDCardInfo.isInserted = DataCameraGetPushStateInfo.getInstance().isSDCardInserted();
        mDjiCameraSDCardInfo.totalSize = DataCameraGetPushStateInfo.getInstance().getSDCardTotalSize();
        // Sizes are copied exactly as the push reports them, with no unit conversion in this
        // class.
        mDjiCameraSDCardInfo.remainSize = DataCameraGetPushStateInfo.getInstance().getSDCardRemainSize();
        bRet = true;
        return bRet;
    }

    /**
     * Same pattern as updateCameraSystemState: deliver when a callback exists, otherwise refresh
     * quietly, and skip both when the cache is null.
     */
    private void updateCameraSdcardInfo() {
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
     * Resets the push info to an unknown type with empty name and path, then marks it as a video
     * capture once a recording name has been pushed; it returns true only in that case. Name and
     * path stay empty even then, so listeners learn the type but not the file name.
     */
    private boolean refreshCameraPushFileInfo() {
        boolean bRet = false;

        mDjiCameraFileNamePushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Unkown;
        mDjiCameraFileNamePushInfo.fileName = "";
        mDjiCameraFileNamePushInfo.filePath = "";

        // Only the presence of a recording name matters here; its text is not copied into the push
        // info.
        if(DataCameraGetPushRecordingName.getInstance().getRecordingName() != null) {
            mDjiCameraFileNamePushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Take_Video;
            mDjiCameraFileNamePushInfo.fileName = "";
            mDjiCameraFileNamePushInfo.filePath = "";
            bRet = true;
        }

        return bRet;
    }

    /**
     * Needs level 2, unlike the other two timer refreshes, and calls back only when a callback, a
     * cache object and a pushed recording name all exist. Because of the && chain,
     * refreshCameraPushFileInfo runs only after both null checks have passed.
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
     * The constructor registered this object with EventBus, so each posted
     * DataCameraGetPushPlayBackParams is delivered here on a background thread, matched by the
     * onEventBackgroundThread name and parameter type. Every field of the playback state is
     * overwritten from the event, and then the shared object itself goes to the playback callback,
     * if one is set.
     */
    public void onEventBackgroundThread(DataCameraGetPushPlayBackParams result) {
        if(result == null) {
            return;
        }

        // The static playback cache is null until a constructor has run; without it there is
        // nowhere to copy the event, so the event is dropped.
        if(mDjiCameraPlaybackState == null) {
            return;
        }

        // The three enums are carried across by their numeric value() through find, so the SDK
        // enums need matching codes, not matching order.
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

        // This slot is set by setDJICameraPlayBackStateCallBack further down and is read on the
        // EventBus background thread.
        if(mCameraPlayBackStateCallBack != null) {
            mCameraPlayBackStateCallBack.onResult(mDjiCameraPlaybackState);
        }
    }

    /**
     * Starts the periodic refresh. It returns false when the level check fails or a timer is
     * already running, in which case the new interval is ignored. Otherwise the interval is raised
     * to at least 100 ms and the first run is scheduled at once; for example 50 becomes 100 and
     * 500 stays 500.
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

        // 100 ms is the minimum, because each tick reads several pushed values and may call up to
        // three callbacks.
        timerInterval = (timerInterval < 100) ? 100 : timerInterval;

        mTimer = new Timer();
        CameraTimeTask task = new CameraTimeTask();
        // Timer.schedule with a period uses fixed-delay execution, so a slow tick pushes later
        // ticks back rather than letting them bunch up.
        mTimer.schedule(task, 0, timerInterval);

        bRet = true;
        return bRet;
    }

    /**
     * Returns false when the level check fails or no timer is running. Otherwise it cancels the
     * timer, purges its cancelled tasks and clears the field so that startUpdateTimer can start a
     * new one; a tick already in progress is allowed to finish.
     */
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
     * Replaces every static cache object with a fresh one, so building a second instance discards
     * whatever earlier instances had cached. Property fields start as Unknown constants, -1
     * numbers or false, and the getters overwrite them as replies arrive.
     */
    public DJIInspireCamera() {
        mDjiCameraProperty = new DJICameraProperty();
        mDjiCameraSDCardInfo = new DJICameraSDCardInfo();
        mDjiCameraSystemState = new DJICameraSystemState();
        mDjiCameraFileNamePushInfo = new DJICameraFileNamePushInfo();
        mDjiCameraPlaybackState = new DJICameraPlaybackState();

        // Unknown marks each setting as not yet read; these fields change only when the matching
        // getter succeeds, not when a setter does.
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
        // -1 marks count and interval as not yet read; getContinuousPhotoParam overwrites both.
        mDjiCameraProperty.mContinuousPhotoParam.count = -1;
        mDjiCameraProperty.mContinuousPhotoParam.interval = -1;
        mDjiCameraProperty.cameraAction = DJICameraSettingsTypeDef.CameraActionWhenBreak.Camera_Action_Unknown;
        // The GPS starts at 0,0 and stays there, because setCameraGps and getCameraGps here reply
        // -4 without touching it.
        mDjiCameraProperty.cameraGps = new DjiLocationCoordinate2D(0.0, 0.0);
        mDjiCameraProperty.photoRatio = DJICameraSettingsTypeDef.CameraPhotoRatioType.Camera_Photo_Ratio_Unknown;
        mDjiCameraProperty.photoQuality = DJICameraSettingsTypeDef.CameraPhotoQualityType.Camera_Photo_Quality_Unknown;

        // -1 means no spot-metering index has been read; -1.0f on the shutter speed and -1 on
        // saturation and hue mean the same for those fields.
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

        // Both are the push singletons that the refresh methods and fetchMediaList also reach
        // through getInstance().
        mDataCameraPushParams = DataCameraGetPushPlayBackParams.getInstance();
        mDataCameraStatus = DataCameraGetPushStateInfo.getInstance();

        // Registering is what routes both onEventBackgroundThread handlers to this instance. Every
        // instance registers itself, so destroy has to be called on each one to stop its handlers.
        EventBus.getDefault().register(this);
    }

    /**
     * Undoes the constructor: unregisters from EventBus, stops the shared timer, clears the
     * SD-card, system-state and video callbacks, and nulls the shared caches. Because these are
     * static, destroy on one instance clears them for every instance, and getter replies that
     * arrive later find a null property.
     */
    public void destroy() {
        // Unregistering comes first, so no new push event reaches this instance while the state it
        // would update is being cleared.
        EventBus.getDefault().unregister(this);

        // Same teardown as stopUpdateTimer, but without a level check, so the timer stops even
        // after the level has dropped.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        // remove all callbacks
        mCameraSdCardInfoCallBack = null;
        mCameraSystemStateCallBack = null;
        mReceivedVideoDataCallBack = null;

        // The sub-objects are detached before the property itself is dropped, so code still
        // holding the old property object also sees them as null.
        if(mDjiCameraProperty != null) {
            mDjiCameraProperty.mContinuousPhotoParam = null;
            mDjiCameraProperty.cameraGps = null;
            mDjiCameraProperty.mCameraShutterSpeed = null;
        }
        mDjiCameraProperty = null;

        mDjiCameraSDCardInfo = null;
        mDjiCameraSystemState = null;
        mDjiCameraFileNamePushInfo = null;

        // remove all data manager
        mDataCameraPushParams = null;
        mDataCameraStatus = null;
    }

    /**
     * Forwards a video buffer only when a callback is set, the buffer is non-null and size is
     * positive; a zero-length frame, for example, is dropped. Any exception the callback throws is
     * caught and discarded here, so it never reaches DJIVideoDataRecver.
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
        // Returns the shared cache object itself, not a copy. The usual pattern is to call a
        // getter such as getCameraISO and read the matching field once its callback reports code
        // 0. The result is null when the level check fails or after destroy.
        if (!checkLevel1IsValid()) {
            return null;
        }
        return mDjiCameraProperty;
    }


    // setter func
    @Override
    public void setDjiCameraFileNameInfoCallBack(DJICameraFileNameInfoCallBack callBack) {
        // Needs level 2; at lower levels the call is ignored and any callback stored earlier stays
        // in place.
        if(!checkLevel2IsValid()) {
            return;
        }
        mCameraFileNameInfoCallBack = callBack;
    }


    /**
     * Passing null stops delivery, while the timer keeps refreshing the SD-card cache without
     * calling back.
     */
    @Override
    public void setDjiCameraSdcardInfoCallBack(DJICameraSdCardInfoCallBack callBack) {
        if (!checkLevel1IsValid()) {
            return;
        }

        mCameraSdCardInfoCallBack = callBack;
    }

    /**
     * Passing null stops delivery, while the timer keeps refreshing the system-state cache.
     */
    @Override
    public void setDjiCameraSystemStateCallBack(DJICameraSystemStateCallBack callBack) {
        if (!checkLevel1IsValid()) {
            return;
        }

        mCameraSystemStateCallBack = callBack;
    }

    /**
     * There is no level check here. The callback is stored for onVideoRecv, and the shared
     * listener is registered again with DJIVideoDataRecver on every call, even when callBack is
     * null; frames then reach onVideoRecv and are dropped there.
     */
    @Override
    public void setReceivedVideoDataCallBack(DJIReceivedVideoDataCallBack callBack) {
        DJILogHelper.getInstance().LOGD(TAG, "setReceivedVideoDataCallBack ", false, true);

        mReceivedVideoDataCallBack = callBack;
        DJIVideoDataRecver.getInstance().setVideoDataListener(false, mVideoDataListener);

    }

	/**
	 * Error code returned when an SDK value has no camera equivalent; the same number also appears
	 * as a literal for out-of-range arguments, such as a bad spot-metering index.
	 */
	private final static int NOT_SUPPORT = -1;

    /**
     * Maps the size constant to a camera size type. Anything outside the five listed sizes,
     * Unknown included, is answered with NOT_SUPPORT and nothing is sent. The ratio always goes
     * out as 16:9 here; setCameraPhotoSizeAndRatio is the variant that takes the ratio from the
     * caller.
     */
    @Override
	public void setCameraPhotoSize(final CameraPhotoSizeType type, final DJIExecuteResultCallback mCall) 
    {
		if (!checkLevel1IsValid()) {
            return;
        }
		
		// OTHER doubles as the no-match marker tested below, so it can never be sent as a size.
		DataCameraGetImageSize.SizeType mSizeType = DataCameraGetImageSize.SizeType.OTHER;
	
		if( type == CameraPhotoSizeType.Camera_Photo_Size_Default)
        {
			mSizeType = DataCameraGetImageSize.SizeType.DEFAULT;
        } 
        else if( type == CameraPhotoSizeType.Camera_Photo_Size_4384x3288)
        {
        	mSizeType = DataCameraGetImageSize.SizeType.MIDDLE;
        }
        else if( type == CameraPhotoSizeType.Camera_Photo_Size_4384x2922)
        {
        	mSizeType = DataCameraGetImageSize.SizeType.SMALL;
        } 
        else if( type == CameraPhotoSizeType.Camera_Photo_Size_4384x2466)
        {
        	mSizeType = DataCameraGetImageSize.SizeType.SMALLEST;
        }
        else if( type == CameraPhotoSizeType.Camera_Photo_Size_4608x3456)
        {
            mSizeType = DataCameraGetImageSize.SizeType.LARGE;
        }
		
		// mCall is used without a null check, so a caller passing null gets a NullPointerException
		// for an unsupported size.
		if( mSizeType == DataCameraGetImageSize.SizeType.OTHER)
		{
			DJIError mError = new DJIError();
        	mError.errorCode = NOT_SUPPORT;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        	mCall.onResult(mError);		
        	return;
		}
		
		// The size and ratio are set on the shared command singleton and started in one chain.
		// Success reports 0 and failure passes the Ccode value through; photoSize in the cache is
		// not updated, so call getCameraPhotoSize to refresh it.
		DataCameraSetImageSize.getInstance().setSizeType(mSizeType).setRatioType(DataCameraGetImageSize.RatioType.R_16_9)
		.start(new CommandCallback(){

			@Override
			public void onSuccess(Object model) {
				DJIError mError = new DJIError();
            	mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);			
			}
			
			@Override
			public void onFailure(Ccode error) {
				DJIError mError = new DJIError();
            	mError.errorCode = error.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);				
			}});		
	}
	
    /**
     * Queries the size and writes the matching SDK constant into photoSize. A camera size outside
     * the five known types leaves photoSize as it was, and the callback still reports success.
     */
    @Override
	public void getCameraPhotoSize(final DJIExecuteResultCallback mCall)
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		DataCameraGetImageSize.getInstance().start(new CommandCallback() {		
			@Override
			public void onSuccess(Object model) {
				// The answer is read back from the getter singleton after onSuccess, not from the
				// model argument.
				DataCameraGetImageSize.SizeType mType = DataCameraGetImageSize.getInstance().getSizeType();
				
				if( mType == DataCameraGetImageSize.SizeType.DEFAULT)
				{
					mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_Default;
				}
				else if ( mType == DataCameraGetImageSize.SizeType.MIDDLE)
				{
					mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4384x3288;			
				}
				else if ( mType == DataCameraGetImageSize.SizeType.SMALL)
				{
					mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4384x2922;
				}
				else if ( mType == DataCameraGetImageSize.SizeType.SMALLEST)
				{
					mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4384x2466;
				}
                else if ( mType == DataCameraGetImageSize.SizeType.LARGE)
                {
                    mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4608x3456;
                }
				
				// Success is reported whether or not a size matched, so code 0 alone does not
				// prove that photoSize changed.
				DJIError mError = new DJIError();
            	mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);				
			}
			
			@Override
			public void onFailure(Ccode error) {
				DJIError mError = new DJIError();
            	mError.errorCode = error.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);			
			}});	
		
	}
	
    /**
     * Maps SDK ISO constants to camera ISO types. Unknown, and any constant without a case, stays
     * OTHER and is answered with NOT_SUPPORT. Unlike the size command, a new DataCameraSetIso
     * object is built for every call.
     */
    @Override
	public void setCameraISO( final CameraISOType type, final DJIExecuteResultCallback mCall )
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		DataCameraGetIso.TYPE mISOType = DataCameraGetIso.TYPE.OTHER;		
		 
		switch( type )
		{
		case Camera_ISO_Unknown:
			break;
		case Camera_ISO_Auto:
			mISOType = DataCameraGetIso.TYPE.AUTO;
			break;
		// LowSensitive goes out as ISO50 and HighSensitive as AUTOHIGH; getCameraISO maps these
		// two back the same way, so setting either and then reading it back returns the same SDK
		// constant.
		case Camera_ISO_LowSensitive:
			mISOType = DataCameraGetIso.TYPE.ISO50;
			break;
		case Camera_ISO_HighSensitive:
			mISOType = DataCameraGetIso.TYPE.AUTOHIGH;
			break;
		case Camera_ISO_100:
			mISOType = DataCameraGetIso.TYPE.ISO100;
			break;
		case Camera_ISO_200:
			mISOType = DataCameraGetIso.TYPE.ISO200;
			break;
		case Camera_ISO_400:
			mISOType = DataCameraGetIso.TYPE.ISO400;
			break;
		case Camera_ISO_800:
			mISOType = DataCameraGetIso.TYPE.ISO800;
			break;
		case Camera_ISO_1600:
			mISOType = DataCameraGetIso.TYPE.ISO1600;
			break;
		case Camera_ISO_3200:
			mISOType = DataCameraGetIso.TYPE.ISO3200;
			break;
		case Camera_ISO_6400:
			mISOType = DataCameraGetIso.TYPE.ISO6400;
			break;
		case Camera_ISO_12800:
			mISOType = DataCameraGetIso.TYPE.ISO12800;
			break;
		case Camera_ISO_25600:
			mISOType = DataCameraGetIso.TYPE.ISO25600;
			break;
		default:
			break;
				
		}
		
		// OTHER is only the no-match marker, so it is never sent to the camera.
		if( mISOType == DataCameraGetIso.TYPE.OTHER)
		{
			DJIError mError = new DJIError();
        	mError.errorCode = NOT_SUPPORT;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        	mCall.onResult(mError);		
        	return;
		}
		
		// setEnabled(true) is applied before the type on this new command object; nothing else is
		// configured.
		DataCameraSetIso setIso = new DataCameraSetIso();
		setIso.setEnabled(true);
		setIso.setType(mISOType);
		
		setIso.start(new CommandCallback() {
			
			@Override
			public void onSuccess(Object model) {
				DJIError mError = new DJIError();
            	mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);							
			}
			
			@Override
			public void onFailure(Ccode error) {
				DJIError mError = new DJIError();
            	mError.errorCode = error.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);					
			}
		});
		
	}
	
    /**
     * Sends the ISO query and converts the reply. iso is reset to Unknown before the switch, so a
     * camera type without an SDK counterpart shows as Unknown rather than the previous value.
     * Success is reported either way.
     */
    @Override
	public void getCameraISO( final DJIExecuteResultCallback mCall )
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		DataCameraGetIso.getInstance().start(new CommandCallback() {			
			@Override
			public void onSuccess(Object model) {
				DataCameraGetIso.TYPE type = DataCameraGetIso.getInstance().getType();
				// Resetting before the switch is what turns an unmatched reply, OTHER for example,
				// into Camera_ISO_Unknown.
				mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_Unknown;
				
				switch( type )
				{
				case AUTO:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_Auto;
					break;
				case AUTOHIGH:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_HighSensitive;
					break;
				case ISO50:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_LowSensitive;
					break;
				case ISO100:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_100;
					break;
				case ISO200:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_200;
					break;
				case ISO400:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_400;
					break;
				case ISO800:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_800;
					break;	
				case ISO1600:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_1600;
					break;	
				case ISO3200:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_3200;
					break;	
				case ISO6400:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_6400;
					break;	
				case ISO12800:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_12800;
					break;	
				case ISO25600:
					mDjiCameraProperty.iso = DJICameraSettingsTypeDef.CameraISOType.Camera_ISO_25600;
					break;							
				default:
						break;
				
				}
				
				DJIError mError = new DJIError();
            	mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);		
				
			}
			
			@Override
			public void onFailure(Ccode error) {
				DJIError mError = new DJIError();
            	mError.errorCode = error.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);
			}
		});
		
	}
	
    /**
     * Converts the SDK value into the camera's numeric white-balance mode and sends it on a new
     * DataCameraSetWhiteBalance. Constants without a case, Unknown included, keep -1 and get
     * NOT_SUPPORT.
     */
    @Override
	public void setCameraWhiteBalance(CameraWhiteBalanceType type, final DJIExecuteResultCallback mCall)
	{
		if (!checkLevel1IsValid()) {
            return;
        }
				
		// camera-side white balance mode value, -1 when unsupported
		int mWbType = -1;		
		
		switch( type )
		{
		case Camera_White_Balance_Auto:
			mWbType = 0;
			break;
		case Camera_White_Balance_Sunny:
			mWbType = 1;
			break;
		case Camera_White_Balance_Cloudy:
			mWbType = 2;
			break;
        // Filament and Indoor_Incandescent share mode 3, so after setting Filament,
        // getCameraWhiteBalance reports Indoor_Incandescent.
        case Camera_White_Balance_Filament:
        case Camera_White_Balance_Indoor_Incandescent:
			mWbType = 3;
			break;
		case Camera_White_Balance_Indoor_Fluorescent:
			mWbType = 4;
			break;
		case Camera_White_Balance_Water_Suface:
			mWbType = 5;
			break;
		default:								
			break;				
		}
		
		// -1 cannot collide with a real mode, since the codes used above run from 0 to 5.
		if( mWbType == -1)
		{
			DJIError mError = new DJIError();
        	mError.errorCode = NOT_SUPPORT;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        	mCall.onResult(mError);	
			return;
		}
		
		// init() is called on the new command before type and param are set.
		DataCameraSetWhiteBalance whiteBalance = new DataCameraSetWhiteBalance();
		whiteBalance.init();
		whiteBalance.setType(mWbType);
		// The param is 0 for every mode sent from here; only preset modes are reachable through
		// this method.
		whiteBalance.setParam(0);		
		whiteBalance.start(new CommandCallback() {
			
			@Override
			public void onSuccess(Object model) {
				DJIError mError = new DJIError();
            	mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);		
				
			}
			
			@Override
			public void onFailure(Ccode error) {
				DJIError mError = new DJIError();
            	mError.errorCode = error.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);	
			}
		});
		
	}
	
    /**
     * Reads the white-balance type and maps the six camera types back to SDK constants. The
     * property is reset to Unknown first, so an unmatched type leaves Unknown, and success is
     * reported either way.
     */
    @Override
	public void getCameraWhiteBalance( final DJIExecuteResultCallback mCall )
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		DataCameraGetWhiteBalance.getInstance().start(new CommandCallback() {
			
			@Override
			public void onSuccess(Object model) {
				DataCameraGetWhiteBalance.Type mType = DataCameraGetWhiteBalance.getInstance().getType();
				
				mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Unknown;
				
				switch (mType)
				{
					case FineDay:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Sunny;
						break;
					case Cloudy:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Cloudy;
						break;
					// Camera type Filament is reported as Indoor_Incandescent, the constant that
					// shares mode 3 with Filament in the setter.
					case Filament:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Indoor_Incandescent;
						break;
					case Fluorescent:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Indoor_Fluorescent;
						break;
					case Water:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Water_Suface;
						break;
					case AUTO:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Auto;
						break;
					default:
						break;					
				}
				
				DJIError mError = new DJIError();
            	mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);	
				
			}
			
			@Override
			public void onFailure(Ccode error) {
				DJIError mError = new DJIError();
            	mError.errorCode = error.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            	mCall.onResult(mError);	
			}
		});
		
	}

    /**
     * Rejects Unknown by comparing value() codes, then sends the SDK code unchanged under the
     * SetMetering command id; no translation table is involved, because the SDK value() is used as
     * the camera code.
     */
    @Override
    public void setCameraExposureMetering(CameraExposureMeteringType type, final DJIExecuteResultCallback mCall) {
        if (!checkLevel1IsValid()) {
            return;
        }

        // Comparing value() rather than the constants means any constant that shares Unknown's
        // code is rejected too.
        if(type.value() == CameraExposureMeteringType.Camera_Exposure_Metering_Unknown.value()) {
            DJIError mError = new DJIError();
            mError.errorCode = NOT_SUPPORT;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            mCall.onResult(mError);
            return;
        }

        // A new DataBaseCameraSetting is built for each call, so the command id and value do not
        // carry over between calls.
        DataBaseCameraSetting cameraSetting = new DataBaseCameraSetting();
        cameraSetting.setCmdId(CommandIds.CameraCommandId.SetMetering);
        cameraSetting.setValue(type.value());
        cameraSetting.start(new CommandCallback() {
            @Override
            public void onSuccess(Object obj) {
                DJIError mError = new DJIError();
                mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
                mCall.onResult(mError);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIError mError = new DJIError();
                mError.errorCode = ccode.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
                mCall.onResult(mError);
            }
        });
    }

    /**
     * Lookup tables from enum ordinal to the case numbers used by the switches in
     * setCameraRecordingParam and setCameraExposureCompensation; each stays null until its first
     * use.
     */
    private static int[] exposureCompensationCases;
    private static int[] recordingResolutionCases;
    private static int[] recordingFovCases;

    /**
     * The case number that the switches below give each constant: its place in its enum plus 1,
     * as those enums list their constants in case order, and 0 (no case) for the Unknown constant
     * that ends each of them.
     */
    private static int[] switchTable(Enum<?>[] constants) {
        int[] table = new int[constants.length];
        for (int i = 0; i < constants.length - 1; i++) {
            table[i] = i + 1;
        }
        return table;
    }

    /**
     * Builds the table on the first call and reuses it afterwards. Two threads making the first
     * call together would each build an identical table, and either one may end up stored.
     */
    private static int[] exposureCompensationCases() {
        if (exposureCompensationCases == null) {
            exposureCompensationCases = switchTable(CameraExposureCompensationType.values());
        }
        return exposureCompensationCases;
    }

    private static int[] recordingResolutionCases() {
        if (recordingResolutionCases == null) {
            recordingResolutionCases = switchTable(CameraRecordingResolutionType.values());
        }
        return recordingResolutionCases;
    }

    private static int[] recordingFovCases() {
        if (recordingFovCases == null) {
            recordingFovCases = switchTable(CameraRecordingFovType.values());
        }
        return recordingFovCases;
    }

    /**
     * Reads the 'Metering' value and uses it directly as an ordinal of CameraExposureMeteringType.
     * The camera value must therefore lie inside that enum's range; a reply of 1, for example,
     * selects the constant at ordinal 1. The setter sends value() instead, so reading back the
     * setting just sent returns the same constant only where each constant's code equals its
     * ordinal.
     */
    @Override
    public void getCameraExposureMetering(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // The getter is final so that the anonymous callback can read its value after the
            // reply arrives.
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setKey("Metering");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // There is no reset to Unknown here, because every reply selects some constant
                    // by ordinal.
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

    /**
     * Converts one SDK resolution constant into a pair of camera resolution and frame-rate codes,
     * and the FOV constant into a FOV code. If any of the three stays -1, the call answers
     * NOT_SUPPORT. The switch numbers come from recordingResolutionCases(): ordinal 0 becomes case
     * 1, and the trailing Unknown becomes 0 and falls through to default.
     */
    @Override
    public void setCameraRecordingParam(CameraRecordingResolutionType resolutionType, CameraRecordingFovType fovType, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            int resolutionValue = -1;
            int frameRateValue = -1;
            int fovValue = -1;
            // map the SDK resolution to the camera's resolution and frame-rate codes
            switch (recordingResolutionCases()[resolutionType.ordinal()]) {
                // Each case sends exactly a pair that getCameraRecordingParam matches when it
                // recovers a constant. Case 1, for example, sends (0, 3), which the getter reports
                // as Camera_Recording_Resolution_Default.
                case 1:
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
            // Through the case table, the FOV code equals the ordinal: ordinal 2 gives case 3 and
            // code 2, and the getter converts back with values()[fovValue].
            switch (recordingFovCases()[fovType.ordinal()]) {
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
            // Checking all three together means that an unknown FOV alone blocks an otherwise
            // valid resolution.
            if (resolutionValue == -1 || frameRateValue == -1 || fovValue == -1) {
                DJIError error = new DJIError();
                error.errorCode = NOT_SUPPORT;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            // reset() clears the new command before the three values are set. The frame-rate codes
            // are shared with setCameraVideoResolutionAndFrameRate, where 30fps is also sent as 3.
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

    /**
     * Matches the reported resolution and frame-rate codes against the nine pairs
     * setCameraRecordingParam can send, each with a FOV code from 0 to 2. A pair outside that
     * list, or a FOV outside 0..2, sets both properties to Unknown and reports code 2 instead of
     * 0. Example: resolution 10, frame rate 6 and FOV 1 give 1920x1080_60p with the FOV constant
     * at ordinal 1.
     */
    @Override
    public void getCameraRecordingParam(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraGetVideoFormat.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int resolutionValue = DataCameraGetVideoFormat.getInstance().getResolution();
                    int frameRateValue = DataCameraGetVideoFormat.getInstance().getFrameRate();
                    int fovValue = DataCameraGetVideoFormat.getInstance().getFov();
                    boolean configUnknown = true;
                    // The FOV range check comes before values()[fovValue] in every branch, so the
                    // array lookup stays in bounds.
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
                    // In this branch the query itself succeeded, but code 2 tells the caller that
                    // the reported combination has no SDK constant.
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

    /**
     * Turns the SDK constant into the camera's compensation index (1 to 31) through the case
     * number from exposureCompensationCases(). The trailing Unknown gets case 0, so it stays -1
     * and is answered with NOT_SUPPORT.
     */
    @Override
    public void setCameraExposureCompensation(CameraExposureCompensationType mType, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            int advancedSettingValue = -1;
            switch (exposureCompensationCases()[mType.ordinal()]) {
                // Cases 1 and 8 both send 16, which getCameraExposureCompensation reads back as
                // N_0_0.
                case 1:
                case 8:
                    advancedSettingValue = 16;
                    break;
                // Cases 2 to 7 send 10 to 15, which the getter reads back as N_2_0 through N_0_3.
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
                // Cases 9 to 23 send 17 to 31, which the getter reads back as P_0_3 through P_5_0.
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
                // Cases 24 to 32 go to the low end and send 1 to 9, which the getter reads back as
                // N_5_0 through N_2_3. Worked case: ordinal 23 gives case 24, sends 1, and reads
                // back as N_5_0.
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
            // None of the indices sent is -1, so the sentinel test separates mapped and unmapped
            // constants without ambiguity.
            if (advancedSettingValue == -1) {
                DJIError error = new DJIError();
                error.errorCode = NOT_SUPPORT;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            // Sent under the 'ExposureCompensation' key, with setPackParam(0, 1) as on several
            // other single-value settings.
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

    /**
     * Reads the camera's compensation index and maps 1..31 back to the SDK constants, from N_5_0
     * up to P_5_0. The property is reset to Unknown first, so a value outside 1..31 (0, say)
     * reports Unknown, and the callback still reports success.
     */
    @Override
    public void getCameraExposureCompensation(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setKey("ExposureCompensation");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int advancedSettingValue = mGetter.getValue();
                    mDjiCameraProperty.exposureCompensation = CameraExposureCompensationType.Camera_Exposure_Compensation_Unknown;
                    switch (advancedSettingValue) {
                        // The getter walks the indices in plain ascending order: index 16 sits in
                        // the middle and maps to N_0_0, with 15 negative steps below it and 15
                        // positive steps above.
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


    /**
     * Rejects Unknown with NOT_SUPPORT and sends the constant's value() as the 'AntiFlicker'
     * setting. The cached antiFlicker field is not touched here.
     */
    @Override
    public void setCameraAntiFlicker(final DJICameraSettingsTypeDef.CameraAntiFlickerType type,
            final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (type == DJICameraSettingsTypeDef.CameraAntiFlickerType.Camera_Anti_Flicker_Unknown) {
                DJIError e = new DJIError();
                e.errorCode = NOT_SUPPORT;
                e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                mCall.onResult(e);
                return;
            }
            // This setting is addressed by setName, while metering and exposure use setKey or
            // setCmdId; the getter below uses the same name.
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
                    e.errorCode = ret.value();
                    e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                    mCall.onResult(e);
                }
            });
        }
    }

    /**
     * Reads 'AntiFlicker' and uses the number as an ordinal of CameraAntiFlickerType, so the reply
     * must be inside that enum's range. The setter sends value(), so reading back what was set
     * works where value() equals the ordinal.
     */
    @Override
    public void getCameraAntiFlicker(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setName("AntiFlicker");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int anti = mGetter.getValue();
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

    /**
     * Standard, Hard and Soft are sent as 0, 3 and -3; any other constant stays at the -1 sentinel
     * and gets NOT_SUPPORT. None of the three codes is -1, so the sentinel test cannot reject a
     * valid constant.
     */
    @Override
    public void setCameraSharpness(final DJICameraSettingsTypeDef.CameraSharpnessType type,
            final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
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
            if (value == -1) {
                DJIError e = new DJIError();
                e.errorCode = NOT_SUPPORT;
                e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
                mCall.onResult(e);
                return;
            }
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            // The name 'Sharpe' must match the one the getter uses, or the value read back belongs
            // to a different setting.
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

    /**
     * Maps -3, 0 and 3 back to Soft, Standard and Hard; any other reply leaves Unknown from the
     * reset and still reports success.
     */
    @Override
    public void getCameraSharpness(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setName("Sharpe");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int sharpness = mGetter.getValue();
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

    /**
     * Same three codes as sharpness (0, 3, -3), sent under the 'Contrast' name; other constants
     * are answered with NOT_SUPPORT.
     */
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
            // -1 lies outside the code set {-3, 0, 3}, so it works as the no-match marker.
            if (value == -1) {
                DJIError e = new DJIError();
                e.errorCode = NOT_SUPPORT;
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

    /**
     * Maps the three contrast codes back, leaving Camera_Contrast_Unkown for any other reply;
     * success is reported either way.
     */
    @Override
    public void getCameraContrast(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
            mGetter.setName("Contrast");
            mGetter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    int contrast = mGetter.getValue();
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

    /**
     * Starts the DataCameraSetDate singleton without setting any value on it here, and reports
     * only that command's outcome.
     */
    @Override
    public void syncTime(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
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

    /**
     * Not available for this camera: once the level check passes it replies -4 at once and ignores
     * the coordinate, and the cached cameraGps is left unchanged.
     */
    @Override
    public void setCameraGps(DjiLocationCoordinate2D coordinate, DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    /**
     * Replies -4 without a request; the cached cameraGps keeps its 0,0 start value.
     */
    @Override
    public void getCameraGps(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    /**
     * Sends the count's value() as the 'Continuous' setting, with no check for Unknown, and logs
     * it at error level. When the camera accepts it, photoType becomes AEB, so a later no-argument
     * startTakePhoto uses multi capture.
     */
    @Override
    public void setMutiPhotoCount(final DJICameraSettingsTypeDef.CameraMultiShotCount count,
            final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            setSetting.setName("Continuous");
            setSetting.setValue(count.value());
            DJILogHelper.getInstance().LOGE("Inspire", "Multi" + count.value(), true, true);
            setSetting.setPackParam(0, 1);
            setSetting.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // photoType changes only inside onSuccess, so a rejected count keeps the
                    // earlier capture mode.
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

    /**
     * Reads 'Continuous' and recognises only 3 and 5, as Camera_Multi_Shot_3 and
     * Camera_Multi_Shot_5; any other value stores Unknown, and the callback reports 0 in every
     * success case.
     */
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
                    // getValue() is called up to three times on the same finished getter, and all
                    // calls read the same stored reply.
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

    /**
     * Not available here: replies -4 at once and leaves the cached cameraAction unchanged.
     */
    @Override
    public void setCameraActionWhenConnectionBroken(DJICameraSettingsTypeDef.CameraActionWhenBreak action,
            DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    /**
     * Replies -4 without a request; cameraAction keeps its Unknown start value.
     */
    @Override
    public void getCameraActionWhenConnectionBroken(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            DJIError e = new DJIError();
            e.errorCode = -4;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            callback.onResult(e);
        }
    }

    /**
     * Saves the current parameters under DataCameraSaveParams.USER.DEFAULT and reports the
     * command's reply.
     */
    @Override
    public void saveCameraConfig(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraSaveParams mDataCameraSaveParams = DataCameraSaveParams.getInstance();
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
            // The load command is given the constant from DataCameraSaveParams, the same
            // USER.DEFAULT that saveCameraConfig uses.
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

    /**
     * Sends the format request on the singleton command with no confirmation step, and the
     * callback carries only that command's reply. The SD-card flags refreshed by the timer include
     * isFormating, taken from the pushed Formating state.
     */
    @Override
    public void formatSDCard(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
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
    public void onEventBackgroundThread(DataCameraGetPushStateInfo data) {
        // Runs on the EventBus background thread for every pushed state-info event. The
        // comparisons only guard the assignments, so apart from the two log lines the outcome is
        // the same as assigning every field unconditionally.
        boolean tmpIsTimePhotoing = data.isTimePhotoing();
        if (this.curIsTimePhotoing != tmpIsTimePhotoing) {
            this.curIsTimePhotoing = tmpIsTimePhotoing;
        }
        boolean tmpIsStoring = data.isStoring();
        DataCameraGetStateInfo.PhotoState mPhotoState = data.getPhotoState();
        if (this.curPhotoState != mPhotoState) {
            this.curPhotoState = mPhotoState;
        }
        if (this.curIsStoring != tmpIsStoring) {
            this.curIsStoring = tmpIsStoring;
        }
        boolean tmpIsEnabledPhoto = data.isEnabledPhoto();
        if (this.curIsEnabledPhoto != tmpIsEnabledPhoto) {
            this.curIsEnabledPhoto = tmpIsEnabledPhoto;
            DJILogHelper.getInstance().LOGE("", "isEnabledPhoto=" + tmpIsEnabledPhoto, false, true);
        }
        DataCameraGetStateInfo.SDCardState mSdcardState = data.getSDCardState();
        // SD-card states are compared through matches() on the numeric value, not by identity, and
        // a change is logged before the stored state is replaced.
        if (!this.curSdcardState.matches(mSdcardState.value())) {
            DJILogHelper.getInstance().LOGE("", "curSdcardState=" + mSdcardState, false, true);
            this.curSdcardState = mSdcardState;
        }
    }

    /**
     * Chooses the capture mode from photoType: AEB gives Camera_Multi_Capture, TIME gives
     * Camera_Continous_Capture, and anything else, SINGLE at start, gives Camera_Single_Capture.
     */
    @Override
    public void startTakePhoto(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            // The level is checked here and again in the overload it calls, so a drop in level
            // between the two checks just ends the call silently.
            if (photoType == DataCameraSetPhoto.TYPE.AEB) {
                startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode.Camera_Multi_Capture, callback);
            } else if (photoType == DataCameraSetPhoto.TYPE.TIME) {
                startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode.Camera_Continous_Capture, callback);
            } else {
                startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode.Camera_Single_Capture, callback);
            }
        }
    }

    /**
     * Sends the 'Photo' setting with a code chosen from the mode's value(): 0 becomes 1, 1 becomes
     * 4, and 2 becomes 6.
     */
    @Override
    public void startTakePhoto(DJICameraSettingsTypeDef.CameraCaptureMode mode, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // The three if statements do not exclude one another, but value() has a single result,
            // so at most one of them assigns.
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

    /**
     * Sends 0 on the same 'Photo' setting that startTakePhoto uses to start a capture.
     */
    @Override
    public void stopTakePhoto(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataBaseCameraSetting setSetting = new DataBaseCameraSetting();
            setSetting.setName("Photo");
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


	/**
	 * Once the level check passes this returns an empty string, never an actual version; before
	 * that it returns null.
	 */
	@Override
	public String getCameraVersion() {
        if (!this.checkLevel1IsValid()) {
            return null;
        }
        
		return "";
	}

	/**
	 * Returns the fixed Camera_Type_Inspire type without asking the camera; null when the level
	 * check fails.
	 */
	@Override
    public DJICameraSettingsTypeDef.CameraVisionType getVisionType() {
        if (!this.checkLevel1IsValid()) {
            return null;
        }
        
        return DJICameraSettingsTypeDef.CameraVisionType.Camera_Type_Inspire;
    }
	/**
	 * Combines the level check with ServiceManager's connection flag; no command is sent.
	 */
	@Override
	public boolean getCameraConnectIsOk() {
        if (!this.checkLevel1IsValid()) {
            return false;
        }
        return ServiceManager.getInstance().isConnected();
	}

	/**
	 * Sends value 1 under the 'Record' command id; stopRecord does not use this setting and goes
	 * through DataSpecialControl instead.
	 */
	@Override
	public void startRecord(
			DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DataBaseCameraSetting mSetter = new DataBaseCameraSetting();
        mSetter.setCmdId("Record");
        mSetter.setValue(1);
        mSetter.setPackParam(0, 1);
        mSetter.start(new CommandCallback() {

            @Override
            public void onSuccess(Object model) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
        });
	}

	/**
	 * Clears the record flag on DataSpecialControl and starts it with INTERVAL_DATA_CMD, then
	 * reports code 0 at once. The code only means that the request was issued; no reply is
	 * awaited.
	 */
	@Override
	public void stopRecord(
			DJIExecuteResultCallback callback) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError mError;
        // The setter chain returns the same singleton, so setRecord and start act on one object.
        DataSpecialControl.getInstance().setRecord(false).start(INTERVAL_DATA_CMD);
        mError = new DJIError();
        mError.errorCode = 0;
        mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        callback.onResult(mError);
	}

	/**
	 * Sets the camera's work mode through the DataCameraSetMode singleton and reports that
	 * command's reply.
	 */
	@Override
	public void setCameraMode(
			DJICameraSettingsTypeDef.CameraMode mode,
			DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        int tmpMode = mode.value();
	    DJIError errCode = new DJIError();
	    // Only mode values from 2 upward map onto the camera's work modes, offset by 2
	    if(tmpMode < 2 || tmpMode == DJICameraSettingsTypeDef.CameraMode.Camera_Unknown_Mode.value())	    {
	        errCode.errorCode = NOT_SUPPORT;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
	        mCall.onResult(errCode);
	        return;
	    }
        DataCameraSetMode modeTmp = DataCameraSetMode.getInstance();
        // Example: SDK value 3 selects camera mode find(1), and value 2 selects find(0).
        modeTmp.setMode(DataCameraGetMode.MODE.find(tmpMode - 2));
        modeTmp.start(new CommandCallback() {
            @Override
            public void onSuccess(Object model) {
                DJIError errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJIError errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
        });    
	}

	/**
	 * Sends count and interval as a Single-type time parameter without range checks; the arguments
	 * are logged first. When the camera accepts them, photoType becomes TIME, so the no-argument
	 * startTakePhoto uses continuous capture.
	 */
	@Override
	public void setContinuousPhotoParam(int count,
			int timeIntervalInSeconds, DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DataCameraSetTimeParams setter = DataCameraSetTimeParams.getInstance();
        DJILogHelper.getInstance().LOGD("Inspire", count +","+timeIntervalInSeconds, true, true);
        // setCount, setInterval and setType are chained on the shared singleton before start.
        setter.setCount(count).setInterval(timeIntervalInSeconds).setType(DataCameraSetTimeParams.TYPE.Single)
                .start(new CommandCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        DJIError errCode;
                        errCode = new DJIError();
                        errCode.errorCode = 0;
                        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                        // photoType is written before the callback runs, so a startTakePhoto call
                        // made from inside the callback already uses continuous capture.
                        photoType = DataCameraSetPhoto.TYPE.TIME;
                        mCall.onResult(errCode);
                    }

                    @Override
                    public void onFailure(Ccode ccode) {

                        DJIError errCode;
                        errCode = new DJIError();
                        errCode.errorCode = ccode.value();
                        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                        mCall.onResult(errCode);
                    }
                });
	}
	
	/**
	 * Queries the 'TimeParams' value by command id. On success the single returned value is stored
	 * in both count and interval and is also returned as the error description text with code 0.
	 */
	@Override 
    public void getContinuousPhotoParam(
            DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        final DataBaseCameraGetting getter = new DataBaseCameraGetting();
        getter.setCmdId("TimeParams");
        getter.start(new CommandCallback() {

            @Override
            public void onFailure(Ccode ccode) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onSuccess(Object model) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                // Worked case: a reply of 5 gives count 5, interval 5 and description "5", with
                // errorCode 0.
                String desc = getter.getValue() + "";
                mDjiCameraProperty.mContinuousPhotoParam.count = getter.getValue();
                mDjiCameraProperty.mContinuousPhotoParam.interval = getter.getValue();
                errCode.errorDescription = desc;
                mCall.onResult(errCode);
            }
        });
    }

    public void getCameraSytemState(
            DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError errCode = new DJIError();
        errCode.errorCode = -4;
        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
        mCall.onResult(errCode);
    }

    /**
     * Reads 'ImageFormat' and uses the number as an ordinal of CameraPhotoFormatType, so the reply
     * must lie within that enum. The setter sends value(), so reading back the format just set
     * works where value() equals the ordinal.
     */
    @Override
    public void getCameraPhotoFormat(
            final DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
        mGetter.setCmdId("ImageFormat");
        mGetter.start(new CommandCallback() {

            @Override
            public void onFailure(Ccode ccode) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onSuccess(Object model) {
                int value = mGetter.getValue();
                DJIError mError;
                // There is no reset to Unknown here, because every in-range reply selects a
                // constant directly.
                mDjiCameraProperty.photoFormat = DJICameraSettingsTypeDef.CameraPhotoFormatType.values()[value];
                mError = new DJIError();
                
                mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
                mCall.onResult(mError);

            }
        });
    }

    /**
     * Rejects Unknown with NOT_SUPPORT, then sends the constant's value() under the 'ImageFormat'
     * command id; the cached photoFormat is refreshed only by the getter.
     */
    @Override
    public void setCameraPhotoFormat(
            DJICameraSettingsTypeDef.CameraPhotoFormatType format,
            DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        if(format == DJICameraSettingsTypeDef.CameraPhotoFormatType.Camera_Photo_Format_Unknown)		{
            DJIError errCode = new DJIError();
	        errCode.errorCode = NOT_SUPPORT;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
	        mCall.onResult(errCode);
	        return;
		}
        DataBaseCameraSetting mSetter = new DataBaseCameraSetting();
        mSetter.setCmdId("ImageFormat");
        mSetter.setValue(format.value());
        mSetter.start(new CommandCallback() {

            @Override
            public void onSuccess(Object model) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onFailure(Ccode ccode) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
        });
    }

    /**
     * Rejects Unknown with NOT_SUPPORT and sends value() under 'ImageQuality'; the getter maps the
     * reply back with find, so codes go out and come back the same way.
     */
    @Override
    public void setCameraPhotoQuality(
            CameraPhotoQualityType quality,
            DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        if(quality == CameraPhotoQualityType.Camera_Photo_Quality_Unknown)		{
            DJIError errCode = new DJIError();
	        errCode.errorCode = NOT_SUPPORT;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
	        mCall.onResult(errCode);
	        return;
		}
        DataBaseCameraSetting mSetter = new DataBaseCameraSetting();
        mSetter.setCmdId("ImageQuality");
        mSetter.setValue(quality.value());
        mSetter.start(new CommandCallback() {

            @Override
            public void onSuccess(Object model) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);                
            }

            @Override
            public void onFailure(Ccode ccode) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);                                              
            }
        });
    }


    /**
     * Reads 'ImageQuality' and converts the code with find, so the read-back is by code rather
     * than by ordinal, unlike the photo-format getter.
     */
    @Override
    public void getCameraPhotoQuality(
            final DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        final DataBaseCameraGetting mGetter = new DataBaseCameraGetting();
        mGetter.setCmdId("ImageQuality");
        mGetter.start(new CommandCallback() {

            @Override
            public void onFailure(Ccode ccode) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onSuccess(Object model) {
                int value = mGetter.getValue();
                DJIError mError;
                mDjiCameraProperty.photoQuality = DJICameraSettingsTypeDef.CameraPhotoQualityType.find(value);
                mError = new DJIError();
                
                mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
                mCall.onResult(mError);

            }
        });
    }

    /**
     * When the pushed SD-card state is None, this fails at once with code 232 and a null list.
     * Otherwise it empties the media list, points the file-list command at the DCIM media folder
     * and starts it. On success it only logs the returned names, so the fetch callback runs only
     * on the no-card and failure paths.
     */
    @Override
    public void fetchMediaList(
            DJIMediaFetchCallBack mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError mError = new DJIError();
        // The check reads the last pushed state, so a card inserted after the most recent push can
        // still be reported as missing.
        if(DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.None){
            mError.errorCode = 232;
    	    mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            mCall.onResult(null, mError);
            return;
        }
    	// The list is reused across calls, so entries from an earlier fetch are gone once a new
    	// fetch starts.
    	if(null == mMediaList) {
    		mMediaList = new ArrayList<DJIMedia>();
    	} else {
    		mMediaList.clear();
    	}
        // The doubled backslashes are Java string escapes, so the command receives the path
        // \DCIM\100MEDIA.
        DataCommonGetFileList.getInstance().setPath("\\DCIM\\100MEDIA");
        DJILogHelper.getInstance().LOGD("Inspire", "before sync", true, true);
        DataCommonGetFileList.getInstance().start(new CommandCallback() {
            
            @Override
            public void onSuccess(Object model) {
                // Only logs the first entry of the returned file list, if it has one
                DJILogHelper.getInstance().LOGD("Inspire", "File List", true, true);
                ArrayList<String> tmpList = DataCommonGetFileList.getInstance().getFileList();
                if (!tmpList.isEmpty()) {
                    DJILogHelper.getInstance().LOGD("Inspire", "File List = " + tmpList.get(0), true, true);
                }
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("Inspire", "File List Failure = " + ccode.value(), true, true);
                DJIError mError = new DJIError();
                mError.errorCode = ccode.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(ccode.value());
                mCall.onResult(null, mError);
            }
        });
    }
    
    /**
     * Not available here: replies -4 and leaves djiMedia untouched.
     */
    @Override
    public void fetchMediaThumbnail(DJIMedia djiMedia,
            DJIExecuteResultCallback callback) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError mError = new DJIError();
        mError.errorCode = -4;
        mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        callback.onResult(mError);
    }
    
    /**
     * Not available here: replies -4 without reading the media item.
     */
    @Override
    public void fetchMediaData(DJIMedia mediaItem,
            DJIReceivedFileDataCallBack callBack) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError errCode = new DJIError();
        errCode.errorCode = -4;
        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
        // The data callback still receives a one-byte array, with both int arguments 0, alongside
        // the -4 error.
        callBack.onResult(new byte[1], 0, 0, errCode);
    }
    
    /**
     * There is no level check, and the requested type is ignored; the result is false in every
     * case.
     */
    @Override
    public boolean setStreamType(CameraPreviewResolutionType type){
        return false;
    }
    
    /**
     * Static playback callback slot, read by
     * onEventBackgroundThread(DataCameraGetPushPlayBackParams) on EventBus's background thread.
     */
    private static DJICameraPlayBackStateCallBack mCameraPlayBackStateCallBack = null;
    @Override
    public void setDJICameraPlayBackStateCallBack(
            DJICameraPlayBackStateCallBack djiCameraPlayBackStateCallBack) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIInspireCamera.mCameraPlayBackStateCallBack = djiCameraPlayBackStateCallBack;
    }

    /**
     * Maps the size as setCameraPhotoSize does and the ratio to 4:3 or 16:9, then sends both
     * together. Example: 4384x2922 with 4:3 sends SMALL with R_4_3.
     */
    @Override
    public void setCameraPhotoSizeAndRatio(CameraPhotoSizeType sizeType, CameraPhotoRatioType ratioType, DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DataCameraGetImageSize.SizeType tmpSizeType = DataCameraGetImageSize.SizeType.OTHER;
        if(sizeType == CameraPhotoSizeType.Camera_Photo_Size_Default){
            tmpSizeType = DataCameraGetImageSize.SizeType.DEFAULT;
        }else if (sizeType == CameraPhotoSizeType.Camera_Photo_Size_4384x3288) {
            tmpSizeType = DataCameraGetImageSize.SizeType.MIDDLE;
        }
        else if (sizeType == CameraPhotoSizeType.Camera_Photo_Size_4384x2922) {
            tmpSizeType = DataCameraGetImageSize.SizeType.SMALL;
        }
        else if (sizeType == CameraPhotoSizeType.Camera_Photo_Size_4384x2466) {
            tmpSizeType = DataCameraGetImageSize.SizeType.SMALLEST;
        }
        else if (sizeType == CameraPhotoSizeType.Camera_Photo_Size_4608x3456) {
            tmpSizeType = DataCameraGetImageSize.SizeType.LARGE;
        }
        // Only the two listed ratios have camera codes; Unknown or any other ratio keeps OTHER.
        DataCameraGetImageSize.RatioType tmpRatioType = DataCameraGetImageSize.RatioType.OTHER;
        if(ratioType == CameraPhotoRatioType.Camera_Photo_Ratio_4_3)        {
            tmpRatioType = DataCameraGetImageSize.RatioType.R_4_3;
        }
        else if(ratioType == CameraPhotoRatioType.Camera_Photo_Ratio_16_9)         {
            tmpRatioType = DataCameraGetImageSize.RatioType.R_16_9;
        }
        // A failure on either side alone blocks the send, so no half-applied change can occur.
        if((tmpSizeType == DataCameraGetImageSize.SizeType.OTHER) || (tmpRatioType == DataCameraGetImageSize.RatioType.OTHER)){
            DJIError errCode = new DJIError();
            errCode.errorCode = NOT_SUPPORT;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
            mCall.onResult(errCode);
            return;         
        }
        DataCameraSetImageSize.getInstance().setSizeType(tmpSizeType).setRatioType(tmpRatioType).start(new CommandCallback() {
            
            @Override
            public void onSuccess(Object model) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
                
            }
        });
    }

    /**
     * Queries size and ratio together and maps both back. Both are reset to Unknown first, so a
     * null or unmatched value leaves Unknown, and success is reported either way.
     */
    @Override
    public void getCameraPhotoSizeAndRatio(final DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        final DataCameraGetImageSize mGetter = DataCameraGetImageSize.getInstance();
        mGetter.start(new CommandCallback() {
            
            @Override
            public void onSuccess(Object model) {
                DJIError errCode;
                mDjiCameraProperty.photoSize = DJICameraSettingsTypeDef.CameraPhotoSizeType.Camera_Photo_Size_Unknown;
                mDjiCameraProperty.photoRatio = DJICameraSettingsTypeDef.CameraPhotoRatioType.Camera_Photo_Ratio_Unknown;
                DataCameraGetImageSize.SizeType tmpSize = mGetter.getSizeType();
                // The null checks cover a getter that has no size or ratio after a reply; in that
                // case that side stays Unknown.
                if(null != tmpSize){
                    if(tmpSize == DataCameraGetImageSize.SizeType.DEFAULT){
                        mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_Default;
                    }else if (tmpSize == DataCameraGetImageSize.SizeType.MIDDLE) {
                        mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4384x3288;
                    } else if (tmpSize == DataCameraGetImageSize.SizeType.SMALL) {
                        mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4384x2922;
                    } else if (tmpSize == DataCameraGetImageSize.SizeType.SMALLEST) {
                        mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4384x2466;
                    } else if (tmpSize == DataCameraGetImageSize.SizeType.LARGE) {
                        mDjiCameraProperty.photoSize = CameraPhotoSizeType.Camera_Photo_Size_4608x3456;
                    }
                }
                DataCameraGetImageSize.RatioType tmpRatio = mGetter.getRatioType();
                if(null != tmpRatio){
                    if(tmpRatio == DataCameraGetImageSize.RatioType.R_4_3){
                        mDjiCameraProperty.photoRatio = CameraPhotoRatioType.Camera_Photo_Ratio_4_3;
                    }else if (tmpRatio == DataCameraGetImageSize.RatioType.R_16_9) {
                        mDjiCameraProperty.photoRatio = CameraPhotoRatioType.Camera_Photo_Ratio_16_9;
                    } 
                }
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
        });
    }

	/**
	 * Accepts area indices 0 to 95, rejecting the rest with -1 before anything is sent; 96, for
	 * example, is rejected. The accepted index goes to the shared metering-area command as it is.
	 */
	@Override
	public void setCameraSpotMeteringArea(int locationNumber,
			DJIExecuteResultCallback resultCallback) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        // A null resultCallback here, or in either reply, would throw, since the method never
        // tests it.
        if((locationNumber < 0) || (locationNumber > 95)){
            DJIError errCode;
            errCode = new DJIError();
            errCode.errorCode = -1;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
            resultCallback.onResult(errCode);
            return;
        }
        DataCameraSetMeteringArea.getInstance().setArea(locationNumber).start(new CommandCallback() {
            
            @Override
            public void onSuccess(Object model) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                resultCallback.onResult(errCode);
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = ccode.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                resultCallback.onResult(errCode);
			  }
        });
	}


    /**
     * Stores the camera's metering index in mSpotMeteringAreaIndex; the -1 written first is
     * overwritten by the next line.
     */
    @Override
    public void getCameraSpotMeteringArea(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraGetMeteringArea.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIInspireCamera.mDjiCameraProperty.mSpotMeteringAreaIndex = -1;
                    DJIInspireCamera.mDjiCameraProperty.mSpotMeteringAreaIndex = DataCameraGetMeteringArea.getInstance().getIndex();
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Converts a shutter speed in seconds into the camera's three-part form and sends it. A null
     * speed or callback gives -1, delivered only when the callback exists.
     */
    @Override
    public void setCameraShutterSpeed(DJICameraShutterSpeed type, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // The null check comes before any mapping, so type.shutterSpeed is never read from a
            // null object.
            if (type == null || mCall == null) {
                DJIError djiError = new DJIError();
                djiError.errorCode = -1;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                if (mCall != null) {
                    mCall.onResult(djiError);
                }
                return;
            }
            // Shutter speed as sent to the camera: reciprocal flag, integer part and decimal digits
            int reciprocalFlag = -1;
            int integerPart = -1;
            int decimalPart = -1;
            // Matches exact float values, so the caller must pass one of the listed constants bit
            // for bit. Below one second the speed is sent as a reciprocal: flag 1, then the
            // integer part and decimal digits of the denominator; for example 0.002f is 1/500 and
            // goes as (1, 500, 0).
            if (type.shutterSpeed == 1.25E-4f) {
                reciprocalFlag = 1;
                integerPart = 8000;
                decimalPart = 0;
            } else if (type.shutterSpeed == 1.5625E-4f) {
                reciprocalFlag = 1;
                integerPart = 6400;
                decimalPart = 0;
            } else if (type.shutterSpeed == 2.0E-4f) {
                reciprocalFlag = 1;
                integerPart = 5000;
                decimalPart = 0;
            } else if (type.shutterSpeed == 2.5E-4f) {
                reciprocalFlag = 1;
                integerPart = 4000;
                decimalPart = 0;
            } else if (type.shutterSpeed == 3.125E-4f) {
                reciprocalFlag = 1;
                integerPart = 3200;
                decimalPart = 0;
            } else if (type.shutterSpeed == 4.0E-4f) {
                reciprocalFlag = 1;
                integerPart = 2500;
                decimalPart = 0;
            } else if (type.shutterSpeed == 5.0E-4f) {
                reciprocalFlag = 1;
                integerPart = 2000;
                decimalPart = 0;
            } else if (type.shutterSpeed == 6.25E-4f) {
                reciprocalFlag = 1;
                integerPart = 1600;
                decimalPart = 0;
            } else if (type.shutterSpeed == 8.0E-4f) {
                reciprocalFlag = 1;
                integerPart = 1250;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.001f) {
                reciprocalFlag = 1;
                integerPart = 1000;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.00125f) {
                reciprocalFlag = 1;
                integerPart = 800;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.0015625f) {
                reciprocalFlag = 1;
                integerPart = 640;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.002f) {
                reciprocalFlag = 1;
                integerPart = 500;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.0025f) {
                reciprocalFlag = 1;
                integerPart = 400;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.003125f) {
                reciprocalFlag = 1;
                integerPart = 320;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.004166667f) {
                reciprocalFlag = 1;
                integerPart = 240;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.005f) {
                reciprocalFlag = 1;
                integerPart = 200;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.00625f) {
                reciprocalFlag = 1;
                integerPart = 160;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.008333334f) {
                reciprocalFlag = 1;
                integerPart = 120;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.01f) {
                reciprocalFlag = 1;
                integerPart = 100;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.0125f) {
                reciprocalFlag = 1;
                integerPart = 80;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.016666668f) {
                reciprocalFlag = 1;
                integerPart = 60;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.02f) {
                reciprocalFlag = 1;
                integerPart = 50;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.025f) {
                reciprocalFlag = 1;
                integerPart = 40;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.033333335f) {
                reciprocalFlag = 1;
                integerPart = 30;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.04f) {
                reciprocalFlag = 1;
                integerPart = 25;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.05f) {
                reciprocalFlag = 1;
                integerPart = 20;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.06666667f) {
                reciprocalFlag = 1;
                integerPart = 15;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.08f) {
                reciprocalFlag = 1;
                integerPart = 12;
                decimalPart = 5;
            } else if (type.shutterSpeed == 0.1f) {
                reciprocalFlag = 1;
                integerPart = 10;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.125f) {
                reciprocalFlag = 1;
                integerPart = 8;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.16f) {
                reciprocalFlag = 1;
                integerPart = 6;
                decimalPart = 25;
            } else if (type.shutterSpeed == 0.2f) {
                reciprocalFlag = 1;
                integerPart = 5;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.25f) {
                reciprocalFlag = 1;
                integerPart = 4;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.33333334f) {
                reciprocalFlag = 1;
                integerPart = 3;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.4f) {
                reciprocalFlag = 1;
                integerPart = 2;
                decimalPart = 5;
            } else if (type.shutterSpeed == 0.5f) {
                reciprocalFlag = 1;
                integerPart = 2;
                decimalPart = 0;
            } else if (type.shutterSpeed == 0.5988024f) {
                reciprocalFlag = 1;
                integerPart = 1;
                decimalPart = 67;
            } else if (type.shutterSpeed == 0.8f) {
                reciprocalFlag = 1;
                integerPart = 1;
                decimalPart = 25;
            } else if (type.shutterSpeed == 1.0f) {
                reciprocalFlag = 0;
                integerPart = 1;
                decimalPart = 0;
            } else if (type.shutterSpeed == 1.3f) {
                reciprocalFlag = 0;
                integerPart = 1;
                decimalPart = 3;
            } else if (type.shutterSpeed == 1.6f) {
                reciprocalFlag = 0;
                integerPart = 1;
                decimalPart = 6;
            } else if (type.shutterSpeed == 2.0f) {
                reciprocalFlag = 0;
                integerPart = 2;
                decimalPart = 0;
            } else if (type.shutterSpeed == 2.5f) {
                reciprocalFlag = 0;
                integerPart = 2;
                decimalPart = 5;
            } else if (type.shutterSpeed == 3.0f) {
                reciprocalFlag = 0;
                integerPart = 3;
                decimalPart = 0;
            } else if (type.shutterSpeed == 3.2f) {
                reciprocalFlag = 0;
                integerPart = 3;
                decimalPart = 2;
            } else if (type.shutterSpeed == 4.0f) {
                reciprocalFlag = 0;
                integerPart = 4;
                decimalPart = 0;
            } else if (type.shutterSpeed == 5.0f) {
                reciprocalFlag = 0;
                integerPart = 5;
                decimalPart = 0;
            } else if (type.shutterSpeed == 6.0f) {
                reciprocalFlag = 0;
                integerPart = 6;
                decimalPart = 0;
            } else if (type.shutterSpeed == 7.0f) {
                reciprocalFlag = 0;
                integerPart = 7;
                decimalPart = 0;
            } else if (type.shutterSpeed == 8.0f) {
                reciprocalFlag = 0;
                integerPart = 8;
                decimalPart = 0;
            }
            // Only an unmatched speed leaves the values at -1; any speed not listed, such as
            // 0.003f or 10.0f, gets NOT_SUPPORT.
            if (reciprocalFlag == -1 || integerPart == -1 || decimalPart == -1) {
                DJIError djiError = new DJIError();
                djiError.errorCode = NOT_SUPPORT;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            // The flag becomes the boolean reciprocal argument of the shared
            // DataCameraSetShutterSpeed command.
            DataCameraSetShutterSpeed.getInstance().setShutterSpeed(reciprocalFlag == 1, integerPart, decimalPart).start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Reads the speed and stores it in seconds in mCameraShutterSpeed.shutterSpeed.
     */
    @Override
    public void getCameraShutterSpeed(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // A null callback returns before any request, so nothing is cached in that case.
            if (mCall == null) {
                return;
            }
            DataCameraGetShutterSpeed.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    boolean isReciprocal = DataCameraGetShutterSpeed.getInstance().isReciprocal();
                    float value = DataCameraGetShutterSpeed.getInstance().getValue();
                    float shutterSpeed = 0.0f;
                    // A reciprocal reply is inverted to get seconds: a reply of 500 with the
                    // reciprocal flag becomes 0.002, the same form the setter accepts.
                    if (isReciprocal) {
                        shutterSpeed = 1.0f / value;
                    } else {
                        shutterSpeed = value;
                    }
                    DJIInspireCamera.mDjiCameraProperty.mCameraShutterSpeed.shutterSpeed = shutterSpeed;
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Accepts levels -3 to 3, rejecting others with -1 before sending, and sends the level
     * unchanged under the 'Saturation' key.
     */
    @Override
    public void setCameraSaturation(int level, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // 3 is accepted and 4 is rejected; the bounds are inclusive.
            if (level < -3 || level > 3) {
                DJIError djiError = new DJIError();
                djiError.errorCode = -1;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            DataBaseCameraSetting setCommand = new DataBaseCameraSetting();
            setCommand.setKey("Saturation");
            setCommand.setValue(level);
            setCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Stores the raw 'Saturation' value in mSaturation without mapping or a range check.
     */
    @Override
    public void getCameraSaturation(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting getCommand = new DataBaseCameraGetting();
            getCommand.setKey("Saturation");
            getCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIInspireCamera.mDjiCameraProperty.mSaturation = getCommand.getValue();
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Same -3 to 3 range as saturation, sent under the 'Tonal' key that getCameraHue also reads.
     */
    @Override
    public void setCameraHue(int level, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (level < -3 || level > 3) {
                DJIError djiError = new DJIError();
                djiError.errorCode = -1;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            DataBaseCameraSetting setCommand = new DataBaseCameraSetting();
            // 'Tonal' is the key for hue in both directions; changing it on only one side would
            // break reading back the value just set.
            setCommand.setKey("Tonal");
            setCommand.setValue(level);
            setCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Stores the raw 'Tonal' value in mHue.
     */
    @Override
    public void getCameraHue(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting getCommand = new DataBaseCameraGetting();
            getCommand.setKey("Tonal");
            getCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIInspireCamera.mDjiCameraProperty.mHue = getCommand.getValue();
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Rejects Unknown with NOT_SUPPORT and sends the filter's value() under 'DigitalFilter'; the
     * getter maps back with find on that code.
     */
    @Override
    public void setCameraDigitalFilter(DJICameraSettingsTypeDef.CameraDigitalFilterType type, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (type == DJICameraSettingsTypeDef.CameraDigitalFilterType.Camera_Digital_Filter_Unknown) {
                DJIError djiError = new DJIError();
                djiError.errorCode = NOT_SUPPORT;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            DataBaseCameraSetting setCommand = new DataBaseCameraSetting();
            setCommand.setKey("DigitalFilter");
            setCommand.setValue(type.value());
            setCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Reads 'DigitalFilter' and stores the constant found for that code.
     */
    @Override
    public void getCameraDigitalFilter(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting getCommand = new DataBaseCameraGetting();
            getCommand.setKey("DigitalFilter");
            getCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // find converts by code, so the constant read back is the one whose value()
                    // was sent.
                    DJIInspireCamera.mDjiCameraProperty.mDigitalFilter = DJICameraSettingsTypeDef.CameraDigitalFilterType.find(getCommand.getValue());
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Rejects Camera_File_Index_Mode_Unkown with NOT_SUPPORT and sends value() under
     * 'FileIndexMode'.
     */
    @Override
    public void setCameraFileIndexMode(DJICameraSettingsTypeDef.CameraFileIndexModeType type, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (type == DJICameraSettingsTypeDef.CameraFileIndexModeType.Camera_File_Index_Mode_Unkown) {
                DJIError djiError = new DJIError();
                djiError.errorCode = NOT_SUPPORT;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            DataBaseCameraSetting setCommand = new DataBaseCameraSetting();
            setCommand.setKey("FileIndexMode");
            setCommand.setValue(type.value());
            setCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Reads 'FileIndexMode' and stores the matching constant, looked up by code with find.
     */
    @Override
    public void getCameraFileIndexMode(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting getCommand = new DataBaseCameraGetting();
            getCommand.setKey("FileIndexMode");
            getCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIInspireCamera.mDjiCameraProperty.mFileIndexMode = DJICameraSettingsTypeDef.CameraFileIndexModeType.find(getCommand.getValue());
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Sends the lock flag on the shared AE-lock command; the cached mAELock changes only when
     * getCameraAELock succeeds.
     */
    @Override
    public void setCameraAELock(boolean isLocked, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraSetAELock.getInstance().setLocked(isLocked).start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    /**
     * Copies the lock state from the getter singleton into mAELock after the reply.
     */
    @Override
    public void getCameraAELock(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraGetAELock.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIInspireCamera.mDjiCameraProperty.mAELock = DataCameraGetAELock.getInstance().isLocked();
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }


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
            // timeSpan is sent even when enable is false, so the camera receives both values
            // together.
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
     * Copies timeSpan and enable from the reply into mQuickViewParam, overwriting the -1 and false
     * set by the constructor.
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
     * Rejects Unknown with NOT_SUPPORT and sends value() under the 'VideoQuality' command id.
     */
    @Override
    public void setCameraVideoQuality(final DJICameraSettingsTypeDef.CameraVideoQuality cameraVideoQuality, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (cameraVideoQuality == DJICameraSettingsTypeDef.CameraVideoQuality.Camera_Video_Quality_Unknown) {
                DJIError error = new DJIError();
                error.errorCode = NOT_SUPPORT;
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
     * Reads 'VideoQuality' and stores the constant found for that code in mVideoQuality.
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
     * Sets resolution and frame rate together on a new video-format command. The 3840x2160 at
     * 60fps combination is refused with -4 before any mapping.
     */
    @Override
    public void setCameraVideoResolutionAndFrameRate(DJICameraSettingsTypeDef.CameraVideoResolution cameraVideoResolution, DJICameraSettingsTypeDef.CameraVideoFrameRate cameraVideoFrameRate, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // This test runs before the switches, so the refusal carries -4 rather than
            // NOT_SUPPORT.
            if (cameraVideoResolution == DJICameraSettingsTypeDef.CameraVideoResolution.Camera_Video_Resolution_3840x2160p && cameraVideoFrameRate == DJICameraSettingsTypeDef.CameraVideoFrameRate.Camera_Video_Frame_Rate_60fps) {
                DJIError error = new DJIError();
                error.errorCode = -4;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            int resolution = -1;
            int frameRate = -1;
            // The format code is fixed at 0 for every call from here.
            int format = 0;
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

            // Either side alone can block the send. Example: 1920x1080p at 25fps sends (10, 2),
            // while an unmapped frame-rate constant gets NOT_SUPPORT even with a valid resolution.
            if (resolution == -1 || frameRate == -1) {
                DJIError error = new DJIError();
                error.errorCode = NOT_SUPPORT;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);

            } else { // parameter is valid
                DataCameraSetVideoFormat dataCameraSetVideoFormat = new DataCameraSetVideoFormat();
                // init() prepares the new command here, whereas setCameraRecordingParam calls
                // reset() on its command.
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
     * Maps the reported resolution and frame-rate codes back to SDK constants; both must be
     * recognised, otherwise both fields become Unknown and the callback gets code 2.
     */
    @Override
    public void getCameraVideoResolutionAndFrameRate(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraGetVideoFormat getter = DataCameraGetVideoFormat.getInstance();
            getter.start(new CommandCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The reply is read from the getter singleton inside the callback; it is the
                    // same object as the outer getter.
                    DataCameraGetVideoFormat getter = DataCameraGetVideoFormat.getInstance();
                    int resolution = getter.getResolution();
                    int frameRate = getter.getFrameRate();
                    boolean resolution_right = false;
                    boolean frameRate_right = false;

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

                    // A recognised value on one side is written first and then overwritten with
                    // Unknown when the other side fails. Example: resolution 16 with frame rate 6
                    // reads back as 3840x2160p at 60fps, the pair the setter refuses.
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
     * Rejects Unknown with NOT_SUPPORT and sends value() under 'VideoStoreFormat'.
     */
    @Override
    public void setCameraVideoStorageFormat(final DJICameraSettingsTypeDef.CameraVideoStorageFormat format, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            if (format == DJICameraSettingsTypeDef.CameraVideoStorageFormat.Camera_Video_Storage_Format_Unknown) {
                DJIError error = new DJIError();
                error.errorCode = NOT_SUPPORT;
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
     * Reads 'VideoStoreFormat' and stores the constant found for that code.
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
     * Sends the video standard by value() under 'Standard'.
     */
    @Override
    public void setCameraVideoStandard(final DJICameraSettingsTypeDef.CameraVideoStandard standard, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // Unlike the other setters, this one checks ServiceManager's connection first and
            // answers 511 when it is down.
            if (!ServiceManager.getInstance().isConnected()) {
                DJIError error = new DJIError();
                error.errorCode = 511;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                mCall.onResult(error);
                return;
            }
            if (standard == DJICameraSettingsTypeDef.CameraVideoStandard.Camera_Video_Standard_Unknown) {
                DJIError error = new DJIError();
                error.errorCode = NOT_SUPPORT;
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
                    // A reply timeout is reported as success (code 0); every other failure passes
                    // its Ccode value through.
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
     * Sends no request: the standard is taken from the pushed shot params, stored in
     * mVideoStandard, and reported with 231 when it maps to Unknown.
     */
    @Override
    public void getCameraVideoStandard(DJIExecuteResultCallback callback) {
        if (checkLevel1IsValid()) {
            // find converts the pushed numeric standard into the SDK constant, so the result is
            // only as fresh as the last push.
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
     * Sends the DELETE browse type, the same command deleteCurrentPreviewFile sends. Like the
     * other playback calls below, it answers 511 when disconnected and otherwise 0 as soon as the
     * command is handed to send, without waiting for a reply.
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
            // The two zero bytes are the unused index arguments of setPlayBrowseType for this
            // browse type.
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.DELETE, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Sends the CANCEL browse type and reports 0 once the command is handed to send, or 511 when
     * disconnected.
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
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.CANCEL, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Marks one file through the MULTIPLY_DEL browse type, with the file index as the first byte.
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
            // Indices 0 to 240 pass. The value is then cast to a byte, so anything above 127 goes
            // out with the high bit set: 200, for example, is sent as 0xC8 (signed -56).
            if (fileIndex < 0 || fileIndex > 240) {
                error.errorCode = -1;
                error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
                callback.onResult(error);
                return;
            }
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, (byte) fileIndex, (byte) 0).send(INTERVAL_DATA_CMD);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Unselecting uses the same range check and cast as selectFileAtIndex.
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
            // This is the same MULTIPLY_DEL command with the same index byte that
            // selectFileAtIndex sends.
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, (byte) fileIndex, (byte) 0).send(INTERVAL_DATA_CMD);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Uses MULTIPLY_DEL with the ALL_SELECT value in place of a file index.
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
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.ALL_SELECT.getValue(), (byte) 0).send(INTERVAL_DATA_CMD);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }

    /**
     * Uses MULTIPLY_DEL with the ALL_CANCEL value in place of a file index.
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
            DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.ALL_CANCEL.getValue(), (byte) 0).send(INTERVAL_DATA_CMD);
            error.errorCode = 0;
            error.errorDescription = DJIError.getErrorDescriptionByErrcode(error.errorCode);
            callback.onResult(error);
        }

    }
    

    /****Start of new API For Child Field******/
    
    /**
     * 页面删除，成功或失败均回调即可
     */
    @Override
    public void selectAllFilesInPage(DJIExecuteResultCallback executeResultCallback) {
        // Uses MULTIPLY_DEL with PAGE_SELECT, read through value() where the whole-card variants
        // call getValue(); a missing connection gives 511.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.PAGE_SELECT.value(), (byte) 0)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 页面删除，成功或失败均回调即可
     */
    @Override
    public void unselectAllFilesInPage(DJIExecuteResultCallback executeResultCallback) {
        // Uses MULTIPLY_DEL with PAGE_CANCEL; like the other page commands it reports 0 as soon as
        // the command is handed to send.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance()
            .setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.PAGE_CANCEL.value(), (byte) 0)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 对选中的文件发送确认(ENTER)命令
     */
    @Override
    public void deleteAllSelectedFiles(DJIExecuteResultCallback executeResultCallback){
        // Sends ENTER, the same browse type that startVideoPlayback and pauseVideoPlayback send.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // No check of the selected-file count is made before sending.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.ENTER, (byte) 0, (byte) 0)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 进入多屏回放模式
     */
    @Override
    public void enterMultiplePreviewMode(DJIExecuteResultCallback executeResultCallback) {
        // Sends the MULTIPLY browse type and reports 0 once it is handed to send, or 511 when
        // disconnected.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY, (byte) 0, (byte) 0)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    
    /**
     * 多屏回放下一页
     */
    @Override
    public void multiplePreviewNextPage(DJIExecuteResultCallback executeResultCallback) {
        // Sends PAGEDOWN with zero arguments.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.PAGEDOWN, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 多屏回放上一页
     */
    @Override
    public void multiplePreviewPreviousPage(DJIExecuteResultCallback executeResultCallback) {
        // Sends PAGEUP with zero arguments.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.PAGEUP, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 进入单屏回放模式
     */
    @Override
    public void enterSinglePreviewModeWithIndex(int index, DJIExecuteResultCallback executeResultCallback) {
        // Sends the SINGLE browse type with the index as its first byte.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // There is no range check here, unlike selectFileAtIndex, so the index is cast to a byte
        // as it is; 300, for example, wraps to 44.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.SINGLE, (byte) index, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 单屏回放下一页
     */
    @Override
    public void singlePreviewNextPage(DJIExecuteResultCallback executeResultCallback) {
        // Sends RIGHT to step forward in single-file preview.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.RIGHT, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 单屏回放上一页
     */
    @Override
    public void singlePreviewPreviousPage(DJIExecuteResultCallback executeResultCallback) {
        // Sends LEFT to step back in single-file preview.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.LEFT, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);
    };
    /**
     * 单屏回放删除当前文件
     */
    @Override
    public void deleteCurrentPreviewFile(DJIExecuteResultCallback executeResultCallback) {
        // Sends DELETE, the browse type also sent by enterMultipleEditMode.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.DELETE, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    
    
    /**
     * Created lazily by downloadAllSelectedFiles, reused across downloads, and stopped and dropped
     * by finishDownloadAllSelectedFiles.
     */
    private DJIInspireDownloader mInspireDownloader = null;
    
    /**
     * 切换到下载模式并下载所有选中的文件
     */
    @Override
    public void downloadAllSelectedFiles(final String fileStoreDir, final DJIFileDownloadCallBack callBack){
        // Starts downloading the selected files into fileStoreDir and reports progress through
        // DJIFileDownloadCallBack rather than a result callback.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            // Disconnection reaches this callback through OnError, as an Exception carrying the
            // 511 description.
            callBack.OnError(new Exception(err.errorDescription));
            return;
        }
        
        // The selected count comes from the last pushed playback params; zero ends the download at
        // once through OnEnd.
        if(DataCameraGetPushPlayBackParams.getInstance().getSelectedFileCount() == 0){
            //无需下载
            callBack.OnEnd();
            return;
        }
        
        // The switch to DOWNLOAD mode is only logged on either outcome, and the downloader starts
        // immediately instead of waiting for it.
        DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.DOWNLOAD)
        .start(new CommandCallback() {
            @Override
            public void onSuccess(Object obj) {
                DJILogHelper.getInstance().LOGD("", "switch download mode success", true, false);
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("", "switch download mode fail", true, false);
            }
        });
        
        // The downloader is built once with the application context; each call replaces its target
        // directory and callback before start().
        if(mInspireDownloader == null)
            mInspireDownloader = new DJIInspireDownloader(DJIDrone.getContext());
        mInspireDownloader.setFileStoreDirName(fileStoreDir);
        mInspireDownloader.setFileDownloadCallback(callBack);
        mInspireDownloader.start();
    };
    /**
     * 停止下载并切回回放模式
     */
    @Override
    public void finishDownloadAllSelectedFiles(DJIExecuteResultCallback executeResultCallback){
        // Stops the download and switches the camera back to playback.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        
        // After this, the next downloadAllSelectedFiles builds a new DJIInspireDownloader.
        if(mInspireDownloader != null){
            mInspireDownloader.stop();
            mInspireDownloader = null;
        }
        
        // The outcome of the switch back to playback is logged and answered: 0, or the Ccode
        // value when the switch fails.
        DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.PLAYBACK)
        .start(new CommandCallback() {
            @Override
            public void onSuccess(Object obj) {
                DJILogHelper.getInstance().LOGD("", "switch playback mode success", true, false);
                err.errorCode = 0;
                err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
                executeResultCallback.onResult(err);
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("", "switch playback mode fail", true, false);
                err.errorCode = ccode.value();
                err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
                executeResultCallback.onResult(err);
            }
        });

    };
    /**
     * 单镜头，photoZoomScale转全景图片数字放大倍数的公式是，photoZoomScale*200+100
     * 0转全景图片数字放大倍数100
     * 1转全景图片数字放大倍数300
     */
    @Override
    public void setPhotoZoomScale(float photoZoomScale, DJIExecuteResultCallback executeResultCallback) {
        // Sends a zoom value built from photoZoomScale and reports 0 at once, or 511 when
        // disconnected.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // The cast truncates before the clamp to 0..300: 0.5 gives 200, 0.004 gives 100, -1 gives
        // -100 and is clamped to 0, and 2 gives 500 and is clamped to 300.
        int value = (int)(photoZoomScale*200)+100;
        if(value<0) value=0;
        if(value>300) value=300;
        // Sent with a 0L interval, unlike most playback commands, which use INTERVAL_DATA_CMD.
        DataSpecialControl.getInstance().setZoomScale((short)value).send(0L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 把点(x,y)移动到当前全景图的中心
     */
    @Override
    public void movePhotoCenterCoordinateTo(int x,int y,DJIExecuteResultCallback executeResultCallback) {
        // Asks the camera to centre the panorama on point (x, y) by sending a DRAG browse command.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // Integer division truncates: 510 becomes 25, 19 becomes 0, and 1019 becomes 50.
        byte sX = (byte)(x/20);
        byte sY = (byte)(y/20);
        
        DJILogHelper.getInstance().LOGD("","here x["+x+"]y["+y+"]sX["+sX+"]sY["+sY+"]",false,true);
        //Drag cmd value: [X. Y] (0~50 correspond to 0~1000 in panorama picture)
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.DRAG, sX, sY).send(0L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 进入视频回播
     */
    @Override
    public void startVideoPlayback(DJIExecuteResultCallback executeResultCallback){
        // Sends ENTER and reports 0 once it is handed to send, or 511 when disconnected.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.ENTER, (byte) 0, (byte) 0)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 退出视频回播
     */
    @Override
    public void stopVideoPlayback(DJIExecuteResultCallback executeResultCallback){
        // Leaves playback by sending the UP browse type.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.UP, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 暂停视频回播
     */
    @Override
    public void pauseVideoPlayback(DJIExecuteResultCallback executeResultCallback){
        // Sends the same ENTER browse type as startVideoPlayback and deleteAllSelectedFiles.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.ENTER, (byte) 0, (byte) 0).send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 把视频设置快进
     */
    @Override
    public void setVideoPlaybackFastForward(DJIExecuteResultCallback executeResultCallback){
        // Uses setPlayCtrType with FastForward and a 0 argument, not a browse type.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayCtrType(DataSpecialControl.PlayCtrType.FastForward, (byte) 0)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);
    };
    /**
     * 把视频设置快退
     */
    @Override
    public void setVideoPlaybackFastBackward(DJIExecuteResultCallback executeResultCallback){
        // Uses setPlayCtrType with FastRewind and a 0 argument.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayCtrType(DataSpecialControl.PlayCtrType.FastRewind, (byte) 0)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 视频回放允许拖动进度条可用
     */
    @Override
    public void setVideoPlaybackFromLocation(Byte location, DJIExecuteResultCallback executeResultCallback){
        // Seeks video playback to a position given in 0..100.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // location is a Byte object unboxed by the comparison, so null throws a
        // NullPointerException before anything is sent. Values outside 0..100 get -1, while 50,
        // for example, goes out as TouchProgress 50.
        if (location < 0 || location > 100) {
            err.errorCode = -1;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        DataSpecialControl.getInstance().setPlayCtrType(DataSpecialControl.PlayCtrType.TouchProgress, location)
            .send(INTERVAL_DATA_CMD);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    
    
    
    /****End of new API For Child Field******/
    
    
    /****Start Of unSupportMethod ***********/
    
    /**
     * 摄像机设置文件名前缀，Inspire1不支持
     */
    @Override
    public void setCameraFilePrefix(final String nameVale, final DJIExecuteResultCallback callBack){
        // Needs level 2, not level 1; once that passes it replies -4 and ignores nameVale.
        if (!checkLevel2IsValid())
            return;

        DJIError err = new DJIError();
        err.errorCode = -4;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        callBack.onResult(err);
    };
        
    /****End Of unSupportMethod ***********/
    
}
