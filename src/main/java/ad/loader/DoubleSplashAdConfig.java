package ad.loader;

import android.view.ViewGroup;

/** A double splash's load: one container per ad. */
public class DoubleSplashAdConfig extends SplashAdConfig {
    private ViewGroup secondContainer;

    public ViewGroup getSecondContainer() {
        return secondContainer;
    }

    public void setSecondContainer(ViewGroup secondContainer) {
        this.secondContainer = secondContainer;
    }
}
