/*
 * Exercises the state switching of LRecyclerView. The swipe-refresh content is hidden on error or
 * empty and shown again once a refresh completes. The load-more footer moves between loading,
 * error and no-more, and tapping it in the error state asks for the page again.
 */
package cn.galvora.recyclerview.lrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.galvora.recyclerview.lrecyclerview.item.LFooterItemL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest {
    /**
     * Counters that the refresh and load-more listeners increment.
     */
    private int refreshes, loads;

    @Test
    public void errorEmptyAndContentStates() {
        LRecyclerView lrv = new LRecyclerView(RuntimeEnvironment.getApplication());
        View content = lrv.getSwipeRefresh();
        lrv.setRefreshListener(() -> refreshes++);
        assertEquals(View.VISIBLE, content.getVisibility());
        lrv.setError();
        assertEquals(View.GONE, content.getVisibility());
        // The refresh listener must run once even while the error state is shown.
        lrv.onRefresh();
        assertEquals(1, refreshes);
        lrv.refreshComplete();
        assertEquals(View.VISIBLE, content.getVisibility());
        lrv.setEmpty();
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void loadMoreErrorShowsTheErrorFooterAndItsTapRetries() {
        LRecyclerView lrv = new LRecyclerView(RuntimeEnvironment.getApplication());
        lrv.setLoadingListener(() -> loads++);
        lrv.onLoadMore();
        // The adapter holds no data items here, so the footer is item 0.
        LFooterItemL footer = (LFooterItemL) lrv.getAdapter().getItems().get(0);
        assertTrue(footer.isLoading());
        lrv.setfootError();
        assertTrue(footer.isError());
        footer.getOnClickListener().onClick(null);
        // One call came from onLoadMore and one from the tap on the error footer.
        assertEquals(2, loads);
        lrv.setNoMore();
        assertTrue(footer.isNoMore());
        // After setNoMore, another onLoadMore must not reach the listener, so the count stays at
        // 2.
        lrv.onLoadMore();
        assertEquals(2, loads);
    }
}
