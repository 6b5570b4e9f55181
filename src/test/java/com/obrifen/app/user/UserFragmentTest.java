/*
 * Drives the user-centre fragment inside a bare host activity against the server's user object me.
 * One test checks the profile and counters it shows and caches, then the member centre's figures;
 * the other removes the phone so the member centre asks to bind one, completes the bind with the
 * server's captcha, and expects the withdrawal screen to open.
 */
package com.obrifen.app.user;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.me.profile.BindOrModifyMobileDetailActivity;
import com.calririo.beautylive.presentation.ui.main.me.sublist.SubListActivity;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.user.member.CashWithdrawalActivity;
import com.obrifen.app.user.member.MyMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends WalletTestBase {

    @Test
    @Config(qualifiers = "h2000dp")
    public void theCentreShowsAndSavesMyProfileAndCounters() throws Exception {
        // The nickname is set on the server's user before the fragment loads it.
        me.addProperty("nickname", "强哥");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView name = (TextView) fragment.getView().findViewById(R.id.tv_userName);
        await(() -> "强哥".equals(name.getText().toString()));
        assertEquals("2", ((TextView) fragment.getView().findViewById(R.id.tvAttention)).getText().toString());
        assertEquals("0", ((TextView) fragment.getView().findViewById(R.id.tvFans)).getText().toString());
        // The loaded nickname is also written to the local login cache.
        assertEquals("强哥", LocalDataManager.getInstance().getLoginInfo().getNickname());
        tap(fragment.getView().findViewById(R.id.llAttention));
        assertEquals(SubListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The member centre's header: my members' sales (99 + 199 + 69) and commission, the reward balance, nothing withdrawn.
        tap(fragment.getView().findViewById(R.id.llVIPCenter));
        MyMemberActivity centre = Robolectric.buildActivity(MyMemberActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.rv_myMember);
        // Waits for four rows and for the commission-rate view, which only exists once that row is
        // bound.
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewById(R.id.tv_commissionRate) != null);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_mainMemberSalesAmount, R.id.tv_mainMemberCommissionRate, R.id.tv_mainMemberCommissionAmount,
                R.id.tv_balance, R.id.tv_withdrawed, R.id.tv_withdrawing, R.id.tv_commissionRate}) {
            shown.append(((TextView) list.findViewById(id)).getText()).append(' ');
        }
        // Sales 99 + 199 + 69 = 367 at 10 percent give 36.7 commission; balance 500, withdrawn and
        // withdrawing 0.
        assertEquals("367 10 36.7 500 0 0 10.0% ", shown.toString());
    }

    @Test
    public void withoutAPhoneTheMemberCentreBindsOneThenOpensTheWithdrawal() throws Exception {
        // Without a phone on the server the member centre asks to bind one first.
        me.remove("phone");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tap(fragment.getView().findViewById(R.id.llVIPCenter));
        // The popup offers phone binding; choosing it opens the bind screen.
        tap(shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_bind_phone));
        BindOrModifyMobileDetailActivity bind = Robolectric.buildActivity(BindOrModifyMobileDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13712345678");
        tap(bind.findViewById(R.id.tv_getCaptcha));
        // The server stores each issued captcha by phone, so the test reads the code back instead
        // of receiving a message.
        await(() -> server.state.captchas.containsKey("13712345678"));
        ((EditText) bind.findViewById(R.id.et_captcha)).setText(server.state.captchas.get("13712345678"));
        tap(bind.findViewById(R.id.tv_submit));
        await(bind::isFinishing);
        assertEquals("13712345678", me.get("phone").getAsString());
        // Once bound, the flow continues to the withdrawal screen.
        assertEquals(CashWithdrawalActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }
}
