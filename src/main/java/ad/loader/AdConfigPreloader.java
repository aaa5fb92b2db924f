package ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import ads.sdk.settings.prefs.AdSettingsProvider;
import common.Backend;

/**
 * Loads the slots' placement configs from the backend.
 */
public class AdConfigPreloader {
    private static final AdConfigPreloader INSTANCE = new AdConfigPreloader();

    private final ConfigLoader configLoader = new ConfigLoader();

    public static AdConfigPreloader getInstance() {
        return INSTANCE;
    }

    public ConfigLoader getConfigLoader() {
        return configLoader;
    }

    static void inBackground(Runnable work) {
        Thread thread = new Thread(work, "ad-config");
        thread.setDaemon(true);
        thread.start();
    }

    static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public static class ConfigLoader {
        private static final String PATH = "ad/placement/";

        /** Fetches the slot's config and saves it in the config store. */
        public void loadConfig(Context context, String slot) {
            Context app = context.getApplicationContext();
            fetch(slot, config -> {
                if (config != null) {
                    AdSettingsProvider.getInstance(app).getConfigStore().saveConfig(slot, config);
                }
            });
        }

        /** Fetches the slot's config in the background and hands it (null when the backend has none) to done on the main thread. */
        public void fetch(String slot, Consumer<String> done) {
            inBackground(() -> {
                String config = null;
                try {
                    config = Backend.get(PATH + slot + ".json");
                } catch (Exception e) {
                    Debugger.logError("placement config " + slot + ": " + e);
                }
                String fetched = config;
                onMain(() -> done.accept(fetched));
            });
        }
    }
}
