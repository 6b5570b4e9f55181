/*
 * A one-to-one chat screen on JMessage: init loads the stored conversation into mMessages. Entries
 * are appended when the user sends text and when a message from the target user arrives on the
 * default EventBus. The adapter reads mMessages directly, so each append is followed by
 * notifyItemInserted and a scroll to the end. The activity stays registered with EventBus from the
 * end of init until onDestroy.
 */
package com.calririo.beautylive.presentation.ui.chatting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import rx.functions.Action1;

/**
 * One-to-one chat with the user named by the "targetId" extra ("name" is shown as the title).
 */
public class ChatActivity extends BaseActivity {
    private String mTargetId;
    private String mName;
    private Conversation mConversation;
    private final List<Message> mMessages = new ArrayList<>();
    private TextView tv_title;
    private RecyclerView rv_messages;
    private EditText et_message;
    /**
     * Rows follow mMessages order: stored history first, then messages in the order they were sent
     * or received here.
     */
    private final RecyclerView.Adapter<MessageHolder> mAdapter = new RecyclerView.Adapter<MessageHolder>() {
        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            holder.bind(mMessages.get(position));
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    };

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        mTargetId = intent.getStringExtra("targetId");
        mName = intent.getStringExtra("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tv_title = $(R.id.tv_title);
        rv_messages = $(R.id.rv_messages);
        et_message = $(R.id.et_message);
    }

    @Override
    protected void init() {
        // Falls back to the target id when no name was passed.
        tv_title.setText(TextUtils.isEmpty(mName) ? mTargetId : mName);
        rv_messages.setLayoutManager(new LinearLayoutManager(this));
        rv_messages.setAdapter(mAdapter);
        mConversation = JMessageClient.getSingleConversation(mTargetId);
        // With no stored conversation, a new one is created; if that also gives null, the list
        // stays empty and sending only shows a toast.
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(mTargetId);
        }
        if (mConversation != null) {
            mMessages.addAll(mConversation.getAllMessage());
            // Opening the chat counts its messages as read.
            mConversation.resetUnreadCount();
            scrollToLast();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        subscribeClick(R.id.iv_back, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        subscribeClick(R.id.btn_send, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                sendText();
            }
        });
    }

    private void sendText() {
        String text = et_message.getText().toString().trim();
        // Input that is only whitespace trims to empty and is ignored.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mConversation == null) {
            toastShort(R.string.chat_user_unavailable);
            return;
        }
        Message message = mConversation.createSendTextMessage(text);
        JMessageClient.sendMessage(message);
        // Added to the list right after the send call, without waiting for a send result.
        mMessages.add(message);
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        scrollToLast();
        et_message.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        // Only messages whose target is a single user named mTargetId belong here; others are
        // ignored.
        if (mConversation != null && msg.getTargetInfo() instanceof UserInfo
                && ((UserInfo) msg.getTargetInfo()).getUserName().equals(mTargetId)) {
            mMessages.add(msg);
            // Reset again so a message read on screen does not count as unread.
            mConversation.resetUnreadCount();
            mAdapter.notifyItemInserted(mMessages.size() - 1);
            scrollToLast();
        }
    }

    private void scrollToLast() {
        // An empty list has no last position to scroll to.
        if (!mMessages.isEmpty()) {
            rv_messages.scrollToPosition(mMessages.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class MessageHolder extends RecyclerView.ViewHolder {
        private final CircleImageView civ_avatar;
        private final TextView tv_content;

        MessageHolder(View itemView) {
            super(itemView);
            civ_avatar = (CircleImageView) itemView.findViewById(R.id.civ_avatar);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        void bind(Message message) {
            UserInfo me = JMessageClient.getMyInfo();
            // A message is the user's own when its sender's user name equals that of the signed-in
            // JMessage user; with no signed-in user, every message shows as coming from the other
            // side.
            boolean mine = me != null && me.getUserName().equals(message.getFromUser().getUserName());
            ((LinearLayout) itemView).setGravity(mine ? Gravity.END : Gravity.START);
            // Own messages go to the end without an avatar and the other user's to the start with
            // one; the row root must be a LinearLayout.
            civ_avatar.setVisibility(mine ? View.GONE : View.VISIBLE);
            File avatar = message.getFromUser().getAvatarFile();
            // Uses the sender's avatar file when one is available, otherwise the default picture.
            if (avatar != null) {
                civ_avatar.setImageURI(Uri.fromFile(avatar));
            } else {
                civ_avatar.setImageResource(R.drawable.default_avatar);
            }
            tv_content.setBackgroundColor(getResources().getColor(mine ? R.color.chat_bubble_mine : R.color.chat_bubble_other));
            // Content that is not text shows as empty.
            tv_content.setText(message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "");
        }
    }
}
