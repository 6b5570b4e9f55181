/*
 * Launches HomeActivity with and without a saved login. A missing login ends in LoginActivity. A
 * saved login is refreshed from the server, and the bottom tabs move the pager, except tab 1,
 * which opens a chooser popup whose "Live" item depends on the server's approval rows for the
 * current user. Two tests cover an expired token, one posted as an event after start and one
 * already rejected by the server before launch.
 */
package com.obrifen.app.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evmerix.TokenOverEvent;
import cn.evmerix.data.data.provider.user.AccountRepository;

import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.calririo.beautylive.presentation.ui.main.me.AuthenticationActivity;
import com.google.gson.JsonObject;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen with and without a saved login. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends WalletTestBase {

    @Before
    public void grantPermissions() {
        // Granted before each test so that permission checks made by the screen pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @Test
    public void withoutSavedLoginTheLoginScreenOpens() {
        // A null login means nothing is saved, so HomeActivity has nothing to refresh.
        LocalDataManager.getInstance().saveLoginInfo(null);
        // A screen finished in onCreate is not started or resumed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedLoginIsRefreshedAndTheTabsSwitchThePages() throws Exception {
        // Changing the server-side nickname lets the wait below prove that the account was really
        // reloaded rather than read from the saved copy.
        me.addProperty("nickname", "阿强2");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> "阿强2".equals(AccountRepository.getLiveUserInfo().getNickname()));
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.main_tabs);
        // Tabs 2 and 3 map directly to pager pages 2 and 3.
        assertEquals(4, tabs.getChildCount());
        tap(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        tap(tabs.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
        // Tab 1 opens the live/video chooser over the page instead of moving the pager.
        tap(tabs.getChildAt(1));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        // The application shadow keeps the most recently shown popup, which is the chooser.
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(chooser);
        // "Live" for a user the server has not approved offers the approval, which opens AuthenticationActivity.
        tap(chooser.getContentView().findViewById(R.id.tv_live));
        // The follow-up popup appears only after the server answers, so the test waits for a popup
        // other than the chooser.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != chooser);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_affirm));
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, pager.getCurrentItem());
        // Once a request is in review, "Live" shows that it is under review.
        JsonObject approval = new JsonObject();
        // A row with isCheck 1 for the current user's id marks a request as in review.
        approval.add("userId", me.get("id"));
        approval.addProperty("isCheck", 1);
        server.state.insert("approvals", approval);
        tap(tabs.getChildAt(1));
        // Tapping tab 1 again opens a fresh chooser that must be read anew.
        final PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(again.getContentView().findViewById(R.id.tv_live));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != again);
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_tip);
        assertEquals("您的认证申请正在审核中，请耐心等待", tip.getText().toString());
    }

    @Test
    public void anExpiredTokenReturnsToLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EventBus.getDefault().post(new TokenOverEvent());
        // The check comes straight after post, so the screen's handling must already have run
        // inside that call on this thread.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTokenExpiredBeforeTheStartEndsOnTheLoginScreen() throws Exception {
        // With no tokens on the server, the saved login's token is rejected. Finishing happens
        // only after that answer, hence the wait.
        server.state.tokens.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
