package ad.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loads an ad and shows it over the whole activity when asked; it closes by its own close control.
 */
public class InterstitialAdLoader extends FeedAdLoader {
    private View ad;

    @Override
    protected void onAdView(View view, int index) {
        ad = view;
    }

    public boolean isLoaded(Activity activity) {
        return ad != null;
    }

    public boolean show(Activity activity) {
        if (ad == null) {
            return false;
        }
        activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad = null;
        return true;
    }
}
