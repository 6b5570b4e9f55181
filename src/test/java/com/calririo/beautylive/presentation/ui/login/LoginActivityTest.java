/*
 * Robolectric tests of the login and registration screens, run against a local Server whose state
 * records the captcha sent to each phone, along with the stored rows. setUp points DataInterface
 * at the test application, starts the server and sets up a LoginActivity; tearDown stops the
 * server. Requests finish on other threads, so the tests poll with await, which runs queued
 * main-looper work between checks, and with awaitStarted, which waits for the next started intent.
 * Each test types into fields and taps buttons, then checks the screen that was launched, the
 * saved login, toasts or the server's rows.
 */
package com.calririo.beautylive.presentation.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Server;

import cn.evmerix.base.WebActivity;
import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.data.sharedpreference.PrefsHelper;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.login.country.CountryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Class name of the screen that a successful login or registration opens, compared as a
     * string.
     */
    static final String HOME = "com.obrifen.app.ui.HomeActivity";
    private Server server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Set before anything that goes through DataInterface runs.
        DataInterface.context = RuntimeEnvironment.getApplication();
        // Started for each test and stopped in tearDown.
        server = Server.startLocal();
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls done up to 500 times, idling the main looper and sleeping 10 ms between tries, which
     * is about five seconds in all; it stops as soon as done is true. On timeout the assertion
     * message is the latest toast, so a failing run shows what the app last reported.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        boolean ok = false;
        // The assignment inside the condition keeps the last result for the assertion below. done
        // is checked before any idling, so a condition that is already true returns at once.
        for (int i = 0; i < 500 && !(ok = done.call()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ok);
    }

    public static Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the intent it found. getNextStartedActivity
        // removes the intent it returns, so each started intent is handed out only once.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Types the phone, asks for a captcha and types the one the server sent. */
    private void enterCaptcha(final String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_loginPhone)).setText(phone);
        tap(login.findViewById(R.id.btn_getCaptcha));
        // Waits until the server has recorded a captcha for this phone, then types that same
        // value.
        await(() -> server.state.captchas.containsKey(phone));
        ((EditText) login.findViewById(R.id.et_captcha)).setText(server.state.captchas.get(phone));
    }

    @Test
    public void captchaLoginLandsOnTheMainScreenWithTheLoginSaved() throws Exception {
        enterCaptcha("13800000002");
        tap(login.findViewById(R.id.btn_login));

        assertEquals(HOME, awaitStarted(login).getComponent().getClassName());
        assertEquals("2", LocalDataManager.getInstance().getLoginInfo().getUserId());
        assertEquals("13800000002", LocalDataManager.getInstance().getLoginInfo().getPhoneNumber());
        assertTrue("the login screen closes", login.isFinishing());
    }

    @Test
    public void aWrongCaptchaShowsTheServersMessageAndStays() throws Exception {
        // A real captcha is requested first, so the only error is the wrong code typed next.
        enterCaptcha("13800000002");
        ((EditText) login.findViewById(R.id.et_captcha)).setText("000000x");
        tap(login.findViewById(R.id.btn_login));

        // The expected toast is the server's message, so this checks that the message is shown as
        // sent.
        await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No screen was started, and the login screen is still open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registrationStoresAUserThatCanLogIn() throws Exception {
        tap(login.findViewById(R.id.login_register_btn));
        // Uses the intent the login screen actually started rather than building RegisterActivity
        // directly.
        Intent toRegister = awaitStarted(login);
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13912345678");
        tap(register.findViewById(R.id.btn_getCaptcha));
        await(() -> server.state.captchas.containsKey("13912345678"));
        ((EditText) register.findViewById(R.id.et_captcha)).setText(server.state.captchas.get("13912345678"));
        ((EditText) register.findViewById(R.id.et_password)).setText("secret99");
        tap(register.findViewById(R.id.btn_register));

        assertEquals(HOME, awaitStarted(register).getComponent().getClassName());
        assertEquals("13912345678", LocalDataManager.getInstance().getLoginInfo().getPhoneNumber());
        // Logs in through the data source with the new password and blocks for the single answer,
        // showing that the account was stored with that password and not only that the app moved
        // on.
        assertEquals(0, SourceFactory.create().login("13912345678", "secret99").toBlocking().single().getError());
    }

    @Test
    public void registrationNeedsTheCaptchaSentToThePhone() throws Exception {
        // Built directly, and no captcha is requested, so the typed code matches nothing the
        // server sent.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, RegisterActivity.createIntent(login)).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) register.findViewById(R.id.et_captcha)).setText("123456");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret99");
        tap(register.findViewById(R.id.btn_register));

        await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused registration leaves no user row for the phone.
        assertNull(server.state.find("users", "phone", "13912345678"));
    }

    @Test
    public void theCountryPickerSetsTheCodeTheLoginSends() throws Exception {
        tap(login.findViewById(R.id.login_country_layout));
        ShadowActivity.IntentForResult request = null;
        // Polls up to 100 times for the startActivityForResult intent. Unlike await it does not
        // sleep, because the request comes from main-looper work alone.
        for (int i = 0; i < 100 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = shadowOf(login).getNextStartedActivityForResult();
        }
        assertEquals(CountryActivity.class.getName(), request.intent.getComponent().getClassName());
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, request.intent).setup().get();
        ListView list = (ListView) country.findViewById(R.id.lv_country);
        // Picks the row at position 1; the assertions below expect that row to carry code 852.
        shadowOf(list).performItemClick(1);
        assertTrue(country.isFinishing());

        // Hands the picker's result code and intent back to the login screen, as the framework
        // does when the picker finishes.
        shadowOf(login).receiveResult(request.intent, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("852", ((EditText) login.findViewById(R.id.login_country_code)).getText().toString());
        assertEquals("中国香港", ((TextView) login.findViewById(R.id.login_country_tx)).getText().toString());
        // An 8-digit Hong Kong number is not held to the Chinese pattern: the captcha is sent.
        ((EditText) login.findViewById(R.id.et_loginPhone)).setText("91234567");
        tap(login.findViewById(R.id.btn_getCaptcha));
        await(() -> server.state.captchas.containsKey("91234567"));
    }

    @Test
    public void theAgreementOpensTheShippedPage() throws Exception {
        tap(login.findViewById(R.id.tv_agreement));
        // Read without waiting, so the tap must start WebActivity synchronously.
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/login_agreement.html", web.getStringExtra("url"));
        // The asset must exist and have content, so the URL does not point at a missing page.
        assertTrue(login.getAssets().open("login_agreement.html").available() > 0);
    }

    @Test
    public void qqLoginSignsInAndKeepsTheAccountToBindAPhoneTo() throws Exception {
        tap(login.findViewById(R.id.qqLoginView));

        assertEquals(HOME, awaitStarted(login).getComponent().getClassName());
        // The platform and openid are kept so that a phone can be bound to the account later; no
        // phone number is saved yet.
        assertEquals("qq", PrefsHelper.getBindMobile().getPlatform());
        assertEquals("openid_qq", PrefsHelper.getBindMobile().getOpenid());
        assertNull(LocalDataManager.getInstance().getLoginInfo().getPhoneNumber());
    }
}
