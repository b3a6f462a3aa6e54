/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the camera's clock to
 * the phone's time.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;
import dji.midware.interfaces.CommandCallback;

public class DataCameraSetDate extends DataBase {

    private static final DataCameraSetDate instance = new DataCameraSetDate();

    public static DataCameraSetDate getInstance() {
        return instance;
    }

    @Override
    public void start(CommandCallback callback) {
        set("time", System.currentTimeMillis());
        super.start(callback);
    }
}
