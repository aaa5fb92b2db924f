/*
 * Gives Lottie each image asset's bitmap by decoding the file named by the asset inside the folder
 * fixed at construction.
 */
package garsario.ui.widget.media.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.File;

/**
 * Loads an animation's images from the files of a folder.
 */
public class FileImageAssetDelegate implements ImageAssetDelegate {
    private final String dir;

    public FileImageAssetDelegate(String dir) {
        this.dir = dir;
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        // decodeFile returns null when the file is missing or cannot be decoded as an image.
        return BitmapFactory.decodeFile(new File(dir, asset.getFileName()).getPath());
    }
}
