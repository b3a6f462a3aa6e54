/*
 * Holds thirteen plain flags, all false on a new instance; nothing here ties one flag to another,
 * so no combination is excluded.
 */
package dji.sdk.api.Camera;

/**
 * What the camera is doing and its faults, as the camera's state push reports them.
 */
public class DJICameraSystemState {

    public boolean isTakingRawPhoto;
    public boolean isTakingContinusPhoto;
    public boolean isTakingMultiPhoto;
    public boolean isTakingOnePhoto;
    public boolean isTimeSynced;
    public boolean isRecording;
    public boolean isCameraOverHeated;
    public boolean isCameraSensorError;
    public boolean isInvalidOperation;
    public boolean isSeriousError;
    public boolean isSDCardExist;
    public boolean isUSBMode;
    public boolean isConnectedToPC;
}
