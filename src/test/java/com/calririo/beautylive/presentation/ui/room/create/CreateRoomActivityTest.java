/*
 * Runs the create-room flow against a local backend under Robolectric and checks the backend's
 * tables after each step. setUp points the data layer at the application, starts the server and
 * logs in user 1 before any activity is built. The first test starts a broadcast, checks the
 * live-room row and user 1's broadcasting flag, then closes the room and expects the summary
 * dialog. The second test creates a private room, lets user 2 join over a WebSocket, and drives
 * the user card, a conference invitation and reply, and the flash menu, asserting on server rows
 * and on messages the viewer receives. settle stands in for waiting on the network threads.
 */
package com.calririo.beautylive.presentation.ui.room.create;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.StartConferenceBean;
import com.calririo.beautylive.data.bean.websocket.RoomMessage;
import com.calririo.beautylive.data.websocket.WebSocketService;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.evmerix.niugou.FigoHaoCatAdapter;
import com.google.gson.Gson;
import com.qiniu.pili.droid.rtcstreaming.core.EngineConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Server;
import backend.State;
import cn.evmerix.data.data.DataInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // Set before the server starts and before logging in, because the data layer reads its
        // context from DataInterface.
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
        // Logs in as user 1 with a blocking call and saves the result, so the activities send this
        // user's token.
        LoginInfo me = SourceFactory.create().login("13800000001", "meimei123").toBlocking().single().getData();
        LocalDataManager.getInstance().saveLoginInfo(me);
    }

    @After
    public void tearDown() {
        // Stops the local backend, so the next test starts from a fresh state.
        server.stop();
    }

    /**
     * Runs the main looper about 100 times, 10 ms apart (about one second), so results that
     * background requests post back to the main thread are handled before assertions.
     */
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
        tap(create.findViewById(R.id.create_room_btn_start));
        settle();
        // Pressing start should open the room screen; the captured intent builds RoomActivity
        // directly.
        Intent next = shadowOf(create).getNextStartedActivity();
        assertNotNull(next);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, next).setup().get();
        settle();
        // After the room opens, the liveRooms table holds three rows.
        assertEquals(3, server.state.table("liveRooms").size());
        assertEquals("y", server.state.find("users", "id", 1).get("broadcasting").getAsString());

        tap(room.findViewById(R.id.room_imgbtn_close));
        settle();
        // Closing the room clears user 1's broadcasting flag on the server.
        assertEquals("n", server.state.find("users", "id", 1).get("broadcasting").getAsString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void theAnchorBlacklistsAViewerFromTheChatCoHostsWithHimAndLiftsPrivacy() throws Exception {
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class,
                FigoHaoCatAdapter.getOpenZhiBoIntent(RuntimeEnvironment.getApplication(), "广州", "广东")).setup().get();
        ((CheckBox) create.findViewById(R.id.create_room_cb_private)).setChecked(true);
        ((EditText) create.findViewById(R.id.create_room_et_password)).setText("8888");
        tap(create.findViewById(R.id.create_room_btn_start));
        settle();
        // The private room's start intent is passed straight to RoomActivity, as in the first
        // test.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        settle();
        String viewerToken = SourceFactory.create().login("13800000002", "qiang456").toBlocking().single().getData().getToken();
        List<RoomMessage> viewerGot = new ArrayList<>();
        // User 2 joins room "10001" over a WebSocket, and every message it receives is kept in
        // viewerGot.
        new WebSocketService(viewerGot::add).connect("10001", viewerToken);
        settle();

        RecyclerView chat = (RecyclerView) room.findViewById(R.id.room_recycler_public_chat);
        // The last row of the public chat opens a user card; the hits assertion below shows the
        // card is user 2's.
        tap(chat.findViewHolderForAdapterPosition(chat.getAdapter().getItemCount() - 1).itemView);
        Dialog card = ShadowDialog.getLatestDialog();
        tap(card.findViewById(R.id.dialog_user_info_mainpage));
        settle();
        // The card's main-page button leaves exactly one hits row of user 1 against user 2.
        assertEquals(1, server.state.select("hits", h -> State.same(h, "userId", 1) && State.same(h, "hitId", 2)).size());
        tap(card.findViewById(R.id.dialog_user_info_conference));
        settle();
        // The conference button sends the viewer a conference message of type "invite".
        assertEquals("invite", conference(viewerGot).getConference_type());

        // The viewer accepts (conference_invitation_return 1) through the HTTP API with its own
        // token, not through the socket.
        new OkHttpClient().newCall(new Request.Builder().url(DataInterface.getServerUrl() + "room/conferenceMsg").header("token", viewerToken)
                .post(new FormBody.Builder().add("targetUserId", "1").add("content", "{\"conference_type\":\"reply\",\"conference_invitation_return\":1}").build())
                .build()).execute().close();
        settle();
        // After the accepted reply, the streaming engine is configured for room "10001".
        assertEquals("10001", EngineConfig.getInstance().getEngine());

        // The flash, sound and camera items close the menu: it is opened again for each item.
        for (int id : new int[]{R.id.popup_menu_flash, R.id.popup_menu_Nosound, R.id.popup_menu_reverse_camera, R.id.popup_menu_beautiful, R.id.popup_menu_closeprivate}) {
            tap(room.findViewById(R.id.room_imgbtn_flash));
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
            settle();
        }
        // The beauty filter is on from the start, and its toggle shows it on.
        android.app.Fragment beauty = room.getFragmentManager().findFragmentByTag(room.getString(R.string.live_menu_beautiful));
        assertTrue(((ToggleButton) beauty.getView().findViewById(R.id.isstart)).isChecked());
        // The close-private item has made the third live room public again on the server.
        assertFalse(server.state.table("liveRooms").get(2).get("private").getAsBoolean());
    }

    /**
     * Parses the content of the last "conference" message received, so later messages win; returns
     * null when there is none.
     */
    private static StartConferenceBean conference(List<RoomMessage> got) {
        StartConferenceBean last = null;
        for (RoomMessage m : got) {
            if ("conference".equals(m.getType())) {
                last = new Gson().fromJson(m.getContent(), StartConferenceBean.class);
            }
        }
        return last;
    }
}
