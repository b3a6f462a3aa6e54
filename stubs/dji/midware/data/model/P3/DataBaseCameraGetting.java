/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's generic getting
 * command: it reads the value of the setting it names, as DataBaseCameraSetting names them.
 */
package dji.midware.data.model.P3;

public class DataBaseCameraGetting extends DataBaseCameraSetting {

    @Override
    protected boolean isGetter() {
        return true;
    }

    public int getValue() {
        return getInt("value");
    }
}
