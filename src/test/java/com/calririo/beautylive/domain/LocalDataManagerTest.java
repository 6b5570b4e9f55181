/*
 * Logs in against the local server, saves the result through LocalDataManager, and checks that
 * AccountRepository reads back the same token, user id and nickname. Saving null must then leave
 * AccountRepository reporting no login, so both classes must read the same stored login.
 */
package com.calririo.beautylive.domain;

import backend.Server;

import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.provider.user.AccountRepository;

import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {
    private Server server;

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
    public void theSavedLoginIsWhatAccountRepositoryReads() {
        // toBlocking().single() waits for the one login response, so the data is ready before it
        // is saved.
        LoginInfo info = SourceFactory.create().login("13800000003", "tangtang789").toBlocking().single().getData();
        LocalDataManager.getInstance().saveLoginInfo(info);
        assertEquals(info.getToken(), AccountRepository.getToken());
        assertEquals("3", AccountRepository.getLiveUserInfo().getUserId());
        assertEquals("糖糖", AccountRepository.getLiveUserInfo().getNickname());

        // Clearing goes through the same save call with null instead of a separate logout method.
        LocalDataManager.getInstance().saveLoginInfo(null);
        assertFalse(AccountRepository.isLogin());
    }
}
