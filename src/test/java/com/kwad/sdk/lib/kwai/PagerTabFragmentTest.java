/*
 * Drives PagerTabFragment inside a real FragmentActivity. Tabs builds a vertical layout of a tab
 * strip over a ViewPager, gives them the ids the fragment asks for, and offers three tabs. show
 * can put a starting position into the arguments under last_selected_item_pos, then commits the
 * fragment at once so its views exist. selected reads the selected state of one tab's view through
 * the fragment's adapter. The tests check which page opens first, and that paging moves the
 * selection and reaches a page listener.
 */
package com.kwad.sdk.lib.kwai;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.*;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.TabItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagerTabFragmentTest {
    /** The caller's part: a strip (made as a layout inflates it) over a pager, and the tabs a, b, c. */
    public static class Tabs extends PagerTabFragment {
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            try {
                // createView builds the strip from its class name without a layout file; a class
                // that cannot be found becomes a test failure.
                root.addView(inflater.createView(PagerSlidingTabStrip.class.getName(), null, null));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            root.addView(new ViewPager(getContext()), -1, -1);
            root.getChildAt(0).setId(getTabStripId());
            root.getChildAt(1).setId(getViewPagerId());
            // Also stores the root in the inherited rootView field.
            return rootView = root;
        }

        public int getLayoutId() { return 0; }
        public int getTabStripId() { return 11; }
        public int getViewPagerId() { return 12; }

        public List<TabItem> getTabs() {
            List<TabItem> tabs = new ArrayList<>();
            // Splitting "abc" on the empty pattern gives a, b and c, each passed twice to Tab, so
            // there are three tabs.
            for (String id : "abc".split("")) tabs.add(new TabItem(new PagerSlidingTabStrip.Tab(id, id), Fragment.class));
            return tabs;
        }
    }

    static Tabs show(Tabs tabs, int argumentPos) {
        if (argumentPos >= 0) {
            tabs.setArguments(new Bundle());
            tabs.getArguments().putInt("last_selected_item_pos", argumentPos);
        }
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        return tabs;
    }

    static boolean selected(Tabs tabs, int position) {
        return tabs.tabAdapter.getTab(position).view.isSelected();
    }

    @Test
    public void opensOnThePageOfTheSelectedTabId() {
        Tabs tabs = new Tabs();
        tabs.selectedTabId = "b";
        // Tab id b is the second tab, so the fragment must open on page 1.
        assertEquals(1, show(tabs, -1).viewPager.getCurrentItem());
        // The strip's first child is expected to hold one view per tab, 3 in all.
        assertEquals(3, ((ViewGroup) tabs.tabStrip.getChildAt(0)).getChildCount());
        assertTrue(selected(tabs, 1));
    }

    @Test
    public void anArgumentPageWinsAndPagingRefreshesTheOldAndNewTabAndReachesTheListener() {
        Tabs tabs = new Tabs();
        tabs.selectedTabId = "b";
        int[] seen = {-1};
        tabs.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) { seen[0] = position; }
        };
        // Argument position 2 must beat the tab id b, which alone would give page 1.
        assertEquals(2, show(tabs, 2).viewPager.getCurrentItem());
        // The switch has no smooth scroll, so it takes effect at once: the listener must see 0,
        // tab 0 becomes selected and tab 2 no longer is.
        tabs.viewPager.setCurrentItem(0, false);
        assertEquals(0, seen[0]);
        assertTrue(selected(tabs, 0));
        assertFalse(selected(tabs, 2));
    }
}
