/*
 * Routes one native ad request by the item's type to a GDT or Adsgreat loader with itself as
 * callback, then builds a simple view from the first ad and reports it to the listener. The
 * requester holds the activity, item and listener for one request; load errors pass straight
 * through, and a shown view reports its ecpm info once when first attached.
 */
package ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.List;

import common.NativeAdInfo;

/**
 * Requests one native ad of an item's slot from the network its type names (the loaders' platform
 * numbers: 1 GDT, 6 Adsgreat) and hands it on rendered into a plain view.
 */
public final class NativeAdRequester implements NativeAdCallbacks.GdtCallback, NativeAdCallbacks.AdsgreatCallback {

    public static final int TYPE_GDT = 1;
    public static final int TYPE_ADSGREAT = 6;

    private final Activity activity;
    private final NativeAdItem.Base item;
    private final NativeAdCallback.Listener listener;

    private NativeAdRequester(Activity activity, NativeAdItem.Base item, NativeAdCallback.Listener listener) {
        this.activity = activity;
        this.item = item;
        this.listener = listener;
    }

    /**
     * Unknown types never reach a network: the listener gets Integer.MIN_VALUE as the error code
     * before this method returns.
     */
    public static void requestAd(Activity activity, NativeAdItem.Base item, NativeAdCallback.Listener listener) {
        NativeAdRequester request = new NativeAdRequester(activity, item, listener);
        if (item.getType() == TYPE_GDT) {
            // The GDT loader also needs NativeAdHelper's app id, which is null when init has not
            // run.
            new NativeAdLoader().loadNativeAd(activity, NativeAdHelper.getAppId(), item.getSlotId(), 1, request);
        } else if (item.getType() == TYPE_ADSGREAT) {
            new AdsgreatNativeLoader().loadNativeAd(activity, item.getSlotId(), 1, request);
        } else {
            listener.onError(Integer.MIN_VALUE, "no native network for ad type " + item.getType());
        }
    }

    @Override
    public void onLoaded(List<? extends NativeAdInfo> ads) {
        // Only the first ad is used, so the list must hold at least one; the request asked for
        // one.
        NativeAdInfo ad = ads.get(0);
        // Title, button and a close control; a click on the ad or its button is a click
        LinearLayout view = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        Button button = new Button(activity);
        button.setText(ad.getButtonText());
        ImageView close = new ImageView(activity);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        view.addView(title);
        view.addView(button);
        view.addView(close);
        View.OnClickListener click = v -> listener.onClick();
        view.setOnClickListener(click);
        button.setOnClickListener(click);
        // Closing removes the view from its parent when it has one, then tells the listener, so
        // the listener sees it already detached.
        close.setOnClickListener(v -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onClosed();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Shown once; the networks here give no price
                v.removeOnAttachStateChangeListener(this);
                // The item's slot and request key identify the shown ad to the listener.
                listener.onEcpmInfo(new GMAdEcpmInfo(item.getSlotId(), "", item.getRequestKey()));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onLoaded(view);
    }

    @Override
    public void onError(int code, String message) {
        listener.onError(code, message);
    }
}
