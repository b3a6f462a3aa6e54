/*
 * Plain data; fileType comes from DJIMediaTypeDef, and pathLength is kept beside pathStr, not
 * computed.
 */
package dji.sdk.api.media;

/**
 * One file of the camera's media list.
 */
public class DJIP3AMediaInfo {

    public long createTime;
    public long createTimeOrg;
    public DJIMediaTypeDef.DJIFileType fileType;
    public int index;
    public long length;
    public int pathLength;
    public String pathStr;
}
