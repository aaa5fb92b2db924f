package com.lorvono.appdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvono.storage.StorageHelper;

import ad.loader.AppDirectory;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds, under the given folders, the directories named after an installed app's package, and
 * records when they were scanned.
 */
public final class AppDirScanner {

    private static final String PREFS = "app_dir_scanner";
    private static final String KEY_LAST_SCAN = "last_scan";

    private static SharedPreferences prefs;

    private AppDirScanner() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The app directories under the paths, found when the stream is subscribed. */
    public static Observable<List<AppDirectory>> scan(Context context, List<String> paths) {
        return Observable.fromCallable(() -> find(context.getPackageManager(), paths));
    }

    private static List<AppDirectory> find(PackageManager packageManager, List<String> paths) {
        List<AppDirectory> found = new ArrayList<>();
        for (String path : paths) {
            File[] folders = StorageHelper.resolve(path).listFiles(File::isDirectory);
            if (folders == null) continue;
            for (File folder : folders) {
                try {
                    ApplicationInfo app = packageManager.getApplicationInfo(folder.getName(), 0);
                    found.add(new AppDirectory(String.valueOf(packageManager.getApplicationLabel(app)),
                            app.packageName, folder.getAbsolutePath()));
                } catch (PackageManager.NameNotFoundException notAnApp) {
                    // A folder of no installed app.
                }
            }
        }
        return found;
    }

    /** Records the time of the latest scan. */
    public static void update(Context context) {
        prefs.edit().putLong(KEY_LAST_SCAN, System.currentTimeMillis()).apply();
    }
}
