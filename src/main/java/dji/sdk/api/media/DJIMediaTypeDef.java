/*
 * Maps the camera's file-type numbers to JPG, MP4 and MOV by declaration order.
 */
package dji.sdk.api.media;

public class DJIMediaTypeDef {

    /** The kind of a media file; value() is the number the camera gives it. */
    public enum DJIFileType {
        JPG, MP4, MOV;

        public int value() {
            return ordinal();
        }

        /**
         * A number out of range, such as 3 or -1, gives null.
         */
        public static DJIFileType find(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }
}
