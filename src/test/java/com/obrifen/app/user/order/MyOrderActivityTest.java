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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends WalletTestBase {

    @Test
    public void unpaidTabListsTheUnpaidOrderAndADeletedOrderLeavesTheStore() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(home, 1);
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final MyOrderRVAdapter adapter = (MyOrderRVAdapter) list(orders, 1).getAdapter();
        await(() -> adapter.entities.size() == 1);
        assertEquals("SN17000000000002", adapter.entities.get(0).getOrderSn());

        OrderDetailActivity.start(home, 3);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> detail.findViewById(R.id.tv_deleteOrder2).hasOnClickListeners());
        tap(detail.findViewById(R.id.tv_deleteOrder2));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(confirm.getContentView().findViewById(R.id.tv_confirm));
        await(() -> detail.isFinishing());
        assertNull(server.state.find("orders", "id", 3));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theTabsSwitchBackToAllWhereTheGroupOrdersPayButtonOpensPaymentForItsGroup() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(home, 0);
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_layout)).getChildAt(0);
        tapAndScroll(tabs.getChildAt(2));
        tapAndScroll(tabs.getChildAt(0));
        final RecyclerView all = list(orders, 0);
        await(() -> ((MyOrderRVAdapter) all.getAdapter()).entities.size() == 3 && all.getChildCount() > 1);
        TextView payButton = (TextView) all.getChildAt(1).findViewById(R.id.tv_pay_status);
        assertEquals("立即付款", payButton.getText().toString());
        tap(payButton);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(server.state.find("orders", "id", 2).get("group_action_id").getAsInt(), pay.getIntExtra("groupId", 0));
    }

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
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(frame);
        }
    }
}
