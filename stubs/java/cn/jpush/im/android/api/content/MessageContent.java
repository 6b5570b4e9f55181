// Stand-in for JMessage's content.MessageContent: the body of a message.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
