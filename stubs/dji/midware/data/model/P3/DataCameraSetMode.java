/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's work mode.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetMode extends DataBase {

    private static final DataCameraSetMode instance = new DataCameraSetMode();

    public static DataCameraSetMode getInstance() {
        return instance;
    }

    public DataCameraSetMode setMode(DataCameraGetMode.MODE mode) {
        set("mode", mode);
        return this;
    }
}
