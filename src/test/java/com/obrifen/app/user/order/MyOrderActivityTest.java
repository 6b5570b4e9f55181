/*
 * Walks the order screens against the local backend from WalletTestBase, editing order rows in
 * server.state before the screens load. Each test starts MyOrderActivity or OrderDetailActivity
 * from a bare Activity, builds the screen from the captured intent, and waits for the server data
 * to reach the list. card, shown and list locate an order's card, the visible button texts on it,
 * and a tab page's RecyclerView, so assertions name orders by number instead of position.
 * tapAndScroll switches tabs by drawing frames until the pager settles.
 */
package com.obrifen.app.user.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.adapter.user.MyOrderRVAdapter;
import com.obrifen.app.groups.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends WalletTestBase {

    @Test
    public void unpaidTabListsTheUnpaidOrderAndADeletedOrderLeavesTheStore() throws Exception {
        // A bare activity serves as the launcher, so the intent from MyOrderActivity.start can be
        // captured and built.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(home, 1);
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Tab 1 lists a single order, SN17000000000002.
        final MyOrderRVAdapter adapter = (MyOrderRVAdapter) list(orders, 1).getAdapter();
        await(() -> adapter.entities.size() == 1);
        assertEquals("SN17000000000002", adapter.entities.get(0).getOrderSn());

        OrderDetailActivity.start(home, 3);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The delete button gets its listener only once the order has loaded, so this waits for
        // the data.
        await(() -> detail.findViewById(R.id.tv_deleteOrder2).hasOnClickListeners());
        // The detail screen shows no pay-now text for order 3.
        assertEquals("", ((TextView) detail.findViewById(R.id.order_detail_head_view).findViewById(R.id.tv_payNow)).getText().toString());
        tap(detail.findViewById(R.id.tv_deleteOrder2));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(confirm.getContentView().findViewById(R.id.tv_confirm));
        await(() -> detail.isFinishing());
        // Confirming the delete finishes the screen and removes order 3 from the server.
        assertNull(server.state.find("orders", "id", 3));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theTabsSwitchBackToAllWhereTheGroupOrdersPayButtonOpensPaymentForItsGroup() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(home, 0);
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The tab layout's first child holds the tab views, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_layout)).getChildAt(0);
        // Moving to tab 2 and back to tab 0 exercises the switch back to "all".
        tapAndScroll(tabs.getChildAt(2));
        tapAndScroll(tabs.getChildAt(0));
        final RecyclerView all = list(orders, 0);
        // The wait is also for more than one card to be laid out, since getChildAt(1) is read
        // next.
        await(() -> ((MyOrderRVAdapter) all.getAdapter()).entities.size() == 3 && all.getChildCount() > 1);
        TextView payButton = (TextView) all.getChildAt(1).findViewById(R.id.tv_pay_status);
        assertEquals("立即付款", payButton.getText().toString());
        tap(payButton);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the group id of order 2, whose pay button was tapped.
        assertEquals(server.state.find("orders", "id", 2).get("group_action_id").getAsInt(), pay.getIntExtra("groupId", 0));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void eachCardShowsOnlyTheButtonsOfItsStateAndTheyWork() throws Exception {
        // Edited before the activity loads: order 1 becomes unshipped and order 2 paid, which
        // selects the buttons asserted below.
        server.state.find("orders", "id", 1).addProperty("shipping_status", 0);
        server.state.find("orders", "id", 2).addProperty("pay_status", 1);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(home, 0);
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView all = list(orders, 0);
        await(() -> all.getChildCount() == 3);
        assertEquals("拼团详情", shown(card(all, "SN17000000000002")));
        assertEquals("提醒发货", shown(card(all, "SN17000000000001")));
        tap(card(all, "SN17000000000001").findViewById(R.id.tv_remind));
        // The remind button confirms with a toast.
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        View done = card(all, "SN17000000000003");
        // A finished order shows three buttons: logistics, buy again and share.
        assertEquals("查看物流 再次购买 晒单", shown(done));
        tap(done.findViewById(R.id.tv_lookLogistics1));
        final LogisticsDetailActivity logistics = Robolectric.buildActivity(LogisticsDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The logistics screen shows order 3's waybill number once loaded.
        await(() -> "运单编号：SF1000000003".equals(((TextView) logistics.findViewById(R.id.tv_shippingSn)).getText().toString()));

        OrderDetailActivity.start(home, 2);
        final OrderDetailActivity paid = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // On the paid order's detail screen, the remind button appears only after loading.
        await(() -> paid.findViewById(R.id.tv_remindSend).isShown());
        tap(paid.findViewById(R.id.tv_remindSend));
        assertEquals("提醒发货", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aCancelledSingleOrdersDeleteButtonDeletesThatOrder() throws Exception {
        com.google.gson.JsonObject cancelled = server.state.find("orders", "id", 1);
        // Order status 3 with nothing paid or shipped makes order 1 a cancelled single order.
        cancelled.addProperty("order_status", 3);
        cancelled.addProperty("pay_status", 0);
        cancelled.addProperty("shipping_status", 0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(home, 0);
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView all = list(orders, 0);
        await(() -> all.getChildCount() == 3);
        assertEquals("删除订单 再次购买", shown(card(all, "SN17000000000001")));
        tap(card(all, "SN17000000000001").findViewById(R.id.tv_deleteOrder));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the delete confirmation is shown", confirm);
        tap(confirm.getContentView().findViewById(R.id.tv_confirm));
        // The cancelled-order text disappears once the list reloads without order 1.
        await(() -> !texts(all).contains("交易已取消"));
        assertNull(server.state.find("orders", "id", 1));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aReloadedCardWhoseStatesNoBranchShowsKeepsNoneOfTheLastOrdersStateOrButtons() throws Exception {
        // Order 3 first shows as unpaid with pay and cancel buttons, and its row is then edited to
        // a state the card has no branch for.
        com.google.gson.JsonObject unpaid = server.state.find("orders", "id", 3);
        unpaid.addProperty("order_status", 0);
        unpaid.addProperty("pay_status", 0);
        unpaid.addProperty("shipping_status", 0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(home, 0);
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView all = list(orders, 0);
        await(() -> all.getChildCount() == 3);
        assertEquals("立即付款 取消订单", shown(card(all, "SN17000000000003")));
        // Confirming the receipt of order 1 reloads the list, by which time order 3 is unpaid with order status 1.
        unpaid.addProperty("order_status", 1);
        // This tap, which the comment above calls confirming the receipt, reloads the list.
        tap(card(all, "SN17000000000001").findViewById(R.id.tv_pay_status));
        await(() -> all.getChildCount() == 3 && "交易成功".equals(((TextView) card(all, "SN17000000000001").findViewById(R.id.tv_pay_desc)).getText().toString()));
        // A card whose state matches no branch must show an empty description and no buttons, not
        // the values of the order it showed before.
        assertEquals("", ((TextView) card(all, "SN17000000000003").findViewById(R.id.tv_pay_desc)).getText().toString());
        assertEquals("", shown(card(all, "SN17000000000003")));
    }

    /** The card of the order with this number. */
    private static View card(RecyclerView list, String orderSn) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (orderSn.equals(((MyOrderRVAdapter) list.getAdapter()).entities.get(list.getChildAdapterPosition(card)).getOrderSn())) return card;
        }
        return null;
    }

    /** The texts of the card's buttons that are shown. */
    private static String shown(View card) {
        // Joins the visible buttons' texts in the fixed id order below, for example "立即付款 取消订单";
        // trim drops the leading space, and the result is "" when no button is shown.
        String shown = "";
        for (int id : new int[]{R.id.tv_pay_status, R.id.tv_pay_detail, R.id.tv_remind, R.id.tv_cancelOrder, R.id.tv_lookLogistics, R.id.tv_confirmReceiving,
                R.id.tv_lookLogistics1, R.id.tv_buyAgain, R.id.tv_shareOrder, R.id.tv_deleteOrder, R.id.tv_buyAgain1}) {
            TextView button = (TextView) card.findViewById(id);
            shown += button.isShown() ? " " + button.getText() : "";
        }
        return shown.trim();
    }

    /**
     * Picks the page fragment whose "position" argument equals the tab; if several match, the last
     * one wins.
     */
    private static RecyclerView list(MyOrderActivity orders, int position) {
        Fragment shown = null;
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            shown = page.getArguments() != null && page.getArguments().getInt("position") == position ? page : shown;
        }
        return (RecyclerView) shown.getView().findViewById(R.id.rv_order_list);
    }

    /** Taps the laid-out view, then runs a second of the screen's frames (the pager's scroll). */
    private static void tapAndScroll(View view) {
        View screen = view.getRootView();
        tap(view);
        // The pager's scroll moves forward as the screen is drawn, so each 50 ms idle is followed
        // by a draw into a 1080×1920 bitmap; 20 rounds make one second.
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(frame);
        }
    }
}
