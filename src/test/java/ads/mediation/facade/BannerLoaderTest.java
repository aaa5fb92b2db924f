/*
 * Tests banner loading two ways. The first runs end to end through AdManager.loadBanner with the
 * server's slot configs. The second drives a CachedAdLoader directly, with its round state set by
 * hand so that answer order and timeouts can be controlled. answer puts a loaded CacheItem at a
 * slot index in the loader's cache, and startRound marks a two-slot round as running from now.
 */
package ads.mediation.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import ad.loader.CacheItem;
import ad.loader.CachedAdLoader;
import ads.nativead.NativeAdItem;

public class BannerLoaderTest extends AdTestBase {
    private final CachedAdLoader loader = new CachedAdLoader();

    private void loadBanner(String slot) throws InterruptedException {
        ads.loadBanner(activity, slot, 320, 50, 30, listener);
        // Waits for the first event of any kind, loaded or error, so each test sees the first
        // outcome only.
        await(() -> !listener.events.isEmpty());
    }

    private View answer(int index) {
        CacheItem result = new CacheItem();
        result.setItem(NativeAdItem.Base.create());
        result.setLoaded(true);
        result.setView(new View(activity));
        // The index is the slot's position in the round, which decides delivery order
        // independently of the order of answers.
        loader.adCache.append(index, result);
        return result.getView();
    }

    private void startRound(long timeout) {
        loader.loading = true;
        loader.slotCount = 2;
        loader.cacheTimeout = timeout;
        // Starting the clock now makes the timeout count from this moment.
        loader.lastLoadTime = System.currentTimeMillis();
    }

    @Test
    public void loadBannerHandsTheFirstSlotsViewToTheListener() throws Exception {
        loadBanner("banner");
        assertEquals(Arrays.asList("loaded"), listener.events);
        TextView title = (TextView) ((ViewGroup) listener.views.get(0)).getChildAt(0);
        assertTrue(title.getText().toString().startsWith("banner-gdt"));
        // the second slot answers after the banner was handed on: its ad is released
        await(() -> debugLog().contains("release banner source=0 type=6 slot=banner-adsgreat"));
    }

    @Test
    public void resultsAreTakenInSlotOrderWhenALaterSlotAnswersFirst() {
        startRound(60_000);
        // Slot 1 answers while slot 0 is still missing, so startLoad must hand nothing on yet.
        answer(1);
        loader.startLoad(activity, listener);
        assertTrue(listener.views.isEmpty());
        View first = answer(0);
        // With slot 0 answered, its view is delivered and slot 1's is not, so the listener holds
        // exactly one view.
        loader.startLoad(activity, listener);
        assertEquals(Arrays.asList(first), listener.views);
    }

    @Test
    public void aMissingResultCountsAsFailedWhenTheTimeIsUp() throws Exception {
        startRound(50);
        // Only slot 1 answers; slot 0 stays missing until the timeout.
        View second = answer(1);
        loader.startTimeout(activity, listener, 50);
        // The sleep moves wall-clock time past lastLoadTime plus 50 ms, and idleFor advances the
        // looper so the posted timeout runs. Slot 0 then counts as failed and slot 1's view is
        // delivered.
        Thread.sleep(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(Arrays.asList(second), listener.views);
    }

    @Test
    public void allItemsFailingReachOnError() throws Exception {
        loadBanner("banner_fail");
        // When every item fails, one error reaches the listener, and its message names the slot of
        // the item that failed.
        assertEquals(Arrays.asList("error no ad for slot banner-adsgreat-fail"), listener.events);
    }

    @Test
    public void theNextSlotListIsTriedAfterOneFails() throws Exception {
        loadBanner("banner_fallback");
        assertEquals(Arrays.asList("loaded"), listener.events);
        // The banner came from entry 3 of this placement's slot lists, so the lists before it
        // failed and were skipped.
        assertEquals(3, ads.bmMap.get("banner_fallback").slotIndex);
    }
}
