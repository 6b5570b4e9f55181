/*
 * Walks one goods order from submission through payment: the order screen writes an order row, the
 * pay screen sends it to WeChat or Alipay, and the entry activity relays the payment result. The
 * static PayTask paid flag decides what each payment answers; it is set back to unpaid after every
 * test so no paid state leaks into the next.
 */
package com.obrifen.app.groups;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import cn.evmerix.base.util.GsonUtil;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest extends WalletTestBase {

    /**
     * PayTask's paid flag is static, so it is reset after each test to keep later tests starting
     * unpaid.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void twoItemsOrderedStayUnpaidWhenWechatAnswersUnpaid() throws Exception {
        Intent starter = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class);
        // The goods row is handed over as its JSON text.
        starter.putExtra("EXTRAS_BEAN", server.state.find("goods", "id", 20).toString());
        starter.putExtra("REQUEST_TYPE", 110);
        starter.putExtra("groupId", 4);
        final SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, starter).setup().get();
        // Waits for both the loaded address and the add button before tapping, since either may
        // arrive late.
        await(() -> "收货地址：北京市北京市东城区中山路1号".equals(((TextView) submit.findViewById(R.id.address)).getText().toString())
                && submit.findViewById(R.id.FlAdd) != null);
        // One tap on add raises the count to two, which is what the ¥84.80 total and the stored
        // number of 2 rest on.
        tap(submit.findViewById(R.id.FlAdd));
        assertEquals("¥84.80", ((TextView) submit.findViewById(R.id.tv_money)).getText().toString());
        final int before = server.state.table("orders").size();
        tap(submit.findViewById(R.id.btn_submit_order));
        await(() -> server.state.table("orders").size() == before + 1 && submit.isFinishing());
        // New orders are appended, so the row at the old size is this one.
        JsonObject order = server.state.table("orders").get(before);
        assertEquals("84.80", order.get("order_fee").getAsString());
        assertEquals(2, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("number").getAsInt());

        // Registering WXPayEntryActivity with the package manager lets the pay screen's launch of
        // it resolve.
        ActivityInfo info = new ActivityInfo();
        info.packageName = submit.getPackageName();
        info.name = WXPayEntryActivity.class.getName();
        shadowOf(submit.getPackageManager()).addOrUpdateActivity(info);
        Intent payIntent = shadowOf(submit).getNextStartedActivity();
        ActivityController<PayOrderActivity> pay = Robolectric.buildActivity(PayOrderActivity.class, payIntent).setup();
        assertEquals("¥84.80", ((TextView) pay.get().findViewById(R.id.tv_money)).getText().toString());
        tap(pay.get().findViewById(R.id.pay));
        final Activity payActivity = pay.get();
        await(() -> shadowOf(payActivity).peekNextStartedActivity() != null);
        // Building the entry activity from the started intent delivers the WeChat reply; while
        // unpaid it shows a toast, leaves the pay screen open and the order's pay_status at 0.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(payActivity).getNextStartedActivity()).setup();
        await(() -> ShadowToast.showedToast("支付未完成"));
        assertFalse(payActivity.isFinishing());
        assertEquals(0, order.get("pay_status").getAsInt());

        // Alipay answering paid: the paid result opens the group.
        PayTask.setPaid(true);
        // Switches to Alipay with the paid flag set, so the payment succeeds and the pay screen
        // finishes.
        tap(payActivity.findViewById(R.id.rb_ali_pay));
        tap(payActivity.findViewById(R.id.pay));
        await(payActivity::isFinishing);
        Intent group = shadowOf(payActivity).getNextStartedActivity();
        assertEquals(GroupsJoinDetailActivity.class.getName(), group.getComponent().getClassName());
        // The group extra equals the groupId 4 given to the order screen.
        assertEquals(4, group.getIntExtra("groupActionId", 0));
        // Tears the pay screen down so it does not outlive the test.
        pay.pause().stop().destroy();
    }
}
