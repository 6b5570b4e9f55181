/*
 * Robolectric tests of the pay-password flow against a local backend Server started for each test.
 * The open helper logs in through SourceFactory, saves the login in LocalDataManager, taps the
 * pay-password row in SetPwdActivity, checks the mode extra on the resulting intent, and builds
 * SetPayPwdActivity from that intent. One test sets a first password and then has the server
 * validate a value for the new token. The other tries a wrong old password, then the right one,
 * and checks the value the server stored.
 */
package com.obrifen.app.user.setting;

import android.content.Intent;
import android.widget.EditText;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.obrifen.app.R;
import com.obrifen.app.user.member.SetPayPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.calririo.beautylive.presentation.ui.login.LoginActivityTest.await;
import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // The data layer needs its context before any request runs. Each test gets its own Server,
        // which tearDown stops.
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SetPayPwdActivity open(String phone, String password, String mode) {
        LocalDataManager.getInstance().saveLoginInfo(SourceFactory.create().login(phone, password).toBlocking().single().getData());
        SetPwdActivity settings = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        tap(settings.findViewById(R.id.ovi_set_pay_pwd));
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The mode extra depends on the logged-in account's data, so each test passes the mode its
        // account should produce.
        assertEquals(mode, next.getStringExtra("setPwd"));
        return Robolectric.buildActivity(SetPayPwdActivity.class, next).setup().get();
    }

    private void type(SetPayPwdActivity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_pwd_again)).setText(again);
        tap(screen.findViewById(R.id.tv_submit));
    }

    @Test
    public void aFirstPayPasswordIsStoredAndTheWithdrawalCheckTakesIt() throws Exception {
        final SetPayPwdActivity screen = open("13800000004", "lili000", "setPwdOne");
        type(screen, "", "246810", "246810");

        await(screen::isFinishing);
        assertEquals("2", LocalDataManager.getInstance().getLoginInfo().getPayPwd());
        String token = LocalDataManager.getInstance().getLoginInfo().getToken();
        // Error 0 means the server accepted this value for the login's token.
        assertEquals(0, SourceFactory.create().validationPwd(token, "365b937b03059f7bd0883caa0da5bf52").toBlocking().single().getError());
    }

    @Test
    public void changingItNeedsTheOldOne() throws Exception {
        final SetPayPwdActivity screen = open("13800000002", "qiang456", "amendPwd");
        type(screen, "111111", "654321", "654321");
        // A wrong old password must show this toast and leave the screen open. await polls because
        // the reply arrives after the tap.
        await(() -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());

        type(screen, "123456", "654321", "654321");
        await(screen::isFinishing);
        assertEquals("6c627dc46c24b438d5d739ed945b9845", server.state.find("payPasswords", "userId", 2).get("pwd").getAsString());
    }
}
