/*
 * Binds one public chat row. The message is cast to RoomMessage, and its type chooses a format
 * string for enter, leave and gift events. Any other type is shown as nickname, a colon and the
 * content.
 */
package com.calririo.beautylive.presentation.ui.room.pubmsg;

import android.view.View;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.websocket.RoomMessage;
import com.calririo.beautylive.data.bean.websocket.RoomPublicMsg;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerHolder;

public class PublicChatHolder extends SimpleRecyclerHolder<RoomPublicMsg> {
    private final TextView tvContent;

    public PublicChatHolder(View itemView) {
        super(itemView);
        tvContent = $(itemView, R.id.item_public_chat_tv);
    }

    @Override
    public void displayData(RoomPublicMsg data) {
        // A RoomPublicMsg that is not a RoomMessage throws ClassCastException here.
        RoomMessage msg = (RoomMessage) data;
        // String.valueOf lets the switch match whatever getType returns. A null type becomes
        // "null" and falls to the default row.
        switch (String.valueOf(msg.getType())) {
            case "enter":
                tvContent.setText(itemView.getContext().getString(R.string.room_msg_enter, msg.getNickname()));
                break;
            case "leave":
                tvContent.setText(itemView.getContext().getString(R.string.room_msg_leave, msg.getNickname()));
                break;
            case "gift":
                // Example: type "gift", nickname "Ann", content "Rose" and count 3 fill
                // room_msg_gift's three placeholders in that order.
                tvContent.setText(itemView.getContext().getString(R.string.room_msg_gift, msg.getNickname(), msg.getContent(), msg.getCount()));
                break;
            default:
                // Plain chat, for example "Ann: hello".
                tvContent.setText(msg.getNickname() + ": " + msg.getContent());
        }
    }
}
