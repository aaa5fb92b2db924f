package ads.sdk.settings.prefs;

import android.content.SharedPreferences;

import appconfig.store.local.data.StorageManager;

/**
 * The slots' placement configs (JSON by slot), kept in the local store the ad loaders read.
 */
public class AdConfigStore {
    private final SharedPreferences sp;
    private final StorageManager.Store store;

    AdConfigStore(SharedPreferences sp, StorageManager.Store store) {
        this.sp = sp;
        this.store = store;
    }

    public boolean isConfigLoaded() {
        return sp.getBoolean("config_loaded", false);
    }

    public void setConfigLoaded(boolean loaded) {
        sp.edit().putBoolean("config_loaded", loaded).apply();
    }

    public void saveConfig(String slot, String json) {
        store.putString(slot, json);
    }

    public String getConfig(String slot) {
        return store.getString(slot);
    }
}
