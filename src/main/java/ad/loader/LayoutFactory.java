package ad.loader;

import android.content.Context;
import android.view.View;

/**
 * Builds a view in code.
 */
public interface LayoutFactory {
    View createView(Context context);
}
