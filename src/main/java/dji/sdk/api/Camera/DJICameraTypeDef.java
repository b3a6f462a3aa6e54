/*
 * Holds the enum for file-name pushes; its Camera_Unkown constant is the value that
 * DJICameraFileNamePushInfo.type starts as.
 */
package dji.sdk.api.Camera;

public class DJICameraTypeDef {

    /** How the file that a file-name push names was taken. */
    public enum CameraFileNamePushType {
        Camera_Single_Capture, Camera_Multi_Capture, Camera_Continous_Capture, Camera_Take_Video, Camera_Unkown
    }
}
