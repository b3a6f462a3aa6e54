/*
 * Holds one float, 0 until set; no range is enforced.
 */
package dji.sdk.api.Camera;

/**
 * A shutter speed in seconds.
 */
public class DJICameraShutterSpeed {

    public float shutterSpeed;
}
