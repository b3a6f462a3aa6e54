/*
 * Plain public fields with no logic; fileType uses DJIMediaTypeDef.DJIFileType, whose find gives
 * null for unknown numbers.
 */
package dji.sdk.api.media;

import android.graphics.Bitmap;

/**
 * A media file fetched from the camera: its thumbnail, or its data kept at cachPath.
 */
public class DJIMediaFile {

    public Bitmap bitmap;
    public String cachPath;
    public DJIMediaTypeDef.DJIFileType fileType;
    public int index;
    public long length;
}
