/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the master's stick
 * mode and, for the custom mode, each channel's function.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

import java.util.ArrayList;

public class DataRcSetControlMode extends DataBase {

    /** The stick mode as the link carries it: its raw value, 4 for custom. */
    public static class ControlMode {
        public static final ControlMode Custom = new ControlMode(4);

        private final int value;

        private ControlMode(int value) {
            this.value = value;
        }

        public static ControlMode find(int value) {
            return new ControlMode(value);
        }

        public int value() {
            return value;
        }
    }

    /** A channel's function in the custom mode and whether it is reversed (1). */
    public static class ChannelCustomModel {
        public int function;
        public int backward;
    }

    private static final DataRcSetControlMode instance = new DataRcSetControlMode();

    public static DataRcSetControlMode getInstance() {
        return instance;
    }

    public DataRcSetControlMode setControlMode(ControlMode controlMode) {
        set("controlMode", controlMode.value());
        return this;
    }

    public DataRcSetControlMode setCustomModels(ArrayList<ChannelCustomModel> customModels) {
        set("customModels", customModels);
        return this;
    }
}
