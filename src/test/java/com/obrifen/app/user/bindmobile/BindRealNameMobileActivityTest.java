/*
 * Signs in through the WeChat button, then binds a phone on BindRealNameMobileActivity with a
 * captcha the server stores per number. It runs on its own local Server rather than the shared
 * base class, reusing only the static await, awaitStarted and tap helpers. A wrong captcha is
 * refused with a toast. The stored one finishes the screen, opens HomeActivity and leaves a saved
 * token that belongs to the user holding that phone.
 */
package com.obrifen.app.user.bindmobile;

import android.content.Intent;
import android.widget.EditText;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.data.sharedpreference.PrefsHelper;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.calririo.beautylive.presentation.ui.login.bean.BindMobileBean;
import com.obrifen.app.R;
import com.obrifen.app.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.calririo.beautylive.presentation.ui.login.LoginActivityTest.await;
import static com.calririo.beautylive.presentation.ui.login.LoginActivityTest.awaitStarted;
import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat sign-in, then the phone bound on BindRealNameMobileActivity before the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BindRealNameMobileActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // The data layer reads the application context from this static field, so it is set before
        // any screen starts.
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees it for the next startLocal.
        server.stop();
    }

    @Test
    public void aWechatAccountBindsThePhoneProvenByItsCaptcha() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.wechatLoginView));
        awaitStarted(login);
        // The bind-mobile account saved by the sign-in is read before binding, so its platform can
        // be checked afterwards.
        BindMobileBean account = PrefsHelper.getBindMobile();

        final BindRealNameMobileActivity bind = Robolectric.buildActivity(BindRealNameMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindRealNameMobileActivity.class).putExtra("type", 0)).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13612345678");
        tap(bind.findViewById(R.id.tv_getCaptcha));
        // The captcha exists only after the server has handled the request, keyed by the phone
        // number.
        await(() -> server.state.captchas.containsKey("13612345678"));
        ((EditText) bind.findViewById(R.id.et_captcha)).setText("x");
        tap(bind.findViewById(R.id.tv_submit));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) bind.findViewById(R.id.et_captcha)).setText(server.state.captchas.get("13612345678"));
        tap(bind.findViewById(R.id.tv_submit));
        await(() -> bind.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wechat", account.getPlatform());
        // Proves the phone's user and the token now saved on the device are the same server
        // account.
        assertEquals(server.state.find("users", "phone", "13612345678"), server.state.userByToken(
                LocalDataManager.getInstance().getLoginInfo().getToken()));
    }
}
