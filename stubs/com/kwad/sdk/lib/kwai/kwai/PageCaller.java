package com.kwad.sdk.lib.kwai.kwai;

import com.kwad.components.ct.refreshview.RefreshLayout;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.lib.widget.kwai.RecyclerAdapter;

/** Stand-in for the ad SDK's page caller context (not the real one): what a page's presenters share. */
public class PageCaller<PAGE, MODEL> {
    public RefreshLayout refreshLayout;
    public PageList<PAGE, MODEL> pageList;
    public RecyclerAdapter<MODEL, ?> adapter;
}
