package ads.nativead;

import java.util.List;

import common.NativeAdInfo;

/** The native loaders' callbacks: the loaded ads (common.*NativeAdInfo) or the network's error. */
public interface NativeAdCallbacks {

    interface GdtCallback {
        void onLoaded(List<? extends NativeAdInfo> ads);

        void onError(int code, String message);
    }

    interface AdsgreatCallback {
        void onLoaded(List<? extends NativeAdInfo> ads);

        void onError(int code, String message);
    }
}
