/*
 * Plain data listed by DJIRemoteControllerSearchMastersCallBack and passed singly by
 * DJIRemoteControllerMasterInfoCallBack.
 */
package dji.sdk.api.RemoteController;

/**
 * A master remote controller that a slave can join.
 */
public class DJIRemoteControllerMasterInfo {

    public int ID;
    public String name;
    public int password;
    public int quality;

    /**
     * Copies the four arguments as given, without checks; the fields stay public and mutable
     * afterwards.
     */
    public DJIRemoteControllerMasterInfo(int ID, String name, int password, int quality) {
        this.ID = ID;
        this.name = name;
        this.password = password;
        this.quality = quality;
    }
}
