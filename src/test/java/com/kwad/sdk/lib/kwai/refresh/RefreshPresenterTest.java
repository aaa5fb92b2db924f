/*
 * Binds RefreshPresenter to a RefreshLayout and a PageCaller. The caller holds a page list whose
 * refresh only counts calls and an adapter whose list the tests fill by hand. pull sends a touch
 * down at y 0 and up at y 500 to the layout. The tests feed loading events into the page list and
 * check when a pull leads to a refresh, when the spinner shows, that a pull without a network ends
 * in a toast instead, and that unbinding stops both.
 */
package com.kwad.sdk.lib.kwai.refresh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.kwad.components.ct.refreshview.RefreshLayout;
import com.kwad.sdk.lib.kwai.kwai.PageCaller;
import com.kwad.sdk.lib.pagelist.BasePageList;
import com.kwad.sdk.lib.widget.kwai.RecyclerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefreshPresenterTest {
    int refreshes;
    final BasePageList<Object, String> pages = new BasePageList<Object, String>() {
        public void refresh() { refreshes++; }
    };
    final RecyclerAdapter<String, ViewHolder> adapter = new RecyclerAdapter<String, ViewHolder>() {
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
        public void onBindViewHolder(ViewHolder holder, int position) { }
    };
    final RefreshLayout layout = new RefreshLayout(RuntimeEnvironment.getApplication());
    final RefreshPresenter<String, PageCaller<Object, String>> presenter = new RefreshPresenter<>();
    {
        PageCaller<Object, String> caller = new PageCaller<>();
        caller.refreshLayout = layout;
        caller.pageList = pages;
        caller.adapter = adapter;
        presenter.bind(layout, caller);
    }

    void pull() {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
    }

    @Test
    public void pullRefreshesOnceARefreshBroughtItemsAndOnlyWithNetwork() {
        pull();
        pages.notifyFinishLoading(true, false);
        pull();
        // The adapter was still empty after the finish event, so neither pull may reach refresh.
        assertEquals(0, refreshes);
        adapter.list.add("item");
        // With one item in the adapter, this finish event must let the next pull refresh once.
        pages.notifyFinishLoading(true, true);
        pull();
        assertEquals(1, refreshes);
        // With no active network, the pull must not refresh, must leave the spinner off and must
        // show a toast.
        shadowOf(layout.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pages.notifyFinishLoading(true, true);
        pull();
        assertEquals(1, refreshes);
        assertFalse(layout.isRefreshing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void spinnerFollowsStartFinishAndErrorUntilUnbound() {
        pages.notifyStartLoading(true, false);
        adapter.list.add("item");
        pages.notifyStartLoading(true, true);
        pages.notifyStartLoading(false, false);
        // Of these start events, one with false as its first argument turns the spinner off.
        assertFalse(layout.isRefreshing());
        pages.notifyStartLoading(true, false);
        pages.notifyError(false, 1, "e");
        // An error event with false first keeps the spinner on; the next one, with true, stops it.
        assertTrue(layout.isRefreshing());
        pages.notifyError(true, 1, "e");
        assertFalse(layout.isRefreshing());
        // After unbind, a start event must not show the spinner. A pull on the re-enabled layout
        // must not refresh either.
        presenter.unbind();
        pages.notifyStartLoading(true, false);
        assertFalse(layout.isRefreshing());
        layout.setEnabled(true);
        pull();
        assertEquals(0, refreshes);
    }
}
