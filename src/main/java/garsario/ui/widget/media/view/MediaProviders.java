package garsario.ui.widget.media.view;

import android.content.Context;
import android.view.ViewGroup;

import common.MediaItem;

/**
 * Hands the media view that shows a media item.
 */
public final class MediaProviders {

    public interface Provider {
        Object call();
    }

    public static final class Factory {
        public static MediaProviders createDefault() {
            return new MediaProviders();
        }
    }

    /**
     * The view for the item, added hidden to the container and holding the item; null when no view shows it.
     */
    public MediaView<?> create(Context context, ViewGroup container, MediaItem item) {
        if (!(item instanceof LottieSource)) {
            return null;
        }
        LottieView view = new LottieView(context, container);
        view.setMedia((LottieSource) item);
        return view;
    }
}
