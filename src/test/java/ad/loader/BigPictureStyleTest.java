/*
 * Checks under Robolectric the notification that BigPictureStyle builds from NotificationData.
 * build applies the style to a builder and asserts the title, the text and the
 * decorated-custom-view template that both cases share. Each test then inflates the collapsed and
 * expanded RemoteViews and compares which parts are visible. One case is a full notification with
 * image, text info, badge and button; the other has only a badge.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import notify.res.ui.widget.R;
import push.notify.core.style.model.type.NotificationConfig;

@RunWith(RobolectricTestRunner.class)
public class BigPictureStyleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Notification build(NotificationData data) {
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "c");
        new BigPictureStyle(data, new NotificationConfig()).apply(context, nb);
        Notification n = nb.build();
        assertEquals("t", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("c", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.DecoratedCustomViewStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        return n;
    }

    /** Visibility (V/G) of the picture, text info, button and badge, and the info title. */
    private List<Object> shown(View v) {
        int[] ids = {R.id.iv_big_picture, R.id.layout_text_info, R.id.layout_button, R.id.tv_badge};
        StringBuilder parts = new StringBuilder();
        for (int id : ids) {
            View part = v.findViewById(id);
            // '-' marks a part the layout lacks, which is why the collapsed layout shows '-' for
            // the picture.
            parts.append(part == null ? "-" : part.getVisibility() == View.VISIBLE ? "V" : "G");
        }
        return Arrays.asList(parts.toString(), ((TextView) v.findViewById(R.id.tv_info_title)).getText().toString());
    }

    @Test
    public void imageTextInfoAndButtonShowAndHideTheBadge() {
        NotificationData data = new NotificationData("t", "c",
                new NotificationData.Image(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)), null,
                new NotificationData.TextInfo("it", "ic", "ie"), new NotificationData.Badge("b", 1, 0),
                new NotificationData.ButtonInfo("go", android.R.drawable.star_on, android.R.drawable.btn_default));
        Notification n = build(data);
        FrameLayout parent = new FrameLayout(context);
        // Collapsed: there is no picture view, text info and button are shown, and the badge is
        // hidden when a button is given.
        assertEquals(Arrays.asList("-VVG", "it"), shown(n.contentView.apply(context, parent)));
        View big = n.bigContentView.apply(context, parent);
        // The expanded view adds the visible picture; the badge stays hidden here too.
        assertEquals(Arrays.asList("VVVG", "it"), shown(big));
        assertEquals("go", ((TextView) big.findViewById(R.id.tv_button)).getText().toString());
        // The expanded layout's progress part is hidden in this case.
        assertEquals(View.GONE, big.findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void badgeWithoutButtonShowsTheBadgeOnly() {
        NotificationData data = new NotificationData("t", "c", null, null, null,
                new NotificationData.Badge("b", 3, android.R.drawable.star_on), null);
        Notification n = build(data);
        View big = n.bigContentView.apply(context, new FrameLayout(context));
        // With no image, text info or button, only the badge is visible and the info title is
        // empty.
        assertEquals(Arrays.asList("GGGV", ""), shown(big));
    }
}
