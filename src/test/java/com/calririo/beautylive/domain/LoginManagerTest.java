/*
 * Checks password login through ISource and LoginManager.autoLogin against a local server. A wrong
 * password must give a nonzero error and no data. A stored token must restore the same user
 * without any event. An unknown token must give no data and post one TokenOverEvent on the default
 * EventBus, which this test collects through its subscriber method.
 */
package com.calririo.beautylive.domain;

import backend.Server;

import cn.evmerix.TokenOverEvent;
import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.ISource;
import com.calririo.beautylive.data.repository.SourceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private Server server;
    private final ISource source = SourceFactory.create();
    /**
     * Filled by onTokenOver, so its size counts the TokenOverEvents posted since registration.
     */
    public final List<TokenOverEvent> tokenOver = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
    }

    @After
    public void tearDown() {
        // Unregisters so this test object stops receiving events once the test ends.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * With EventBus's default thread mode the event is delivered on the posting thread, so the
     * list is already updated when the blocking call returns.
     */
    @Subscribe
    public void onTokenOver(TokenOverEvent event) {
        tokenOver.add(event);
    }

    @Test
    public void passwordLoginChecksThePassword() {
        BaseResponse<LoginInfo> ok = source.login("13800000002", "qiang456").toBlocking().single();
        assertEquals(0, ok.getError());
        assertEquals("2", ok.getData().getUserId());
        assertEquals("阿强", ok.getData().getNickname());

        // A password that differs in one character must be refused.
        BaseResponse<LoginInfo> wrong = source.login("13800000002", "qiang457").toBlocking().single();
        assertNotEquals(0, wrong.getError());
        assertNull(wrong.getData());
    }

    @Test
    public void autoLoginTakesTheStoredTokenAndReportsAnUnknownOne() {
        LocalDataManager.getInstance().saveLoginInfo(source.login("13800000001", "meimei123").toBlocking().single().getData());
        // Registered only after the setup login, so only events caused by the autoLogin calls
        // below are counted.
        EventBus.getDefault().register(this);

        BaseResponse<LoginInfo> again = new LoginManager().autoLogin(LocalDataManager.getInstance().getLoginInfo().getToken()).toBlocking().single();
        assertEquals("1", again.getData().getUserId());
        assertEquals(0, tokenOver.size());

        // The server never issued this token, so the call must yield no data and raise exactly one
        // event.
        BaseResponse<LoginInfo> unknown = new LoginManager().autoLogin("0123456789abcdef").toBlocking().single();
        assertNull(unknown.getData());
        assertEquals(1, tokenOver.size());
    }
}
