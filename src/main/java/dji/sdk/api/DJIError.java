/*
 * Turns numeric result codes into text. getErrorDescriptionByErrcode covers the general codes, and
 * getCheckPermissionErrorDescription adds the two delete results before falling back to it.
 */
package dji.sdk.api;

/**
 * The result of an operation: errorCode 0 is success.
 */
public class DJIError {

    /**
     * A new DJIError reads as success until an operation sets its code and description.
     */
    public int errorCode = 0;
    public String errorDescription = "";

    public static String getErrorDescriptionByErrcode(int code) {
        // Negative and positive codes share one table. Both -5 and 511 give "Not connected", and
        // any other code, such as 7, gives "Error 7".
        switch (code) {
            case 0:
                return "Success";
            case -1:
                return "Invalid parameter";
            case -2:
                return "No reply from the device";
            case -4:
                return "Not supported";
            case -5:
                return "Not connected";
            case -13:
                return "Invalid value";
            case 2:
                return "Unrecognised reply";
            case 231:
                return "Video standard unknown";
            case 232:
                return "No SD card";
            case 255:
                return "Parameter not available";
            case 256:
                return "Command failed";
            case 511:
                return "Not connected";
            default:
                return "Error " + code;
        }
    }

    /**
     * The description of a delete result: 1 all deleted, -25 some files not deleted.
     */
    public static String getCheckPermissionErrorDescription(int code) {
        switch (code) {
            case 1:
                return "All files deleted";
            case -25:
                return "Some files were not deleted";
            default:
                // Only 1 and -25 are handled here, so 0 still yields "Success" through the general
                // table.
                return getErrorDescriptionByErrcode(code);
        }
    }
}
