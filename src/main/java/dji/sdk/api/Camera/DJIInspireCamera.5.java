package dji.sdk.api.Camera;

import dji.log.DJILogHelper;
import dji.midware.interfaces.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.midware.data.model.P3.DataBaseCameraSetting;
import dji.midware.data.model.P3.DataCameraGetImageSize;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.midware.data.model.P3.DataCameraSetImageSize;
import dji.midware.data.model.P3.DataCameraSetMeteringArea;
import dji.midware.data.model.P3.DataCameraSetMode;
import dji.midware.data.model.P3.DataCameraSetPhoto;
import dji.midware.data.model.P3.DataCameraSetTimeParams;
import dji.midware.data.model.P3.DataCommonGetFileList;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.sdk.api.DJIError;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPhotoQualityType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPhotoRatioType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPhotoSizeType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPreviewResolutionType;
import dji.sdk.api.media.DJIMedia;
import dji.sdk.interfaces.DJICameraPlayBackStateCallBack;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIMediaFetchCallBack;
import dji.sdk.interfaces.DJIReceivedFileDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera implementation for the Inspire. Every public method first checks checkLevel1IsValid. When
 * that check fails, the method returns at once without invoking any callback, and getters return
 * null or false.
 */
public class DJIInspireCamera extends DJICamera {
    private static DJICameraProperty mDjiCameraProperty;
    /**
     * photoType is static, so every instance shares it. It starts as SINGLE and is switched by
     * setContinuousPhotoParam.
     */
    private static DataCameraSetPhoto.TYPE photoType = DataCameraSetPhoto.TYPE.SINGLE;
    /**
     * The list is cleared at the start of each fetchMediaList call, so its entries belong to the
     * most recent fetch only.
     */
    private List<DJIMedia> mMediaList = new ArrayList<DJIMedia>();

	@Override
	public String getCameraVersion() {
        // When the check fails the result is null, which callers can tell apart from the empty
        // string returned when it passes.
        if (!this.checkLevel1IsValid()) {
            return null;
        }
        
		return "";
	}

