/*
 * Static helpers that write lines to Android's log at info, error or debug level.
 */
package ad.loader;

import android.util.Log;

/**
 * Where the app's diagnostic lines end: Android's log.
 */
public final class LogSink {

    private static final String TAG = "LogSink";

    public static void info(String tag, String message) {
        // String.valueOf turns a null message into the text null instead of passing null on.
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
