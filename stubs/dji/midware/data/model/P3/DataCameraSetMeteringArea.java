/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's spot
 * metering area (0 to 95).
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetMeteringArea extends DataBase {

    private static final DataCameraSetMeteringArea instance = new DataCameraSetMeteringArea();

    public static DataCameraSetMeteringArea getInstance() {
        return instance;
    }

    public DataCameraSetMeteringArea setArea(int area) {
        set("area", area);
        return this;
    }
}
