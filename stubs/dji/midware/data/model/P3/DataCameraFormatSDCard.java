/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: formats the camera's SD
 * card, which deletes the stand-in drone's files.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;
import dji.midware.data.manager.P3.StandInDrone;

public class DataCameraFormatSDCard extends DataBase {

    private static final DataCameraFormatSDCard instance = new DataCameraFormatSDCard();

    public static DataCameraFormatSDCard getInstance() {
        return instance;
    }

    @Override
    protected void answered() {
        for (StandInDrone.MediaFile file : StandInDrone.getInstance().files()) {
            StandInDrone.getInstance().deleteFile(file.index);
        }
    }
}
