package ad.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loads a series of ads through the bidding cache, one round per ad, and hands each view (sized to
 * the config's width and height) to onAdView and the listener. The other formats build on it.
 */
public class FeedAdLoader extends CachedAdLoader {
    /** Ads per load. */
    protected int series = 1;
    protected BidAdConfig config;
    private int remaining;

    /** Stops the running series: the next load starts a new one. */
    public void refresh() {
        remaining = 0;
    }

    public void load(Activity activity, String slot, int count, FeedAdConfig config) {
        series = count;
        load(activity, slot, config);
    }

    @Override
    public void load(Activity activity, String slot, AdSource adSource) {
        config = (BidAdConfig) adSource;
        remaining = series;
        super.load(activity, slot, adSource);
    }

    /** The index-th ad of the series has loaded (the listener has it). */
    protected void onAdView(View view, int index) {
    }

    @Override
    public void setListener(AdListener.LoadCallback listener) {
        AdListener.Callback target = (AdListener.Callback) listener;
        super.setListener(new AdListener.Callback() {
            @Override
            public void onLoaded(View view) {
                if (config.getWidth() > 0 && config.getHeight() > 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(dp(view, config.getWidth()), dp(view, config.getHeight())));
                }
                // Each ad of the series is a round of its own: once its show has passed the round's
                // show gate, the gate opens again for the next ad of the series
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        fallbackEnabled = true;
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                target.onLoaded(view);
                onAdView(view, series - remaining);
                Activity activity = getOwner();
                if (--remaining > 0 && activity != null) {
                    lastAd = null; // the series keeps the ads it handed out
                    new Handler(Looper.getMainLooper()).post(() -> FeedAdLoader.super.load(activity, placementId, config));
                }
            }

            @Override
            public void onAdShow() {
                target.onAdShow();
            }

            @Override
            public void onClick() {
                target.onClick();
            }

            @Override
            public void onClosed() {
                target.onClosed();
            }

            @Override
            public void onError(int code, String message) {
                remaining = 0;
                target.onError(code, message);
            }
        });
    }

    private static int dp(View view, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }
}
