/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the virtual joystick: the
 * stick values and the control mode flag.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycJoystick extends DataBase {

    private static final DataFlycJoystick instance = new DataFlycJoystick();

    public static DataFlycJoystick getInstance() {
        return instance;
    }

    public DataFlycJoystick setYaw(float yaw) {
        set("yaw", yaw);
        return this;
    }

    public DataFlycJoystick setPitch(float pitch) {
        set("pitch", pitch);
        return this;
    }

    public DataFlycJoystick setRoll(float roll) {
        set("roll", roll);
        return this;
    }

    public DataFlycJoystick setThrottle(int throttle) {
        set("throttle", throttle);
        return this;
    }

    public DataFlycJoystick setControlModeFlag(byte controlModeFlag) {
        set("controlModeFlag", controlModeFlag);
        return this;
    }
}
