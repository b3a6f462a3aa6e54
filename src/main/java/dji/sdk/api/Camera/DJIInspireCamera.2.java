package dji.sdk.api.Camera;

import dji.midware.interfaces.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.config.P3.CommandIds;
import dji.midware.data.model.P3.DataBaseCameraSetting;
import dji.midware.data.model.P3.DataCameraGetImageSize;
import dji.midware.data.model.P3.DataCameraGetIso;
import dji.midware.data.model.P3.DataCameraGetWhiteBalance;
import dji.midware.data.model.P3.DataCameraSetImageSize;
import dji.midware.data.model.P3.DataCameraSetIso;
import dji.midware.data.model.P3.DataCameraSetWhiteBalance;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraExposureMeteringType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraISOType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraPhotoSizeType;
import dji.sdk.api.Camera.DJICameraSettingsTypeDef.CameraWhiteBalanceType;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;

/**
 * Camera for the Inspire that maps SDK setting enums to P3 camera command values. Every call
 * reports through the callback's error code only; getters leave the value read in the shared
 * mDjiCameraProperty.
 */
public class DJIInspireCamera extends DJICamera  
{	
	/**
	 * Static, so every instance reads and writes the same property object; a getter's result stays
	 * there until the next getter overwrites it.
	 */
	private static DJICameraProperty mDjiCameraProperty;
	/**
	 * Error code handed back when an SDK value has no camera equivalent; no command is sent in
	 * that case.
	 */
	private final static int NOT_SUPPORT = -1;

    @Override
	public void setCameraPhotoSize(final CameraPhotoSizeType type, final DJIExecuteResultCallback mCall) 
    {
		// When this check fails the method returns without calling mCall, so callers get no result
		// at all.
		if (!checkLevel1IsValid()) {
            return;
        }
		
		// OTHER is the starting value and also the "unsupported" marker checked below, so any type
		// not mapped to a real size ends as NOT_SUPPORT.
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
        	mSizeType = DataCameraGetImageSize.SizeType.OTHER;
        }
        else if( type == CameraPhotoSizeType.Camera_Photo_Size_4608x3456)
        {
            mSizeType = DataCameraGetImageSize.SizeType.LARGE;
        }
		
		if( mSizeType == DataCameraGetImageSize.SizeType.OTHER)
		{
			DJIError mError = new DJIError();
        	mError.errorCode = NOT_SUPPORT;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        	mCall.onResult(mError);		
        	return;
		}
		
		// The ratio is always sent as 16:9, whatever size was chosen.
		DataCameraSetImageSize.getInstance().setSizeType(mSizeType).setRatioType(DataCameraGetImageSize.RatioType.R_16_9)
		.start(new CommandCallback(){

			@Override
			public void onSuccess(Object arg0) {
				DJIError mError = new DJIError();
            	// Code 0 means success; on failure the callback gets the camera's Ccode value
            	// instead.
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
	
    @Override
	public void getCameraPhotoSize(final DJIExecuteResultCallback mCall)
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		DataCameraGetImageSize.getInstance().start(new CommandCallback() {		
			@Override
			public void onSuccess(Object arg0) {
				// Reads the size the singleton parsed from the reply, so it must run inside
				// onSuccess, after the response has arrived.
				DataCameraGetImageSize.SizeType mType = DataCameraGetImageSize.getInstance().getSizeType();
				
				// A size with no branch here leaves photoSize at its previous value, and success
				// is still reported.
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
	
    @Override
	public void setCameraISO( final CameraISOType type, final DJIExecuteResultCallback mCall )
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		// OTHER marks "no camera equivalent"; Camera_ISO_Unknown and any value that reaches
		// default keep it and get NOT_SUPPORT.
		DataCameraGetIso.TYPE mISOType = DataCameraGetIso.TYPE.OTHER;		
		 
		switch( type )
		{
		case Camera_ISO_Unknown:
			break;
		case Camera_ISO_Auto:
			mISOType = DataCameraGetIso.TYPE.AUTO;
			break;
		case Camera_ISO_LowSensitive:
			// The low and high sensitivity presets map to ISO50 and AUTOHIGH; getCameraISO maps
			// them back the same way.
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
		
		if( mISOType == DataCameraGetIso.TYPE.OTHER)
		{
			DJIError mError = new DJIError();
        	mError.errorCode = NOT_SUPPORT;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        	mCall.onResult(mError);		
        	return;
		}
		
		// A fresh command object is built for each set, while the getter reads through the shared
		// singleton.
		DataCameraSetIso setIso = new DataCameraSetIso();
		setIso.setEnabled(true);
		setIso.setType(mISOType);
		
		setIso.start(new CommandCallback() {
			
			@Override
			public void onSuccess(Object arg0) {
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
	
    @Override
	public void getCameraISO( final DJIExecuteResultCallback mCall )
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		DataCameraGetIso.getInstance().start(new CommandCallback() {			
			@Override
			public void onSuccess(Object arg0) {
				DataCameraGetIso.TYPE type = DataCameraGetIso.getInstance().getType();
				// Reset first so a camera type with no case below reports Camera_ISO_Unknown
				// rather than the previous reading.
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
        // Both names send code 3. Reading code 3 back through getCameraWhiteBalance returns
        // Indoor_Incandescent, so Filament does not round-trip.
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
		
		// Unsupported modes, including Unknown, stop here and send no command.
		if( mWbType == -1)
		{
			DJIError mError = new DJIError();
        	mError.errorCode = NOT_SUPPORT;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
        	mCall.onResult(mError);	
			return;
		}
		
		DataCameraSetWhiteBalance whiteBalance = new DataCameraSetWhiteBalance();
		whiteBalance.init();
		whiteBalance.setType(mWbType);
		// The mode alone selects the preset; the parameter is always sent as 0.
		whiteBalance.setParam(0);		
		whiteBalance.start(new CommandCallback() {
			
			@Override
			public void onSuccess(Object arg0) {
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
	
    @Override
	public void getCameraWhiteBalance( final DJIExecuteResultCallback mCall )
	{
		if (!checkLevel1IsValid()) {
            return;
        }
		
		DataCameraGetWhiteBalance.getInstance().start(new CommandCallback() {
			
			@Override
			public void onSuccess(Object arg0) {
				DataCameraGetWhiteBalance.Type mType = DataCameraGetWhiteBalance.getInstance().getType();
				
				// Reset first so an unmapped camera mode reports Unknown instead of a stale value.
				mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Unknown;
				
				switch (mType)
				{
					case FineDay:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Sunny;
						break;
					case Cloudy:
						mDjiCameraProperty.whiteBalance = DJICameraSettingsTypeDef.CameraWhiteBalanceType.Camera_White_Balance_Cloudy;
						break;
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

    @Override
    public void setCameraExposureMetering(CameraExposureMeteringType type, final DJIExecuteResultCallback mCall) {
        if (!checkLevel1IsValid()) {
            return;
        }

        // Compared by numeric value; only Unknown is rejected here, and every other type goes to
        // the camera unchecked.
        if(type.value() == CameraExposureMeteringType.Camera_Exposure_Metering_Unknown.value()) {
            DJIError mError = new DJIError();
            // Same value as NOT_SUPPORT.
            mError.errorCode = -1;
            mError.errorDescription = DJIError.getErrorDescriptionByErrcode(mError.errorCode);
            mCall.onResult(mError);
            return;
        }

        // Metering has no dedicated command class here; the generic setting command carries
        // SetMetering plus the SDK enum's raw value, so that enum's numbers must match what the
        // camera expects.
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
}
