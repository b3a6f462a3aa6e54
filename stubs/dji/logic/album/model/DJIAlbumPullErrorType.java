/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: why a load failed.
 */
package dji.logic.album.model;

public enum DJIAlbumPullErrorType {
    /** The drone is not connected. */
    TIMEOUT,
    /** The camera holds no file at that index. */
    NOT_FOUND,
    /** The loaded data could not be written to the cache. */
    WRITE_FAILED
}
