/*
 * Checks InviteActivity's balances, invite code and commission records, and the withdrawal it
 * leads to through ApplyWithdrawActivity. Withdrawals are verified against the server's stored
 * rows: a valid amount lowers the finance account and saves the identity number on the bank card,
 * while an amount of only "." changes nothing. nextStarted peeks at the form's next started
 * activity without consuming it.
 */
package com.obrifen.app.user.invite;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest extends WalletTestBase {

    @Test
    public void theInviteShowsMyBalancesAndRecordsAndWithdrawsToMyBankCard() throws Exception {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView balance = (TextView) invite.findViewById(R.id.balanceView);
        TextView total = (TextView) invite.findViewById(R.id.totlalMoneyView);
        // Balance, at least three records and the total are loaded separately, so all three are
        // awaited together.
        await(() -> balance.getText().toString().contains("150.00") && invite.recyclerView.getAdapter().getItemCount() >= 3
                && "累计收益  380.00".equals(total.getText().toString()));
        assertEquals("QIANG2", ((TextView) invite.findViewById(R.id.requestCode)).getText().toString());

        tap(invite.findViewById(R.id.applyWithdrawView));
        Intent apply = shadowOf(invite).getNextStartedActivity();
        ApplyWithdrawActivity form = Robolectric.buildActivity(ApplyWithdrawActivity.class, apply).setup().get();
        // The bank name comes from the server, and the form is only used once it has loaded.
        await(() -> "招商银行".equals(form.bank.getText().toString()));
        ((EditText) form.findViewById(R.id.creditView)).setText("440100199202020000");
        form.money.setText("100");
        tap(form.submit);
        await(() -> ApplySuccessActivity.class.getName().equals(nextStarted(form)));
        // 150.00 minus the 100 withdrawn leaves 50.00.
        assertEquals("50.00", server.state.find("financeAccounts", "id", 1).get("balance").getAsString());
        assertEquals("440100199202020000", server.state.find("bankCards", "id", 1).get("identity_card_number").getAsString());
    }

    @Test
    public void anAmountOfOnlyADecimalPointIsRefusedAndNothingIsWithdrawn() throws Exception {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        await(() -> ((TextView) invite.findViewById(R.id.balanceView)).getText().toString().contains("150.00"));
        tap(invite.findViewById(R.id.applyWithdrawView));
        ApplyWithdrawActivity form = Robolectric.buildActivity(ApplyWithdrawActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        await(() -> "招商银行".equals(form.bank.getText().toString()));
        form.money.setText(".");
        tap(form.submit);
        await(() -> "金额格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("150.00", server.state.find("financeAccounts", "id", 1).get("balance").getAsString());
        // No withdraw row may be created for a refused amount.
        assertEquals(0, server.state.table("cardWithdraws").size());
    }

    @Test
    public void theRecordsLoadTheNextPage() throws Exception {
        for (int i = 0; i < 22; i++) {
            // Re-parsing the row's JSON text gives each insert its own copy instead of sharing the
            // stored row 1 object.
            server.state.insert("commissions", new com.google.gson.JsonParser().parse(server.state.find("commissions", "id", 1).toString()).getAsJsonObject());
        }
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The count only reaches this value after more than a full first page of 20 is shown, so
        // it fails if the next page is never loaded.
        await(() -> invite.recyclerView.getAdapter().getItemCount() == 20 + 5 + 1);
    }

    private static String nextStarted(ApplyWithdrawActivity form) {
        Intent next = shadowOf(form).peekNextStartedActivity();
        // Returns null while nothing has started, so await keeps polling without consuming the
        // intent.
        return next == null ? null : next.getComponent().getClassName();
    }
}
