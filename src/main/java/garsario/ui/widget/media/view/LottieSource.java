package garsario.ui.widget.media.view;

import com.airbnb.lottie.LottieAnimationView;

import common.MediaItem;

/**
 * Lottie media: loads and plays its animation on a LottieAnimationView.
 */
public abstract class LottieSource implements MediaItem {

    public abstract void loadAnimation(LottieAnimationView view);
}
