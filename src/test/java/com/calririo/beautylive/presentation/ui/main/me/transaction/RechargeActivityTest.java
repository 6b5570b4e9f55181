/*
 * Checks that choosing a recharge package without finishing payment creates an unpaid order on the
 * server and leaves the coin balance unchanged. The h800dp qualifier sets the screen height at
 * which the test expects three rows to be laid out. tap() refuses views without a size, so the
 * rows must be laid out before the test can tap one.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends WalletTestBase {

    @Test
    @Config(qualifiers = "h800dp")
    public void anUnpaidRechargeLeavesTheStoredBalanceUnchanged() throws Exception {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recharge_recycler);
        await(() -> list.getAdapter() != null);
        // getChildCount counts the rows the RecyclerView has laid out, not the adapter's items, so
        // this depends on the screen height above.
        assertEquals(3, list.getChildCount());
        assertEquals("300", ((TextView) list.getChildAt(1).findViewById(R.id.item_recharge_tv_coin_amount)).getText().toString());
        tap(list.getChildAt(1));
        // Waits for the cancel toast, which marks the point where the payment step has returned
        // without paying.
        await(() -> activity.getString(R.string.recharge_pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", server.state.find("rechargeOrders", "productId", "coin_300").get("status").getAsString());
        // 120 is the balance the server record starts with; an unpaid order must leave it as it
        // was.
        assertEquals(120, me.get("coinBalance").getAsInt());
    }
}
