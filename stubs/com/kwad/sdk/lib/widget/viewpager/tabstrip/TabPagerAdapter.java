package com.kwad.sdk.lib.widget.viewpager.tabstrip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's tab pager adapter (not the real one): one fragment page per TabItem,
 * made from the item's fragment class with the state kept for its tab as arguments.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /** State kept per tab position, the arguments of the tab's fragment when it is made. */
    public final SparseArray<Bundle> tabStates = new SparseArray<>();
    private final List<TabItem> items = new ArrayList<>();
    private final Context context;
    /** Set by PagerSlidingTabStrip.setViewPager. */
    ViewPager pager;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setTabs(List<TabItem> tabs) {
        items.clear();
        items.addAll(tabs);
        tabStates.clear();
        notifyDataSetChanged();
    }

    public int getTabPosition(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).tab.id, id)) {
                return i;
            }
        }
        return -1;
    }

    public PagerSlidingTabStrip.Tab getTab(int position) {
        return position >= 0 && position < items.size() ? items.get(position).tab : null;
    }

    /** Redraws the tab's view: selected when its page is the pager's current one. */
    public void refreshTab(int position) {
        PagerSlidingTabStrip.Tab tab = getTab(position);
        if (tab != null && tab.view != null && pager != null) {
            tab.view.setSelected(position == pager.getCurrentItem());
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context, items.get(position).fragmentClass.getName(), tabStates.get(position));
    }

    /** Pages are made anew for the items of setTabs. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(items.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
