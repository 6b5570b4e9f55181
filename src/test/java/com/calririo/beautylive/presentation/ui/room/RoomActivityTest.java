/*
 * Exercises the live room screen against a local server without the shared base: setUp logs in
 * through the repository and saves the login, and tearDown stops the server. openRoom builds the
 * room from the first followed live and can override its room number and replay URL. settle pumps
 * the main looper between steps, because server answers arrive on other threads. The three tests
 * cover chat and gifts with balance bookkeeping, the anchor's card actions, and replay controls
 * that end in a summary dialog.
 */
package com.calririo.beautylive.presentation.ui.room;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.currency.CurrencyActivity;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;
import com.calririo.beautylive.presentation.ui.widget.giftView.GiftLayoutView;
import com.calririo.beautylive.util.PopupWindowUtils;
import com.obrifen.app.buy.GroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Server;
import backend.State;
import cn.evmerix.data.data.DataInterface;

import static org.junit.Assert.assertEquals;
import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        // The data layer's context is set before the first request, as the shared base also does.
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
        // Logs in through the repository and blocks for the single response. Later requests in the
        // room then run as this user, id 2 in the assertions below.
        LoginInfo me = SourceFactory.create().login("13800000002", "qiang456").toBlocking().single().getData();
        LocalDataManager.getInstance().saveLoginInfo(me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round idles the main looper, then sleeps 10 ms so background responses can land and
     * post more work. settle(100) therefore waits at least one second.
     */
    private void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private RoomActivity openRoom(String roomNum, String backUrl) throws Exception {
        // The first followed live supplies the anchor id, nickname and current room number used to
        // build the intent.
        HotAnchorSummary live = SourceFactory.create().loadFollowedLives(1).toBlocking().single().getData().get(0);
        Bundle args = PlayerFragment.createArgs(live);
        args.putString("backurl", backUrl);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(
                RuntimeEnvironment.getApplication(), 1, roomNum != null ? roomNum : live.getCurroomnum(), live.getId(), live.getNickname(), args)).setup().get();
        settle(100);
        return room;
    }

    @Test
    public void aLiveCardOpensTheRoomWithChatAndGifts() throws Exception {
        RoomActivity room = openRoom(null, null);
        RecyclerView chat = (RecyclerView) room.findViewById(R.id.room_recycler_public_chat);
        // The chat must already hold at least one message, the enter notice, as soon as the room
        // opens.
        assertTrue("enter notice", chat.getAdapter().getItemCount() > 0);

        // Opens the chat input first, because tap() asserts that the send button is shown and laid
        // out.
        tap(room.findViewById(R.id.room_imgbtn_chat));
        ((EditText) room.findViewById(R.id.room_et_chat)).setText("你好");
        tap(room.findViewById(R.id.room_btn_send));
        settle(100);
        int before = chat.getAdapter().getItemCount();
        assertTrue(before >= 2);
        // 阿强's card shows the coins of his stored gifts.
        assertEquals("送出100 ", sent(chat));

        // Taps the player area before the gift button; the gift button must be shown for tap() to
        // pass.
        tap(room.findViewById(R.id.play_click_view));
        tap(room.findViewById(R.id.room_imgbtn_gift));
        GiftLayoutView gifts = (GiftLayoutView) room.findViewById(R.id.gift);
        // The first gift chosen is expected to cost more than the balance, so sending it must open
        // the recharge popup instead of sending.
        tap(gift(gifts, "游艇"));
        tap(room.findViewById(R.id.layout_gift_btn_send));
        assertTrue("recharge offered", PopupWindowUtils.pw_picker != null && PopupWindowUtils.pw_picker.isShowing());
        PopupWindowUtils.pw_picker.dismiss();

        Thread.sleep(100);
        tap(gift(gifts, "玫瑰"));
        tap(room.findViewById(R.id.layout_gift_btn_send));
        settle(100);
        // 120 coins minus the second gift's 10 leaves 110 on the server, and the saved login's
        // total balance must follow; the card's sent total grows from 100 to 110.
        assertEquals(110, server.state.find("users", "id", 2).get("coinBalance").getAsInt());
        assertEquals(110.0, LocalDataManager.getInstance().getLoginInfo().getTotalBalance(), 0.01);
        assertEquals("送出110 ", sent(chat));
        // The visit and the rose count in the live open now (room 2), not in yesterday's (room 1).
        assertEquals(1, server.state.find("liveRooms", "id", 2).get("viewers").getAsInt());
        assertEquals(10, server.state.find("liveRooms", "id", 2).get("earned").getAsInt());
        // Room 1's figures stay at 36 viewers and 120 earned; the replay test's summary expects
        // the same numbers.
        assertEquals(36, server.state.find("liveRooms", "id", 1).get("viewers").getAsInt());
        assertEquals(120, server.state.find("liveRooms", "id", 1).get("earned").getAsInt());
    }

    @Test
    public void theAnchorsCardUnfollowsFollowsReportsThenShareAndRankOpen() throws Exception {
        RoomActivity room = openRoom(null, null);
        // Opens the anchor's card. User 2 starts out following anchor 1, so the first attention
        // tap must unfollow and the second must follow again.
        tap(room.findViewById(R.id.room_owner));
        settle(50);
        Dialog card = ShadowDialog.getLatestDialog();
        tap(card.findViewById(R.id.tv_attention));
        settle(50);
        assertEquals(0, server.state.select("follows", f -> State.same(f, "userId", 2) && State.same(f, "anchorId", 1)).size());
        tap(card.findViewById(R.id.tv_attention));
        settle(50);
        assertEquals(1, server.state.select("follows", f -> State.same(f, "userId", 2) && State.same(f, "anchorId", 1)).size());
        tap(card.findViewById(R.id.dialog_user_info_complaint));
        // The complaint button opens a second dialog, and its report action must store a report
        // naming anchor 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.room_manage_report));
        settle(50);
        // badUserId is read through State.text, so the expected value is the string "1".
        assertEquals("1", State.text(server.state.table("reports").get(0), "badUserId"));
        tap(card.findViewById(R.id.dialog_user_info_prv_chat));
        // The private chat button starts an activity; only its targetId extra is checked.
        assertEquals("meilibo1", shadowOf(room).getNextStartedActivity().getStringExtra("targetId"));
        tap(room.findViewById(R.id.room_imgbtn_share));
        assertEquals(View.VISIBLE, room.findViewById(R.id.room_ll_share).getVisibility());
        tap(room.findViewById(R.id.room_rank));
        assertEquals(CurrencyActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        // The group button opens the group-buy screen (its intent names the class by name).
        tap(room.findViewById(R.id.iv_group));
        // resolveActivity maps the started intent to its manifest entry, and that entry's name is
        // compared.
        assertEquals(GroupActivity.class.getName(), room.getPackageManager().resolveActivity(shadowOf(room).getNextStartedActivity(), 0).activityInfo.name);
    }

    @Test
    public void aReplayPlaysPausesSeeksAndEndsWithTheLivesFigures() throws Exception {
        // The replay of yesterday's live (room 10001, started at 1765700000): its room is number and start.
        RoomActivity room = openRoom("100011765700000", "10001_1765700000_http://127.0.0.1/vod/10001.m4v");
        // The back URL joins the room id, the start time and the video address with underscores,
        // and a visible seek bar marks replay mode.
        SeekBar seek = (SeekBar) room.findViewById(R.id.play_seekbar);
        assertEquals(View.VISIBLE, seek.getVisibility());
        // Pauses playback, then taps the player area to bring the controls back, checks the pause
        // control is shown again and taps it once more.
        tap(room.findViewById(R.id.pause));
        settle(5);
        tap(room.findViewById(R.id.play_click_view));
        assertEquals(View.VISIBLE, room.findViewById(R.id.pause).getVisibility());
        tap(room.findViewById(R.id.pause));
        // setProgress alone does not end a drag, so onStopTrackingTouch is called by hand to seek
        // to 99.
        seek.setProgress(99);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // Advances the looper clock one second so delayed playback callbacks run and the replay
        // can reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(50);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof AlertDialog && end.isShowing());
        // The summary carries room 1's figures: 36 viewers, 120 earned and a duration of 3600
        // seconds.
        assertEquals("观看人数：36\n收获：120\n时长：3600 秒", ((TextView) end.findViewById(android.R.id.message)).getText().toString());
    }

    /** The 送出 line of the card opened from the chat's last message (the signed-in user's). */
    private String sent(RecyclerView chat) throws Exception {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the last
        // message must be laid out when this runs.
        tap(chat.findViewHolderForAdapterPosition(chat.getAdapter().getItemCount() - 1).itemView);
        settle(50);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_sendNum)).getText().toString();
    }

    /**
     * Returns the first child whose text starts with the name, so a name that prefixes another
     * picks whichever comes first; every child is cast to TextView.
     */
    private static View gift(ViewGroup gifts, String name) {
        for (int i = 0; i < gifts.getChildCount(); i++) {
            if (((android.widget.TextView) gifts.getChildAt(i)).getText().toString().startsWith(name)) {
                return gifts.getChildAt(i);
            }
        }
        // Fails the test with the gift's name when no child matches.
        throw new AssertionError(name);
    }
}
