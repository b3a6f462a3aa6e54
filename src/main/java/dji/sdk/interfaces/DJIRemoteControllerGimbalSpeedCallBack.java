/*
 * Hands back pitch, roll and yaw speeds as three ints.
 */
package dji.sdk.interfaces;

public interface DJIRemoteControllerGimbalSpeedCallBack {

    void onResult(int pitch, int roll, int yaw);
}
