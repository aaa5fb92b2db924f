package ad.loader;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The cloud config's values the ad module reads; CloudConfigHandler fills them from the backend.
 */
public class AppConfig {
    private final SharedPreferences sp;

    public AppConfig(SharedPreferences sp) {
        this.sp = sp;
    }

    /** Whether the cloud lets the report cache stand; true until a cloud config says otherwise. */
    public boolean isCacheValid() {
        return sp.getBoolean("cache_valid", true);
    }

    /** The report cache's duration in milliseconds, 0 before the first cloud config. */
    public long getCacheDuration() {
        return sp.getLong("cache_duration", 0L);
    }

    void update(JSONObject cloudConfig) {
        sp.edit().putBoolean("cache_valid", cloudConfig.optBoolean("cacheValid", true))
                .putLong("cache_duration", cloudConfig.optLong("cacheDuration")).apply();
    }
}
