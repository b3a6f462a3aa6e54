/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: loads the list, thumbnails and
 * data of the camera's files from the stand-in drone's files. It answers each load at once, on
 * the caller's thread; a loaded file's data is written to the camera's cache directory, where
 * DJIPhantom3AdvancedCamera looks for it.
 */
package dji.logic.album.manager;

import android.graphics.BitmapFactory;

import dji.logic.album.manager.type.AlbumFileType;
import dji.logic.album.model.DJIAlbumDirInfo;
import dji.logic.album.model.DJIAlbumFile;
import dji.logic.album.model.DJIAlbumFileInfo;
import dji.logic.album.model.DJIAlbumPullErrorType;
import dji.midware.data.manager.P3.StandInDrone;
import dji.sdk.api.Camera.DJIPhantom3AdvancedCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlbumManager {

    public void loadFileList(AlbumLoader.DJIAlbumDownloadListener<DJIAlbumDirInfo> listener) {
        if (!StandInDrone.getInstance().isConnected()) {
            listener.onFailure(DJIAlbumPullErrorType.TIMEOUT);
            return;
        }
        listener.onStart();
        DJIAlbumDirInfo dir = new DJIAlbumDirInfo();
        for (StandInDrone.MediaFile file : StandInDrone.getInstance().files()) {
            DJIAlbumFileInfo info = new DJIAlbumFileInfo();
            info.createTime = file.createTime;
            info.createTimeOrg = file.createTime;
            info.fileType = AlbumFileType.valueOf(file.name.substring(file.name.lastIndexOf('.') + 1).toUpperCase());
            info.index = file.index;
            info.length = file.data.length;
            info.pathStr = file.name;
            info.pathLength = file.name.length();
            dir.fileInfoList.add(info);
            dir.dataLength += file.data.length;
        }
        dir.fileCount = dir.fileInfoList.size();
        listener.onSuccess(dir);
    }

    public void loadThumbnail(DJIAlbumFileInfo info, AlbumLoader.DJIAlbumDownloadListener<DJIAlbumFile> listener) {
        load(info, listener, true);
    }

    public void loadData(DJIAlbumFileInfo info, AlbumLoader.DJIAlbumDownloadListener<DJIAlbumFile> listener) {
        load(info, listener, false);
    }

    /**
     * Loads answer at once, so none is ever under way to cancel.
     */
    public void cancel() {
    }

    private void load(DJIAlbumFileInfo info, AlbumLoader.DJIAlbumDownloadListener<DJIAlbumFile> listener, boolean thumbnail) {
        if (!StandInDrone.getInstance().isConnected()) {
            listener.onFailure(DJIAlbumPullErrorType.TIMEOUT);
            return;
        }
        StandInDrone.MediaFile found = null;
        for (StandInDrone.MediaFile file : StandInDrone.getInstance().files()) {
            if (file.index == info.index) {
                found = file;
            }
        }
        if (found == null) {
            listener.onFailure(DJIAlbumPullErrorType.NOT_FOUND);
            return;
        }
        listener.onStart();
        DJIAlbumFile loaded = new DJIAlbumFile();
        loaded.fileType = info.fileType;
        loaded.index = found.index;
        loaded.length = found.data.length;
        if (thumbnail) {
            loaded.bitmap = BitmapFactory.decodeByteArray(found.data, 0, found.data.length);
        } else {
            File cache = new File(DJIPhantom3AdvancedCamera.SDCARD_PATH + DJIPhantom3AdvancedCamera.CACHE_DIRECTORY, info.getFileName());
            cache.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(cache)) {
                out.write(found.data);
            } catch (IOException e) {
                listener.onFailure(DJIAlbumPullErrorType.WRITE_FAILED);
                return;
            }
            loaded.cachePath = cache.getPath();
        }
        listener.onProgress(found.data.length, 100);
        listener.onSuccess(loaded);
    }
}
