package com.kwad.sdk.lib.widget.viewpager.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the ad SDK's tab strip (not the real one): a row of tabs, one per page of a
 * ViewPager with a TabPagerAdapter, scrolling along as the pager pages. A tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** A tab: its id, its title and the view the strip shows for it. */
    public static class Tab {
        public final String id;
        public final CharSequence text;
        public View view;

        public Tab(String id, CharSequence text) {
            this.id = id;
            this.text = text;
        }
    }

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        ((TabPagerAdapter) pager.getAdapter()).pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (delegate != null) {
            pager.removeOnPageChangeListener(delegate);
        }
        delegate = listener;
        pager.addOnPageChangeListener(listener);
    }

    /** Makes the tab views again from the adapter's tabs. */
    public void notifyDataSetChanged() {
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = adapter.getTab(i);
            TextView view = new TextView(getContext());
            view.setText(tab.text);
            view.setPadding(24, 12, 24, 12);
            final int position = i;
            view.setOnClickListener(v -> pager.setCurrentItem(position));
            tab.view = view;
            tabsContainer.addView(view);
            adapter.refreshTab(i);
        }
    }
}
