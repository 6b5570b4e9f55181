/*
 * With no login saved, the followed-lives request must answer with code 10203 rather than with
 * data. A local server runs during each test.
 */
package com.calririo.beautylive.domain;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnchorManagerTest {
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
    public void followedLivesNeedASignIn() {
        // Saving null clears the stored login before the request.
        LocalDataManager.getInstance().saveLoginInfo(null);
        assertEquals(10203, new AnchorManager().loadFollowedLives(1).toBlocking().single().getCode());
    }
}
