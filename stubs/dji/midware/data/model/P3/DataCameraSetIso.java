/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's ISO.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraSetIso extends DataBase {

    public DataCameraSetIso setEnabled(boolean enabled) {
        set("enabled", enabled);
        return this;
    }

    public DataCameraSetIso setType(DataCameraGetIso.TYPE type) {
        set("type", type);
        return this;
    }
}
