/*
 * Stand-in for the drone link layer's log helper, which can't be had: it writes to android.util.Log.
 */
package dji.log;

import android.util.Log;

public class DJILogHelper {

    private static final DJILogHelper instance = new DJILogHelper();

    public static DJILogHelper getInstance() {
        return instance;
    }

    public void LOGD(String tag, String msg, boolean toFile, boolean toConsole) {
        Log.d(tag, msg);
    }

    public void LOGE(String tag, String msg, boolean toFile, boolean toConsole) {
        Log.e(tag, msg);
    }
}
