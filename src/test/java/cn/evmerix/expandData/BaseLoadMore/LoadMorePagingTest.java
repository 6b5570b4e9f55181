/*
 * Drives the paging in BaseListLoadMore4ExpandActivity through a minimal subclass that shows one
 * RecyclerView with a load-more adapter and counts loadMore calls instead of fetching. The tests
 * call the first-load and load-more callbacks by hand and check the offset, the adapter's entries,
 * the end-of-list flag and the empty view.
 */
package cn.evmerix.expandData.BaseLoadMore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMorePagingTest {
    public static class ListActivity extends BaseListLoadMore4ExpandActivity<String> {
        RecyclerLoadMoreBaseAdapter<String> adapter;
        int loadMoreCalls;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            RecyclerView rv = new RecyclerView(this);
            rv.setLayoutManager(new LinearLayoutManager(this));
            setContentView(rv);
            // setLoadMoreAdapter links the adapter to the activity, so the adapter's load-more
            // trigger reaches loadMore below.
            adapter = new RecyclerLoadMoreBaseAdapter<>(this, rv);
            rv.setAdapter(adapter);
            setLoadMoreAdapter(adapter);
        }

        @Override
        public void loadMore() {
            loadMoreCalls++;
        }
    }

    private ListActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ListActivity.class).setup().get();
    }

    @Test
    public void fullPagesAdvanceTheOffsetAndRefreshStartsOver() {
        activity.firstLoad();
        activity.getFirstLoadCallback().onSuccess(Arrays.asList("a", "b"), true);
        // A page that reports more to come moves the offset by 20: from 0 to 20 here, then from 20
        // to 40 after the next page, even though that page holds one item.
        assertEquals(20, activity.getPageNumber());
        // Three rows for two entries: the adapter counts one row beyond its entries.
        assertEquals(3, activity.adapter.getItemCount());
        activity.adapter.loadMoreIfReady();
        activity.adapter.loadMoreIfReady();
        // The second trigger comes while the first request is still unanswered, so loadMore runs
        // only once.
        assertEquals("one request while one is running", 1, activity.loadMoreCalls);
        activity.getLoadMoreCallback().onSuccess(Arrays.asList("c"), true);
        activity.getLoadMoreCallback().onComplete();
        assertEquals(40, activity.getPageNumber());
        assertEquals(Arrays.asList("a", "b", "c"), activity.adapter.entities);

        // A new first load resets the offset to 0, and its answer replaces the list rather than
        // adding to it.
        activity.firstLoad();
        assertEquals(0, activity.getPageNumber());
        activity.getFirstLoadCallback().onSuccess(Arrays.asList("x"), true);
        assertEquals(Collections.singletonList("x"), activity.adapter.entities);
    }

    @Test
    public void aShortPageEndsLoading() {
        // hasMore false ends loading and leaves the offset at 0, and later triggers call nothing.
        activity.getFirstLoadCallback().onSuccess(Arrays.asList("a"), false);
        assertTrue(activity.adapter.isLoadEnd());
        assertEquals(0, activity.getPageNumber());
        activity.adapter.loadMoreIfReady();
        assertEquals(0, activity.loadMoreCalls);
        assertFalse(activity.getBaseEmptyView().isShowing());
    }

    @Test
    public void emptyFirstPageOrErrorShowsTheEmptyView() {
        activity.getFirstLoadCallback().onSuccess(Collections.<String>emptyList(), false);
        assertTrue(activity.getBaseEmptyView().isShowing());
        activity.getFirstLoadCallback().onSuccess(Arrays.asList("a"), false);
        assertFalse(activity.getBaseEmptyView().isShowing());
        // An error after data still brings the empty view back.
        activity.getFirstLoadCallback().onError(ApiErrorBean.create("boom"));
        assertTrue(activity.getBaseEmptyView().isShowing());
    }
}
