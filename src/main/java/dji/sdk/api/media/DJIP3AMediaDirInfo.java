/*
 * Plain data; fileCount is stored on its own and is not derived from fileInfoList here.
 */
package dji.sdk.api.media;

import java.util.List;

/**
 * The camera's media list: its files and their total size in bytes.
 */
public class DJIP3AMediaDirInfo {

    public long dataLength;
    public int fileCount;
    public List<DJIP3AMediaInfo> fileInfoList;
}
