/*
 * Follows the earnings path from the user tab to a withdrawal and then to its record list. A bare
 * FragmentActivity hosts UserFragment so its earnings row can be tapped. The intent that tap
 * records is built into IncomeActivity by hand. The withdrawal popup is filled and confirmed, and
 * the record screen opened from the toolbar must list exactly one entry. The server-side balance
 * is read through the shared me record.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.withdraw.PresentRecordActivity;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.user.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeActivityTest extends WalletTestBase {

    @Test
    public void myEarningsWithdrawIsStoredAndListed() throws Exception {
        // Seeds 3000 units in the server record; the screen shows this divided by 100, so the
        // limit reads 30.00.
        me.addProperty("beanorignal", 3000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the tap on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tap(fragment.getView().findViewById(com.obrifen.app.R.id.llMyEarnings));
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into buildActivity below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, intent).setup().get();
        TextView limit = (TextView) income.findViewById(R.id.income_tv_withdraw_limit);
        await(() -> "30.00".equals(limit.getText().toString()));
        tap(income.findViewById(R.id.income_btn_withdrawal));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.income_username)).setText("阿强");
        ((TextView) popup.getContentView().findViewById(R.id.income_usernunber)).setText("qiang@alipay.example");
        ((TextView) popup.getContentView().findViewById(R.id.income_usermoney)).setText("12");
        ((TextView) popup.getContentView().findViewById(R.id.income_phone)).setText("13800000002");
        // Confirms a withdrawal of 12, which the assertions expect to take 1200 units: 3000 - 1200
        // = 1800 stored, shown as 18.00.
        tap(popup.getContentView().findViewById(R.id.income_ok));
        await(() -> "18.00".equals(limit.getText().toString()));
        assertEquals(1800, me.get("beanorignal").getAsInt());
        tap(income.findViewById(R.id.tv_toolbar_right));
        PresentRecordActivity records = Robolectric.buildActivity(PresentRecordActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.present_record_recycler);
        // The record list gets its adapter only once the server's list returns, so the test waits
        // for it before counting entries.
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
