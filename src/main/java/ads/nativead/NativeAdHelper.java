package ads.nativead;

import android.app.Application;

import ad.loader.AdClubConfig;

/**
 * Keeps the ad networks' init settings (AdManager.init hands them in) for the network requests.
 */
public final class NativeAdHelper {

    private static AdClubConfig config;

    public static void init(Application app, AdClubConfig adClubConfig) {
        config = adClubConfig;
    }

    /** The app id the native loaders request with; null before init. */
    public static String getAppId() {
        return config == null ? null : config.getAppId();
    }
}
