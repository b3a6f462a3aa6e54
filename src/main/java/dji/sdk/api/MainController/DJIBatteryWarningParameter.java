/*
 * A two-field record used for both the low and the serious low battery warning.
 */
package dji.sdk.api.MainController;

/**
 * A battery warning: the percent it starts at and whether the aircraft then goes home.
 */
public class DJIBatteryWarningParameter {

    public int percent;
    public boolean isNeedGoHome;
}
