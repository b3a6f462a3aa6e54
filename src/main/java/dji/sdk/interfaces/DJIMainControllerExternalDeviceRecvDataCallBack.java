/*
 * Hands a raw byte array to the implementer through onResult.
 */
package dji.sdk.interfaces;

public interface DJIMainControllerExternalDeviceRecvDataCallBack {

    void onResult(byte[] data);
}
