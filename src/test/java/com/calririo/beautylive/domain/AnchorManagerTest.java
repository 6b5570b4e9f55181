package com.calririo.beautylive.domain;

import backend.Server;

import cn.evmerix.data.data.DataInterface;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.repository.SourceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void followedLivesPageThroughTheAnchorsTheSignedInUserFollows() {
        LocalDataManager.getInstance().saveLoginInfo(SourceFactory.create().login("13800000002", "qiang456").toBlocking().single().getData());
        BaseResponse<List<HotAnchorSummary>> first = new AnchorManager().loadFollowedLives(1).toBlocking().single();
        assertEquals(2, first.getTotal());
        assertEquals("小美", first.getData().get(0).getNickname());
        assertEquals("y", first.getData().get(0).getBroadcasting());
        assertEquals("10003", first.getData().get(1).getCurrentRoomNum());
        assertTrue(new AnchorManager().loadFollowedLives(2).toBlocking().single().getData().isEmpty());
    }

    @Test
    public void followedLivesNeedASignIn() {
        LocalDataManager.getInstance().saveLoginInfo(null);
        assertEquals(10203, new AnchorManager().loadFollowedLives(1).toBlocking().single().getCode());
    }
}
