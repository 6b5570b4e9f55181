/*
 * Submits identity verification through AuthenticationActivity against a local server and reads
 * the outcome with haveCommittedCheck. A fresh user starts at isCheck 0. The form needs a captcha,
 * which the test reads from the server's captcha map and types back. A 14-character ID number is
 * refused with a toast. With an 18-character one the screen finishes, and the server reports
 * status 1, isCheck 1 and the stored approval. An already approved user reads isCheck 2.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import android.widget.EditText;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.HaveCommitted;
import com.calririo.beautylive.data.repository.ISource;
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
import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    private Server server;
    private final ISource source = SourceFactory.create();

    @Before
    public void setUp() throws Exception {
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HaveCommitted committed(LoginInfo me) {
        // Asks the server for the review state, using the user id and token from the login result.
        return source.haveCommittedCheck(Integer.parseInt(me.getUserId()), me.getToken()).toBlocking().single();
    }

    @Test
    public void anApprovalRequestIsStoredForReview() throws Exception {
        LoginInfo me = source.login("13800000004", "lili000").toBlocking().single().getData();
        LocalDataManager.getInstance().saveLoginInfo(me);
        // User 4 has not yet applied, so isCheck starts at 0.
        assertEquals(0, committed(me).getIsCheck());

        final AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class,
                AuthenticationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) screen.findViewById(R.id.et_realName)).setText("李莉");
        ((EditText) screen.findViewById(R.id.et_idCard)).setText("11010519900307");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000004");
        tap(screen.findViewById(R.id.tv_getCaptcha));
        // The captcha is requested asynchronously, so the test waits until the server holds one
        // for this phone before typing it in.
        await(() -> server.state.captchas.containsKey("13800000004"));
        ((EditText) screen.findViewById(R.id.et_captcha)).setText(server.state.captchas.get("13800000004"));
        tap(screen.findViewById(R.id.tv_submit));
        // The 14-character ID number fails the form check: only the toast asking for a real name
        // and an 18-character ID number appears, and the screen stays open.
        await(() -> "请填写真实姓名和18位身份证号".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ((EditText) screen.findViewById(R.id.et_idCard)).setText("11010519900307123X");
        Thread.sleep(600);
        tap(screen.findViewById(R.id.tv_submit));
        // A valid submission closes the screen.
        await(screen::isFinishing);
        HaveCommitted check = committed(me);
        assertEquals(1, check.getStatus());
        assertEquals(1, check.getIsCheck());
        // The approvals row for user 4 must hold the ID number exactly as typed.
        assertEquals("11010519900307123X", server.state.find("approvals", "userId", 4).get("idcard").getAsString());
    }

    @Test
    public void anApprovedAnchorMayGoLive() {
        // User 1 is already approved, so isCheck reads 2.
        assertEquals(2, committed(source.login("13800000001", "meimei123").toBlocking().single().getData()).getIsCheck());
    }
}
