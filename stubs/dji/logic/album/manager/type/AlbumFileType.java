/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: the kinds of media file,
 * numbered in their order.
 */
package dji.logic.album.manager.type;

public enum AlbumFileType {
    JPG, MP4, MOV;

    public int value() {
        return ordinal();
    }

    public static AlbumFileType fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
