/*
 * Runs the list load on a new thread, then one data load per listed file, copying each cached
 * result into the store directory under the file's own name. The volatile mStopped flag is the
 * shared state: stop() and any failure set it, the loop reads it before each file, and it decides
 * whether OnEnd is sent. Both setters must be called before start().
 */
package dji.sdk.api.Camera;

import android.content.Context;

import dji.logic.album.manager.AlbumLoader;
import dji.logic.album.manager.AlbumManager;
import dji.logic.album.manager.AlbumManagerFactory;
import dji.logic.album.model.DJIAlbumDirInfo;
import dji.logic.album.model.DJIAlbumFile;
import dji.logic.album.model.DJIAlbumFileInfo;
import dji.logic.album.model.DJIAlbumPullErrorType;
import dji.midware.data.config.P3.ProductType;
import dji.midware.util.FileCopyUtil;
import dji.sdk.interfaces.DJIFileDownloadCallBack;

import java.io.File;

/**
 * Downloads the files that the camera offers in download mode, the ones selected in playback,
 * into a directory, one after another on a thread of its own. It ends in OnEnd once all are
 * there, or in OnError at the first that fails; stop() ends it after the file under way.
 */
public class DJIInspireDownloader {

    /**
     * One manager, built for ProductType.litchiS, serves the list load, every file load and
     * stop()'s cancel.
     */
    private final AlbumManager mAlbumManager = AlbumManagerFactory.create(ProductType.litchiS);
    private String mFileStoreDir;
    private DJIFileDownloadCallBack mCallBack;
    /**
     * volatile because stop() and fail() may set it from threads other than the one running the
     * loop.
     */
    private volatile boolean mStopped = false;

    public DJIInspireDownloader(Context context) {
    }

    public void setFileStoreDirName(String fileStoreDir) {
        mFileStoreDir = fileStoreDir;
    }

    public void setFileDownloadCallback(DJIFileDownloadCallBack callBack) {
        mCallBack = callBack;
    }

    public void start() {
        // Cleared so that a downloader ended by stop() or by a failure can be started again.
        mStopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAlbumManager.loadFileList(new Listener<DJIAlbumDirInfo>() {
                    @Override
                    public void onSuccess(DJIAlbumDirInfo dir) {
                        // Creates the directory and any missing parents, and does nothing if the
                        // directory already exists.
                        new File(mFileStoreDir).mkdirs();
                        for (DJIAlbumFileInfo info : dir.fileInfoList) {
                            if (mStopped) {
                                return;
                            }
                            download(info);
                        }
                        // Skipped when the flag is set, so a run ended by stop() or fail() never
                        // reports OnEnd from here.
                        if (!mStopped) {
                            mCallBack.OnEnd();
                        }
                    }
                });
            }
        }).start();
    }

    public void stop() {
        mStopped = true;
        mAlbumManager.cancel();
    }

    private void download(final DJIAlbumFileInfo info) {
        mAlbumManager.loadData(info, new Listener<DJIAlbumFile>() {
            @Override
            public void onSuccess(DJIAlbumFile file) {
                // Copies the cached file into the store directory under its camera name; for
                // example, directory d and name a.jpg give d/a.jpg. A false result fails the run.
                if (!FileCopyUtil.copy(file.cachePath, new File(mFileStoreDir, info.getFileName()).getPath())) {
                    fail("Cannot write " + info.getFileName() + " to " + mFileStoreDir);
                }
            }
        });
    }

    private void fail(String message) {
        mStopped = true;
        mCallBack.OnError(new Exception(message));
    }

    /**
     * A load's outcome; only its end matters here, and a failure ends the download.
     */
    private abstract class Listener<T> implements AlbumLoader.DJIAlbumDownloadListener<T> {

        @Override
        public void onStart() {
        }

        @Override
        public void onRateUpdate(long total, long current, long persent) {
        }

        @Override
        public void onProgress(long total, long persent) {
        }

        @Override
        public void onFailure(DJIAlbumPullErrorType errorType) {
            // Both a failed list load and a failed file load end here, with the error type's text
            // as the message.
            fail(errorType.toString());
        }
    }
}
