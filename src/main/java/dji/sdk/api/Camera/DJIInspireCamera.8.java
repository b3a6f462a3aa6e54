package dji.sdk.api.Camera;

import dji.log.DJILogHelper;
import dji.midware.callback.CommandCallback;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushPlayBackParams;
import dji.midware.data.model.P3.DataCameraSetMode;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.interfaces.DJIFileDownloadCallBack;

/**
 * Inspire camera playback, browsing, zoom and download, driven by DataSpecialControl and camera
 * mode commands. In every method, a failed level check returns without calling the callback. When
 * not connected, the callback gets 511. Otherwise it gets 0 as soon as the command is sent, not
 * when the camera answers.
 */
public class DJIInspireCamera
        extends DJICamera
{ 
    /****Start of new API For Child Field******/
    
    /**
     * 页面删除，成功或失败均回调即可
     */
    @Override
    public void selectAllFilesInPage(DJIExecuteResultCallback executeResultCallback) {
        // If this check fails, the caller gets no result at all, not even an error.
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // In multi-delete browsing, this selects every file on the current page.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.PAGE_SELECT.value(), (byte) 0)
            .send(20L);
        // Success here only means the command was handed to send. The camera's own reply is not
        // awaited.
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 页面删除，成功或失败均回调即可
     */
    @Override
    public void unselectAllFilesInPage(DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // In multi-delete browsing, this clears the selection on the current page.
        DataSpecialControl.getInstance()
            .setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY_DEL, DataSpecialControl.MulDelValue.PAGE_CANCEL.value(), (byte) 0)
            .send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 对选中的文件发送确认(ENTER)命令
     */
    @Override
    public void deleteAllSelectedFiles(DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // ENTER acts on the files already selected with the page select calls.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.ENTER, (byte) 0, (byte) 0)
            .send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 进入多屏回放模式
     */
    @Override
    public void enterMultiplePreviewMode(DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // Playback browsing switches to the multi-file page view.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.MULTIPLY, (byte) 0, (byte) 0)
            .send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    
    /**
     * 多屏回放下一页
     */
    @Override
    public void multiplePreviewNextPage(DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // This pages forward in the multi-file view.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.PAGEDOWN, (byte) 0, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 多屏回放上一页
     */
    @Override
    public void multiplePreviewPreviousPage(DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // This pages backward in the multi-file view.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.PAGEUP, (byte) 0, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 进入单屏回放模式
     */
    @Override
    public void enterSinglePreviewModeWithIndex(int index, DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // The cast keeps only the low 8 bits of index. For example, 300 goes out as 44 and 128
        // goes out as -128.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.SINGLE, (byte) index, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 单屏回放下一页
     */
    @Override
    public void singlePreviewNextPage(DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // In the single-file view, RIGHT moves to the next file.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.RIGHT, (byte) 0, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 单屏回放上一页
     */
    @Override
    public void singlePreviewPreviousPage(DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // In the single-file view, LEFT moves to the previous file.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.LEFT, (byte) 0, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);
    };
    /**
     * 单屏回放删除当前文件
     */
    @Override
    public void deleteCurrentPreviewFile(DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // This deletes the file currently shown in the single-file view.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.DELETE, (byte) 0, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    
    
    /**
     * This is created lazily by downloadAllSelectedFiles and cleared by
     * finishDownloadAllSelectedFiles. It is null whenever no download session is open.
     */
    private DJIInspireDownloader mInspireDownloader = null;
    
    /**
     * 切换到下载模式并下载所有选中的文件
     */
    @Override
    public void downloadAllSelectedFiles(final String fileStoreDir, final DJIFileDownloadCallBack callBack){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            // Download errors arrive through OnError as an Exception carrying the description
            // text, not as a DJIError code.
            callBack.OnError(new Exception(err.errorDescription));
            return;
        }
        
        // With nothing selected, OnEnd is called at once. The camera stays in its current mode and
        // no downloader is created.
        if(DataCameraGetPushPlayBackParams.getInstance().getSelectedFileCount() == 0){
            //无需下载
            callBack.OnEnd();
            return;
        }
        
        // The mode switch is only requested here. The downloader below starts without waiting for
        // its reply, and a failed switch is only logged. callBack does not hear about it.
        DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.DOWNLOAD)
        .start(new CommandCallback() {
            @Override
            public void onSuccess(Object obj) {
                DJILogHelper.getInstance().LOGD("", "switch download mode success", true, false);
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("", "switch download mode fail", true, false);
            }
        });
        
        // One downloader is reused across calls until finishDownloadAllSelectedFiles clears it.
        // Each call replaces its directory and callback before starting it again.
        if(mInspireDownloader == null)
            mInspireDownloader = new DJIInspireDownloader(DJIDrone.getContext());
        mInspireDownloader.setFileStoreDirName(fileStoreDir);
        mInspireDownloader.setFileDownloadCallback(callBack);
        mInspireDownloader.start();
    };
    /**
     * 停止下载并切回回放模式
     */
    @Override
    public void finishDownloadAllSelectedFiles(DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        
        // The downloader is stopped and dropped before the camera is asked to go back to playback.
        // A later download then builds a fresh one.
        if(mInspireDownloader != null){
            mInspireDownloader.stop();
            mInspireDownloader = null;
        }
        
        // As with the download switch, the outcome is only logged. executeResultCallback is not
        // called on this path after the connection check.
        DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.PLAYBACK)
        .start(new CommandCallback() {
            @Override
            public void onSuccess(Object obj) {
                DJILogHelper.getInstance().LOGD("", "switch playback mode success", true, false);
            }
            
            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("", "switch playback mode fail", true, false);
            }
        });

    };
    /**
     * 单镜头，photoZoomScale转全景图片数字放大倍数的公式是，photoZoomScale*200+100
     * 0转全景图片数字放大倍数100
     * 1转全景图片数字放大倍数300
     */
    @Override
    public void setPhotoZoomScale(float photoZoomScale, DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // Truncates toward zero and then clamps to 0~300 before narrowing to short, so the short
        // always holds the value. Examples: 0 gives 100, 0.5 gives 200, 1 gives 300, 2 gives 500
        // and is clamped to 300, -0.6 gives -120+100=-20 and is clamped to 0.
        int value = (int)(photoZoomScale*200)+100;
        if(value<0) value=0;
        if(value>300) value=300;
        // The zoom value is the clamped 0~300 result from above.
        DataSpecialControl.getInstance().setZoomScale((short)value).send(0L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 把点(x,y)移动到当前全景图的中心
     */
    @Override
    public void movePhotoCenterCoordinateTo(int x,int y,DJIExecuteResultCallback executeResultCallback) {
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // Integer division maps panorama coordinates 0~1000 onto the drag range 0~50. For example,
        // 500 becomes 25, 1000 becomes 50, and 19 becomes 0, so steps smaller than 20 are lost.
        byte sX = (byte)(x/20);
        byte sY = (byte)(y/20);
        
        // This logs both the raw and the scaled coordinates so the division can be checked.
        DJILogHelper.getInstance().LOGD("","here x["+x+"]y["+y+"]sX["+sX+"]sY["+sY+"]",false,true);
        //Drag cmd value: [X. Y] (0~50 correspond to 0~1000 in panorama picture)
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.DRAG, sX, sY).send(0L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 进入视频回播
     */
    @Override
    public void startVideoPlayback(DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // This sends the same ENTER command as pauseVideoPlayback and deleteAllSelectedFiles. What
        // goes out does not depend on which of these methods was called.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.ENTER, (byte) 0, (byte) 0)
            .send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 退出视频回播
     */
    @Override
    public void stopVideoPlayback(DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // UP leaves video playback and returns to browsing.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.UP, (byte) 0, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    /**
     * 暂停视频回播
     */
    @Override
    public void pauseVideoPlayback(DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // This is the same ENTER command that startVideoPlayback sends.
        DataSpecialControl.getInstance().setPlayBrowseType(DataSpecialControl.PlayBrowseType.ENTER, (byte) 0, (byte) 0).send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 把视频设置快进
     */
    @Override
    public void setVideoPlaybackFastForward(DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // The second argument is unused by fast forward and is sent as 0.
        DataSpecialControl.getInstance().setPlayCtrType(DataSpecialControl.PlayCtrType.FastForward, (byte) 0)
            .send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);
    };
    /**
     * 把视频设置快退
     */
    @Override
    public void setVideoPlaybackFastBackward(DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // The second argument is unused by rewind and is sent as 0.
        DataSpecialControl.getInstance().setPlayCtrType(DataSpecialControl.PlayCtrType.FastRewind, (byte) 0)
            .send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);   
    };
    /**
     * 视频回放允许拖动进度条可用
     */
    @Override
    public void setVideoPlaybackFromLocation(Byte location, DJIExecuteResultCallback executeResultCallback){
        if (!checkLevel1IsValid())
            return;
        DJIError err = new DJIError();
        if (!ServiceManager.getInstance().isConnected()){
            err.errorCode = 511;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // location is a boxed Byte, so this comparison unboxes it and it must not be null. Byte
        // already stops at 127, so this check only rejects negatives and 101~127, with error code
        // -1.
        if (location < 0 || location > 100) {
            err.errorCode = -1;
            err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
            executeResultCallback.onResult(err);
            return;
        }
        // Only values in 0~100 reach this point, as the progress position.
        DataSpecialControl.getInstance().setPlayCtrType(DataSpecialControl.PlayCtrType.TouchProgress, location)
            .send(20L);
        err.errorCode = 0;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        executeResultCallback.onResult(err);    
    };
    
    
    
    /****End of new API For Child Field******/
    
    
    /****Start Of unSupportMethod ***********/
    
    /**
     * 摄像机设置文件名前缀，Inspire1不支持
     */
    @Override
    public void setCameraFilePrefix(final String nameVale, final DJIExecuteResultCallback callBack){
        // This uses the level 2 check, not level 1, and skips the connection check. When the level
        // check passes, the result is always -4 because this camera has no file prefix.
        if (!checkLevel2IsValid())
            return;

        DJIError err = new DJIError();
        err.errorCode = -4;
        err.errorDescription = DJIError.getErrorDescriptionByErrcode(err.errorCode);
        callBack.onResult(err);
    };
        
    /****End Of unSupportMethod ***********/
    
}
