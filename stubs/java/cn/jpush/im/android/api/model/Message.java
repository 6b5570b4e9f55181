// Stand-in for JMessage's model.Message: one chat message with its sender, conversation target and content.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {
    private final UserInfo fromUser;
    private final Object targetInfo;
    private final MessageContent content;
    private final long createTime;

    Message(UserInfo fromUser, Object targetInfo, MessageContent content, long createTime) {
        this.fromUser = fromUser;
        this.targetInfo = targetInfo;
        this.content = content;
        this.createTime = createTime;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    /** The other side of the conversation holding this message: a UserInfo or a GroupInfo. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
