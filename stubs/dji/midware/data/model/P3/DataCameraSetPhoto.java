/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's kinds of photo
 * shot (single, auto exposure bracketing, timed).
 */
package dji.midware.data.model.P3;

public class DataCameraSetPhoto {

    public enum TYPE {
        SINGLE, AEB, TIME
    }
}
