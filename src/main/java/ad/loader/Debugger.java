package ad.loader;

import android.text.TextUtils;
import android.util.Log;

/**
 * The ad module's debug log.
 */
public final class Debugger {

    public static final String TAG = "Debugger";

    public static void log(String... parts) {
        Log.d(TAG, TextUtils.join(" ", parts));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
