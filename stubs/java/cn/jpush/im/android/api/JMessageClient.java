// Stand-in for JMessage's JMessageClient: an in-process chat service keeping users (the customer service among them), logins, conversations and messages.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Users, passwords, the signed-in user and conversations are static maps in this process, and
 * nothing here clears them. sendMessage delivers at once into the receiver's conversation.
 * JMessage instead keeps accounts and messages on its cloud service. Here, an account registered
 * in one test is still present in later tests in the same JVM.
 */
public final class JMessageClient {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    /** owner user name -> (target user name, or "group:" + id) -> conversation */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static UserInfo me;

    static {
        // The customer-service account that VoteRechargeActivity's "联系客服" chats with.
        users.put("system_service", new UserInfo("system_service"));
    }

    public static void register(String userName, String password, BasicCallback callback) {
        synchronized (users) {
            if (users.containsKey(userName)) {
                reply(callback, 898001, "user exist");
                return;
            }
            users.put(userName, new UserInfo(userName));
            passwords.put(userName, password);
        }
        reply(callback, 0, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        synchronized (users) {
            if (!users.containsKey(userName)) {
                reply(callback, 801003, "user not exist");
                return;
            }
            if (!passwords.get(userName).equals(password)) {
                reply(callback, 801004, "invalid password");
                return;
            }
            me = users.get(userName);
        }
        reply(callback, 0, "Success");
    }

    public static void logout() {
        me = null;
    }

    public static UserInfo getMyInfo() {
        return me;
    }

    public static Conversation getSingleConversation(String userName) {
        return conversationWith(userName, false);
    }

    public static Conversation getGroupConversation(long groupId) {
        synchronized (users) {
            return me == null ? null : owned(me.getUserName()).get("group:" + groupId);
        }
    }

    /** Stores a message made by Conversation.createSendTextMessage and delivers it to the target user's conversation with the sender. */
    public static void sendMessage(Message message) {
        UserInfo from = message.getFromUser();
        UserInfo to = (UserInfo) message.getTargetInfo();
        Message received;
        synchronized (users) {
            conversation(from.getUserName(), to).add(message, false);
            Conversation inbox = conversation(to.getUserName(), from);
            received = inbox.receivedCopy(message);
            inbox.add(received, true);
        }
        if (me != null && me.getUserName().equals(to.getUserName())) {
            EventBus.getDefault().post(new MessageEvent(received));
        }
    }

    public static Conversation conversationWith(String userName, boolean create) {
        synchronized (users) {
            UserInfo target = users.get(userName);
            if (me == null || target == null) {
                return null;
            }
            Conversation c = owned(me.getUserName()).get(userName);
            return c != null || !create ? c : conversation(me.getUserName(), target);
        }
    }

    private static Conversation conversation(String owner, UserInfo target) {
        Map<String, Conversation> map = owned(owner);
        Conversation c = map.get(target.getUserName());
        if (c == null) {
            c = new Conversation(users.get(owner), target);
            map.put(target.getUserName(), c);
        }
        return c;
    }

    private static Map<String, Conversation> owned(String owner) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private static void reply(final BasicCallback callback, final int code, final String message) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, message));
        }
    }
}
