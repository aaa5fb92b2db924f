package ad.loader;

import android.view.View;

/**
 * What the ad loaders report to the app.
 */
public interface AdListener {

    /** Any listener a loader is given; the loaders report to those that are a Callback. */
    interface LoadCallback {
    }

    interface Callback extends LoadCallback {
        void onLoaded(View view);

        void onAdShow();

        void onClick();

        void onClosed();

        void onError(int code, String message);
    }

    interface BannerListener extends Callback {
    }

    interface SplashListener extends Callback {
    }

    interface DoubleSplashListener extends Callback {
    }

    interface FeedListener extends Callback {
    }

    interface InterstitialListener extends Callback {
    }

    interface NativeListener extends Callback {
    }

    interface RewardVideoListener extends Callback {
    }

    interface FullScreenListener extends Callback {
    }

    interface DrawListener extends Callback {
    }
}
