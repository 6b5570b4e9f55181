/*
 * Adapter for a load-more RecyclerView whose rows are NewPrettyPictureView instances built in
 * code. Binding does not read the entity at the position. It passes null to both holder methods
 * and sets a new child-click listener on the row view each time.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

import com.calririo.beautylive.view.itemNewPrettyPictureView.NewPrettyPictureView;

class BeautyPhotoRVAdapter extends RecyclerLoadMoreBaseAdapter<Object> {

    public BeautyPhotoRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row is a new NewPrettyPictureView made with the adapter's
        // context.
        return new BeautyPhotoRVAdapter.ViewHolder(new NewPrettyPictureView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onMyCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(null, position);
        viewHolder.setListener(null, position);

    }

/******************************************** inner or anonymous class********************************************/

    private class ViewHolder extends RecyclerView.ViewHolder {

        private NewPrettyPictureView mItemView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (NewPrettyPictureView) itemView;
        }

        private void setData(Object testBean, int position) {

        }

        private void setListener(Object data, int position) {
            // A new listener replaces the previous one on each bind, so a recycled view never
            // keeps two.
            mItemView.setOnItemChildClickListener(new NewPrettyPictureView.OnItemChildClickListener() {
                @Override
                public void onUserHeadClick() {

                }

                @Override
                public void onCommentClick() {

                }

                @Override
                public void onShareClick() {

                }
            });

        }
    }

}
