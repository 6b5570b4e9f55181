/*
 * Logs in as user 2 and fetches the user info of users 1 and 4 through MeFragmentManager. It
 * checks the followers count of user 1 and the static attention flag, which tells whether the
 * signed-in viewer follows the fetched user.
 */
package com.calririo.beautylive.domain;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.SourceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentManagerTest {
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
    public void userInfoCountsFollowsAndTellsWhetherTheViewerFollows() {
        LocalDataManager.getInstance().saveLoginInfo(SourceFactory.create().login("13800000002", "qiang456").toBlocking().single().getData());
        UserInfo anchor = new MeFragmentManager().getUserInfo(1).toBlocking().single().getData();
        assertEquals("2", anchor.getFollowersCount());
        // getIsAttention is static, so it holds the value set by the latest getUserInfo call
        // rather than belonging to the anchor object.
        assertEquals(1, UserInfo.getIsAttention());
        // The result is discarded; the call is made only to overwrite the static flag, which must
        // then read 0 for user 4.
        new MeFragmentManager().getUserInfo(4).toBlocking().single();
        assertEquals(0, UserInfo.getIsAttention());
    }
}
