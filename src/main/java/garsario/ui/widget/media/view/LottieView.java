/*
 * A MediaView for LottieSource items: createView supplies a bare LottieAnimationView, and
 * bindMedia lets the source load its animation into that view.
 */
package garsario.ui.widget.media.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows Lottie media in a LottieAnimationView.
 */
public class LottieView extends MediaView<LottieSource> {

    public LottieView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The view starts with no animation; nothing plays until bindMedia runs.
     */
    @Override
    public View createView(Context context, ViewGroup container) {
        return new LottieAnimationView(context);
    }

    @Override
    public void bindMedia(LottieSource media) {
        media.loadAnimation((LottieAnimationView) getView());
    }
}
