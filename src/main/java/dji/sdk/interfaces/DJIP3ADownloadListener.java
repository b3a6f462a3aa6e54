/*
 * Generic over T, the type of the downloaded result that is passed to onSuccess; progress arrives
 * through onRateUpdate and onProgress.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;

/**
 * The course of one download from the camera, ending in onSuccess with what was downloaded, or
 * onFailure.
 */
public interface DJIP3ADownloadListener<T> {

    void onStart();

    void onRateUpdate(long total, long current, long persent);

    void onProgress(long total, long persent);

    void onSuccess(T result);

    void onFailure(DJIError error);
}
