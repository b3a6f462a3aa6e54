/*
 * Holds two plain fields; a new instance is disabled, with a time span of 0.
 */
package dji.sdk.api.Camera;

/**
 * Whether the camera shows each photo just taken, and for how many seconds.
 */
public class DJICameraQuickViewParam {

    public int timeSpan;
    public boolean enable;
}
