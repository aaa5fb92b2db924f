package com.lorvono.appdata;

import android.content.Context;

/** One per process, kept with the application context for work on apps' data folders. */
public final class AppDataCleaner {

    private static AppDataCleaner instance;
    private final Context context;

    private AppDataCleaner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppDataCleaner getInstance(Context context) {
        if (instance == null) {
            instance = new AppDataCleaner(context);
        }
        return instance;
    }
}
