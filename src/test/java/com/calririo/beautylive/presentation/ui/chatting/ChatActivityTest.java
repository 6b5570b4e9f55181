/*
 * Drives ChatActivity through JMessageClient in the test environment. login registers a name and
 * then logs in with the name as its password, which switches the current user, so the tests move
 * between two accounts to act as sender and receiver. A sent message must show in the list and
 * raise the other side's unread count until that side opens the chat. A message arriving in an
 * open chat counts as read. The recharge screen's custom service button must open a chat with
 * system_service. A chat with an unregistered target must send nothing.
 */
package com.calririo.beautylive.presentation.ui.chatting;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.obrifen.app.home.vote.VoteRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import static com.obrifen.app.WalletTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static void login(String name) {
        // Registering before logging in makes sure the account exists; no callbacks are passed, so
        // the main looper is idled to let posted work finish.
        JMessageClient.register(name, name, null);
        JMessageClient.login(name, name, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChatActivity open(String target, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // The name extra becomes the screen title, as the first test checks.
        intent.putExtra("targetId", target).putExtra("name", name).putExtra("t", "2");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void sentMessageReachesTheOtherSideAndRaisesItsUnreadCount() {
        login("meilibo902");
        // Both accounts now exist, and the current user is the sender, meilibo901.
        login("meilibo901");
        ChatActivity chat = open("meilibo902", "小美");
        assertEquals("小美", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_message)).setText("你好");
        tap(chat.findViewById(R.id.btn_send));
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds one item: the message just sent.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.rv_messages)).getAdapter().getItemCount());

        // Switches to the receiver to read its conversation with the sender.
        login("meilibo902");
        Conversation inbox = JMessageClient.getSingleConversation("meilibo901");
        assertEquals(1, inbox.getUnReadMsgCnt());
        assertEquals("你好", ((TextContent) inbox.getAllMessage().get(0).getContent()).getText());
        // Opening the chat with the sender as the receiver must reset the unread count to 0.
        open("meilibo901", "我");
        assertEquals(0, inbox.getUnReadMsgCnt());
    }

    @Test
    public void incomingMessageShowsInTheOpenChatAsRead() {
        login("meilibo912");
        login("meilibo911");
        // The chat is opened while logged in as meilibo911, with meilibo912 as its target.
        ChatActivity chat = open("meilibo912", "阿强");
        login("meilibo912");
        // The conversation is made while logged in as meilibo912, aimed at meilibo911, whose chat
        // with meilibo912 is open.
        Conversation out = Conversation.createSingleConversation("meilibo911");
        login("meilibo911");
        JMessageClient.sendMessage(out.createSendTextMessage("在吗"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.rv_messages)).getAdapter().getItemCount());
        // The message is already read on arrival because the chat with its sender is open.
        assertEquals(0, JMessageClient.getSingleConversation("meilibo912").getUnReadMsgCnt());
    }

    @Test
    public void theRechargeScreensCustomServiceGetsTheMessage() {
        login("meilibo931");
        VoteRechargeActivity recharge = Robolectric.buildActivity(VoteRechargeActivity.class).setup().get();
        tap(recharge.findViewById(com.obrifen.app.R.id.recharge_tv_custom_service));
        // Tapping custom service starts ChatActivity; the started intent is built into a real
        // screen here.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.et_message)).setText("充值问题");
        tap(chat.findViewById(R.id.btn_send));
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.rv_messages)).getAdapter().getItemCount());
        // The message must be stored under the fixed system_service conversation.
        Message sent = JMessageClient.getSingleConversation("system_service").getAllMessage().get(0);
        assertEquals("system_service", ((UserInfo) sent.getTargetInfo()).getUserName());
        assertEquals("充值问题", ((TextContent) sent.getContent()).getText());
    }

    @Test
    public void unknownTargetSendsNothing() {
        login("meilibo921");
        // meilibo929 was never registered, so the target is unknown.
        ChatActivity chat = open("meilibo929", "无此人");
        ((EditText) chat.findViewById(R.id.et_message)).setText("你好");
        tap(chat.findViewById(R.id.btn_send));
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rv_messages)).getAdapter().getItemCount());
        // Not even an empty conversation may be created for the unknown target.
        assertEquals(null, JMessageClient.getSingleConversation("meilibo929"));
    }
}
