/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's playback
 * state, pushed by the drone. Mode, file type and delete status come as numbers, which the SDK's
 * find() turns into its enums.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataCameraGetPushPlayBackParams extends DataBase {

    /** A pushed number. */
    public static class Value {

        private final int value;

        Value(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private static final DataCameraGetPushPlayBackParams instance = new DataCameraGetPushPlayBackParams();

    public static DataCameraGetPushPlayBackParams getInstance() {
        return instance;
    }

    public Value getPlaybackMode() {
        return new Value(getInt("playbackMode"));
    }

    public Value getMediaFileType() {
        return new Value(getInt("mediaFileType"));
    }

    public Value getFileDeleteStatus() {
        return new Value(getInt("fileDeleteStatus"));
    }

    public int getNumbersOfThumbnail() {
        return getInt("numbersOfThumbnail");
    }

    public int getNumbersOfMediaFiles() {
        return getInt("numbersOfMediaFiles");
    }

    public int getCurrentSelectedFileIndex() {
        return getInt("currentSelectedFileIndex");
    }

    public int getVideoDuration() {
        return getInt("videoDuration");
    }

    public int getVideoPlayProgress() {
        return getInt("videoPlayProgress");
    }

    public int getVideoPlayPosition() {
        return getInt("videoPlayPosition");
    }

    public int getNumbersOfSelected() {
        return getInt("numbersOfSelected");
    }

    public int getSelectedFileCount() {
        return getNumbersOfSelected();
    }

    public int getNumbersOfPhotos() {
        return getInt("numbersOfPhotos");
    }

    public int getNumbersOfVideos() {
        return getInt("numbersOfVideos");
    }

    public int getZoomScale() {
        return getInt("zoomScale");
    }

    public int getPhotoWidth() {
        return getInt("photoWidth");
    }

    public int getPhotoHeight() {
        return getInt("photoHeight");
    }

    public int getPhotoCenterCoordinateX() {
        return getInt("photoCenterCoordinateX");
    }

    public int getPhotoCenterCoordinateY() {
        return getInt("photoCenterCoordinateY");
    }

    public boolean isAllFilesInPageSelected() {
        return getBoolean("allFilesInPageSelected");
    }

    public boolean isSelectedFileValid() {
        return getBoolean("selectedFileValid");
    }

    public boolean isFileDownloaded() {
        return getBoolean("fileDownloaded");
    }
}
