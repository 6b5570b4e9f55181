package com.calririo.beautylive.presentation.ui.room.create;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.evmerix.niugou.FigoHaoCatAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;
import cn.evmerix.data.data.DataInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
        LoginInfo me = SourceFactory.create().login("13800000001", "meimei123").toBlocking().single().getData();
        LocalDataManager.getInstance().saveLoginInfo(me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void anApprovedAnchorBroadcastsAndClosingShowsTheSummary() throws Exception {
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class,
                FigoHaoCatAdapter.getOpenZhiBoIntent(RuntimeEnvironment.getApplication(), "广州", "广东")).setup().get();
        create.findViewById(R.id.create_room_btn_start).performClick();
        settle();
        Intent next = shadowOf(create).getNextStartedActivity();
        assertNotNull(next);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, next).setup().get();
        settle();
        assertEquals(2, server.state.table("liveRooms").size());
        assertEquals("y", server.state.find("users", "id", 1).get("broadcasting").getAsString());

        room.findViewById(R.id.room_imgbtn_close).performClick();
        settle();
        assertEquals("n", server.state.find("users", "id", 1).get("broadcasting").getAsString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
