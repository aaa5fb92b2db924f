package com.host.app.core;

/** The app's environment. */
public final class AppEnv {

    private AppEnv() {
    }

    /** The app's package: the manifest's, the one aapt makes the app's R for. */
    public static String getPackageName() {
        String rClassName = com.androidcale.hear.ctson.R.class.getName();
        return rClassName.substring(0, rClassName.lastIndexOf('.'));
    }
}
