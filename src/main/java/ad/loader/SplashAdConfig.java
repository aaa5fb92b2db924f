package ad.loader;

import android.view.ViewGroup;

/** A splash ad's load: the container it shows in. */
public class SplashAdConfig extends BidAdConfig {
    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
