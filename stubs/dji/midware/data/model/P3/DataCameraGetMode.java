/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's work modes,
 * numbered in their order.
 */
package dji.midware.data.model.P3;

public class DataCameraGetMode {

    public enum MODE {
        TAKEPHOTO, PLAYBACK, DOWNLOAD;

        public static MODE find(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }
}
