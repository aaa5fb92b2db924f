/*
 * Reads and writes strings in the private preferences file "SharedPrefs".
 */
package com.datakit.model.store.bean;

import android.content.Context;

/**
 * The app's string preferences.
 */
public final class SharedPrefs {

    private static final String NAME = "SharedPrefs";

    public static String getPreferencesString(Context context, String key) {
        // A key that was never set returns null.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setPreferencesString(Context context, String key, String value) {
        // apply() writes to disk in the background, but reads see the new value right away.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
