package com.obrifen.app.user.bindmobile;

import android.app.Dialog;
import android.content.Context;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.data.sharedpreference.PrefsHelper;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.LoginManager;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.calririo.beautylive.presentation.ui.login.bean.BindMobileBean;
import com.obrifen.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calririo.beautylive.presentation.ui.login.LoginActivityTest.await;
import static com.calririo.beautylive.presentation.ui.login.LoginActivityTest.awaitStarted;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BindRealNameMobilePresenterTest implements BindRealNameMobileContract.View {
    private Server server;
    private String toast;
    private boolean bound;

    public Context getContext() { return RuntimeEnvironment.getApplication(); }
    public Dialog showLoadingDialog() { return null; }
    public void dismissLoadingDialog() { }
    public void toastShort(String msg) { toast = msg; }
    public void BindSuccess() { bound = true; }

    @Before
    public void setUp() throws Exception {
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWechatAccountBindsThePhoneProvenByItsCaptcha() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechatLoginView).performClick();
        awaitStarted(login);
        BindMobileBean account = PrefsHelper.getBindMobile();

        BindRealNameMobilePresenter presenter = new BindRealNameMobilePresenter();
        presenter.attachView(this);
        presenter.setLoginManager(new LoginManager());
        presenter.sendCaptcha("13612345678");
        await(() -> server.state.captchas.containsKey("13612345678"));
        presenter.bindPhone("13612345678", "x", account.getOpenid(), account.getPlatform());
        await(() -> "验证码错误".equals(toast));

        presenter.bindPhone("13612345678", server.state.captchas.get("13612345678"), account.getOpenid(), account.getPlatform());
        await(() -> bound);
        assertEquals("wechat", account.getPlatform());
        assertEquals("13612345678", server.state.find("users", "phone", "13612345678").get("phone").getAsString());
        assertEquals(server.state.find("users", "phone", "13612345678"), server.state.userByToken(
                LocalDataManager.getInstance().getLoginInfo().getToken()));
    }
}
