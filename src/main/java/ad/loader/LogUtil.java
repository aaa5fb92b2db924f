/*
 * Static helpers that write to the Android log under the tag "LogUtil"; verbose and trace do
 * nothing.
 */
package ad.loader;

import android.util.Log;

import androidx.annotation.Nullable;

public class LogUtil {

    public static void verbose(String print) {
    }


    public static void debug(String print) {
        Log.d("LogUtil", print);
    }

    public static void warn(String title, String content) {
        // Title and content are joined with a full-width colon.
        Log.w("LogUtil", title + "：" + content);
    }

    public static void error(String title, @Nullable Throwable e) {
        Log.e("LogUtil", title, e);
    }

    public static void info(String print) {
        Log.i("LogUtil", print);
    }

    public static void warnWithThrowable(String content, Throwable throwable) {
        // A null throwable is logged as the text "null".
        Log.w("LogUtil", content + "：" + (throwable != null ? throwable.toString() : "null"));
    }

    public static void trace(String print) {
    }
}
