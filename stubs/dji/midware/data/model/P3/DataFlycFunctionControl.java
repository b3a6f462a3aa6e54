/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: runs a flight function
 * (take-off, landing, motors, go home, compass calibration, landing-gear protection); the stand-in
 * drone keeps the last command it ran.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataFlycFunctionControl extends DataBase {

    private static final DataFlycFunctionControl instance = new DataFlycFunctionControl();

    public static DataFlycFunctionControl getInstance() {
        return instance;
    }

    public enum FLYC_COMMEND {
        Calibration, AUTO_FLY, DropTakeOff, AUTO_LANDING, DropLanding, START_MOTOR, STOP_MOTOR, GOHOME, DropGohome,
        DropCalibration, DeformProtecOpen, DeformProtecClose;

        public static FLYC_COMMEND find(int value) {
            return values()[value];
        }
    }

    public DataFlycFunctionControl setCommand(FLYC_COMMEND command) {
        set("command", command);
        return this;
    }
}
