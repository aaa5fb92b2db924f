package com.kwad.sdk.lib.widget.viewpager.tabstrip;

import androidx.fragment.app.Fragment;

/** Stand-in for the ad SDK's tab item (not the real one): a tab and the fragment page shown for it. */
public class TabItem {
    public final PagerSlidingTabStrip.Tab tab;
    public final Class<? extends Fragment> fragmentClass;

    public TabItem(PagerSlidingTabStrip.Tab tab, Class<? extends Fragment> fragmentClass) {
        this.tab = tab;
        this.fragmentClass = fragmentClass;
    }
}
