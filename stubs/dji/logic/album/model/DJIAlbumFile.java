/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: a loaded file: its thumbnail,
 * or its data written to cachePath.
 */
package dji.logic.album.model;

import android.graphics.Bitmap;

import dji.logic.album.manager.type.AlbumFileType;

public class DJIAlbumFile {

    public Bitmap bitmap;
    public String cachePath;
    public AlbumFileType fileType;
    public int index;
    public long length;
}
