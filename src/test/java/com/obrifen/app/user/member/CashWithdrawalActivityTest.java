/*
 * Covers cash withdrawal: an amount below the minimum shows an animated prompt, the pay-password
 * popup refuses a wrong password and, with the right one, stores a withdrawal and lowers the
 * reward balance, which the record list then shows. A second test adds a WeChat account from an
 * empty list and expects it on the withdrawal screen.
 */
package com.obrifen.app.user.member;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalActivityTest extends WalletTestBase {

    @Test
    @Config(qualifiers = "h800dp")
    public void aWrongPayPasswordIsRefusedAndTheRightOneStoresAndListsTheWithdrawal() throws Exception {
        CashWithdrawalActivity activity = Robolectric.buildActivity(CashWithdrawalActivity.class).setup().get();
        TextView balance = (TextView) activity.findViewById(R.id.tv_balance_number);
        await(() -> "500".equals(balance.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_cash_withdrawal_number)).setText("50");
        tap(activity.findViewById(R.id.rl_cash_withdrawal));
        View prompt = activity.findViewById(R.id.ll_prompting);
        // Fifty is below the minimum the prompt names, so no popup opens and the prompt is shown
        // with an animation.
        assertEquals("提现金额不能小于100元", ((TextView) ((LinearLayout) prompt).getChildAt(0)).getText().toString());
        assertTrue(prompt.getHeight() > 0 && prompt.getAnimation() != null);
        ((EditText) activity.findViewById(R.id.et_cash_withdrawal_number)).setText("200");
        tap(activity.findViewById(R.id.rl_cash_withdrawal));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The password box's input is the child at index 3 of pwd_view.
        EditText pwd = (EditText) ((LinearLayout) popup.getContentView().findViewById(R.id.pwd_view)).getChildAt(3);

        // A wrong six-digit password brings an error toast and stores nothing.
        pwd.setText("654321");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.table("withdrawals").isEmpty());

        pwd.setText("123456");
        await(() -> shadowOf(activity).getNextStartedActivity() != null || !server.state.table("withdrawals").isEmpty() && activity.isFinishing());
        assertEquals("200", server.state.table("withdrawals").get(0).get("money").getAsString());
        // The reward balance drops from 500 to 300 by the 200 withdrawn.
        assertEquals(300, server.state.find("rewardBalances", "userId", 2).get("money").getAsInt());

        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_withdrawal_record);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anAddedAccountIsShownThroughAllAccountEvent() throws Exception {
        // Clearing the stored accounts makes the screen show its no-account prompt.
        server.state.table("payAccounts").clear();
        CashWithdrawalActivity activity = Robolectric.buildActivity(CashWithdrawalActivity.class).setup().get();
        TextView account = (TextView) activity.findViewById(R.id.tv_account);
        await(() -> "请选择收款账户".equals(account.getText().toString()));
        tap(activity.findViewById(R.id.rl_account_select));
        View type = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Picking WeChat and confirming opens the add-account screen.
        tap(type.findViewById(R.id.rl_wechat));
        tap(type.findViewById(R.id.rl_withdrawal_determine));
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_account_number)).setText("wx123");
        ((EditText) add.findViewById(R.id.et_account_name)).setText("阿强");
        tap(add.findViewById(R.id.tv_save));
        // After saving, the withdrawal screen shows the new account as type and number.
        await(() -> "微信  wx123".equals(account.getText().toString()));
    }
}
