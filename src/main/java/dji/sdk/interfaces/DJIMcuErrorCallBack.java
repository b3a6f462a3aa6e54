/*
 * Reports a DJIMcErrorType through onError, not through onResult.
 */
package dji.sdk.interfaces;

import dji.sdk.api.MainController.DJIMainControllerTypeDef;

public interface DJIMcuErrorCallBack {

    void onError(DJIMainControllerTypeDef.DJIMcErrorType error);
}
