/*
 * Drives the ad facade through each ad format on the test activity, calling awaitViews before
 * reading the views and events the listener recorded. Splash ads are placed in a container and
 * close through their third child. Feed, native and draw ads deliver views of the requested size.
 * Interstitial, reward and full-screen video ads are shown over the activity and stop reporting
 * loaded once shown. The last tests cover the error for an unknown slot and destroy emptying the
 * loader maps.
 */
package ads.mediation.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appconfig.store.local.data.StorageManager;

public class AdFormatsTest extends AdTestBase {

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        // Each call replaces the activity's content with a new container.
        activity.setContentView(container);
        return container;
    }

    @Test
    public void splashShowsInItsContainerAndReportsShowClickAndClose() throws Exception {
        FrameLayout container = container();
        ads.preloadSplashConfig(activity, "splash");
        ads.loadSplash(activity, "splash", container, listener);
        awaitViews(1);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // The listener receives the very view that was placed in the container.
        assertSame(listener.views.get(0), ad);
        ad.performClick();
        // Child 2 of the splash view acts as its close control; closing removes the ad and leaves
        // the container empty.
        ad.getChildAt(2).performClick();
        assertEquals(Arrays.asList("loaded", "show", "click", "closed"), listener.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void doubleSplashLoadsOneAdPerContainerAndShowsEachWhenAsked() throws Exception {
        FrameLayout second = new FrameLayout(activity);
        ads.preloadDoubleSplashConfig(activity, "splash");
        ads.loadDoubleSplash(activity, "splash", container(), second, listener);
        // The second container joins the activity only after loading starts, yet it still gets its
        // ad when that ad is shown.
        activity.addContentView(second, new ViewGroup.LayoutParams(-1, -1));
        awaitViews(2);
        assertTrue(ads.showDoubleSplash(activity, "splash", 1));
        assertSame(listener.views.get(1), second.getChildAt(0));
        // Showing index 1 uses up its ad, so it no longer counts as loaded.
        assertFalse(ads.isDoubleSplashLoaded(activity, "splash", 1));
        assertTrue(ads.showDoubleSplash(activity, "splash", 0));
        assertEquals(2, Collections.frequency(listener.events, "show"));
    }

    @Test
    public void feedDeliversCountSizedViewsThatEachReportTheirShow() throws Exception {
        ads.loadFeed(activity, "banner", 3, 100, 60, listener);
        awaitViews(3);
        assertEquals(100, listener.views.get(1).getLayoutParams().width);
        FrameLayout container = container();
        for (View view : listener.views) container.addView(view);
        // Each view reports show once it is added to an attached container, three in all.
        assertEquals(3, Collections.frequency(listener.events, "show"));
        ads.loadFeed(activity, "banner", 1, 100, 60, listener);
        // A second load with count 1 brings the total to 4 views.
        awaitViews(4);
    }

    /**
     * Shared check for the full-screen formats: the show succeeds while the ad is loaded, the
     * newest view ends up attached, and afterward the ad no longer counts as loaded.
     */
    private void loadsAndShows(int views, BooleanSupplier loaded, BooleanSupplier show) throws InterruptedException {
        awaitViews(views);
        assertTrue(loaded.getAsBoolean() && show.getAsBoolean());
        assertTrue(listener.views.get(views - 1).isAttachedToWindow());
        assertFalse(loaded.getAsBoolean());
    }

    @Test
    public void interstitialRewardAndFullScreenVideoLoadAndShowOverTheActivity() throws Exception {
        ads.loadInterstitial(activity, "banner", listener);
        loadsAndShows(1, () -> ads.isInterstitialLoaded(activity, "banner"), () -> ads.showInterstitial(activity, "banner"));
        ads.loadRewardVideo(activity, "banner", 1, "user-1", listener);
        // The reward show is called only for its effect; this supplier always answers true.
        loadsAndShows(2, () -> ads.isRewardVideoLoaded(activity, "banner"), () -> {
            ads.showRewardVideo(activity, "banner");
            return true;
        });
        ads.loadFullScreenVideo(activity, "banner", listener);
        loadsAndShows(3, () -> ads.isFullScreenVideoLoaded(activity, "banner"), () -> ads.showFullScreenVideo(activity, "banner"));
        assertFalse(ads.isInterstitialLoaded(activity, "unknown"));
    }

    @Test
    public void nativeAndDrawDeliverSizedViews() throws Exception {
        ads.loadNative(activity, "banner", 120, 80, listener);
        awaitViews(1);
        ads.loadDraw(activity, "banner", 2, 50, 70, listener);
        awaitViews(3);
        // The native view has the requested height of 80, and the second draw view has 70.
        assertEquals(80, listener.views.get(0).getLayoutParams().height);
        assertEquals(70, listener.views.get(2).getLayoutParams().height);
    }

    @Test
    public void anUnknownSlotReachesOnError() throws Exception {
        ads.loadSplash(activity, "nowhere", container(), listener);
        await(() -> !listener.events.isEmpty());
        // The error event carries the name of the missing slot.
        assertEquals(Arrays.asList("error no placement config: nowhere"), listener.events);
    }

    @Test
    public void destroyReleasesEachFormatsLoaderAndItsLateAnswer() throws Exception {
        ads.preloadAdConfig(activity, "banner");
        // Waits until the banner config is stored so that the loads below can find it.
        await(() -> StorageManager.getInstance(app).getStore().getString("banner") != null);
        FrameLayout container = container();
        ads.loadSplash(activity, "banner", container, listener);
        ads.isDoubleSplashLoaded(activity, "banner", 0);
        ads.loadFeed(activity, "banner", 1, 0, 0, listener);
        ads.loadInterstitial(activity, "banner", listener);
        ads.loadRewardVideo(activity, "banner", 0, null, listener);
        ads.loadFullScreenVideo(activity, "banner", listener);
        ads.loadNative(activity, "banner", 0, 0, listener);
        ads.loadDraw(activity, "banner", 1, 0, 0, listener);
        ads.destroy(activity, "banner");
        // destroy must empty each of the eight format maps listed here.
        for (Map<?, ?> map : Arrays.asList(ads.spmMap, ads.dspmMap, ads.feMap, ads.imMap, ads.rvmMap, ads.fvmMap, ads.namMap, ads.dmMap)) {
            assertTrue(map.isEmpty());
        }
        // Running the main looper's pending tasks lets any late answer arrive; none may reach the
        // listener or the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.events.isEmpty());
        assertEquals(0, container.getChildCount());
    }
}
