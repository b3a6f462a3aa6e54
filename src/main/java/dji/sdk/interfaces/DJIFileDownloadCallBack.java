/*
 * Reports how a download run ends: an exception through OnError, or OnEnd.
 */
package dji.sdk.interfaces;

public interface DJIFileDownloadCallBack {

    void OnError(Exception e);

    /**
     * Every file was downloaded, or there was none to download.
     */
    void OnEnd();
}
