/*
 * A record of the landing gear's mode, position and protection flag; the enum fields start as null
 * until filled.
 */
package dji.sdk.api.MainController;

/**
 * The landing gear's deform state as the main controller's update timer reports it.
 */
public class DJIDeformInfo {

    public DJIMainControllerTypeDef.DJIMcDeformMode mode;
    public DJIMainControllerTypeDef.DJIMcDeformStatus status;
    public boolean isDeformProtected;
}
