/*
 * Binds a list of video items to cards in a RecyclerView, and opens a detail screen with the
 * tapped item's data. setListBeens stores the caller's list and redraws. onCreateViewHolder
 * inflates one card layout for every position. onBindViewHolder fills the title, nickname, avatar,
 * cover and a shortened comment count, then hooks the card's click to start VideoDetailActivity.
 * The first position's cover is made taller than the others.
 */
package com.obrifen.app.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.VideoList;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.chatting.CircleImageView;
import com.calririo.beautylive.presentation.ui.niugou.VideoDetailActivity;
import com.calririo.beautylive.util.DpOrSp2PxUtil;

import java.util.List;

import rx.functions.Action1;

public class HomeVideoHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Holds the caller's list by reference, not a copy, so later appends by the owner appear on
     * the next notify; it stays null until setListBeens is called.
     */
    private List<VideoList.ListBean> listBeens;

    public HomeVideoHotAdapter(Context context) {
        this.context = context;
    }

    public void setListBeens(List<VideoList.ListBean> list) {
        this.listBeens = list;
        // Redraws every visible row, because the adapter cannot tell which entries of the shared
        // list changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_video_hot_item, parent, false);
        return new IndexFragmentVideoRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((IndexFragmentVideoRecommendViewHolder) holder).tv_title.setText(listBeens.get(position).getTitle());
        ((IndexFragmentVideoRecommendViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
        //加载头像,绑定用户名
        ((IndexFragmentVideoRecommendViewHolder) holder).tv_leftVideoName.setText(listBeens.get(position).nickname);
        String videoAvatar = listBeens.get(position).avatar;
        // An empty or null avatar URL skips the Glide load, so the avatar view is left as it was.
        if (!TextUtils.isEmpty(videoAvatar)) {
            Glide.with(context).load(videoAvatar).into(((IndexFragmentVideoRecommendViewHolder) holder).civ_leftVideoAvatar);
        }

        //加载封面，第一项封面加高
        String videoCover = listBeens.get(position).cover;
        if (!TextUtils.isEmpty(videoCover)) {
            // Only position 0 gets a 278dp cover, converted to pixels and center-cropped; other
            // positions keep the height from the layout file.
            if (position == 0){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((IndexFragmentVideoRecommendViewHolder) holder).iv_leftVideoCover.getLayoutParams();
                layoutParams.height = (int) DpOrSp2PxUtil.dp2px(context,278);
                ((IndexFragmentVideoRecommendViewHolder) holder).iv_leftVideoCover.setLayoutParams(layoutParams);
                ((IndexFragmentVideoRecommendViewHolder) holder).iv_leftVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ((IndexFragmentVideoRecommendViewHolder) holder).iv_leftVideoCover.setImageURI(Uri.parse(videoCover));
        }

        // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric
        // comment_count, so such a count is shown as 0.
        int leftVvideoCommentCount = 0;
        try {
            leftVvideoCommentCount = Integer.parseInt(listBeens.get(position).comment_count);
        } catch (NumberFormatException e) {
            leftVvideoCommentCount = 0;
        }
        ((IndexFragmentVideoRecommendViewHolder) holder).tv_leftVideoCommentCount.setText(calculateCommentCount(leftVvideoCommentCount));

        // A click subscription is made on each bind; the handler reads the item at the position
        // captured when this bind ran.
        RxView.clicks(((IndexFragmentVideoRecommendViewHolder) holder).rlayout_leftVideo)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        // Copies the shown fields into a new bean, so the detail screen gets a
                        // separate object rather than the list entry.
                        VideoList.ListBean listBean = new VideoList.ListBean();
                        listBean.id = String.valueOf(listBeens.get(position).id);
                        listBean.avatar = listBeens.get(position).avatar;
                        listBean.content = listBeens.get(position).content;
                        listBean.title = listBeens.get(position).title;
                        listBean.videoUrl = listBeens.get(position).videoUrl;
                        listBean.nickname = listBeens.get(position).nickname;
                        listBean.cover = listBeens.get(position).cover;
                        listBean.userId = listBeens.get(position).userId;
                        listBean.isAttention = listBeens.get(position).isAttention;
                        listBean.comment_count = String.valueOf(listBeens.get(position).comment_count);
                        // The detail activity reads the bean under the key "data".
                        intent.putExtra("data", listBean);
                        context.startActivity(intent);
                    }
                });
    }


    @Override
    public int getItemViewType(int position) {

        // A single view type is returned for every position, so onCreateViewHolder always builds
        // the same holder.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Before setListBeens is called the list is null, and the adapter reports no rows.
        return listBeens != null ? listBeens.size() : 0;
    }

    /**
     * Zero or negative counts give "0", counts from 1 to 10000 are shown as plain digits, and
     * larger counts are divided by 10000 and followed by the Chinese ten-thousand unit, so 12345
     * becomes "1.2345万" while 10000 itself stays "10000".
     */
    private String calculateCommentCount(int count) {

        String result = "0";

        if (count > 0) {
            if (count > 10000) {
                double tempResult = count / 10000.0;
                result = tempResult + "万";
            } else {
                result = count + "";
            }
        }

        return result;
    }


    /**
     * Looks up each card's child views once, when the holder is created, so that binding does not
     * search the view tree again.
     */
    private class IndexFragmentVideoRecommendViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdv_shade;
        RelativeLayout rlayout_leftVideo;
        SimpleDraweeView iv_leftVideoCover;
        CircleImageView civ_leftVideoAvatar;
        TextView tv_leftVideoName;
        TextView tv_leftVideoCommentCount;
        View divider;
        TextView tv_title;

        public IndexFragmentVideoRecommendViewHolder(View itemView) {
            super(itemView);

            rlayout_leftVideo = (RelativeLayout) itemView.findViewById(R.id.rlayout_leftVideo);
            iv_leftVideoCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_leftVideoCover);
            civ_leftVideoAvatar = (CircleImageView) itemView.findViewById(R.id.civ_leftVideoAvatar);
            tv_leftVideoName = (TextView) itemView.findViewById(R.id.tv_leftVideoName);
            tv_leftVideoCommentCount = (TextView) itemView.findViewById(R.id.tv_leftVideoCommentCount);
            divider = itemView.findViewById(R.id.divider);
            sdv_shade = (SimpleDraweeView) itemView.findViewById(R.id.sdv_shade);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
