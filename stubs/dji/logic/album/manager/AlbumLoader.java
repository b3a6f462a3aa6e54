/*
 * Stand-in for the drone link layer's album (dji.logic.album), which can't be had: the course of a load.
 */
package dji.logic.album.manager;

import dji.logic.album.model.DJIAlbumPullErrorType;

public class AlbumLoader {

    public interface DJIAlbumDownloadListener<T> {

        void onStart();

        void onRateUpdate(long total, long current, long persent);

        void onProgress(long total, long persent);

        void onSuccess(T result);

        void onFailure(DJIAlbumPullErrorType errorType);
    }
}
