/*
 * Static lookups of package and device facts from a Context. versionName goes through packageInfo,
 * so a package the manager cannot find gives null instead of an exception.
 */
package com.brivono;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Facts about this app and device for the upload head. */
public final class AppFacts {

    public static PackageInfo packageInfo(Context context) {
        // Flags 0 asks for the basic package info only. A package that is not found returns null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String packageName(Context context) {
        return context.getPackageName();
    }

    public static String appName(Context context) {
        // String.valueOf turns the loaded CharSequence label into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }
}
