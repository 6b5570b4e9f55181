// Stand-in for JMessage's model.Conversation: one user's messages with a target user or group, and its unread count.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final UserInfo owner;
    private final Object targetInfo;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    public Conversation(UserInfo owner, Object targetInfo) {
        this.owner = owner;
        this.targetInfo = targetInfo;
    }

    /** The logged-in user's conversation with userName, created if new; null when not logged in or no such user. */
    public static Conversation createSingleConversation(String userName) {
        return JMessageClient.conversationWith(userName, true);
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnReadMsgCnt() {
        return unread;
    }

    public synchronized void resetUnreadCount() {
        unread = 0;
    }

    public Message createSendTextMessage(String text) {
        return new Message(owner, targetInfo, new TextContent(text), System.currentTimeMillis());
    }

    public synchronized void add(Message message, boolean received) {
        messages.add(message);
        if (received) {
            unread++;
        }
    }

    /** The copy of a sent message as its receiver sees it: the target is the sender. */
    public Message receivedCopy(Message sent) {
        return new Message(sent.getFromUser(), targetInfo, sent.getContent(), sent.getCreateTime());
    }
}
