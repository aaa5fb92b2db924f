package ads.nativead;

import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;

/** What NativeAdRequester reports of one requested ad. */
public interface NativeAdCallback {

    interface Listener {
        /** The ad rendered into a view, not yet shown. */
        void onLoaded(View view);

        /** The view was shown. */
        void onEcpmInfo(GMAdEcpmInfo ecpmInfo);

        void onError(int code, String message);

        void onClick();

        void onClosed();
    }
}
