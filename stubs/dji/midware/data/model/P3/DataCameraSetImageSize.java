/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's photo size and
 * ratio.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetImageSize extends DataBase {

    private static final DataCameraSetImageSize instance = new DataCameraSetImageSize();

    public static DataCameraSetImageSize getInstance() {
        return instance;
    }

    public DataCameraSetImageSize setSizeType(DataCameraGetImageSize.SizeType sizeType) {
        set("sizeType", sizeType);
        return this;
    }

    public DataCameraSetImageSize setRatioType(DataCameraGetImageSize.RatioType ratioType) {
        set("ratioType", ratioType);
        return this;
    }
}
