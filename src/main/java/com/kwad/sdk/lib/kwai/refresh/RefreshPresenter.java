/*
 * Pull-to-refresh presenter linking a RefreshLayout to a PageList. onBind takes the layout, list
 * and adapter from the caller context, disables pulling, and registers a refresh listener on the
 * layout and an observer on the list; onUnbind removes both. A pull starts pageList.refresh()
 * unless the network is down. The observer then shows and hides the spinner as refresh loads start
 * and finish, and re-enables pulling once a refresh ends with items shown.
 */
package com.kwad.sdk.lib.kwai.refresh;

import com.kwad.components.ct.refreshview.RefreshLayout;
import com.kwad.sdk.lib.pagelist.BasePageList;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.lib.pagelist.PageListObserver;
import com.kwad.sdk.lib.pagelist.SimplePageListObserver;
import com.kwad.sdk.lib.kwai.kwai.PagedPresenter;
import com.kwad.sdk.lib.kwai.kwai.PageCaller;
import com.kwad.sdk.lib.widget.kwai.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.kwai.RecyclerAdapter;
import com.kwad.sdk.utils.NetworkTipUtils;
import com.kwad.sdk.utils.NetworkUtils;

/**
 * 下拉刷新
 */
public final class RefreshPresenter<MODEL, CallerContext extends PageCaller<?, MODEL>> extends PagedPresenter<MODEL, CallerContext> {

    public RefreshLayout refreshLayout;

    public PageList<?, MODEL> pageList;

    public RecyclerAdapter<MODEL, ?> adapter;

    private final RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {

        @Override
        public final void onRefresh() {
            // Offline, no load will run to stop the spinner, so it is stopped here after the tip
            // is shown.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                NetworkTipUtils.showNoNetworkTip(getContext());
                refreshLayout.setRefreshing(false);
                return;
            }
            pageList.refresh();
        }
    };

    private PageListObserver pageListener = new SimplePageListObserver() {

        @Override
        public final void onError(boolean hasMore, int errorCode, String errorMsg) {
            // The spinner is stopped only when hasMore is true; otherwise this observer leaves it
            // as it is.
            if (hasMore) {
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public final void onStartLoading(boolean refresh, boolean hasData) {
            // The spinner is shown only for a refresh over a non-empty adapter when hasData is
            // false; an empty list shows no spinner here.
            if (refresh && !((BaseRecyclerAdapter) adapter).isEmpty()) {
                if (!hasData) {
                    refreshLayout.setRefreshing(true);
                }
            }
        }

        @Override
        public final void onFinishLoading(boolean refresh, boolean hasData) {
            // Every finished refresh stops the spinner, but pulling is re-enabled only when the
            // adapter then has items.
            if (refresh) {
                if (!((BaseRecyclerAdapter) adapter).isEmpty()) {
                    refreshLayout.setEnabled(true);
                }
                refreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public final void onBind() {
        super.onBind();

        refreshLayout = mCallerContext.refreshLayout;
        pageList = mCallerContext.pageList;
        adapter = mCallerContext.adapter;

        // Pulling stays off until a refresh finishes with a non-empty adapter.
        refreshLayout.setEnabled(false);

        refreshLayout.setNestedScrollingEnabled(true);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        ((BasePageList) pageList).registerObserver(pageListener);
    }

    @Override
    public final void onUnbind() {
        // Uses the fields set in onBind, so it must follow a bind.
        super.onUnbind();
        refreshLayout.setOnRefreshListener(null);
        ((BasePageList) pageList).unregisterObserver(pageListener);
    }
}
