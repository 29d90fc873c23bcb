package common;

import android.util.Log;

/**
 * The library's log calls, one per level, under the tags the callers pass.
 */
public final class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Trace goes to Android's verbose level, Log.v.
     */
    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }
}
