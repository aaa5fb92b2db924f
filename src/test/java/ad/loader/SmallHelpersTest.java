/*
 * Exercises small helpers of the ad loader package under Robolectric, one test each: preference
 * flags, date ranges, logging, error handler adapters, the dot indicator drawer, class indexing,
 * package filters, a layout factory, the clipboard helper and the event logger. Most tests check
 * results through Android state that Robolectric exposes, such as SharedPreferences, ShadowLog
 * entries and the clipboard service, or through a Canvas subclass that records its draw calls.
 */
package ad.loader;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.RelativeLayout;

import com.common.support.util.ClipboardHelper;
import com.common.support.util.EventLogger;
import com.sdk.h.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.reflections.ReflectionsException;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import storage.prefs.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adConfigPrefsKeepTheUnlockFlag() {
        // A second AdConfigPrefs reads the flag back, so it must be persisted and not just held in
        // one instance; the raw read pins the file and key it is stored under.
        new AdConfigPrefs(context).setUnlockRedPaper(true);
        assertTrue(new AdConfigPrefs(context).isUnlockRedPaper());
        assertTrue(context.getSharedPreferences("AD_CONFIG", 0).getBoolean("IS_UNLOCK_RED_PAPER", false));
    }

    @Test
    public void datesAreComparedInTheFormatsPattern() throws Exception {
        // PeriodRecord's format is private, so reflection reaches it to give both formats the same
        // day pattern.
        Field field = PeriodRecord.class.getDeclaredField("DATE_FORMAT");
        field.setAccessible(true);
        SimpleDateFormat periodFormat = (SimpleDateFormat) field.get(null);
        DateRanges.DATE_FORMAT.applyPattern("yyyy-MM-dd");
        periodFormat.applyPattern("yyyy-MM-dd");
        try {
            // noon is 12 hours (43,200,000 ms) after the start of 2024-03-05, so truncating it
            // must give back day.
            long day = DateRanges.DATE_FORMAT.parse("2024-03-05").getTime(), noon = day + 43_200_000L;
            assertEquals(day, DateRanges.truncateByFormat(noon));
            assertTrue(DateRanges.isInRange("2024-03-05", "2024-03-05", noon));
            assertFalse(DateRanges.isInRange("2024-03-06", "2024-04-01", noon));
            PeriodRecord record = new PeriodRecord("period");
            // A stored time on a past day makes isSamePeriod false; markNow stores the current
            // time, which makes it true.
            PrefStore.putLong("period", noon);
            assertFalse(record.isSamePeriod());
            record.markNow();
            assertTrue(record.isSamePeriod());
        } finally {
            // Resetting the shared static formats keeps this pattern from leaking into other
            // tests.
            DateRanges.DATE_FORMAT.applyPattern("");
            periodFormat.applyPattern("");
        }
    }

    @Test
    public void debugLogAndLogUtilReachTheLog() {
        DebugLog.logInfoFormatted(this, "loaded {0}", 3);
        DebugLog.logThrowable(this, new IllegalStateException("x"));
        LogUtil.warn("title", "content");
        List<String> lines = new ArrayList<>();
        // Priority, tag and message are joined into one string so that a single contains check
        // pins all three; Log.INFO is 4, so the first expected line is '4loaded 3'.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) lines.add(item.type + item.tag + item.msg);
        assertTrue(lines.contains(Log.INFO + "loaded 3"));
        assertTrue(lines.contains(Log.ERROR + "java.lang.IllegalStateException: x"));
        assertTrue(lines.contains(Log.WARN + "LogUtiltitle：content"));
    }

    @Test
    public void errorHandlersReceiveTheThrowable() {
        Throwable[] got = new Throwable[2];
        ErrorCallback callback = error -> { got[0] = error; return Unit.INSTANCE; };
        ErrorHandler handler = new ErrorHandler() {
            public Unit invoke(Throwable error) { got[1] = error; return Unit.INSTANCE; }
        };
        Throwable failure = new RuntimeException();
        // The callback goes through asHandler and the HandlerUtilsKt invoke helper, and the
        // handler through its adapter's own invoke; each must store the same throwable in its
        // slot.
        HandlerUtilsKt.invoke(HandlerUtilsKt.asHandler(callback), failure);
        HandlerUtilsKt.asHandler(handler).invoke(failure);
        assertArrayEquals(new Throwable[]{failure, failure}, got);
    }

    @Test
    public void indicatorDrawsUnselectedDotsThenTheSelectedOne() {
        DotOptions options = new DotOptions();
        options.setCount(3);
        options.setItemSize(10);
        options.setRadius(20);
        options.setSpacing(5);
        options.setScaleFactor(0.5f);
        IndicatorDrawer drawer = new IndicatorDrawer(options);
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            public void drawCircle(float x, float y, float r, Paint p) { drawn.add(x + "," + y + "," + r); }
            public void drawRoundRect(RectF rect, float rx, float ry, Paint p) { drawn.add(rect.toShortString()); }
        };
        // Expected fourth draw call for each animation type from 0 to 5; null means that type
        // draws nothing after the three unselected dots.
        String[] selected = {"17.5,10.0,10.0", null, "17.5,10.0,10.0", "[5.0,0.0][30.0,10.0]", "10.0,10.0,7.5", "10.0,10.0,5.0"};
        for (int type = 0; type < 6; type++) {
            drawn.clear();
            options.setAnimationType(type);
            drawer.draw(canvas);
            // Every type first draws the three unselected dots 15 apart, at y 10 with radius 5.
            assertEquals(List.of("10.0,10.0,5.0", "25.0,10.0,5.0", "40.0,10.0,5.0"), drawn.subList(0, 3));
            assertEquals("type " + type, selected[type], drawn.size() > 3 ? drawn.get(3) : null);
        }
        assertEquals(20, drawer.getMeasuredSize());
    }

    @Test
    public void keyIndexerIndexesAcceptedKeys() {
        KeyIndexer indexer = new KeyIndexer();
        indexer.indexObject(ArrayList.class);
        indexer.indexObject(Runnable.class);
        // ArrayList is indexed under its superclass; the default indexer leaves Object keys out,
        // which the unfiltered one (false) keeps.
        assertTrue(indexer.getIndex().containsEntry("java.util.AbstractList", "java.util.ArrayList"));
        assertFalse(indexer.getIndex().containsKey("java.lang.Object"));
        KeyIndexer unfiltered = new KeyIndexer(false);
        unfiltered.indexObject(Runnable.class);
        assertTrue(unfiltered.getIndex().containsEntry("java.lang.Object", "java.lang.Runnable"));
    }

    @Test
    public void packageFilterAppliesIncludeAndExcludeRules() {
        // Prefix rules: 'ad' is included, but the narrower 'ad.loader' is excluded.
        PackageFilter filter = PackageFilter.parsePrefixFilters("+ad, -ad.loader");
        assertTrue(filter.apply("ad.Foo"));
        assertFalse(filter.apply("ad.loader.Foo"));
        // With regex rules, names matching no rule pass here, and java.util.List stays excluded
        // although a later rule includes it.
        PackageFilter firstExclude = PackageFilter.parseFilters("-java\\..*, +java\\.util\\..*");
        assertTrue(firstExclude.apply("com.Foo"));
        assertFalse(firstExclude.apply("java.util.List"));
        // A rule that lacks a leading + or - is rejected.
        assertThrows(ReflectionsException.class, () -> PackageFilter.parseFilters("+a, b"));
    }

    @Test
    public void relativeContainerHasTheFrameAndTheBottomBar() {
        RelativeLayout container = (RelativeLayout) new RelativeContainerFactory().createView(context);
        assertEquals(R.id.hhsscc_ds34, container.getChildAt(0).getId());
        RelativeLayout.LayoutParams bar = (RelativeLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        assertEquals(R.id.hhsscc_da3, container.getChildAt(1).getId());
        assertEquals(48, bar.height);
        assertEquals(RelativeLayout.TRUE, bar.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void clipboardCountsItemsOnlyAfterATextFirstItem() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("l", "one");
        clip.addItem(new ClipData.Item("two"));
        clipboard.setPrimaryClip(clip);
        assertEquals(2, ClipboardHelper.getClipDataCount());
        ClipboardHelper.clear();
        assertEquals(0, ClipboardHelper.getClipDataCount());
        // A clip whose first item holds a URI rather than text counts as 0.
        clipboard.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("content://x")));
        assertEquals(0, ClipboardHelper.getClipDataCount());
    }

    @Test
    public void eventLoggerReportsTheEventToTheTracker() {
        EventLogger.INSTANCE.logEvent(context, 7, 3L, new HashMap<>(Map.of("k", "v")));
        // The logger writes the event id, value and params, separated by spaces, under the
        // EventTracker tag.
        assertEquals("7 3 {k=v}", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
    }
}
