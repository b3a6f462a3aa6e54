/*
 * Holds eight flags and two sizes, which start false and 0; several flags can be true at once,
 * since nothing here ties them together.
 */
package dji.sdk.api.Camera;

/**
 * The camera's SD card as the camera's state push reports it.
 */
public class DJICameraSDCardInfo {

    public boolean hasError;
    public boolean readOnly;
    public boolean invalidFormat;
    public boolean isFormated;
    public boolean isFormating;
    public boolean isFull;
    public boolean isValid;
    public boolean isInserted;
    public int totalSize;
    public int remainSize;
}
