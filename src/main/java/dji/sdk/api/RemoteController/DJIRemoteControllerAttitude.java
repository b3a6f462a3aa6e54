/*
 * Plain data holder with public mutable fields and no logic; a
 * DJIRemoteControllerUpdateAttitudeCallBack hands a filled one to its implementer through
 * onResutl.
 */
package dji.sdk.api.RemoteController;

/**
 * The remote controller's sticks, buttons, GPS and battery as last pushed.
 */
public class DJIRemoteControllerAttitude {

    public int aileron;
    public int elevator;
    public int GYRO;
    public int rudder;
    public int throttle;
    public int custom1;
    public int custom2;
    public int shutterStatus;
    public int recordStatus;
    public boolean playbackStatus;
    public int coronaChange;
    public int coronaDirection;
    public int coronaOffset;
    public int pushCorona;
    public int foolStool;
    public int mode;
    public int goHome;

    public int satelliteCount;
    public int GPSStatus;
    /**
     * Only the two coordinates are doubles; every other reading is kept as a whole number.
     */
    public double latitude;
    public double longitude;
    public int speedX;
    public int speedY;

    public int remainPower;
    public int remainPowerPercent;
}
