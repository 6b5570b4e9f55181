/*
 * Drives the snatch list into PublishDetailActivity and checks two launch orders. In the first,
 * the rounds load before the pager has pages. In the second, the pages exist before any answer
 * arrives. Both orders must end with rank and join lists for a real round. A second test reads the
 * published-results list. Three helpers reach into adapters and fragments: list finds a fragment's
 * RecyclerView, rows returns the adapter's entity list, and entities chains the two.
 */
package com.obrifen.app.publish;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyListBean;
import cn.evmerix.data.http.bean.takeBabyBean.TopRankBean;

import com.calririo.beautylive.presentation.ui.main.index.snatch.SnatchFragment;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.adapter.publish.PublishTabAdapter;
import com.obrifen.app.view.recordDialog.RecordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The snatch list opens an item's rounds, rank and records, and "go" opens the anchor's room; the published results. */
@RunWith(RobolectricTestRunner.class)
public class PublishDetailActivityTest extends WalletTestBase {

    @Test
    public void theSnatchListOpensTheStoredRoundsRankAndRecordsAndGoOpensTheRoom() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SnatchFragment.newInstance()).commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        // Both conditions are needed: the rows can be set before layout, and getChildAt(0) would
        // then be null for the tap.
        await(() -> PublishDetailActivityTest.<TakeBabyListBean>rows(list).size() == 2 && list.getChildCount() >= 2);
        assertEquals("蓝牙耳机", PublishDetailActivityTest.<TakeBabyListBean>rows(list).get(1).getGoods().title);
        tap(list.getChildAt(0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A default of 0 makes a missing extra fail instead of passing by accident.
        assertEquals(1, intent.getIntExtra("id", 0));
        // Pins the intent to the activity the package manager resolves, so the same intent can
        // build PublishDetailActivity twice below.
        intent.setClassName(host, host.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The detail's answer arrives before the pager has made its pages.
        ActivityController<PublishDetailActivity> opening = Robolectric.buildActivity(PublishDetailActivity.class, intent).create();
        final PublishDetailActivity detail = opening.get();
        final PublishTabAdapter rounds = (PublishTabAdapter) ((RecyclerView) detail.findViewById(R.id.recyclerViewTab)).getAdapter();
        await(() -> rounds.getData().size() == 2);
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.viewPager)).getChildCount());
        // Starting and showing the activity only now makes the pager build its pages after the
        // rounds are already loaded.
        opening.start().resume().visible();
        assertEquals(12, rounds.getData().get(0).getId());
        // Waits for the data of both pages and for laid-out rank rows, because a rank row is
        // tapped next.
        await(() -> entities(detail, TopRankFragment.class).size() == 2 && entities(detail, JoinDetailFragment.class).size() == 2
                && list(detail, TopRankFragment.class).getChildCount() > 0);
        List<TopRankBean> rank = entities(detail, TopRankFragment.class);
        assertEquals("小美", rank.get(0).getProfile().getNickname());
        assertEquals(3, rank.get(0).getCode_num());
        assertEquals(2, rank.get(1).getCode_num());
        tap(list(detail, TopRankFragment.class).getChildAt(0));
        // The dialog is shown through a fragment transaction; running pending transactions makes
        // it findable by its tag "dialog".
        detail.getSupportFragmentManager().executePendingTransactions();
        RecordDialog codes = (RecordDialog) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        // The dialog repeats the tapped row's code count of 3 asserted above.
        assertEquals("3", ((TextView) codes.getView().findViewById(R.id.number)).getText().toString());
        // The second tab child is the earlier round. Tapping it switches the winner fields checked
        // below.
        View drawn = ((RecyclerView) detail.findViewById(R.id.recyclerViewTab)).getChildAt(1);
        assertEquals("第11期", ((TextView) drawn).getText().toString());
        tap(drawn);
        assertEquals("糖糖", ((TextView) detail.findViewById(R.id.user_name)).getText().toString());
        assertEquals("参与3次", ((TextView) detail.findViewById(R.id.lucky_join_count)).getText().toString());
        tap(detail.findViewById(R.id.submit));
        // The room is started asynchronously. peek waits without consuming the intent, which the
        // next line then takes.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent room = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("10001", room.getStringExtra(RoomActivity.EXTRA_ROOM_NUM));
        // The pager makes its pages before the detail's answer: no page asks for round 0.
        PublishDetailActivity again;
        // Setup runs while this thread holds the lock on server.state, so any server code that
        // synchronizes on it cannot answer until the pager already has its two pages.
        synchronized (server.state) {
            again = Robolectric.buildActivity(PublishDetailActivity.class, intent).setup().get();
            assertEquals(2, ((ViewGroup) again.findViewById(R.id.viewPager)).getChildCount());
        }
        await(() -> entities(again, TopRankFragment.class).size() == 2 && entities(again, JoinDetailFragment.class).size() == 2);
        // "%5D" is the URL encoding of "]". No logged request under the "http:" tag may ask for
        // round_id 0.
        assertTrue(ShadowLog.getLogsForTag("http:").stream().noneMatch(log -> log.msg.contains("round_id%5D=0")));
    }

    @Test
    public void thePublishedResultsNewestFirstWithTheWinnersEntries() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PublishFragment()).commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        await(() -> PublishDetailActivityTest.<TakeBabyListBean>rows(list).size() == 2 && list.getChildCount() >= 2);
        List<TakeBabyListBean> results = rows(list);
        assertEquals("莉莉", results.get(0).getProfile().getNickname());
        assertEquals(4, results.get(0).getLuckyUserTimes());
        assertEquals("毛绒兔子", results.get(1).getGoods().title);
        assertEquals(3, results.get(1).getLuckyUserTimes());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // Unchecked cast: a wrong T only fails when an element is used. The adapter's own list is
        // returned, so it reflects later loads.
        return ((RecyclerLoadMoreBaseAdapter<T>) list.getAdapter()).entities;
    }

    private static <T> List<T> entities(PublishDetailActivity detail, Class<? extends Fragment> type) {
        return rows(list(detail, type));
    }

    private static RecyclerView list(PublishDetailActivity detail, Class<? extends Fragment> type) {
        // Returns the list of the first fragment of the given type. If none is attached, it throws
        // AssertionError.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
