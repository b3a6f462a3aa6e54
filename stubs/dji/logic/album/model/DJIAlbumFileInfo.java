/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: one file of the camera's
 * album.
 */
package dji.logic.album.model;

import dji.logic.album.manager.type.AlbumFileType;

public class DJIAlbumFileInfo {

    public long createTime;
    public long createTimeOrg;
    public AlbumFileType fileType;
    public int index;
    public long length;
    public int pathLength;
    public String pathStr;

    /**
     * The name at the end of the file's path.
     */
    public String getFileName() {
        return pathStr.substring(Math.max(pathStr.lastIndexOf('/'), pathStr.lastIndexOf('\\')) + 1);
    }
}
