package dji.sdk.api.media;

/**
 * A photo or video on the camera's SD card, as a media list holds it.
 */
public class DJIMedia {
}
