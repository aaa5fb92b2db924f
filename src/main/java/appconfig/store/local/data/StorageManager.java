/*
 * Process-wide holder of one Store over the local_store preferences file, rebuilt when getInstance
 * sees another application context.
 */
package appconfig.store.local.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's local key-value store (the slots' placement configs live here).
 */
public class StorageManager {
    private static StorageManager instance;

    private final Context context;
    private final Store store;

    private StorageManager(Context context) {
        this.context = context;
        store = new Store(context.getSharedPreferences("local_store", Context.MODE_PRIVATE));
    }

    public static synchronized StorageManager getInstance(Context context) {
        // The comparison uses the application context, which the constructor keeps, so calls from
        // different activities of one app reuse the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new StorageManager(context.getApplicationContext());
        }
        return instance;
    }

    public Store getStore() {
        return store;
    }

    public static class Store {
        private final SharedPreferences sp;

        Store(SharedPreferences sp) {
            this.sp = sp;
        }

        /** The value kept under the key, or null. */
        public String getString(String key) {
            // A missing key gives null, not an empty string.
            return sp.getString(key, null);
        }

        public void putString(String key, String value) {
            // apply queues the disk write; reads right after see the new value.
            sp.edit().putString(key, value).apply();
        }
    }
}
