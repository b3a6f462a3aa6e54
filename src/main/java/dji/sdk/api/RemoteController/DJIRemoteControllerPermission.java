/*
 * Plain data handed over by DJIRemoteControllerPermissionCallBack; each true flag allows one of
 * the named controls.
 */
package dji.sdk.api.RemoteController;

/**
 * What a slave remote controller may control.
 */
public class DJIRemoteControllerPermission {

    public int id;
    public boolean pitch;
    public boolean roll;
    public boolean yaw;
    public boolean playback;
    public boolean record;
    public boolean takephoto;
}
