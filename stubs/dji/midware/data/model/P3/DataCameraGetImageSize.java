/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the camera's photo size and
 * ratio.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetImageSize extends DataBase {

    public enum SizeType {
        DEFAULT, SMALLEST, SMALL, MIDDLE, LARGE, OTHER
    }

    public enum RatioType {
        R_4_3, R_16_9, OTHER
    }

    private static final DataCameraGetImageSize instance = new DataCameraGetImageSize();

    public static DataCameraGetImageSize getInstance() {
        return instance;
    }

    public SizeType getSizeType() {
        return (SizeType) get("sizeType");
    }

    public RatioType getRatioType() {
        return (RatioType) get("ratioType");
    }
}
