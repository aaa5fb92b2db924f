package ad.loader;

import android.app.Activity;

/** Loads the config's count of draw ads, sized to the config. */
public class DrawAdLoader extends FeedAdLoader {

    @Override
    public void load(Activity activity, String slot, AdSource adSource) {
        series = ((DrawAdConfig) adSource).getCount();
        super.load(activity, slot, adSource);
    }
}
