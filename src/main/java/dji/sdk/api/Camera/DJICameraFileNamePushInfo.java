/*
 * Holds one file-name push; its fields start non-null, with the type at Camera_Unkown.
 */
package dji.sdk.api.Camera;

/**
 * The camera's push of a new file's name.
 */
public class DJICameraFileNamePushInfo {

    public DJICameraTypeDef.CameraFileNamePushType type = DJICameraTypeDef.CameraFileNamePushType.Camera_Unkown;
    public String filePath = "";
    public String fileName = "";
}
