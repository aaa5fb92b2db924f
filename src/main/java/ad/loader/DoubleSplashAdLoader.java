package ad.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loads two splash ads, one per container, and shows each when asked.
 */
public class DoubleSplashAdLoader extends SplashAdLoader {
    private final View[] ads = new View[2];

    public DoubleSplashAdLoader() {
        series = ads.length;
    }

    @Override
    protected void onAdView(View view, int index) {
        ads[index] = view;
    }

    public boolean isLoaded(int index) {
        return index >= 0 && index < ads.length && ads[index] != null;
    }

    public boolean show(Activity activity, int index) {
        if (!isLoaded(index)) {
            return false;
        }
        DoubleSplashAdConfig splash = (DoubleSplashAdConfig) config;
        ViewGroup container = index == 0 ? splash.getContainer() : splash.getSecondContainer();
        container.removeAllViews();
        container.addView(ads[index]);
        ads[index] = null;
        return true;
    }
}
