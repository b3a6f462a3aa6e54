/*
 * Plain data listed by DJIRemoteControllerSlaveInfoListCallBack; it carries the same six control
 * flags as DJIRemoteControllerPermission, next to the joining details name, password and quality.
 */
package dji.sdk.api.RemoteController;

/**
 * A slave remote controller joined to this master, with what it may control.
 */
public class DJIRemoteControllerSlaveInfo {

    public int id;
    public boolean isOpen;
    public String name;
    public int password;
    public int quality;
    public boolean pitch;
    public boolean roll;
    public boolean yaw;
    public boolean playback;
    public boolean record;
    public boolean takephoto;
}
