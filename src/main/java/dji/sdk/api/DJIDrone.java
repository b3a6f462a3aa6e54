/*
 * Keeps the application Context in a static field that setContext fills and getContext reads, and
 * reports an API level that is always 0.
 */
package dji.sdk.api;

import android.content.Context;

/**
 * The SDK's entry: the application Context that the app hands in, and the API level that the
 * SDK's licence (app key) check grants.
 */
public class DJIDrone {

    private static Context mContext = null;

    public static void setContext(Context context) {
        // The application Context is stored instead of the one passed in, so no Activity is kept
        // alive by this field; a null argument throws here.
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 1 opens the level-1 methods, 2 all of them. Only the licence check grants a level, and no
     * licence service can be reached, so none is granted.
     */
    public static int getLevel() {
        return 0;
    }
}
