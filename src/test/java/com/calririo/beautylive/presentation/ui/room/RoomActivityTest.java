package com.calririo.beautylive.presentation.ui.room;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;
import com.calririo.beautylive.presentation.ui.widget.giftView.GiftLayoutView;
import com.calririo.beautylive.util.PopupWindowUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Server;
import backend.State;
import cn.evmerix.data.data.DataInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
        LoginInfo me = SourceFactory.create().login("13800000002", "qiang456").toBlocking().single().getData();
        LocalDataManager.getInstance().saveLoginInfo(me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aLiveCardOpensTheRoomWithChatAndGifts() throws Exception {
        HotAnchorSummary live = SourceFactory.create().loadFollowedLives(1).toBlocking().single().getData().get(0);
        ActivityController<RoomActivity> c = Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(
                RuntimeEnvironment.getApplication(), 1, live.getCurroomnum(), live.getId(), live.getNickname(), PlayerFragment.createArgs(live)));
        RoomActivity room = c.setup().get();
        settle(100);
        RecyclerView chat = (RecyclerView) room.findViewById(R.id.room_recycler_public_chat);
        assertTrue("enter notice", chat.getAdapter().getItemCount() > 0);

        ((EditText) room.findViewById(R.id.room_et_chat)).setText("你好");
        room.findViewById(R.id.room_btn_send).performClick();
        settle(100);
        int before = chat.getAdapter().getItemCount();
        assertTrue(before >= 2);

        GiftLayoutView gifts = (GiftLayoutView) room.findViewById(R.id.gift);
        gift(gifts, "游艇").performClick();
        room.findViewById(R.id.layout_gift_btn_send).performClick();
        assertTrue("recharge offered", PopupWindowUtils.pw_picker != null && PopupWindowUtils.pw_picker.isShowing());
        PopupWindowUtils.pw_picker.dismiss();

        Thread.sleep(100);
        gift(gifts, "玫瑰").performClick();
        room.findViewById(R.id.layout_gift_btn_send).performClick();
        settle(100);
        JsonHolder.check(server);
        assertEquals(110.0, LocalDataManager.getInstance().getLoginInfo().getTotalBalance(), 0.01);
    }

    private static View gift(ViewGroup gifts, String name) {
        for (int i = 0; i < gifts.getChildCount(); i++) {
            if (((android.widget.TextView) gifts.getChildAt(i)).getText().toString().startsWith(name)) {
                return gifts.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    static class JsonHolder {
        static void check(Server server) {
            assertEquals(110, server.state.find("users", "id", 2).get("coinBalance").getAsInt());
        }
    }
}
