package dji.sdk.api.Camera;
import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.midware.data.model.P3.DataBaseCameraSetting;
import dji.midware.data.model.P3.DataCameraGetAELock;
import dji.midware.data.model.P3.DataCameraGetMeteringArea;
import dji.midware.data.model.P3.DataCameraGetShutterSpeed;
import dji.midware.data.model.P3.DataCameraSetAELock;
import dji.midware.data.model.P3.DataCameraSetShutterSpeed;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;

/**
 * Inspire camera settings, each sent to the camera as one command. Results come back only through
 * mCall as a DJIError: errorCode 0 on success, -1 when an argument is rejected before anything is
 * sent, otherwise the Ccode value from the failed command.
 */
public class DJIInspireCamera extends DJICamera {
    /**
     * This field is static, so every instance shares it. Getters store what they read here and
     * pass only a status to mCall, so check for errorCode 0 before reading a field.
     */
    private static DJICameraProperty mDjiCameraProperty;

    @Override
    public void getCameraSpotMeteringArea(final DJIExecuteResultCallback mCall) {
        // When checkLevel1IsValid() is false the method returns without sending anything and mCall
        // is never called. A caller waiting on the callback then gets no answer at all.
        if (checkLevel1IsValid()) {
            DataCameraGetMeteringArea.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    DJIInspireCamera.mDjiCameraProperty.mSpotMeteringAreaIndex = -1;
                    // The index comes from the shared command singleton after success, not from
                    // model. Reading it anywhere else may see a later request's value.
                    DJIInspireCamera.mDjiCameraProperty.mSpotMeteringAreaIndex = DataCameraGetMeteringArea.getInstance().getIndex();
                    DJIError djiError = new DJIError();
                    djiError.errorCode = 0;
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }

                @Override
                public void onFailure(Ccode errCode) {
                    DJIError djiError = new DJIError();
                    // The Ccode value is passed through unchanged, so it may be any code the link
                    // reports. It is not limited to 0 and -1.
                    djiError.errorCode = errCode.value();
                    djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                    mCall.onResult(djiError);
                }
            });
        }
    }

    @Override
    public void setCameraShutterSpeed(DJICameraShutterSpeed type, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // With a null type and a non-null mCall, the caller gets -1. With a null mCall,
            // nothing is sent and nobody is told.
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
            // Each branch compares floats with ==, so only these exact literals match. A speed
            // computed another way that lands one float step off matches no branch and is rejected
            // with -1. With the flag set to 1, the camera reads integerPart.decimalPart as the
            // denominator of 1/x. For example, 1.25E-4f is 1/8000 and is sent as (1, 8000, 0).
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
            // A matching branch sets all three together, so any -1 here means type.shutterSpeed
            // matched nothing. mCall is non-null at this point because of the earlier check.
            if (reciprocalFlag == -1 || integerPart == -1 || decimalPart == -1) {
                DJIError djiError2 = new DJIError();
                djiError2.errorCode = -1;
                djiError2.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError2.errorCode);
                mCall.onResult(djiError2);
                return;
            }
            // The int flag becomes a boolean here. Only 1 means reciprocal, and by now the flag
            // can only be 0 or 1.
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

    @Override
    public void getCameraShutterSpeed(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // With no callback, no request is sent. The stored speed is then not refreshed either.
            if (mCall == null) {
                return;
            }
            DataCameraGetShutterSpeed.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // Both parts are read from the singleton after success. If another request
                    // overwrites it, these reads see that request's values.
                    boolean isReciprocal = DataCameraGetShutterSpeed.getInstance().isReciprocal();
                    float value = DataCameraGetShutterSpeed.getInstance().getValue();
                    float shutterSpeed = 0.0f;
                    // A reciprocal reading of 8000 gives 1/8000, about 1.25E-4 s. A reciprocal
                    // reading of 0 gives Infinity, because float division does not throw.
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

    @Override
    public void setCameraSaturation(int level, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // The accepted range is -3 to 3 inclusive. A level of 4 is rejected with -1 and
            // nothing is sent. mCall is used without a null check, so passing null with an
            // out-of-range level throws NullPointerException.
            if (level < -3 || level > 3) {
                DJIError djiError = new DJIError();
                djiError.errorCode = -1;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            // A new command object is built for each call, unlike the singleton commands above.
            // The key and value set below belong only to this request.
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

    @Override
    public void getCameraSaturation(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // This is final so the callback reads the value from the same object that ran this
            // request, not from another caller's.
            final DataBaseCameraGetting getCommand = new DataBaseCameraGetting();
            getCommand.setKey("Saturation");
            getCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // The raw stored value is written as received. The -3 to 3 check in the setter
                    // is not applied to values read back.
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

    @Override
    public void setCameraHue(int level, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // Same -3 to 3 inclusive range as saturation, with the same -1 result and nothing sent
            // when outside it.
            if (level < -3 || level > 3) {
                DJIError djiError = new DJIError();
                djiError.errorCode = -1;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            DataBaseCameraSetting setCommand = new DataBaseCameraSetting();
            // Hue is stored under the key "Tonal". getCameraHue reads the same key, so the two
            // strings have to change together.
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

    @Override
    public void setCameraDigitalFilter(DJICameraSettingsTypeDef.CameraDigitalFilterType type, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // Only the Unknown value is rejected here. A null type passes this check and then
            // throws NullPointerException at type.value().
            if (type == DJICameraSettingsTypeDef.CameraDigitalFilterType.Camera_Digital_Filter_Unknown) {
                DJIError djiError = new DJIError();
                djiError.errorCode = -1;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            DataBaseCameraSetting setCommand = new DataBaseCameraSetting();
            setCommand.setKey("DigitalFilter");
            // The enum's raw value is what gets stored. getCameraDigitalFilter maps it back with
            // find, so value() and find must agree on the numbers.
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

    @Override
    public void getCameraDigitalFilter(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            final DataBaseCameraGetting getCommand = new DataBaseCameraGetting();
            getCommand.setKey("DigitalFilter");
            getCommand.start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // The raw number from the camera is turned back into the enum with find. The
                    // result becomes the stored filter whatever find returns.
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

    @Override
    public void setCameraFileIndexMode(DJICameraSettingsTypeDef.CameraFileIndexModeType type, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // Camera_File_Index_Mode_Unkown is matched by its declared spelling and rejected with
            // -1. A null type passes this check and throws NullPointerException at type.value().
            if (type == DJICameraSettingsTypeDef.CameraFileIndexModeType.Camera_File_Index_Mode_Unkown) {
                DJIError djiError = new DJIError();
                djiError.errorCode = -1;
                djiError.errorDescription = DJIError.getErrorDescriptionByErrcode(djiError.errorCode);
                mCall.onResult(djiError);
                return;
            }
            DataBaseCameraSetting setCommand = new DataBaseCameraSetting();
            setCommand.setKey("FileIndexMode");
            // Stored as the enum's raw value. getCameraFileIndexMode converts it back with find,
            // so both directions must stay in step.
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

    @Override
    public void setCameraAELock(boolean isLocked, final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            // setLocked writes the flag into the shared singleton before start sends it. Two calls
            // close together both use that one instance.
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

    @Override
    public void getCameraAELock(final DJIExecuteResultCallback mCall) {
        if (checkLevel1IsValid()) {
            DataCameraGetAELock.getInstance().start(new CommandCallback() {
                @Override
                public void onSuccess(Object model) {
                    // The lock state is read from the singleton after success and kept in the
                    // shared property. mCall only receives the status.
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
}
