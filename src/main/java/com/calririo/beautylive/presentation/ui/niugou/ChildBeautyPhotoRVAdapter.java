/*
 * Adapter for picture rows built from VideoList.ListBean entries in a load-more RecyclerView. Each
 * bind sets the row title from the entry and installs two listeners on the NewPrettyPictureView: a
 * child-click listener and a plain click listener. Every entity must be a VideoList.ListBean,
 * because both setData and the click handler cast to it without any check.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.user.VideoList;

import com.calririo.beautylive.view.itemNewPrettyPictureView.NewPrettyPictureView;

class ChildBeautyPhotoRVAdapter extends RecyclerLoadMoreBaseAdapter<Object> {

    public ChildBeautyPhotoRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and each row is a NewPrettyPictureView built in code with the
        // adapter's context.
        return new ViewHolder(new NewPrettyPictureView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The same entity object goes to setData and setListener. setListener captures it as
        // final, so a later click uses the entry bound at that time.
        viewHolder.setData(entities.get(position), position);
        viewHolder.setListener(entities.get(position), position);

    }

/******************************************** inner or anonymous class********************************************/

    private class ViewHolder extends RecyclerView.ViewHolder {
        private NewPrettyPictureView mItemView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (NewPrettyPictureView) itemView;
        }

        private void setData(Object testBean, int position) {
            // Throws ClassCastException if the entity is not a VideoList.ListBean, and
            // NullPointerException on .title if it is null.
            mItemView.setTitle(((VideoList.ListBean) testBean).title);
        }

        private void setListener(final Object data, int position) {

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

            // A plain click on the row view is separate from the child-part callbacks above and
            // opens ViewLargerImgActivity with the item's cover.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the captured entry again and passes only its cover field to the
                    // activity.
                    ViewLargerImgActivity.start(mContext, ((VideoList.ListBean) data).cover);
                }
            });
        }
    }

}
