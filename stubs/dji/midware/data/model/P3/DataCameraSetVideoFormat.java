/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's video
 * resolution, frame rate, field of view and format codes.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetVideoFormat extends DataBase {

    /**
     * Readies a new command; it holds no values yet, so there is nothing to clear.
     */
    public void init() {
    }

    public void reset() {
        init();
    }

    public DataCameraSetVideoFormat setResolution(int resolution) {
        set("resolution", resolution);
        return this;
    }

    public DataCameraSetVideoFormat setFrameRate(int frameRate) {
        set("frameRate", frameRate);
        return this;
    }

    public DataCameraSetVideoFormat setFov(int fov) {
        set("fov", fov);
        return this;
    }

    public DataCameraSetVideoFormat setFormat(int format) {
        set("format", format);
        return this;
    }
}
