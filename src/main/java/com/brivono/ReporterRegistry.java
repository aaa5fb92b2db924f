package com.brivono;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The reporter's registered modules, report tags, trace matching and kept values. */
public final class ReporterRegistry {
    /** Report tags: messages (level 1), errors (level 0), ANR traces (level 2). */
    public static final String TAG_MESSAGE = "msg", TAG_ERROR = "err", TAG_ANR = "anr";
    private static final List<ReportModule> MODULES = new CopyOnWriteArrayList<>();

    /** The registered modules; a module registers by adding itself. */
    public static List<ReportModule> modules() {
        return MODULES;
    }

    /** Whether the text holds one of the package prefixes. */
    public static boolean containsPackage(String[] packages, String text) {
        if (packages != null && text != null) {
            for (String p : packages) {
                if (p != null && !p.isEmpty() && text.contains(p)) return true;
            }
        }
        return false;
    }

    /** Whether a trimmed ANR trace line is a frame of one of the packages. */
    public static boolean isPackageFrame(String[] packages, String line) {
        return line != null && line.startsWith("at ") && containsPackage(packages, line);
    }

    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("log_reporter", Context.MODE_PRIVATE);
    }
}
