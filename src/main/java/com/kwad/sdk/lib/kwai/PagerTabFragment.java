/*
 * Abstract fragment showing a ViewPager with a tab strip; subclasses supply the layout, the two
 * view IDs and the tab list. onCreateView inflates the layout, and onViewCreated then looks up the
 * views in it, builds the TabPagerAdapter, loads the tabs, picks the first page and wires the
 * strip. pageListener refreshes the old and new tabs on each page change and forwards every event
 * to the optional pageChangeListener. The current page is saved under "last_selected_item_pos" and
 * restored into the adapter's per-tab state. setItems and getSelectedTabId with tabIndex set need
 * the adapter, so they work only after onViewCreated.
 */
package com.kwad.sdk.lib.kwai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwad.components.core.fragment.BaseFragment;
import com.kwad.sdk.api.loader.Wrapper;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.TabPagerAdapter;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.TabItem;

import java.util.List;

/**
 * 带选项卡页面
 */
public abstract class PagerTabFragment extends BaseFragment {

    /**
     * Optional extra listener; for onPageSelected it is called after selectPosition has refreshed
     * the tabs.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Position last treated as selected; selectPosition compares against it to decide which tabs
     * to refresh.
     */
    public int selectedIndex;

    public String selectedTabId;

    /**
     * -1 means unset; consulted only when selectedTabId is empty.
     */
    public int tabIndex = -1;

    public View rootView;

    public PagerSlidingTabStrip tabStrip;

    public TabPagerAdapter tabAdapter;

    public ViewPager viewPager;

    /**
     * Installed on the tab strip at the end of onViewCreated.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {


        private boolean scrolled;
        private boolean selected;

        @Override
        public final void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            scrolled = true;
        }

        @Override
        public final void onPageSelected(int position) {
            selected = true;
            selectPosition(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    };

    public PagerTabFragment() {
        selectedTabId = null;
    }

    /**
     * Refreshes the previous and the new tab so both can redraw their selected state. Example:
     * selectedIndex 0 and page 2 selected gives refreshTab(0), refreshTab(2), then selectedIndex
     * 2. Nothing happens for the same position or before the adapter exists.
     */
    private void selectPosition(int position) {
        if (tabAdapter != null) {
            if (position != selectedIndex) {
                tabAdapter.refreshTab(selectedIndex);
                tabAdapter.refreshTab(position);
                selectedIndex = position;
            }
        }
    }

    private int indexOfTabId(String tabId) {
        return tabAdapter.getTabPosition(tabId);
    }

    /**
     * Falls back to 0 when there is no ID or adapter, or when the lookup gives a negative
     * position. An empty ID from getSelectedTabId is looked up like any other.
     */
    private int getSelectedIndex() {
        int index = 0;
        if (getSelectedTabId() != null && tabAdapter != null) {
            index = indexOfTabId(getSelectedTabId());
            if (index < 0) {
                index = 0;
            }
        }
        return index;
    }

    /**
     * Uses tabAdapter and tabStrip, so it must follow onViewCreated.
     */
    public final void setItems(List<TabItem> tabs) {
        tabAdapter.setTabs(tabs);
        tabStrip.notifyDataSetChanged();
    }

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onViewCreated searches this stored rootView for the strip and pager.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Prefers the pager's live page; before the view exists it saves the index derived from
        // the selected tab ID.
        outState.putInt("last_selected_item_pos", viewPager != null ? viewPager.getCurrentItem() : getSelectedIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(getTabStripId());
        viewPager = rootView.findViewById(getViewPagerId());
        // A new adapter is built with the child fragment manager on every view creation.
        tabAdapter = new TabPagerAdapter(Wrapper.wrapContextIfNeed(getActivity()), getChildFragmentManager());

        List<TabItem> tabs = getTabs();
        viewPager.setAdapter(tabAdapter);
        // Tabs and a first page are set only for a non-empty list; the adapter is attached either
        // way.
        if (tabs != null && !tabs.isEmpty()) {
            tabAdapter.setTabs(tabs);
            selectedIndex = getSelectedIndex();
            // An argument under the saved-state key overrides the ID-based index; false jumps
            // there without scroll animation.
            if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
                viewPager.setCurrentItem(selectedIndex = getArguments().getInt("last_selected_item_pos"), false);
            } else {
                viewPager.setCurrentItem(selectedIndex, false);
            }
        }
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageListener);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // A stored -1 or a missing key means no position was saved.
        if (savedInstanceState != null) {
            int pos = savedInstanceState.getInt("last_selected_item_pos", -1);
            if (pos != -1) {
                // merge the restored state into the state kept for that tab
                Bundle tabState = (Bundle) tabAdapter.tabStates.get(pos);
                if (tabState == null) {
                    tabState = savedInstanceState;
                } else {
                    tabState.putAll(savedInstanceState);
                }
                tabAdapter.tabStates.put(pos, tabState);
                tabAdapter.refreshTab(pos);
                viewPager.setCurrentItem(pos, false);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public abstract int getTabStripId();

    public abstract int getViewPagerId();

    public abstract List<TabItem> getTabs();

    /**
     * Order: a non-empty selectedTabId, else the ID of the tab at tabIndex when it is 0 or more,
     * else "". A missing tab or ID also gives "", so this version never returns null.
     */
    public String getSelectedTabId() {
        String id;
        if (!TextUtils.isEmpty(selectedTabId)) {
            id = selectedTabId;
        } else if (tabIndex >= 0) {
            PagerSlidingTabStrip.Tab tab = tabAdapter.getTab(tabIndex);
            return tab == null ? "" : tab.id == null ? "" : tab.id;
        } else {
            id = "";
        }
        return id;
    }
}
