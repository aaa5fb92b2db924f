/*
 * Checks the media views that the default MediaProviders from AdCallable create for a Lottie
 * animation file. The first test writes a tiny Lottie JSON and creates the view in a container. It
 * then follows the view through loading, which it polls for, and through starting, showing, hiding
 * and completing, counting LogSink lines and load-complete callbacks. The second test points at a
 * file that does not exist and expects no Lottie log and no composition.
 */
package garsario.ui.widget.media.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaViewTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void defaultProvidersShowLottieMediaInItsView() throws Exception {
        File json = temp.newFile("anim.json");
        // op 45 is the end frame checked at 645; the 8 by 8 size and empty layers keep the
        // animation minimal.
        Files.write(json.toPath(), "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":45,\"w\":8,\"h\":8,\"layers\":[]}".getBytes());
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        MediaProviders providers = (MediaProviders) AdCallable.INSTANCE.call();
        MediaView<?> media = providers.create(activity, container, new LottieMediaView(json.getPath()));
        LottieAnimationView view = (LottieAnimationView) media.getView();
        assertSame(view, container.getChildAt(0));
        // A newly created view is expected to stay hidden until it is shown.
        assertEquals(View.GONE, view.getVisibility());

        media.bindCurrent();
        // Polls up to 250 × 20 ms, draining the main looper each time so a result posted there can
        // land.
        for (int i = 0; i < 250 && view.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(45f, view.getComposition().getEndFrame(), 0.1f);

        // Clears earlier lines so only those from start and the two finishShow calls are counted.
        ShadowLog.clear();
        media.start();
        media.finishShow();
        media.finishShow();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.isAnimating());
        // load, show, init (once), show
        assertEquals(4, ShadowLog.getLogsForTag("LogSink").size());
        media.hideView();
        assertEquals(View.GONE, view.getVisibility());

        int[] completed = {0};
        media.setOnMediaLoadCompleteListener(() -> completed[0]++);
        media.complete();
        // A second complete must not call the listener again, so the count stays 1.
        media.complete();
        assertEquals(1, completed[0]);
    }

    @Test
    public void aMissingAnimationFileIsNotHandedToLottie() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MediaProviders providers = (MediaProviders) AdCallable.INSTANCE.call();
        MediaView<?> media = providers.create(activity, new FrameLayout(activity), new LottieMediaView(temp.getRoot() + "/missing.json"));
        media.bindCurrent();
        // Lottie logs a stream it could not read
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("LOTTIE").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // About a second (50 × 20 ms) passed without a LOTTIE line, and the view must have no
        // composition.
        assertTrue(ShadowLog.getLogsForTag("LOTTIE").isEmpty());
        assertNull(((LottieAnimationView) media.getView()).getComposition());
    }
}
