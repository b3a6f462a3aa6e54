/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the count and interval
 * of the camera's timed photos.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetTimeParams extends DataBase {

    private static final DataCameraSetTimeParams instance = new DataCameraSetTimeParams();

    public static DataCameraSetTimeParams getInstance() {
        return instance;
    }

    public enum TYPE {
        Single
    }

    public DataCameraSetTimeParams setCount(int count) {
        set("count", count);
        return this;
    }

    public DataCameraSetTimeParams setInterval(int interval) {
        set("interval", interval);
        return this;
    }

    public DataCameraSetTimeParams setType(TYPE type) {
        set("type", type);
        return this;
    }
}
