/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the landing gear's deform
 * push.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetPushDeformStatus extends DataBase {

    private static final DataFlycGetPushDeformStatus instance = new DataFlycGetPushDeformStatus();

    public static DataFlycGetPushDeformStatus getInstance() {
        return instance;
    }

    /** A deform mode or status as pushed. */
    public static class DeformValue {

        private final int value;

        DeformValue(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public DeformValue getDeformMode() {
        return new DeformValue(getInt("deformMode"));
    }

    public DeformValue getDeformStatus() {
        return new DeformValue(getInt("deformStatus"));
    }

    public boolean isDeformProtected() {
        return getBoolean("deformProtected");
    }
}
