/*
 * Gives the facade tests a shared setup. Before each test it starts a StandInServer, points
 * Backend at it, drops the AdManager singleton and builds an activity. After each test it stops
 * the server. Subclasses run background work to completion with await, read the Debugger log
 * through debugLog, and inspect what the Recorder listener got.
 */
package ads.mediation.facade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.loader.AdListener;
import ad.loader.Debugger;
import common.Backend;
import standin.StandInServer;

/** The ad tests' base: the stand-in server, a fresh AdManager, an activity and a listener that records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class AdTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    final Recorder listener = new Recorder();
    StandInServer server;
    AdManager ads;
    Activity activity;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, StandInServer.DATA);
        // Backend.baseUrl is static, so every request made during the test goes to this server.
        Backend.baseUrl = server.url();
        // Clearing the singleton field makes getInstance build a new AdManager, so loaders and
        // state from an earlier test do not carry over.
        AdManager.mInstance = null;
        ads = AdManager.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds (fetches run in the background). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idle plus a 10 ms sleep, at least about 3 seconds. The idle runs
        // callbacks that background work posted to the main thread, and the sleep gives that work
        // time to progress.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so running out of rounds fails the test with an
        // assertion instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    void awaitViews(int count) throws InterruptedException {
        // Waits for exactly count views; more or fewer fails after the rounds run out.
        await(() -> listener.views.size() == count);
    }

    static String debugLog() {
        StringBuilder log = new StringBuilder();
        // Joins every message under Debugger.TAG with newlines, so tests can search the whole log
        // with contains or a regex.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Debugger.TAG)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * One class implements every ad listener type, so the same Recorder serves all ad formats and
     * keeps their events in one ordered list.
     */
    static class Recorder implements AdListener.BannerListener, AdListener.SplashListener, AdListener.DoubleSplashListener,
            AdListener.FeedListener, AdListener.InterstitialListener, AdListener.NativeListener,
            AdListener.RewardVideoListener, AdListener.FullScreenListener, AdListener.DrawListener {
        final List<String> events = new ArrayList<>();
        /**
         * Only onLoaded adds here, so views holds the delivered ad views in order.
         */
        final List<View> views = new ArrayList<>();

        @Override public void onLoaded(View view) { events.add("loaded"); views.add(view); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onClick() { events.add("click"); }
        @Override public void onClosed() { events.add("closed"); }
        /**
         * Only the message is recorded; the code is dropped, so tests compare "error " plus the
         * message.
         */
        @Override public void onError(int code, String message) { events.add("error " + message); }
    }
}
