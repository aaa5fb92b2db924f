package ad.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sdk.h.m.R;

public class RelativeContainerFactory implements LayoutFactory {
    @Override
    public View createView(Context context) {

        final Resources resources = context.getResources();
        RelativeLayout container = new RelativeLayout(context);
        {
            FrameLayout frameLayout = new FrameLayout(context);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            frameLayout.setId(R.id.hhsscc_ds34);
            frameLayout.setLayoutParams(params);
            container.addView(frameLayout);
        }
        {
            final int barHeight =
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 48, resources.getDisplayMetrics());
            View view = new BottomBarView().createView(context);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
            view.setId(R.id.hhsscc_da3);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            view.setLayoutParams(params);
            container.addView(view);
        }
        return container;
    }
}
