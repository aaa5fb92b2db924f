/*
 * Tests InfoListBinder, which fills a RecyclerView inside a root view with one cell per InfoSource
 * value. Before reading them, the list is measured and laid out by hand at 1080 by 1920 so that
 * its cells exist as child views. Each cell's title is collected, its second text must be empty
 * and its icon must be set.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidcale.hear.ctson.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ad.loader.InfoSource;

@RunWith(RobolectricTestRunner.class)
public class InfoListBinderTest {
    private RecyclerView list;
    private InfoListBinder binder;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        list = new RecyclerView(activity);
        // The binder receives only root, so it reaches the list through this id; the id has to be
        // set before the binder is built.
        list.setId(R.id.ahchiqvysn);
        root.addView(list);
        activity.setContentView(root);
        binder = new InfoListBinder(root);
    }

    private List<String> shownTitles() {
        // A RecyclerView creates its child views during layout, so without this pass getChildCount
        // would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            titles.add(((TextView) cell.findViewById(R.id.ahchiqvzmc)).getText().toString());
            // In every cell the second text is empty whatever the InfoSource holds.
            assertEquals("", ((TextView) cell.findViewById(R.id.ahchiqvyzr)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.ahchiqvyfk)).getDrawable());
        }
        return titles;
    }

    @Test
    public void bindInfoShowsSixCellsWithIconsAndLogsTheirAttach() {
        // The null sixth value appears as an empty title. With 3 spans the six cells form two
        // rows.
        binder.bindInfo(new InfoSource("21°", "60%", "NE 3", "1012 hPa", "10 km", null));
        assertEquals(List.of("21°", "60%", "NE 3", "1012 hPa", "10 km", ""), shownTitles());
        assertEquals(3, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Counts log lines under EventLogger that start with this prefix, one per cell attached
        // during layout, so six cells give 6.
        long attachLogs = ShadowLog.getLogsForTag("EventLogger").stream()
                .filter(item -> item.msg.startsWith("610173")).count();
        assertEquals(6, attachLogs);
    }

    @Test
    public void secondBindInfoReplacesTheCells() {
        binder.bindInfo(new InfoSource("a", "b", "c", "d", "e", "f"));
        // Lays out the first set of cells, so the second bind has cells on screen to replace.
        shownTitles();
        binder.bindInfo(new InfoSource("1", "2", "3", "4", "5", "6"));
        // The second bind replaces the cells rather than appending to them: six titles, all new.
        assertEquals(List.of("1", "2", "3", "4", "5", "6"), shownTitles());
    }
}
