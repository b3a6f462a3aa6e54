/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: the camera's album: its files
 * and their total size in bytes.
 */
package dji.logic.album.model;

import java.util.ArrayList;
import java.util.List;

public class DJIAlbumDirInfo {

    public long dataLength;
    public int fileCount;
    public List<DJIAlbumFileInfo> fileInfoList = new ArrayList<DJIAlbumFileInfo>();
}
