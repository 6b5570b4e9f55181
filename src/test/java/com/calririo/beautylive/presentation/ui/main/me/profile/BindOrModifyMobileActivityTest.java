/*
 * Walks the phone bind and change flow as user 4, who is logged in during setUp. The entry screen
 * gets TYPE and PHONE_NUMBER extras, and a tap on it starts the detail screen, where a captcha
 * from the server is entered and submitted. Type 0 binds the typed phone: the server's user record
 * changes and the screen finishes, unless the phone belongs to another account, which gives a
 * toast and no change. Type 1 first proves the current phone and then opens another detail screen
 * with type 0.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.content.Intent;
import android.widget.EditText;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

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
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BindOrModifyMobileActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
        // Saves a login for user 4 so that every request in these tests is made as that user.
        LocalDataManager.getInstance().saveLoginInfo(SourceFactory.create().login("13800000004", "lili000").toBlocking().single().getData());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the entry screen with the given type and phone, taps its button, and builds the
     * detail screen from the intent awaitStarted returns.
     */
    private BindOrModifyMobileDetailActivity detailFrom(int type, String phone) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BindOrModifyMobileActivity.class)
                .putExtra(BindOrModifyMobileActivity.TYPE, type).putExtra(BindOrModifyMobileActivity.PHONE_NUMBER, phone);
        BindOrModifyMobileActivity entry = Robolectric.buildActivity(BindOrModifyMobileActivity.class, start).setup().get();
        tap(entry.findViewById(R.id.tv_bindOrModify));
        return Robolectric.buildActivity(BindOrModifyMobileDetailActivity.class, awaitStarted(entry)).setup().get();
    }

    /**
     * The captcha is awaited under the given number, so for type 0 that phone must be typed before
     * this is called.
     */
    private void captcha(BindOrModifyMobileDetailActivity detail, final String phone) throws Exception {
        tap(detail.findViewById(R.id.tv_getCaptcha));
        await(() -> server.state.captchas.containsKey(phone));
        ((EditText) detail.findViewById(R.id.et_captcha)).setText(server.state.captchas.get(phone));
        tap(detail.findViewById(R.id.tv_submit));
    }

    @Test
    public void bindingAPhoneWithItsCaptchaChangesItOnTheServer() throws Exception {
        final BindOrModifyMobileDetailActivity detail = detailFrom(0, null);
        ((EditText) detail.findViewById(R.id.et_phone)).setText("13712345678");
        captcha(detail, "13712345678");

        await(detail::isFinishing);
        // The server's record for user 4 must now hold the new phone.
        assertEquals("13712345678", server.state.find("users", "id", 4).get("phone").getAsString());
    }

    @Test
    public void changingThePhoneFirstProvesTheCurrentOne() throws Exception {
        // Type 1 carries the current phone, so the captcha is sent to that number.
        BindOrModifyMobileDetailActivity detail = detailFrom(1, "13800000004");
        captcha(detail, "13800000004");

        Intent next = awaitStarted(detail);
        assertEquals(BindOrModifyMobileDetailActivity.class.getName(), next.getComponent().getClassName());
        // -1 as the default makes a missing TYPE extra fail the check instead of reading as 0.
        assertEquals(0, next.getIntExtra(BindOrModifyMobileActivity.TYPE, -1));
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() throws Exception {
        BindOrModifyMobileDetailActivity detail = detailFrom(0, null);
        ((EditText) detail.findViewById(R.id.et_phone)).setText("13800000001");
        captcha(detail, "13800000001");

        await(() -> "该手机号已绑定其他账号".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(detail.isFinishing());
        // The refused bind must leave user 4's stored phone unchanged.
        assertEquals("13800000004", server.state.find("users", "id", 4).get("phone").getAsString());
    }
}
