/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's push of the
 * name of the video it is recording.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetPushRecordingName extends DataBase {

    private static final DataCameraGetPushRecordingName instance = new DataCameraGetPushRecordingName();

    public static DataCameraGetPushRecordingName getInstance() {
        return instance;
    }

    public String getRecordingName() {
        return (String) get("recordingName");
    }
}
