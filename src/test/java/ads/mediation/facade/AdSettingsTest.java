/*
 * Tests how AdManager stores its settings, reading each result back through AdSettingsProvider on
 * the shared application. Init, preInit and the user flags are checked right after the call.
 * Cloud-config and placement-config fetches finish in the background against the server, so those
 * tests poll with await until the stored value appears.
 */
package ads.mediation.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import ad.loader.AdInitParams;
import ads.nativead.NativeAdHelper;
import ads.sdk.settings.prefs.AdSettingsProvider;

public class AdSettingsTest extends AdTestBase {

    /**
     * Builds a new provider on every call, so each assertion reads through its own instance.
     */
    private AdSettingsProvider settings() {
        return new AdSettingsProvider(app);
    }

    @Test
    public void initHandsOnTheConfigReportsAndLoadsTheCloudConfig() throws Exception {
        ads.init(app, new AdInitParams().setAppKey("key-1").setAppId("app-1"));
        // The app id reaches NativeAdHelper, while the prefs' getAppId holds the app key, not the
        // app id.
        assertEquals("app-1", NativeAdHelper.getAppId());
        assertEquals("key-1", settings().getPrefs().getAppId());
        assertFalse(settings().getPrefs().isRefreshPending());
        // (?s) lets .* cross the newlines that debugLog puts between messages, so this only checks
        // that a start event is logged before an init event.
        assertTrue(debugLog().matches("(?s).*\"event\":\"start\".*\"event\":\"init\".*"));
        // The cloud config arrives later. 1800000 ms is 30 minutes, the cache duration expected
        // from the server's data.
        await(() -> settings().getAppConfig().getCacheDuration() == 1800000L);
        // Null params are rejected with a NullPointerException rather than ignored.
        assertThrows(NullPointerException.class, () -> ads.init(app, null));
    }

    @Test
    public void preInitKeepsTheAppId() {
        ads.preInit(app, "app-2");
        assertEquals("app-2", settings().getPrefs().getAppId());
    }

    @Test
    public void userFlagsAreKeptInPreferences() {
        ads.setAdUser(app, false);
        ads.setAuditUser(app, true);
        assertFalse(settings().getPrefs().isAdUser());
        assertTrue(settings().getPrefs().isAuditUser());
    }

    @Test
    public void refreshCloudConfigStoresItThenRunsTheRunnable() throws Exception {
        boolean[] ran = {false};
        // The runnable reads the config at the moment it runs, so ran[0] becomes true only if the
        // config was stored before the runnable was called.
        ads.refreshCloudConfig(app, () -> ran[0] = settings().getAppConfig().getCacheDuration() == 1800000L);
        await(() -> ran[0]);
        // A null runnable must be accepted: the test fails if this call throws.
        ads.refreshCloudConfig(app, null);
    }

    @Test
    public void preloadAdConfigFetchesOnlyAMissingConfig() throws Exception {
        ads.preloadAdConfig(app, "banner");
        await(() -> settings().getConfigStore().getConfig("banner") != null);
        assertTrue(settings().getConfigStore().getConfig("banner").contains("banner-adsgreat"));
        // A config already in the store is not fetched again, so the saved value must survive the
        // preload below.
        settings().getConfigStore().saveConfig("splash", "kept");
        ads.preloadAdConfig(app, "splash");
        // Gives any background fetch time to finish, and the idle runs whatever it posted, before
        // the stored value is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kept", settings().getConfigStore().getConfig("splash"));
    }

    @Test
    public void aSlotTheServerLacksLeavesTheStoreEmptyAndIsLogged() throws Exception {
        // The server has no config for this placement, so nothing is stored and a log line naming
        // it is written instead.
        ads.preloadAdConfig(app, "nowhere");
        await(() -> debugLog().contains("placement config nowhere"));
        assertNull(settings().getConfigStore().getConfig("nowhere"));
    }
}
