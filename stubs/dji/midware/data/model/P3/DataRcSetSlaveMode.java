/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the slave's control
 * mode, default or custom, and the custom mode's functions.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

import java.util.ArrayList;

public class DataRcSetSlaveMode extends DataBase {

    public enum ControlMode {
        Default(0), Custom(1);

        private final int value;

        ControlMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public boolean equalsValue(int value) {
            return this.value == value;
        }
    }

    /** A function in the custom mode and whether it is reversed (1). */
    public static class SlaveCustomModel {
        public int function;
        public int backward;
    }

    private static final DataRcSetSlaveMode instance = new DataRcSetSlaveMode();

    public static DataRcSetSlaveMode getInstance() {
        return instance;
    }

    public DataRcSetSlaveMode setControlMode(ControlMode controlMode) {
        set("controlMode", controlMode);
        return this;
    }

    public DataRcSetSlaveMode setCustomModels(ArrayList<SlaveCustomModel> customModels) {
        set("customModels", customModels);
        return this;
    }
}
