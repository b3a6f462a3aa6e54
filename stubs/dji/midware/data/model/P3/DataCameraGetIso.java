/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the camera's ISO.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetIso extends DataBase {

    public enum TYPE {
        OTHER, AUTO, AUTOHIGH, ISO50, ISO100, ISO200, ISO400, ISO800, ISO1600, ISO3200, ISO6400, ISO12800, ISO25600
    }

    private static final DataCameraGetIso instance = new DataCameraGetIso();

    public static DataCameraGetIso getInstance() {
        return instance;
    }

    public TYPE getType() {
        return (TYPE) get("type");
    }
}
