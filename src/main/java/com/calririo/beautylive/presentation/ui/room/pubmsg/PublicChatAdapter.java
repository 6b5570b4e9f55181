/*
 * Feeds public room chat messages to a RecyclerView through SimpleRecyclerAdapter, which holds the
 * message list. Every row uses the same layout and a PublicChatHolder. New messages are appended
 * to that list one at a time. An optional click listener reports the row position and its message.
 */
package com.calririo.beautylive.presentation.ui.room.pubmsg;

import android.support.annotation.NonNull;
import android.view.View;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.websocket.RoomPublicMsg;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerAdapter;

import java.util.List;

public class PublicChatAdapter extends SimpleRecyclerAdapter<RoomPublicMsg, PublicChatHolder> {

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, RoomPublicMsg data);
    }

    public PublicChatAdapter(List<RoomPublicMsg> msgList) {
        super(msgList);
    }

    /**
     * 更新数据
     */
    public void appendData(@NonNull RoomPublicMsg data) {
        // Adds the message to the adapter's own list, then redraws every row with a full refresh
        // rather than an insert notification.
        getDataList().add(data);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_room_public_chat;
    }

    @NonNull
    @Override
    protected PublicChatHolder createHolder(View view) {
        return new PublicChatHolder(view);
    }

    @Override
    public void onBindViewHolder(PublicChatHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The click handler is attached only while binding. Rows bound before
        // setOnItemClickListener is called get no handler until they are bound again.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time. The message is looked up from
                    // the list when the click happens.
                    mListener.onItemClick(position, getDataList().get(position));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }
}
