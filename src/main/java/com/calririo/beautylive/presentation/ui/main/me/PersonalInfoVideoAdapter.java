/*
 * Binds a list of video entries to grid cards showing the poster's nickname and avatar, the cover
 * and a formatted comment count, and opens the detail screen when a card is tapped. The owner
 * supplies data through setListBeen, which swaps the whole list and redraws. Until then
 * getItemCount reports zero, so nothing is bound. Each bind reads the entry at its position, loads
 * images with Glide using the adapter's context, and subscribes to clicks on the card.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.UserVideo;
import cn.evmerix.data.data.bean.user.VideoList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.chatting.CircleImageView;
import com.calririo.beautylive.presentation.ui.niugou.VideoDetailActivity;

import java.io.Serializable;
import java.util.List;

import rx.functions.Action1;

/**
 * <pre>
 * 用户个人主页视频列表adapter
 * </pre>
 */

public class PersonalInfoVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Backing list for every row; it stays null until setListBeen is first called.
     */
    private List<VideoList.ListBean> listBeen;
    private List<UserVideo.ListsBean.AllVideos> allVideoses;

    public PersonalInfoVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws all rows, so later edits to that list show
     * only after another notify.
     */
    public void setListBeen(List<VideoList.ListBean> listBeen) {
        this.listBeen = listBeen;
        notifyDataSetChanged();
    }

    public void setAllVideoses(List<UserVideo.ListsBean.AllVideos> allVideoses) {
        this.allVideoses = allVideoses;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.fragment_personal_info_video_adapter_item, parent, false);
        PersonalInfoVideoViewHolder viewHolder = new PersonalInfoVideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // 设置昵称
        ((PersonalInfoVideoViewHolder)holder).tv_nickName.setText(listBeen.get(position).nickname);

        // 设置发视频用户头像
        String videoAvatar = listBeen.get(position).avatar;
        // An empty or null avatar URL skips the load; otherwise default_avatar fills the view
        // while loading and on failure, and only the transformed image is cached on disk.
        if (!TextUtils.isEmpty(videoAvatar)){
            Glide.with(context)
                    .load(videoAvatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(((PersonalInfoVideoViewHolder)holder).civ_videoAvatar);
        }

        // 设置视频封面
        String videoCover = listBeen.get(position).cover;
        // Cover loads show no placeholder, only moren02 when loading fails.
        if (!TextUtils.isEmpty(videoCover)) {
            Glide.with(context)
                    .load(videoCover)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.moren02)
                    .into(((PersonalInfoVideoViewHolder)holder).riv_videoCover);
        }


        // 设置视频评论数
        ((PersonalInfoVideoViewHolder)holder).tv_videoCommentCount.setText(calculateCommentCount(Integer.parseInt(listBeen.get(position).comment_count)));

        // 点击每个视频进入视频详情页面
        RxView.clicks(((PersonalInfoVideoViewHolder)holder).rlayout_video).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Sends the entry bound at this position under the "data" key, cast to
                // Serializable so it fits the extra.
                Intent intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("data", (Serializable) listBeen.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps onBindViewHolder from reading listBeen
        // before data arrives.
        return listBeen != null ? listBeen.size() : 0;
    }

    /**
     * 计算评论数量
     * @param commentCount
     */
    private String calculateCommentCount(int commentCount) {
        // Zero or a negative count gives "0", and 1 to 10000 prints as is, so 10000 gives "10000".
        // Anything above is divided by 10000.00 and 万 is appended, so 25000 gives "2.5万" and 12345
        // gives "1.2345万".
        String count = "0";
        if (commentCount > 0) {
            if (commentCount > 10000) {
                count = commentCount / 10000.00 + "万";
            } else {
                count = "" + commentCount + "";
            }
        }
        return count;

    }

    private class PersonalInfoVideoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlayout_video;
        RoundedImageView riv_videoCover;
        TextView tv_nickName;
        TextView tv_videoCommentCount;
        CircleImageView civ_videoAvatar;

        /**
         * Looks up the card's child views once per holder so later binds reuse them.
         */
        public PersonalInfoVideoViewHolder(View itemView) {
            super(itemView);
            rlayout_video = (RelativeLayout) itemView.findViewById(R.id.rlayout_video);
            riv_videoCover = (RoundedImageView) itemView.findViewById(R.id.riv_videoCover);
            civ_videoAvatar = (CircleImageView) itemView.findViewById(R.id.civ_videoAvatar);
            tv_nickName = (TextView) itemView.findViewById(R.id.tv_nickName);
            tv_videoCommentCount = (TextView) itemView.findViewById(R.id.tv_videoCommentCount);
        }
    }

}
