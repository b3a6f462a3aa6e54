/*
 * Holds plain public fields filled from the camera's playback push; the ints start at 0 and the
 * booleans false, so before the first push every count reads zero.
 */
package dji.sdk.api.Camera;

/**
 * The camera's playback as its playback push reports it.
 */
public class DJICameraPlaybackState {

    /**
     * These three start null rather than at their Unknown constants; each enum's find() turns a
     * pushed number into a constant and gives Unknown when the number is out of range.
     */
    public DJICameraSettingsTypeDef.CameraPlaybackMode playbackMode;
    public DJICameraSettingsTypeDef.CameraMediaFileType mediaFileType;
    public DJICameraSettingsTypeDef.CameraMediaFileDeleteStatus fileDeleteStatus;
    public int numbersOfThumbnail;
    public int numbersOfMediaFiles;
    public int currentSelectedFileIndex;
    public int videoDuration;
    public int videoPlayProgress;
    public int videoPlayPosition;
    public int numbersOfSelected;
    public int numbersOfPhotos;
    public int numbersOfVideos;
    public int zoomScale;
    public int photoWidth;
    public int photoHeight;
    public int photoCenterCoordinateX;
    public int photoCenterCoordinateY;
    public boolean isAllFilesInPageSelected;
    public boolean isSelectedFileValid;
    public boolean isFileDownloaded;
}
