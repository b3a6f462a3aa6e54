/*
 * Manages the camera's media album: it switches the camera into playback, changes the video link
 * settings for transfer, lists files, fetches thumbnails and full files, and deletes files on the
 * camera. InitDownloadMode must run first, because every fetch goes through the static album
 * manager and executor it creates; StopDownloading undoes the link and mode changes and drops the
 * manager. fetchMediaList runs on the single-thread executor and holds it, using the status latch,
 * until its listener fires. fetchMediaThumbnail and fetchMediaData call the album manager on the
 * caller's thread. fetchMediaData copies finished files from the cache directory into the download
 * directory and asks the media scanner to index them.
 */
package dji.sdk.api.Camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.SparseArray;

import dji.log.DJILogHelper;
import dji.logic.album.manager.AlbumLoader;
import dji.logic.album.manager.AlbumManager;
import dji.logic.album.manager.AlbumManagerFactory;
import dji.logic.album.manager.type.AlbumFileType;
import dji.logic.album.model.DJIAlbumDirInfo;
import dji.logic.album.model.DJIAlbumFile;
import dji.logic.album.model.DJIAlbumFileInfo;
import dji.logic.album.model.DJIAlbumPullErrorType;
import dji.midware.callback.CommandCallback;
import dji.midware.util.FileCopyUtil;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataCameraDeleteFile;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraSetMode;
import dji.midware.data.model.P3.DataOsdGetPushConfig;
import dji.midware.data.model.P3.DataOsdSetConfig;
import dji.sdk.api.DJIDrone;
import dji.sdk.api.DJIError;
import dji.sdk.api.media.DJIMediaFile;
import dji.sdk.api.media.DJIMediaTypeDef;
import dji.sdk.api.media.DJIP3AMediaDirInfo;
import dji.sdk.api.media.DJIP3AMediaInfo;
import dji.sdk.interfaces.DJIP3ADeleteFileCallBack;
import dji.sdk.interfaces.DJIP3ADownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DJIPhantom3AdvancedCamera extends DJIInspireCamera
{

    /**
     * One-element array that is both the monitor and the latch flag: "start" makes ThreadPoolLock
     * wait, and "over" releases it.
     */
    private String[] status = {"start"};
    private Context mContext;
    private int downloadType = -1;
    /**
     * Static, so all instances share one album manager and one executor, and a stop on any
     * instance affects every other instance.
     */
    private static AlbumManager mAlbumManager;
    private static ExecutorService singleThreadExecutor;
    private Handler handler;
    /**
     * -1 means no batch is being counted. In that case each file that fetchMediaData finishes or
     * fails calls downloadComplete and sends a handler message. A positive value is the batch
     * length, checked against currentPos.
     */
    private int size = -1;
    /**
     * 1-based position in the batch, advanced by each finished or failed file until it equals
     * size.
     */
    private int currentPos = 1;
    private int failNum = 0;
    /**
     * Cap on how many saved tasks ContinueDownloading submits again.
     */
    private static final int CONTINUE_LOADING_ITEM = 20;

    private static final int DOWNLOAD_THUMBNAIL = 1;
    private static final int DOWNLOAD_SCREENNAIL = 2;
    private static final int DOWNLOAD_FILE = 3;
    private static final int DOWNLOAD_FILE_THUMBNAIL = 4;

    private static final int MSG_DOWNLOAD_COMPLETE = 1001;
    private static final int MSG_DOWNLOAD_FAIL = 1002;

    /**
     * Last percentage passed on by fetchMediaData's onProgress. -1 forces the next value through.
     */
    private long progressCur = 0;
    /**
     * Once set by a fetchMediaData failure, later failures skip the batch counters and handler
     * messages. Nothing shown sets it back to false.
     */
    private boolean isAppear = false;
    private DJIAlbumFileInfo mFileInfo;
    private boolean display = false;
    private List<Runnable> unexecutedTasks;
    /**
     * When non-null, collects each file that fetchMediaData finished, keyed by the file info's
     * hashCode.
     */
    private SparseArray<DJIAlbumFileInfo> mDownloadAlbum;
    private Thread mDownLoadThread;
    public boolean isDownloading = false;
    public boolean restarting = false;


    /**
     * Both paths are relative to SDCARD_PATH. fetchMediaData copies the file from CACHE_DIRECTORY
     * into DOWNLOAD_DIRRCTORY under the same file name.
     */
    public static final String CACHE_DIRECTORY = "/DJI/com.dji.sdkdemo/CACHE_IMAGE";
    public static final String DOWNLOAD_DIRRCTORY = "/DJI/com.dji.sdkdemo/Album";
    /**
     * Read once, when the class loads.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * Link settings saved by resetHdConfig(false) and written back by resetHdConfig(true). The
     * needReset flags are set only after the camera accepts a change.
     */
    private boolean currentIsAuto = false, needResetIsAuto = false;
    private int currentMcs = 0;
    private boolean needResetMcs = false;


    /**
     * Stores the context, which is used only to send the media-scanner broadcast. It does not
     * prepare download mode.
     */
    public DJIPhantom3AdvancedCamera(Context parent)
    {
        mContext = parent;
    }

    /**
     * Acts only when isInit is false. It builds a fresh executor and album manager, saves and
     * changes the link settings, then asks for playback mode. The mode result is only logged, so a
     * caller cannot tell whether playback actually started.
     */
    public void InitDownloadMode()
    {
        if(!isInit())
        {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
            mAlbumManager = AlbumManagerFactory.create(ProductType.litchiS);
            resetHdConfig(false);

            DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.PLAYBACK).start(new CommandCallback() {
                @Override
                public void onSuccess(Object result) {
                    DJILogHelper.getInstance().LOGD("Phantom3A", "Playback On", true, true);
                }
                @Override
                public void onFailure(Ccode ccode) {
                    DJILogHelper.getInstance().LOGD("Phantom3A", "Playback Off", true, true);
                }
            });
        }
    }

    /**
     * Both statics must be present. StopDownloading nulls only the manager, and that alone is
     * enough to make the next InitDownloadMode set everything up again.
     */
    private boolean isInit()
    {
        if(singleThreadExecutor == null || mAlbumManager == null)
        {
            return false;
        }
        return true;
    }

    /**
     * The Thread is used only as a Runnable. The executor calls its run() on its own worker, and
     * the Thread is never started.
     */
    private void putIntoThreadPool(Thread thread)
    {
        singleThreadExecutor.execute(thread);
    }

    public void StopDownloading()
    {
        // Returns without doing anything if InitDownloadMode has not run since the last stop.
        if(mAlbumManager == null)
        {
            return;
        }
        // Order matters: cancel the transfer and the queued fetches, release any task blocked in
        // ThreadPoolLock, restore the link settings, then switch the camera back to photo mode.
        mAlbumManager.cancel();
        // shutdownNow interrupts the running task. ThreadPoolLock swallows that interrupt and
        // keeps waiting, so the ThreadPoolUnlock call that follows is what actually frees it.
        singleThreadExecutor.shutdownNow();

        ThreadPoolUnlock();

        // Writes back the saved auto flag or mcs value, whichever this session changed.
        resetHdConfig(true);

        DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.TAKEPHOTO).start(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                DJILogHelper.getInstance().LOGD("Phantom3A", "Playback Off", true, true);
            }
            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("Phantom3A", "Playback On", true, true);
            }
        });
        // Released, so that the next InitDownloadMode sets up again, saves the link settings and
        // switches the camera back to playback.
        mAlbumManager = null;
    }

    /**
     * Stops downloading first, so the link settings and camera mode are restored before the parent
     * class tears down.
     */
    @Override
    public void destory()
    {
        StopDownloading();
        super.destory();
    }

    // 线程同步
    private void ThreadPoolLock()
    {
        // Returns at once if the flag is already "over". Otherwise it waits; interrupts are
        // printed and ignored, and the loop re-checks the flag, so only ThreadPoolUnlock ends the
        // wait.
        synchronized(status)
        {
            while(status[0].equals("start"))
            {
                try {
                    status.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the flag and wakes every waiter while holding the same monitor, so a waiter cannot miss
     * the change.
     */
    private void ThreadPoolUnlock()
    {
        synchronized(status)
        {
            status[0] = "over";
            status.notifyAll();
        }
    }


    /**
     * false saves the current settings and lowers the link for transfer; true restores them. When
     * saving: if auto is on, it is turned off (setIsAuto then sets mcs 2). Otherwise the target
     * mcs is 2 over ADB and 4 on other connections, sent only if different. Example: auto off, mcs
     * 6, not ADB gives setMcs(4), and a later restore sends setMcs(6). When restoring,
     * needResetIsAuto is checked first, so only the auto flag comes back in that case.
     */
    private void resetHdConfig(boolean reset)
    {
        DJILogHelper.getInstance().LOGE("DJIInspireDownloader","resetHdConfig=" + reset, false, true);
        if (reset)
        {
            if (needResetIsAuto) {
                this.setIsAuto(this.currentIsAuto);
            } else if (this.needResetMcs) {
                this.setMcs(this.currentMcs);
            }

        }
        else
        {
            this.currentIsAuto = DataOsdGetPushConfig.getInstance().getIsAuto();
            DJILogHelper.getInstance().LOGE("DJIInspireDownloader", "currentIsAuto=" + this.currentIsAuto, true, true);
            if (this.currentIsAuto) {
                this.setIsAuto(false);
            } else {
                this.currentMcs = DataOsdGetPushConfig.getInstance().getMcs();
                DJILogHelper.getInstance().LOGE("DJIInspireDownloader", "currentMcs=" + this.currentMcs, true, true);
                if (ServiceManager.getInstance().getConnectMethod() == ServiceManager.ConnectMethod.ADB) {
                    if (this.currentMcs != 2) {
                        this.setMcs(2);
                    }
                } else if (this.currentMcs != 4) {
                    this.setMcs(4);
                }
            }
        }
    }

    /**
     * Both outcomes arrive asynchronously. Success marks the auto flag for restoring, and turning
     * auto off also sets mcs 2 at once.
     */
    private void setIsAuto(boolean isAuto) {
        DataOsdSetConfig.getInstance().setIsAuto(isAuto).start(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                DJIPhantom3AdvancedCamera.this.needResetIsAuto = true;
                DJILogHelper.getInstance().LOGD("", "isAuto set ok", true, true);
                if (!isAuto) {
                    DJIPhantom3AdvancedCamera.this.setMcs(2);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("", "isAuto set failure", true, true);
            }
        });
    }



    /**
     * needResetMcs is set only when the camera accepts the value, so a rejected change is never
     * restored later.
     */
    private void setMcs(int mcs) {
        DJILogHelper.getInstance().LOGD("", "mcs set" + mcs, true, true);
        DataOsdSetConfig.getInstance().setMcs(mcs).start(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                DJILogHelper.getInstance().LOGD("", "mcs set ok", true, true);
                DJIPhantom3AdvancedCamera.this.needResetMcs = true;
            }

            @Override
            public void onFailure(Ccode ccode) {
                DJILogHelper.getInstance().LOGD("", "mcs set failure", true, true);
            }
        });
    }

    /**
     * Submits again the tasks that CancelDownloading saved. With 50 saved tasks, only indices 30
     * to 49 run, and the first 30 are skipped. The list is not cleared, so each call submits the
     * same tasks again.
     */
    public void ContinueDownloading()
    {
        if(unexecutedTasks != null)
        {
            int size = unexecutedTasks.size();
            if(size > CONTINUE_LOADING_ITEM)
            {
                for(int index = size - CONTINUE_LOADING_ITEM; index < size; index++)
                {
                    singleThreadExecutor.execute(unexecutedTasks.get(index));
                }
            }
            else
            {
                for(int index = 0; index < size; index ++)
                {
                    singleThreadExecutor.execute(unexecutedTasks.get(index));
                }
            }
        }
    }

    public void CancelDownloading()
    {
        // shutdownNow returns the queued tasks that never started. They are kept for
        // ContinueDownloading, which submits them to the fresh executor.
        unexecutedTasks = singleThreadExecutor.shutdownNow();
        // The interrupted running task is not in the returned list. A list task stuck in
        // ThreadPoolLock keeps waiting on the old worker until ThreadPoolUnlock, while the new
        // executor runs independently.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * If the level check fails, it returns without calling the listener. Being disconnected
     * reports -5, and storage that is not ready reports 232, both synchronously. Otherwise the
     * list request is queued behind any earlier tasks on the executor.
     */
    public void fetchMediaList(final DJIP3ADownloadListener<DJIP3AMediaDirInfo> mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }


        DJIError e = new DJIError();
        if (!ServiceManager.getInstance().isConnected()) {
            e.errorCode = -5;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCall.onFailure(e);
            return;
        }

        if (!DataCameraGetPushStateInfo.getInstance().isStorageReady()) {
            e.errorCode = 232;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCall.onFailure(e);
            return;
        }

        mDownLoadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Re-arms the latch only when this task's turn comes, so an earlier unlock cannot
                // release it. fetchMediaThumbnail and fetchMediaData also set "start", but from
                // the caller's thread.
                status[0] = "start";
                downloadType = DOWNLOAD_THUMBNAIL;
                AlbumLoader.DJIAlbumDownloadListener<DJIAlbumDirInfo> albumListener = new AlbumLoader.DJIAlbumDownloadListener<DJIAlbumDirInfo>(){
                    @Override
                    public void onStart() {
                        mCall.onStart();
                    }

                    @Override
                    public void onRateUpdate(long total, long current, long persent) {
                        mCall.onRateUpdate(total, current, persent);
                    }

                    @Override
                    public void onProgress(long total, long persent) {

                        mCall.onProgress(total, persent);
                    }

                    @Override
                    public void onSuccess(DJIAlbumDirInfo info)
                    {
                        // Converts every entry in the album's order, so positions in fileInfoList
                        // match the camera listing.
                        DJIP3AMediaDirInfo media = new DJIP3AMediaDirInfo();
                        media.dataLength = info.dataLength;
                        media.fileCount = info.fileCount;
                        media.fileInfoList = new ArrayList<>();
                        for(int index = 0; index < info.fileInfoList.size(); index++)
                        {
                            media.fileInfoList.add(albumFileParseMediaInfo(info.fileInfoList.get(index)));
                        }
                        mCall.onSuccess(media);
                        // Unlocks after the listener returns. The listener's code therefore runs
                        // while the executor is still held.
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType errorType)
                    {
                        DJIError d = new DJIError() ;
                        d.errorCode = errorType.hashCode();
                        d.errorDescription = DJIError.getCheckPermissionErrorDescription(d.errorCode);

                        mCall.onFailure(d);
                        ThreadPoolUnlock();
                    }
                };
                mAlbumManager.loadFileList(albumListener);
                // Holds the single executor thread here until onSuccess, onFailure or StopDownloading
                // calls ThreadPoolUnlock, so the next queued task cannot start before the file list
                // has arrived or failed.
                ThreadPoolLock();
            }
        });

        putIntoThreadPool(mDownLoadThread);
    }

    /**
     * Runs on the caller's thread and is not queued. A failed level check returns without a
     * callback, a null media reports -1, and being disconnected reports -5.
     */
    public void fetchMediaThumbnail(final DJIP3AMediaInfo media, final DJIP3ADownloadListener<DJIMediaFile> mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError e = new DJIError();
        if(media == null)
        {
            e.errorCode = -1;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCall.onFailure(e);
            return;
        }

        if (!ServiceManager.getInstance().isConnected()) {
            e.errorCode = -5;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCall.onFailure(e);
            return;
        }
        status[0] = "start";
        downloadType = DOWNLOAD_THUMBNAIL;
        // Builds two separate but equal conversions. The field keeps the most recent file, and the
        // local copy is the one passed to the loader.
        mFileInfo = mediaInfoParseAlbumFile(media);
        DJIAlbumFileInfo fileInfo = mediaInfoParseAlbumFile(media);
        AlbumLoader.DJIAlbumDownloadListener<DJIAlbumFile> albumListener = new AlbumLoader.DJIAlbumDownloadListener<DJIAlbumFile>(){
            @Override
            public void onStart()
            {
                mCall.onStart();
            }

            @Override
            public void onRateUpdate(long total, long current, long persent)
            {
                mCall.onRateUpdate(total,current,persent);
            }

            @Override
            public void onProgress(long total, long persent)
            {

                mCall.onProgress(total,persent);
            }

            @Override
            public void onSuccess(DJIAlbumFile albumFile)
            {
                // The file type is mapped between the two enums by numeric value, as in the list
                // conversion.
                DJIMediaFile media = new DJIMediaFile();
                media.bitmap = albumFile.bitmap;
                media.cachPath = albumFile.cachePath;
                media.fileType = DJIMediaTypeDef.DJIFileType.find(albumFile.fileType.value());
                media.index = albumFile.index;
                media.length = albumFile.length;
                mCall.onSuccess(media);
                // Releases a list task that may be waiting in ThreadPoolLock as well as this
                // request.
                ThreadPoolUnlock();
            }

            @Override
            public void onFailure(DJIAlbumPullErrorType errorType)
            {
                DJIError d = new DJIError() ;
                d.errorCode = errorType.hashCode();
                d.errorDescription = errorType.toString();
                mCall.onFailure(d);
            }
        };
        mAlbumManager.loadThumbnail(fileInfo, albumListener);
    }

    /**
     * Has the same entry checks as fetchMediaThumbnail. Its listener also manages the local copy,
     * the gallery scan and the batch counters.
     */
    public void fetchMediaData(DJIP3AMediaInfo media, final DJIP3ADownloadListener<DJIMediaFile> mCall)
    {
        if (!checkLevel1IsValid()) {
            return;
        }

        DJIError e = new DJIError();
        if(media == null)
        {
            e.errorCode = -1;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCall.onFailure(e);
            return;
        }

        if (!ServiceManager.getInstance().isConnected()) {
            e.errorCode = -5;
            e.errorDescription = DJIError.getErrorDescriptionByErrcode(e.errorCode);
            mCall.onFailure(e);
            return;
        }
        status[0] = "start";
        downloadType = DOWNLOAD_THUMBNAIL;
        mFileInfo = mediaInfoParseAlbumFile(media);
        DJIAlbumFileInfo fileInfo = mediaInfoParseAlbumFile(media);
        AlbumLoader.DJIAlbumDownloadListener<DJIAlbumFile> albumListener = new AlbumLoader.DJIAlbumDownloadListener<DJIAlbumFile>(){
            @Override
            public void onStart()
            {
                mCall.onStart();
                // -1 matches no percentage, so the first onProgress value is always passed on.
                progressCur =  -1;
            }

            @Override
            public void onRateUpdate(long total, long current, long persent)
            {
                mCall.onRateUpdate(total,current,persent);
            }

            @Override
            public void onProgress(long total, long persent)
            {
                // Skips repeated percentages: a sequence 37, 37, 38 reaches the caller as 37, 38.
                if(persent != progressCur)
                {
                    mCall.onProgress(total,persent);
                    progressCur = persent;
                }
            }

            @Override
            public void onSuccess(DJIAlbumFile albumFile)
            {
                // Reads the local fileInfo passed to loadData, not the field mFileInfo, which holds
                // the file of the most recent fetch call.
                String cache = SDCARD_PATH + CACHE_DIRECTORY + "/" + fileInfo.getFileName();
                String download = SDCARD_PATH + DOWNLOAD_DIRRCTORY + "/" + fileInfo.getFileName();
                // mkdir creates only the last directory, so this succeeds only if the parent
                // directory already exists.
                File file = new File(SDCARD_PATH + DOWNLOAD_DIRRCTORY);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Only JPG, MP4 and MOV files are copied. Files of other types stay in the cache
                // directory, but the scan below still names the download path.
                if(fileInfo.fileType == AlbumFileType.JPG)
                {
                    FileCopyUtil.copy(cache, download);
                }
                else if(fileInfo.fileType == AlbumFileType.MP4 || fileInfo.fileType == AlbumFileType.MOV)
                {
                    FileCopyUtil.copy(cache, download);
                }
                // Keyed by hashCode, so a second download of the same file info replaces the entry
                // rather than adding a new one.
                if (mDownloadAlbum != null) {
                    mDownloadAlbum.put(fileInfo.hashCode(),fileInfo);
                }

                // 通知系统加入相册
                // Broadcasts a media-scanner request so the copied file appears in the system
                // gallery.
                scanSdcard(new File(download));
                progressCur = 0;

                // Example with size 3 and currentPos 1: the first success moves to 2, the second
                // to 3, and the third matches size and calls downloadComplete, which sets size
                // back to -1. With size -1, each success ends the download and sends
                // MSG_DOWNLOAD_COMPLETE if a handler exists. Other values change nothing.
                if(size > 0 && size > currentPos)
                {
                    currentPos++;
                }
                else if(size == currentPos)
                {
                    downloadComplete();
                }
                else if(size == -1)
                {
                    downloadComplete();
                    if(handler != null)
                    {
                        handler.sendEmptyMessage(MSG_DOWNLOAD_COMPLETE);
                    }
                }

                DJIMediaFile media = new DJIMediaFile();
                media.bitmap = albumFile.bitmap;
                media.cachPath = albumFile.cachePath;
                media.index = albumFile.index;
                media.length = albumFile.length;
                media.fileType = DJIMediaTypeDef.DJIFileType.find(albumFile.fileType.value());
                mCall.onSuccess(media);
                progressCur = -1;
            }

            @Override
            public void onFailure(DJIAlbumPullErrorType errorType)
            {
                progressCur = 0;
                // Counts in failNum the failures inside a batch and moves the position on, so a
                // failed file still counts toward finishing the batch. A failure outside a batch
                // sends MSG_DOWNLOAD_FAIL.
                if(!isAppear)
                {
                    if(size > 0 && size > currentPos)
                    {
                        failNum++;
                        currentPos++;
                    }
                    else if(size == currentPos)
                    {
                        failNum++;
                        downloadComplete();
                    }
                    else if(size == -1)
                    {
                        downloadComplete();
                        if(handler != null)
                        {
                            handler.sendEmptyMessage(MSG_DOWNLOAD_FAIL);
                        }
                    }
                    isAppear = true;
                }
                // The caller is told about every failure, even after isAppear has started
                // suppressing the counter updates.
                DJIError d = new DJIError() ;
                d.errorCode = errorType.hashCode();
                d.errorDescription = DJIError.getCheckPermissionErrorDescription(d.errorCode);
                mCall.onFailure(d);
                progressCur = -1;
            }
        };
        // Unlike the list fetch, neither listener calls ThreadPoolUnlock.
        mAlbumManager.loadData(fileInfo, albumListener);
    }

    public void deleteMedias(ArrayList<Integer> indexs, final DJIP3ADeleteFileCallBack mCallBack)
    {
        // Sends the camera indices together with their count, and the result comes back
        // asynchronously through mCallBack.
        DataCameraDeleteFile.getInstance().setIndexList(indexs).setCount(indexs.size()).start(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                // Files the camera could not delete. A non-null empty list gives code 1. A null
                // list, or one with entries, gives -25 and is passed on as it is.
                ArrayList medias = DataCameraDeleteFile.getInstance().getFailList();
                DJIError e = new DJIError();
                if(medias != null && medias.size() == 0)
                {
                    e.errorCode = 1;
                    e.errorDescription = DJIError.getCheckPermissionErrorDescription(e.errorCode);
                    mCallBack.onResult(medias, e);
                }
                else
                {
                    e.errorCode = -25;
                    e.errorDescription = DJIError.getCheckPermissionErrorDescription(e.errorCode);
                    mCallBack.onResult(medias, e);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
                // If the command itself fails, the callback gets -4 and an empty list, not null.
                DJIError e = new DJIError();
                e.errorCode = -4;
                e.errorDescription = DJIError.getCheckPermissionErrorDescription(e.errorCode);
                mCallBack.onResult(new ArrayList<>(), e);
            }
        });
    }

    /**
     * True for any level of 1 or above. Each fetch method needs this before doing anything.
     */
    private static boolean checkLevel1IsValid()
    {
        boolean isValid = false;
        if(DJIDrone.getLevel() >= 1)
        {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Needs exactly level 2, unlike the at-least-1 test above.
     */
    private static boolean checkLevel2IsValid()
    {
        boolean isValid = false;
        if(DJIDrone.getLevel() == 2)
        {
            isValid = true;
        }
        return isValid;
    }

    /**
     *  P3C影像数据转换为飞机影像数据
     */
    private DJIP3AMediaInfo albumFileParseMediaInfo(DJIAlbumFileInfo albumInfo)
    {
        // Copies field by field. Object fields such as pathStr are shared by reference, and the
        // type goes through its numeric value into the media enum.
        DJIP3AMediaInfo media = new DJIP3AMediaInfo();
        media.createTime = albumInfo.createTime;
        media.createTimeOrg = albumInfo.createTimeOrg;
        media.fileType = DJIMediaTypeDef.DJIFileType.find(albumInfo.fileType.value());
        media.index = albumInfo.index;
        media.length = albumInfo.length;
        media.pathLength = albumInfo.pathLength;
        media.pathStr = albumInfo.pathStr;
        return media;
    }

    /**
     *  飞机影像数据转换为P3C影像数据
     */
    private DJIAlbumFileInfo mediaInfoParseAlbumFile(DJIP3AMediaInfo mediaInfo)
    {
        // The reverse of albumFileParseMediaInfo, with fileType resolved by
        // AlbumFileType.fromValue from the same numeric value.
        DJIAlbumFileInfo album = new DJIAlbumFileInfo();
        album.createTime = mediaInfo.createTime;
        album.createTimeOrg = mediaInfo.createTimeOrg;
        album.fileType = AlbumFileType.fromValue(mediaInfo.fileType.value());
        album.index = mediaInfo.index;
        album.length = mediaInfo.length;
        album.pathLength = mediaInfo.pathLength;
        album.pathStr = mediaInfo.pathStr;
        return album;
    }

    /**
     * Puts the counters back to single-file mode and clears isDownloading. It leaves currentPos
     * and failNum as they are.
     */
    private void downloadComplete()
    {
        size = -1;
        isDownloading = false;
    }

    /**
     * Sends ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI through the stored context, so the
     * gallery indexes that path.
     */
    private void scanSdcard(File file)
    {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }

}
