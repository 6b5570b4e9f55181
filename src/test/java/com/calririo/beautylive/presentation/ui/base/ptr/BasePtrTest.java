/*
 * Puts a 30-row RecyclerView into a PtrFrameLayout styled by BasePtr.setPagedPtrStyle and drives
 * it with smooth scrolls. Stopping mid-list must not load more. Reaching the end must call
 * onLoadMoreBegin once, even when the list is scrolled to the end again. After the adapter grows
 * to 40 rows, reaching the new end must load once more.
 */
package com.calririo.beautylive.presentation.ui.base.ptr;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasePtrTest {
    /**
     * Read by getItemCount; raising it and notifying the adapter stands for a new page arriving.
     */
    private int items = 30;
    private int loadMore;

    @Test
    public void scrollStoppingAtTheEndLoadsMoreOncePerPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                // Each row is full width (-1) and 100 px tall, so 30 rows span 3000 px.
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return items; }
        });
        PtrFrameLayout frame = new PtrFrameLayout(activity) {
            { addView(list); onFinishInflate(); }
        };
        activity.setContentView(frame);
        BasePtr.setPagedPtrStyle(frame);
        frame.setPtrHandler(new PtrDefaultHandler2() {
            public void onLoadMoreBegin(PtrFrameLayout f) { loadMore++; }
            public void onRefreshBegin(PtrFrameLayout f) { }
        });
        // 300 px down leaves the list well short of its last row.
        settle(list, 300);
        assertEquals("stopped mid-list", 0, loadMore);
        // 100000 px is far more than the 3000 px the rows span, so each of these scrolls ends at
        // the bottom; the second must not ask for the same page again.
        settle(list, 100000);
        settle(list, 100000);
        assertEquals("a page is asked for once", 1, loadMore);
        items = 40;
        list.getAdapter().notifyDataSetChanged();
        // With 40 rows there is a new end (4000 px), and reaching it must load exactly once more.
        settle(list, 100000);
        assertEquals(2, loadMore);
    }

    /**
     * Idles the looper first so pending layout is done, then starts the scroll and advances the
     * looper 10 seconds so the scroll finishes and its state callbacks fire.
     */
    private static void settle(RecyclerView list, int dy) {
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
