/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's white balance
 * mode (0 to 5, see DataCameraGetWhiteBalance.Type) and its parameter.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetWhiteBalance extends DataBase {

    /**
     * Readies a new command; it holds no values yet, so there is nothing to clear.
     */
    public void init() {
    }

    public DataCameraSetWhiteBalance setType(int type) {
        set("type", type);
        return this;
    }

    public DataCameraSetWhiteBalance setParam(int param) {
        set("param", param);
        return this;
    }
}
