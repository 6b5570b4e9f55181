/*
 * Exercises the group-buying screens under Robolectric against the test server, whose tables in
 * server.state supply what each screen shows and record what each action writes. Each test builds
 * an activity, waits with await for its asynchronous loads, then compares the views with stored
 * rows or checks the next started intent. Where a screen offers no direct hook, private adapters
 * and listeners are read by reflection and called as the user's gesture would call them. A started
 * intent is taken once with getNextStartedActivity, so each is read only where it is checked.
 */
package com.obrifen.app.buy;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.buy.adapter.GoodMenuAdapter;
import com.obrifen.app.groups.GroupsCategoryGoodsDetailActivity;
import com.obrifen.app.groups.GroupsFeedbackActivity;
import com.obrifen.app.groups.SearchGoodsActivity;
import com.obrifen.app.groups.SubmitOrderActivity;
import com.obrifen.app.ui.HomeActivity;
import com.obrifen.app.webview.WebViewActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest extends WalletTestBase {

    @Test
    public void groupGoodsGridShowsStoredGoodsAndLoadsTheNextPage() throws Exception {
        // setup() runs the activity through create, start and resume, so its fragments are
        // attached before they are looked up.
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // Relies on the goods fragment being the first fragment the activity's manager holds.
        final GroupGoodsFragment fragment = (GroupGoodsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The adapter field is private, so reflection is the only way to read its item count.
        Field grid = GroupGoodsFragment.class.getDeclaredField("adapter");
        grid.setAccessible(true);
        final RecyclerView.Adapter adapter = (RecyclerView.Adapter) grid.get(fragment);
        // Once every good is loaded the count is 1 + the table size, so one position is not a
        // good; 11 items therefore means ten goods from the first page plus that extra position,
        // with both stored banner slides loaded.
        await(() -> adapter.getItemCount() == 11 && fragment.bannerList.size() == 2);
        // The banner shows the stored slides; the first opens its page.
        View slide = ((ViewGroup) ((ViewGroup) ((ViewGroup) fragment.recyclerView.findViewById(R.id.cb_banner)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        tap(slide);
        // Taking the intent removes it from the shadow's queue, so later checks start from an
        // empty queue.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page/slide1.html", page.getStringExtra("mUrl"));
        Field more = GroupGoodsFragment.class.getDeclaredField("mLoadMoreListener");
        more.setAccessible(true);
        ((SwipeMenuRecyclerView.LoadMoreListener) more.get(fragment)).onLoadMore();
        // The whole goods table is expected to fit in two pages: with 15 stored goods the grid
        // should end at 16 items.
        final int goods = server.state.table("goods").size();
        await(() -> adapter.getItemCount() == 1 + goods);
        // Refresh from the end of the second page shows the first page again.
        fragment.recyclerView.scrollToPosition(goods);
        // Idling the main looper lets the scroll finish before the refresh fires.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The refresh listener is private inside SwipeRefreshLayout, so it is read by reflection
        // and fired without a swipe gesture.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(fragment.swipeRefreshLayout)).onRefresh();
        // Waiting for no pending layout ensures the list has laid out the shorter first page, not
        // just received it.
        await(() -> adapter.getItemCount() == 11 && !fragment.recyclerView.isLayoutRequested());
    }

    @Test
    public void theShopTabShowsTheCategoryMenuOnItsFirstOpen() throws Exception {
        // Opens the home screen; index 2 of the tab bar's children is taken as the shop tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View shopTab = ((ViewGroup) home.findViewById(R.id.main_tabs)).getChildAt(2);
        tap(shopTab);
        // Ten of the stored categories on the first menu page, the rest on the second.
        int firstPage = Math.min(10, server.state.table("goodsCategories").size());
        await(() -> {
            // The menu pager is built asynchronously, so its view or adapter may still be missing
            // and is checked for null before use.
            ViewPager menu = (ViewPager) home.findViewById(R.id.goodsMenuViewPager);
            return menu != null && menu.getAdapter() != null && ((RecyclerView) ((GoodMenuAdapter) menu.getAdapter()).getItem(0)
                    .getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == firstPage;
        });
    }

    @Test
    public void searchListsOnlyMatchingGoodsAndRefusesAnEmptyKeyword() throws Exception {
        SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class,
                SearchGoodsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.search_recycler);
        // Searches with an empty box; the sleep and looper idle give any request time to land
        // before the list is checked as still empty.
        tap(activity.findViewById(R.id.search_btn_search));
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        EditText input = (EditText) activity.findViewById(R.id.search_edit_content);
        input.setText("面");
        // The keyboard's search action runs the query; three stored goods are expected to match
        // the keyword.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void detailShowsPriceAndOpenGroupsAndStartingAGroupOpensTheOrder() throws Exception {
        // The goods id 4 travels as an int extra under EXTRAS_BEAN.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupsCategoryGoodsDetailActivity.class).putExtra("EXTRAS_BEAN", 4);
        GroupsCategoryGoodsDetailActivity activity = Robolectric.buildActivity(GroupsCategoryGoodsDetailActivity.class, intent).setup().get();
        final TextView count = (TextView) activity.findViewById(R.id.civ_onlineGrops).findViewById(R.id.tv_enter);
        // The online-groups counter reading "3" is the sign that the detail request has finished,
        // so the other views are read only after it.
        await(() -> "3".contentEquals(count.getText()));
        assertEquals("¥39.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("正在拼团", ((TextView) activity.findViewById(R.id.civ_onlineGrops).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.civ_onlineGrops).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("直播", ((TextView) activity.findViewById(R.id.civ_live).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("拼团规则", ((TextView) activity.findViewById(R.id.civ_grops_rule).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_onlineGrops)).getAdapter().getItemCount());
        // Starting a group is expected to create group row 5 owned by user 2 and pass that id on
        // to the order screen.
        tap(activity.findViewById(R.id.rl_starGroups));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5, order.getIntExtra("groupId", 0));
        assertEquals("2", server.state.find("groups", "id", 5).get("user_id").getAsString());
    }

    @Test
    public void feedbackIsStoredOnlyWithContentAndAValidPhone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupsFeedbackActivity.class).putExtra("groups_id", 4);
        GroupsFeedbackActivity activity = Robolectric.buildActivity(GroupsFeedbackActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("什么时候发货");
        ((EditText) activity.findViewById(R.id.et_feedback_phone)).setText("123");
        // Submitting with the three-digit phone must write no feedback row.
        tap(activity.findViewById(R.id.btn_feedback_submit));
        assertNull(server.state.find("goodsFeedback", "goods_id", 4));
        ((EditText) activity.findViewById(R.id.et_feedback_phone)).setText("13800000002");
        tap(activity.findViewById(R.id.btn_feedback_submit));
        // A successful submit finishes the screen, which is the signal that the row was stored.
        await(() -> activity.isFinishing());
        assertEquals("什么时候发货", server.state.find("goodsFeedback", "goods_id", "4").get("content").getAsString());
    }
}
