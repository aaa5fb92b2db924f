package com.brivono;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Facts about this app and device for the upload head. */
public final class o00O00 {

    public static PackageInfo OooO00o(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String OooOO0(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String OooO0oO(Context context) {
        return context.getPackageName();
    }

    public static String OooO0o0(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String OooO0oo(Context context) {
        PackageInfo info = OooO00o(context);
        return info == null ? null : info.versionName;
    }
}
