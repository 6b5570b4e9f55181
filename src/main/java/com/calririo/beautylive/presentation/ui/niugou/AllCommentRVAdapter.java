/*
 * Binds comment rows for a load-more RecyclerView, where each row is a NewCommentView built in
 * code and wrapped in a ViewHolder. Binding reads the entity at the given position. Only
 * VideoComment.Comment entries fill the view with avatar, nickname, content and time; any other
 * object leaves the view as it was. Each bind also sets a new child-click listener on the row
 * view.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.user.VideoComment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.calririo.beautylive.view.itemNewCommentView.NewCommentView;

class AllCommentRVAdapter extends RecyclerLoadMoreBaseAdapter<Object> {

    public AllCommentRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the row view in code with the adapter's context instead of inflating it into
        // parent. viewType is ignored, so every row uses the same view class.
        return new ViewHolder(new NewCommentView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onMyCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(entities.get(position), position);
        viewHolder.setListener(null, position);

    }

/******************************************** inner or anonymous class********************************************/

    private class ViewHolder extends RecyclerView.ViewHolder {

        private NewCommentView mItemView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (NewCommentView) itemView;
        }

        private void setData(Object testBean, int position) {
            // The instanceof check lets the list hold any Object. Non-comment entries are skipped
            // instead of failing the cast.
            if (testBean instanceof VideoComment.Comment) {
                VideoComment.Comment comment = (VideoComment.Comment) testBean;
                mItemView.setUserHead(comment.avatar);
                mItemView.setUserName(comment.nickname);
                mItemView.setComment(comment.content);
                // createTime is treated as seconds since the epoch and multiplied by 1000 for
                // Date, which takes milliseconds. For example, 60 becomes 60000 ms, one minute
                // past the epoch, and the result is formatted as yyyy-MM-dd HH:mm in the default
                // time zone.
                mItemView.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(comment.createTime * 1000)));
            }
        }

        private void setListener(Object data, int position) {
            mItemView.setOnItemChildClickListener(new NewCommentView.OnItemChildClickListener() {
                @Override
                public void onUserHeadClick() {

                }

                @Override
                public void onPraiseClick() {

                }

                @Override
                public void onAnswerClick() {

                }

                @Override
                public void onReplyClick() {

                }
            });

        }
    }

}
