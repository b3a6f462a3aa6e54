/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the SD card and photo
 * states in the camera's state, numbered in their order.
 */
package dji.midware.data.model.P3;

public class DataCameraGetStateInfo {

    public enum SDCardState {
        Normal, None, OTHER, WriteProtection, Illegal, Unformat, Formating, Full;

        public int value() {
            return ordinal();
        }

        public boolean matches(int value) {
            return value == ordinal();
        }
    }

    public enum PhotoState {
        NO, Single, Multiple, Time
    }
}
