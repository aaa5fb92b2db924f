/*
 * Reads and writes boolean settings in a private preferences file whose name each subclass
 * supplies.
 */
package ad.loader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Boolean settings kept in the preferences file a subclass names.
 */
public abstract class PrefsBase {

    private final Context context;

    public PrefsBase(Context context) {
        // Keeping the application context lets this object outlive the activity that created it.
        this.context = context.getApplicationContext();
    }

    @NonNull
    public abstract String preferencesName();

    private SharedPreferences preferences() {
        return context.getSharedPreferences(preferencesName(), Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        // apply writes in the background; the new value can be read at once.
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }
}
