/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's generic setting
 * command. It writes one value to the setting it names, whichever of setName, setKey or setCmdId
 * names it; DataBaseCameraGetting reads the same setting back.
 */
package dji.midware.data.model.P3;

import dji.midware.data.config.P3.CommandIds;
import dji.midware.data.manager.P3.DataBase;

public class DataBaseCameraSetting extends DataBase {

    private String name = "";

    @Override
    protected String key() {
        return name;
    }

    public DataBaseCameraSetting setName(String name) {
        this.name = name;
        return this;
    }

    public DataBaseCameraSetting setKey(String key) {
        return setName(key);
    }

    public DataBaseCameraSetting setCmdId(String cmdId) {
        return setName(cmdId);
    }

    /**
     * A command id names the setting after its "Set": SetMetering writes "Metering".
     */
    public DataBaseCameraSetting setCmdId(CommandIds.CameraCommandId cmdId) {
        return setName(cmdId.name().substring("Set".length()));
    }

    public DataBaseCameraSetting setValue(int value) {
        set("value", value);
        return this;
    }

    /**
     * Where the value goes in the command's bytes. The stand-in drone keeps values, not bytes, so
     * there is nothing to place.
     */
    public DataBaseCameraSetting setPackParam(int offset, int length) {
        return this;
    }
}
