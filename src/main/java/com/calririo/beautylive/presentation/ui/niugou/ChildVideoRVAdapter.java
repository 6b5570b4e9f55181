/*
 * Adapter for video rows built from VideoList.ListBean entries in a load-more RecyclerView. Each
 * bind puts the NewVideoView in video-detail mode, then sets the title and comment count. It also
 * installs a child-click listener whose play callback opens VideoDetailActivity with the bound
 * entry.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.user.VideoList;

import com.calririo.beautylive.view.itemNewVideoView.NewVideoView;

class ChildVideoRVAdapter extends RecyclerLoadMoreBaseAdapter<Object> {

    public ChildVideoRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and each row is a NewVideoView built in code with the adapter's
        // context.
        return new ViewHolder(new NewVideoView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both holder methods receive the same entity. setListener keeps it as final for the play
        // callback.
        viewHolder.setData(entities.get(position), position);
        viewHolder.setListener(entities.get(position), position);

    }


/******************************************** inner or anonymous class********************************************/

    private class ViewHolder extends RecyclerView.ViewHolder {

        private NewVideoView mItemView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (NewVideoView) itemView;
        }

        private void setData(Object testBean, int position) {
            mItemView.isVideoDetailMode(true);
            VideoList.ListBean bean = (VideoList.ListBean) testBean;
            mItemView.setTitle(bean.title);
            // comment_count is a string. Null or empty becomes 0, and anything else is parsed as a
            // decimal int, so "12" shows 12. A non-numeric value throws NumberFormatException.
            mItemView.setCommentCount(TextUtils.isEmpty(bean.comment_count) ? 0 : Integer.parseInt(bean.comment_count));
        }

        private void setListener(final Object data, int position) {
            mItemView.setOnItemChildClickListener(new NewVideoView.OnItemChildClickListener() {
                @Override
                public void onPlayClick() {
                    // data is the entry captured at bind time, and the cast requires a
                    // VideoList.ListBean.
                    VideoDetailActivity.start(mContext, (VideoList.ListBean) data);
                }

                @Override
                public void onUserHeadClick() {

                }

                @Override
                public void onCommentClick() {

                }

                @Override
                public void onMoreClick() {

                }
            });

        }
    }

}
