/*
 * Builds one settings object per application context, sharing the ad_settings preferences file
 * among the user flags, app config and config store; the store also writes placement configs to
 * StorageManager's local store.
 */
package ads.sdk.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import ad.loader.AppConfig;
import appconfig.store.local.data.StorageManager;

/**
 * The ad module's settings of one app: the user flags (AdPrefs), the cloud config's values
 * (AppConfig) and the slots' placement configs (AdConfigStore), all kept in SharedPreferences.
 */
public class AdSettingsProvider {
    private static AdSettingsProvider instance;

    private final Context context;
    private final AdPrefs prefs;
    private final AppConfig appConfig;
    private final AdConfigStore configStore;

    public AdSettingsProvider(Context context) {
        this.context = context.getApplicationContext();
        // One file backs the user flags, the cloud config values and the config-loaded flag, so
        // their keys must not clash.
        SharedPreferences sp = this.context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
        prefs = new AdPrefs(sp);
        appConfig = new AppConfig(sp);
        configStore = new AdConfigStore(sp, StorageManager.getInstance(this.context).getStore());
    }

    public static synchronized AdSettingsProvider getInstance(Context context) {
        // A call with a different application context replaces the cached instance, so later calls
        // get settings bound to that context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdSettingsProvider(context);
        }
        return instance;
    }

    public AdPrefs getPrefs() {
        return prefs;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AdConfigStore getConfigStore() {
        return configStore;
    }
}
