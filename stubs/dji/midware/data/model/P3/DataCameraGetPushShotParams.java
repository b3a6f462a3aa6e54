/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's push of its
 * shooting parameters.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetPushShotParams extends DataBase {

    private static final DataCameraGetPushShotParams instance = new DataCameraGetPushShotParams();

    public static DataCameraGetPushShotParams getInstance() {
        return instance;
    }

    public int getVideoStandard() {
        return getInt("videoStandard");
    }
}
