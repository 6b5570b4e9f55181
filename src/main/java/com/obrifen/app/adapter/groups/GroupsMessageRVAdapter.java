/*
 * Lists open group-buys, each showing the starter's avatar and nickname, how many people are still
 * needed and the time left. The holder comes from GroupsMessageRVHolder, while onMyBindView here
 * fills the views and wires the join button. A join tap is handed to the listener registered
 * through setOnGotoGroupClickListener, along with the bean and its position.
 */
package com.obrifen.app.adapter.groups;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.helper.ImageLoaderHelper;
import com.obrifen.app.holder.GroupsMessageRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * desc: 开团信息的数据展示适配器
 */
public class GroupsMessageRVAdapter extends MyBaseRecyclerViewAdapter<OpenGroupListBean> {
    public GroupsMessageRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    /**
     * These view fields belong to the adapter, not to a holder. Each bind overwrites them, so they
     * always point at the most recently bound row.
     */
    private TextView tvJoin;
    private CircleImageView civUserHead;
    private TextView tvUsername;
    private TextView tvCountTime;

    @Override
    public MyBaseRecyclerViewHolder<OpenGroupListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new GroupsMessageRVHolder(context, parent, this, viewType, R.layout.item_groups_msg);
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, final int position) {
        final OpenGroupListBean openGroupListBean = entities.get(position);
        GroupsMessageRVHolder viewHolder = (GroupsMessageRVHolder) holder;
        View view = viewHolder.itemView;
        tvJoin = (TextView) view.findViewById(R.id.tv_join);
        civUserHead = (CircleImageView) view.findViewById(R.id.civ_user_head);
        tvUsername = (TextView) view.findViewById(R.id.tv_username);
        tvCountTime = (TextView) view.findViewById(R.id.tv_count_time);
        tvUsername.setText(openGroupListBean.getProfile().getNickname());
        // endTime arrives as a string of seconds and is scaled to milliseconds before the current
        // time is subtracted. Long.parseLong throws NumberFormatException if the text is not a
        // number. Example: an end 90,061 s from now gives 90,061,000 ms, which formats as " 1 天 1
        // 时 1 分 ".
        long endTime = Long.parseLong(openGroupListBean.getEndTime());
        long overTime = endTime * 1000 - System.currentTimeMillis();
        tvCountTime.setText("还差" + openGroupListBean.getRemain() + "人 " + "剩余" + formatDuring(overTime));
        ImageLoaderHelper.loadAvatar(mContext, openGroupListBean.getProfile().getAvatar(), civUserHead);
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setOnGotoGroupClickListener to have been called first, because the field
                // is never given a default.
                mOnGotoGroupClickListener.onGotoGroupClickListener(openGroupListBean, position);
            }
        });
    }

    /**
     * Splits a millisecond count into days, hours and minutes using integer division and
     * remainders. Seconds are worked out but left out of the text. A negative count, meaning an
     * end time already passed, yields zero or negative parts because Java division truncates
     * toward zero.
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return " "+days + " 天 " + hours + " 时 " + minutes + " 分 ";
    }

    /**
     * desc : 进入那拼团界面的监听
     */
    private OnGotoGroupClickListener mOnGotoGroupClickListener;

    public interface OnGotoGroupClickListener {
        public void onGotoGroupClickListener(OpenGroupListBean openGroupListBean, int position);
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared by passing null.
     */
    public void setOnGotoGroupClickListener(OnGotoGroupClickListener l) {
        if (l != null) {
            mOnGotoGroupClickListener = l;
        }
    }
}
