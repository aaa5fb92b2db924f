package com.lorvono.appdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps the folders to scan for app directories, relative to the storage root or absolute.
 * Until a list is set, the folders where apps keep their data on shared storage.
 */
public final class PathStore {

    private static final String PREFS = "app_dir_paths";
    private static final String KEY_PATHS = "paths";
    private static final List<String> DEFAULT_PATHS = Arrays.asList("Android/data", "Android/media", "Android/obb");

    private static PathStore instance;
    private final SharedPreferences prefs;

    private PathStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PathStore getInstance(Context context) {
        if (instance == null) {
            instance = new PathStore(context);
        }
        return instance;
    }

    public List<String> getPaths() {
        String stored = prefs.getString(KEY_PATHS, null);
        return stored == null ? DEFAULT_PATHS : Arrays.asList(TextUtils.split(stored, "\n"));
    }

    public void setPaths(List<String> paths) {
        prefs.edit().putString(KEY_PATHS, TextUtils.join("\n", paths)).apply();
    }
}
