package ad.loader;

import android.content.Context;

import org.json.JSONObject;

import ads.sdk.settings.prefs.AdSettingsProvider;
import common.Backend;

/**
 * Fetches the ad module's cloud config from the backend and keeps its values where AppConfig reads them.
 */
public class CloudConfigHandler {
    private static final String PATH = "ad/cloud-config.json";

    /** In the background; then runs done (may be null) on the main thread, fetched or not. */
    public void loadCloudConfig(Context context, Runnable done) {
        Context app = context.getApplicationContext();
        AdConfigPreloader.inBackground(() -> {
            try {
                JSONObject cloudConfig = new JSONObject(Backend.get(PATH));
                AdSettingsProvider.getInstance(app).getAppConfig().update(cloudConfig);
            } catch (Exception e) {
                Debugger.logError("cloud config: " + e);
            }
            if (done != null) {
                AdConfigPreloader.onMain(done);
            }
        });
    }
}
