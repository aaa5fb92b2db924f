package ad.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loads a splash ad and shows it in the config's container.
 */
public class SplashAdLoader extends FeedAdLoader {

    /** Loads the slot's placement config ahead unless it is kept already. */
    public void preload(Context context, String slot) {
        placementId = slot;
        if (TextUtils.isEmpty(getPlacementConfig(context))) {
            AdConfigPreloader.getInstance().getConfigLoader().loadConfig(context, slot);
        }
    }

    @Override
    protected void onAdView(View view, int index) {
        ViewGroup container = ((SplashAdConfig) config).getContainer();
        container.removeAllViews();
        container.addView(view);
    }
}
