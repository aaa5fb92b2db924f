package ad.loader;

import android.view.View;

public interface ViewProvider {

    View getView();

}