	@Override
    public DJICameraSettingsTypeDef.CameraVisionType getVisionType() {
        if (!this.checkLevel1IsValid()) {
            return null;
        }
        
        return DJICameraSettingsTypeDef.CameraVisionType.Camera_Type_Inspire;
    }
	@Override
	public boolean getCameraConnectIsOk() {
        if (!this.checkLevel1IsValid()) {
            return false;
        }
        // Connection state comes from the shared ServiceManager link, not from a camera-specific
        // query.
        return ServiceManager.getInstance().isConnected();
	}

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
            public void onSuccess(Object arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                // Across this class, success is always reported as error code 0. A failure carries
                // the Ccode value, and the description is looked up from that code.
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onFailure(Ccode arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
        });
	}

	@Override
	public void stopRecord(
			DJIExecuteResultCallback callback) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError mError;
        // This succeeds differently from startRecord. Code 0 is reported right after the send call
        // returns, and no reply from the camera is waited for, so a failed stop is never reported
        // here.
        DataSpecialControl.getInstance().setRecord(false).start(20L);
        mError = new DJIError();
        mError.errorCode = 0;
        mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        callback.onResult(mError);
	}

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
	        // An invalid mode is answered with -1 on the calling thread before any command is
	        // built.
	        errCode.errorCode = -1;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
	        mCall.onResult(errCode);
	        return;
	    }
        DataCameraSetMode modeTmp = DataCameraSetMode.getInstance();
        // The work mode is the SDK mode value minus 2. For example, mode value 2 becomes
        // MODE.find(0) and value 3 becomes MODE.find(1). Values below 2 were already rejected
        // above.
        modeTmp.setMode(DataCameraGetMode.MODE.find(tmpMode - 2));
        modeTmp.start(new CommandCallback() {
            @Override
            public void onSuccess(Object arg0) {
                DJIError errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onFailure(Ccode arg0) {
                DJIError errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
        });    
	}

	@Override
	public void setContinuousPhotoParam(int count,
			int timeIntervalInSeconds, DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DataCameraSetTimeParams setter = DataCameraSetTimeParams.getInstance();
        DJILogHelper.getInstance().LOGD("Inspire", count +","+timeIntervalInSeconds, true, true);
        // Count and interval are sent together with type Single in a single command. Both are
        // logged first so the requested values appear in the log.
        setter.setCount(count).setInterval(timeIntervalInSeconds).setType(DataCameraSetTimeParams.TYPE.Single)
                .start(new CommandCallback() {

                    @Override
                    public void onSuccess(Object arg0) {
                        DJIError errCode;
                        errCode = new DJIError();
                        errCode.errorCode = 0;
                        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                        // photoType becomes TIME only once the camera accepts the parameters. On
                        // failure it keeps its previous value.
                        photoType = DataCameraSetPhoto.TYPE.TIME;
                        mCall.onResult(errCode);
                    }

                    @Override
                    public void onFailure(Ccode arg0) {

                        DJIError errCode;
                        errCode = new DJIError();
                        errCode.errorCode = arg0.value();
                        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                        mCall.onResult(errCode);
                    }
                });
	}
	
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
            public void onFailure(Ccode arg0) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onSuccess(Object arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                // On success the description holds the raw value as text, such as "3", not a
                // message looked up from the error code.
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
        // This method answers -4 at once without querying the camera. fetchMediaThumbnail and
        // fetchMediaData do the same.
        errCode.errorCode = -4;
        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
        mCall.onResult(errCode);
    }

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
            public void onFailure(Ccode arg0) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onSuccess(Object arg0) {
                int value = mGetter.getValue();
                DJIError mError;
                // The raw value is used as an ordinal index into CameraPhotoFormatType.values(),
                // so it must lie in 0..values().length-1 or this callback throws
                // ArrayIndexOutOfBoundsException. The quality getter uses find instead.
                mDjiCameraProperty.photoFormat = DJICameraSettingsTypeDef.CameraPhotoFormatType.values()[value];
                mError = new DJIError();
                
                mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
                mCall.onResult(mError);

            }
        });
    }

    @Override
    public void setCameraPhotoFormat(
            DJICameraSettingsTypeDef.CameraPhotoFormatType format,
            DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        // The Unknown format is never sent to the camera. It is answered with -1 at once.
        if(format == DJICameraSettingsTypeDef.CameraPhotoFormatType.Camera_Photo_Format_Unknown)		{
            DJIError errCode = new DJIError();
	        errCode.errorCode = -1;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
	        mCall.onResult(errCode);
	        return;
		}
        final DJIExecuteResultCallback mCallBack = mCall;
        DataBaseCameraSetting mSetter = new DataBaseCameraSetting();
        mSetter.setCmdId("ImageFormat");
        mSetter.setValue(format.value());
        mSetter.start(new CommandCallback() {

            @Override
            public void onSuccess(Object arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);
            }

            @Override
            public void onFailure(Ccode arg0) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);
            }
        });
    }

    @Override
    public void setCameraPhotoQuality(
            CameraPhotoQualityType quality,
            DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        // The Unknown quality is never sent to the camera. It is answered with -1 at once.
        if(quality == CameraPhotoQualityType.Camera_Photo_Quality_Unknown)		{
            DJIError errCode = new DJIError();
	        errCode.errorCode = -1;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
	        mCall.onResult(errCode);
	        return;
		}
        final DJIExecuteResultCallback mCallBack = mCall;
        DataBaseCameraSetting mSetter = new DataBaseCameraSetting();
        mSetter.setCmdId("ImageQuality");
        mSetter.setValue(quality.value());
        mSetter.start(new CommandCallback() {

            @Override
            public void onSuccess(Object arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);                
            }

            @Override
            public void onFailure(Ccode arg0) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);                                              
            }
        });
    }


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
            public void onFailure(Ccode arg0) {

                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }

            @Override
            public void onSuccess(Object arg0) {
                int value = mGetter.getValue();
                DJIError mError;
                // The raw quality value is mapped through find rather than by ordinal position.
                mDjiCameraProperty.photoQuality = DJICameraSettingsTypeDef.CameraPhotoQualityType.find(value);
                mError = new DJIError();
                
                mError.errorCode = 0;
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
                mCall.onResult(mError);

            }
        });
    }

    @Override
    public void fetchMediaList(
            DJIMediaFetchCallBack mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError mError = new DJIError();
        // With no SD card the list is not requested at all. The caller gets a null list and error
        // code 232.
        if(DataCameraGetPushStateInfo.getInstance().getSDCardState() == DataCameraGetStateInfo.SDCardState.None){
            mError.errorCode = 232;
    	    mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            mCall.onResult(null, mError);
            return;
        }
    	// Each fetch starts from an empty list. The null branch recreates the list if the field
    	// was ever set to null.
    	if(null == mMediaList) {
    		mMediaList = new ArrayList<DJIMedia>();
    	} else {
    		mMediaList.clear();
    	}
        // The camera-side path is written with backslash separators and passed exactly as it
        // stands.
        DataCommonGetFileList.getInstance().setPath("\\DCIM\\100MEDIA");
        DJILogHelper.getInstance().LOGD("Inspire", "before sync", true, true);
        DataCommonGetFileList.getInstance().start(new CommandCallback() {
            
            @Override
            public void onSuccess(Object arg0) {
                // Only logs the first entry of the returned file list
                DJILogHelper.getInstance().LOGD("Inspire", "File List", true, true);
                ArrayList<String> tmpList = DataCommonGetFileList.getInstance().getFileList();
                DJILogHelper.getInstance().LOGD("Inspire", "File List = " + tmpList.get(0), true, true);
            }
            
            @Override
            public void onFailure(Ccode arg0) {
                DJILogHelper.getInstance().LOGD("Inspire", "File List Failure = " + arg0.value(), true, true);
                DJIError mError = new DJIError();
                mError.errorCode = arg0.value();
                mError.errorDescription = DJIError.getErrorDescriptionByErrcode(arg0.value());
                mCall.onResult(null, mError);
            }
        });
    }
    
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
    
    @Override
    public void fetchMediaData(DJIMedia mediaItem,
            DJIReceivedFileDataCallBack callBack) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        DJIError errCode = new DJIError();
        errCode.errorCode = -4;
        errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
        // A one-byte buffer is passed with length 0, so receivers must read only as many bytes as
        // the length argument says.
        callBack.onResult(new byte[1], 0, (int)0, errCode);
    }
    
    @Override
    public boolean setStreamType(CameraPreviewResolutionType type){
        // This always returns false. No command is sent, and the validity check is not run.
        return false;
    }
    
    /**
     * The playback callback is static, so all instances share one slot. The last instance to set
     * it wins.
     */
    private static DJICameraPlayBackStateCallBack mCameraPlayBackStateCallBack = null;
    @Override
    public void setDJICameraPlayBackStateCallBack(
            DJICameraPlayBackStateCallBack djiCameraPlayBackStateCallBack) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        // The validity check still applies here, so when it fails the previously stored callback
        // is kept.
        DJIInspireCamera.mCameraPlayBackStateCallBack = djiCameraPlayBackStateCallBack;
    }

    @Override
    public void setCameraPhotoSizeAndRatio(CameraPhotoSizeType sizeType, CameraPhotoRatioType ratioType, DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        // Size starts as OTHER, and any size type not matched below stays OTHER. OTHER is the
        // marker that the check further down rejects.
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
            tmpSizeType = DataCameraGetImageSize.SizeType.OTHER;
        }
        else if (sizeType == CameraPhotoSizeType.Camera_Photo_Size_4608x3456) {
            tmpSizeType = DataCameraGetImageSize.SizeType.LARGE;
        }
        // Only the 4:3 and 16:9 ratios map to a camera ratio. Every other ratio stays OTHER and is
        // rejected.
        DataCameraGetImageSize.RatioType tmpRatioType = DataCameraGetImageSize.RatioType.OTHER;
        if(ratioType == CameraPhotoRatioType.Camera_Photo_Ratio_4_3)        {
            tmpRatioType = DataCameraGetImageSize.RatioType.R_4_3;
        }
        else if(ratioType == CameraPhotoRatioType.Camera_Photo_Ratio_16_9)         {
            tmpRatioType = DataCameraGetImageSize.RatioType.R_16_9;
        }
        // Size and ratio must both be recognised. If either is unknown, the caller gets -1 and no
        // command is sent.
        if((tmpSizeType == DataCameraGetImageSize.SizeType.OTHER) || (tmpRatioType == DataCameraGetImageSize.RatioType.OTHER)){
            DJIError errCode = new DJIError();
            errCode.errorCode = -1;
            errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
            mCall.onResult(errCode);
            return;         
        }
        final DJIExecuteResultCallback mCallBack = mCall;
        DataCameraSetImageSize.getInstance().setSizeType(tmpSizeType).setRatioType(tmpRatioType).start(new CommandCallback() {
            
            @Override
            public void onSuccess(Object arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);
            }
            
            @Override
            public void onFailure(Ccode arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);
                
            }
        });
    }

    @Override
    public void getCameraPhotoSizeAndRatio(final DJIExecuteResultCallback mCall) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
        final DataCameraGetImageSize mGetter = DataCameraGetImageSize.getInstance();
        mGetter.start(new CommandCallback() {
            
            @Override
            public void onSuccess(Object arg0) {
                DJIError errCode;
                // Both fields are reset to Unknown before decoding. A null or unmatched size or
                // ratio from the camera then reads as Unknown, not as a value left over from an
                // earlier reply.
                mDjiCameraProperty.photoSize = DJICameraSettingsTypeDef.CameraPhotoSizeType.Camera_Photo_Size_Unknown;
                mDjiCameraProperty.photoRatio = DJICameraSettingsTypeDef.CameraPhotoRatioType.Camera_Photo_Ratio_Unknown;
                DataCameraGetImageSize.SizeType tmpSize = mGetter.getSizeType();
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
            public void onFailure(Ccode arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCall.onResult(errCode);
            }
        });
    }

	@Override
	public void setCameraSpotMeteringArea(int locationNumber,
			DJIExecuteResultCallback resultCallback) {
        if (!this.checkLevel1IsValid()) {
            return;
        }
		final DJIExecuteResultCallback mCallBack = resultCallback;
        // Only area numbers 0 through 95 inclusive are sent. For example, 95 is accepted, while 96
        // or -1 is answered at once with -1 and nothing is sent.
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
            public void onSuccess(Object arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = 0;
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);
            }
            
            @Override
            public void onFailure(Ccode arg0) {
                DJIError errCode;
                errCode = new DJIError();
                errCode.errorCode = arg0.value();
                errCode.errorDescription = DJIError.getErrorDescriptionByErrcode(errCode.errorCode);
                mCallBack.onResult(errCode);
			  }
        });
	}
}
