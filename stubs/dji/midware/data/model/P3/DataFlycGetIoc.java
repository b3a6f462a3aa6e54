/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the intelligent
 * orientation control mode that the drone holds.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycGetIoc extends DataBase {

    private static final DataFlycGetIoc instance = new DataFlycGetIoc();

    public static DataFlycGetIoc getInstance() {
        return instance;
    }

    public enum MODE {
        CourseLock, HomeLock, HotPointSurround, OTHER;

        public int value() {
            return ordinal();
        }

        public static MODE find(int value) {
            return values()[value];
        }
    }

    public MODE getMode() {
        return MODE.find(getInt("mode"));
    }
}
