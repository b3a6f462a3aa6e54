/*
 * Plain data; DJIRemoteControllerGetChannelParamsCallBack passes a list of these through onResutl.
 */
package dji.sdk.api.RemoteController;

/**
 * One channel of the remote controller: its number, direction and value.
 */
public class DJIRemoteControllerChannelParams {

    public int name;
    public boolean direction;
    public int value;
}
