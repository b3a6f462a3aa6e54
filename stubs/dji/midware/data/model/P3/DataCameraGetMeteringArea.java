/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the camera's spot
 * metering area.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetMeteringArea extends DataBase {

    private static final DataCameraGetMeteringArea instance = new DataCameraGetMeteringArea();

    public static DataCameraGetMeteringArea getInstance() {
        return instance;
    }

    public int getIndex() {
        return getInt("area");
    }
}
