/*
 * Hands back two ints, buttonFunction and customButton, in one call.
 */
package dji.sdk.interfaces;

public interface DJIRemoteControllerCustomerButtonFunctionCallBack {

    void onResult(int buttonFunction, int customButton);
}
