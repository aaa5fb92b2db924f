package com.lorvono.appdata;

import android.content.Context;

/** One per process: RealityManager's init makes it; nothing here asks it to clean yet. */
public final class AppDataCleaner {

    private static AppDataCleaner instance;

    public static synchronized AppDataCleaner getInstance(Context context) {
        if (instance == null) {
            instance = new AppDataCleaner();
        }
        return instance;
    }
}
