/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's state, pushed
 * by the drone. Until the drone pushes them, the photo state is NO and the SD card state OTHER.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetPushStateInfo extends DataBase {

    public enum RecordType {
        STARTING, START
    }

    private static final DataCameraGetPushStateInfo instance = new DataCameraGetPushStateInfo();

    public static DataCameraGetPushStateInfo getInstance() {
        return instance;
    }

    public DataCameraGetStateInfo.PhotoState getPhotoState() {
        Object state = get("photoState");
        return state == null ? DataCameraGetStateInfo.PhotoState.NO : (DataCameraGetStateInfo.PhotoState) state;
    }

    /** STARTING or START while recording, else null. */
    public RecordType getRecordState() {
        return (RecordType) get("recordState");
    }

    public DataCameraGetStateInfo.SDCardState getSDCardState() {
        Object state = get("sdCardState");
        return state == null ? DataCameraGetStateInfo.SDCardState.OTHER : (DataCameraGetStateInfo.SDCardState) state;
    }

    public int getSDCardTotalSize() {
        return getInt("sdCardTotalSize");
    }

    public int getSDCardRemainSize() {
        return getInt("sdCardRemainSize");
    }

    public boolean isTimeSynced() {
        return getBoolean("timeSynced");
    }

    public boolean isOverHeated() {
        return getBoolean("overHeated");
    }

    public boolean isSensorError() {
        return getBoolean("sensorError");
    }

    public boolean isSDCardInserted() {
        return getBoolean("sdCardInserted");
    }

    public boolean isUSBMode() {
        return getBoolean("usbMode");
    }

    public boolean isStorageReady() {
        return getBoolean("storageReady");
    }

    public boolean isTimePhotoing() {
        return getBoolean("timePhotoing");
    }

    public boolean isStoring() {
        return getBoolean("storing");
    }

    public boolean isEnabledPhoto() {
        return getBoolean("enabledPhoto");
    }
}
