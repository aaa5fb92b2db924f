/*
 * Plays a Lottie animation stored as files under a directory. The constructor prepares a
 * FileImageAssetDelegate for the image assets. loadAnimation attaches that delegate to a
 * LottieAnimationView, opens the animation file and plays the composition once it has been parsed.
 */
package garsario.ui.widget.media.view;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import ad.loader.MessageText;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.MessageFormat;

public class LottieMediaView extends LottieSource {
    private final String dirPath;
    private ImageAssetDelegate assetDelegate;

    public LottieMediaView(String dirPath) {
        this.dirPath = dirPath;
        // Built once in the constructor from dirPath, so every view passed to loadAnimation shares
        // this delegate.
        assetDelegate = new FileImageAssetDelegate(assetPath());
    }

    /**
     * The asset and animation paths are both dirPath with a decoded suffix appended directly. No
     * separator is added here.
     */
    private String assetPath() {
        return dirPath + MessageText.decode("");
    }

    private String animationPath() {
        return dirPath + MessageText.decode("");
    }

    private void settle() {
        prepare();
        for (int i = 0; i < 96; i++) {}
    }

    private void prepare() {
        tagPrepare();
        for (int i = 0; i < 37; i++) {}
    }

    private String tagPrepare() {
        String tag = tagDir();
        tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    public String describeDir() {
        return MessageFormat.format(MessageText.decode(""), dirPath);
    }

    public void loadAnimation(final LottieAnimationView view) {
        // The delegate is set before loading so that images referenced by the composition resolve
        // against the asset path.
        view.setImageAssetDelegate(assetDelegate);
        prepare();
        String path = animationPath();
        FileInputStream input;
        try {
            input = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        LottieComposition.Factory.fromInputStream(input, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                // The composition is applied and played inside the listener, so playback starts
                // only after parsing completes.
                view.setComposition(composition);
                view.playAnimation();
            }
        });
    }

    public String tagDir() {
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    @Override
    public String toString() {
        return MessageText.decode("") + dirPath + '\'' +
                '}';
    }
}
