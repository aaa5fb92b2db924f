/*
 * Tests the two native ad loaders and NativeAdRequester, collecting every callback into the single
 * list got in arrival order. Results are posted to the main looper, so idle() must run before got
 * is read. Loaders hand on NativeAdInfo objects or a "code message" string. The requester hands on
 * a rendered view and then, in order, ecpm info, click and close.
 */
package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.NativeAdInfo;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<Object> got = new ArrayList<>();

    private final Got callback = new Got();

    /** Records what the loaders and the requester hand on. */
    private class Got implements NativeAdCallbacks.GdtCallback, NativeAdCallbacks.AdsgreatCallback, NativeAdCallback.Listener {
        public void onLoaded(List<? extends NativeAdInfo> ads) { got.addAll(ads); }
        public void onError(int code, String message) { got.add(code + " " + message); }
        public void onLoaded(View view) { got.add(view); }
        public void onEcpmInfo(GMAdEcpmInfo info) { got.add(info.getAdNetworkRitId() + "/" + info.getRequestId()); }
        public void onClick() { got.add("click"); }
        public void onClosed() { got.add("closed"); }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gdtLoaderMapsEachAdOnceWithItsImages() {
        NativeAdLoader loader = new NativeAdLoader();
        // Three ads for position p1 come back with image modes 1, 4 and 3 in that order: one image
        // URL for the first ad and three for the third.
        loader.loadNativeAd(activity, "app", "p1", 3, callback);
        idle();
        assertEquals(3, got.size());
        NativeAdInfo single = (NativeAdInfo) got.get(0), three = (NativeAdInfo) got.get(2);
        assertEquals(Arrays.asList(1, 1, "p1 #1", "open p1"),
                Arrays.asList(single.getPlatform(), single.getImageMode(), single.getTitle(), single.getButtonText()));
        assertEquals(Arrays.asList("standin://gdt/p1/0/img.png"), single.getImgUrls());
        assertEquals(4, ((NativeAdInfo) got.get(1)).getImageMode());
        assertEquals(3, three.getImageMode());
        assertEquals(3, three.getImgUrls().size());
        loader.loadNativeAd(activity, "app", "fail-p", 1, callback);
        idle();
        // Index 3 because the first three entries are the ads from the earlier call; the failed
        // position gives code 5004 and names the position.
        assertEquals("5004 no ad for position fail-p", got.get(3));
    }

    @Test
    public void adsgreatLoaderLoadsOneAdOrReportsTheError() {
        new AdsgreatNativeLoader().loadNativeAd(activity, "s1", 1, callback);
        // An empty slot id fails with code Integer.MIN_VALUE, and the message ends with the empty
        // slot. Both requests are posted before the single idle below.
        new AdsgreatNativeLoader().loadNativeAd(activity, "", 1, callback);
        idle();
        NativeAdInfo ad = (NativeAdInfo) got.get(0);
        assertEquals(Arrays.asList(6, 1, "s1 #1", Arrays.asList("standin://adsgreat/s1/img.png")),
                Arrays.asList(ad.getPlatform(), ad.getImageMode(), ad.getTitle(), ad.getImgUrls()));
        assertEquals(Integer.MIN_VALUE + " no ad for slot ", got.get(1));
    }

    @Test
    public void requesterRendersShowsClicksClosesAndReportsErrors() {
        NativeAdItem.Base item = NativeAdItem.Base.create();
        item.setSlotId("g1");
        item.setType(NativeAdRequester.TYPE_GDT);
        item.setRequestKey("k1");
        // The rendered view's children are used below as title, click target and close target, at
        // indexes 0, 1 and 2.
        NativeAdRequester.requestAd(activity, item, callback);
        idle();
        LinearLayout view = (LinearLayout) got.get(0);
        assertEquals("g1 #1", ((TextView) view.getChildAt(0)).getText().toString());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The view gets a parent so that closing it can be seen to remove it.
        container.addView(view);
        view.getChildAt(1).performClick();
        view.getChildAt(2).performClick();
        // Ecpm info for slot g1 and key k1 arrives before the click and close; subList skips the
        // view at index 0.
        assertEquals(Arrays.asList("g1/k1", "click", "closed"), got.subList(1, 4));
        // Closing removed the ad view from its container.
        assertEquals(0, container.getChildCount());

        // The same item is reused with the other network type and a failing slot, so its error is
        // the fifth entry.
        item.setType(NativeAdRequester.TYPE_ADSGREAT);
        item.setSlotId("fail");
        NativeAdRequester.requestAd(activity, item, callback);
        idle();
        assertTrue(got.get(4).toString().endsWith("no ad for slot fail"));
    }
}
