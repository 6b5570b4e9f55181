package com.obrifen.app.user.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.adapter.user.MyOrderRVAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Fragment unpaid = null;
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            unpaid = page.getArguments() != null && page.getArguments().getInt("position") == 1 ? page : unpaid;
        }
        final MyOrderRVAdapter adapter = (MyOrderRVAdapter) ((RecyclerView) unpaid.getView().findViewById(R.id.rv_order_list)).getAdapter();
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
}
