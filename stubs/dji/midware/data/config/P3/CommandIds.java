/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the ids of the camera's
 * setting commands. Each id is named Set<setting>.
 */
package dji.midware.data.config.P3;

public class CommandIds {

    public enum CameraCommandId {
        SetMetering
    }
}
