/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the camera's video
 * resolution, frame rate and field of view codes.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetVideoFormat extends DataBase {

    private static final DataCameraGetVideoFormat instance = new DataCameraGetVideoFormat();

    public static DataCameraGetVideoFormat getInstance() {
        return instance;
    }

    public int getResolution() {
        return getInt("resolution");
    }

    public int getFrameRate() {
        return getInt("frameRate");
    }

    public int getFov() {
        return getInt("fov");
    }
}
