/*
 * Shows a list of anchor cards, each with a cover, nickname, viewer count, city and resting label,
 * and opens the anchor's profile or live room when a card is tapped. The data arrives through
 * setHotAnchorSummaryList, which replaces the list and redraws every card; until then getItemCount
 * reports zero. onCreateViewHolder inflates one card layout and the private holder caches its
 * child views. onBindViewHolder then sets margins by whether the position is even or odd, loads
 * the cover through Glide, and subscribes a click handler that reads the list entry at the bound
 * position when the tap happens.
 */
package com.obrifen.app.groups.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.R;
import com.obrifen.app.utils.glide.GlideRoundTransform;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.bean.LiveSummary;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;

import java.util.List;

import rx.functions.Action1;

public class HomeLiveCareAndHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag used by the click handler to record the broadcasting flag it acted on.
     */
    private static final String TAG = HomeLiveCareAndHotAdapter.class.getSimpleName();
    private Context context;
    private List<HotAnchorSummary> hotAnchorSummaryList;
    /**
     * Screen width as returned by DensityUtil, read once in the constructor.
     */
    private final int screenWidth;
    /**
     * Side length of every square cover, fixed at construction, so rotating or resizing later does
     * not change it.
     */
    private final int itemWidth;


    public HomeLiveCareAndHotAdapter(Context context) {
        this.context = context;

        screenWidth = DensityUtil.getScreenW(context);
        // Subtracts 30 from the screen width and halves the rest, e.g. a width of 1080 gives (1080
        // - 30) / 2 = 525.
        itemWidth = (screenWidth - 30) / 2;

    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list only appear
     * after another notify call.
     */
    public void setHotAnchorSummaryList(List<HotAnchorSummary> hotAnchorSummaryList) {

        this.hotAnchorSummaryList = hotAnchorSummaryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching lets the card take layout params that
        // match the parent, which the RecyclerView then attaches itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_live_care_and_hot_item, parent,false);
        return new IndexFragmentLiveRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast is safe only because onCreateViewHolder creates nothing but this holder type;
        // it also requires the cover and shade to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((IndexFragmentLiveRecommendViewHolder) holder).iv_leftLiveCover.getLayoutParams();

        RelativeLayout.LayoutParams paramsShade = (RelativeLayout.LayoutParams) ((IndexFragmentLiveRecommendViewHolder) holder).sdv_shade.getLayoutParams();
        // Even positions get 14dp on the left and 4dp on the right, and odd positions get the
        // mirror image, so two neighbouring cards have an 8dp gap between them and 14dp at the
        // outer edges. Both branches set every margin, so a recycled holder never keeps the other
        // side's values.
        if (position%2 == 0) {

            params.leftMargin = DensityUtil.dip2px(context,14);
            params.rightMargin = DensityUtil.dip2px(context,4);
            paramsShade.leftMargin = DensityUtil.dip2px(context,14);
            paramsShade.rightMargin = DensityUtil.dip2px(context,4);
        }else {

            params.leftMargin = DensityUtil.dip2px(context,4);
            params.rightMargin = DensityUtil.dip2px(context,14);
            paramsShade.leftMargin = DensityUtil.dip2px(context,4);
            paramsShade.rightMargin = DensityUtil.dip2px(context,14);
        }
        // Every card gets the same 10dp gap above it.
        params.topMargin = DensityUtil.dip2px(context,10);
        paramsShade.topMargin = DensityUtil.dip2px(context,10);

        ((IndexFragmentLiveRecommendViewHolder) holder).iv_leftLiveCover.setLayoutParams(params);
        ((IndexFragmentLiveRecommendViewHolder) holder).sdv_shade.setLayoutParams(paramsShade);

        // Only the last entry gets a 10dp bottom margin. Its card container's params are cast to
        // LinearLayout params, so the container's parent must be a LinearLayout.
        if (position == hotAnchorSummaryList.size() - 1) {

//  如果是 最后一个item 给它的 RelativeLayout 布局 设置 Margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((IndexFragmentLiveRecommendViewHolder) holder).rlayout_leftLive.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(context,10);

            ((IndexFragmentLiveRecommendViewHolder) holder).rlayout_leftLive.setLayoutParams(layoutParams);
        }

        TextView tv_leftLiveViewer = ((IndexFragmentLiveRecommendViewHolder) holder).tv_leftLiveViewer;
        // Appending an empty string turns the count into text for setText.
        tv_leftLiveViewer.setText(hotAnchorSummaryList.get(position).getOnlineCount() + "");
        // The font is read from the app's assets by this path, and createFromAsset throws if that
        // file is missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bebasneuecyrillic.ttf");
        tv_leftLiveViewer.setTypeface(typeface);

        ((IndexFragmentLiveRecommendViewHolder) holder).tv_leftLiveNickName.setText(hotAnchorSummaryList.get(position).getNickname());

        // Without a snap the cover shows the default image and keeps the size the recycled holder last had.
        if (!TextUtils.isEmpty(hotAnchorSummaryList.get(position).getSnap())) {

            // The snap path is turned into a Uri by SourceFactory and passed to Glide as a string.
            Uri uri = SourceFactory.wrapPathToUri(hotAnchorSummaryList.get(position).getSnap());
            // The default image is used both while loading and on failure. Corners are rounded by
            // GlideRoundTransform, and DiskCacheStrategy.RESULT stores the transformed image, so
            // later binds skip the rounding work.
            Glide.with(context).load(uri.toString()).placeholder(R.mipmap.moren02).error(R.mipmap.moren02).transform(new GlideRoundTransform(context, DensityUtil.px2dip(context,20))).diskCacheStrategy(DiskCacheStrategy.RESULT).into(((IndexFragmentLiveRecommendViewHolder) holder).iv_leftLiveCover);

//  iv_leftLiveCover 设置宽高
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) ((IndexFragmentLiveRecommendViewHolder) holder).iv_leftLiveCover.getLayoutParams();
            // The cover is forced to a square of itemWidth by itemWidth, e.g. 525 by 525 with the
            // numbers above.
            rightParams.width = itemWidth;
            rightParams.height = itemWidth;
            ((IndexFragmentLiveRecommendViewHolder) holder).iv_leftLiveCover.setLayoutParams(rightParams);
        } else {
            // Clearing cancels any Glide load still tied to this recycled view, so a late result
            // cannot replace the default image set next.
            Glide.clear(((IndexFragmentLiveRecommendViewHolder) holder).iv_leftLiveCover);
            ((IndexFragmentLiveRecommendViewHolder) holder).iv_leftLiveCover.setImageResource(R.mipmap.moren02);
        }

//      地址
        if (!TextUtils.isEmpty(hotAnchorSummaryList.get(position).getCity())) {

            ((IndexFragmentLiveRecommendViewHolder) holder).tvAddress.setText(hotAnchorSummaryList.get(position).getCity());
        }

//      直播状态  "y" 直播中,  "n"休息中
        if ("y".equals(hotAnchorSummaryList.get(position).getBroadcasting())) {

            ((IndexFragmentLiveRecommendViewHolder) holder).tv_live_state.setVisibility(View.GONE);
        }else if ("n".equals(hotAnchorSummaryList.get(position).getBroadcasting())) {

            ((IndexFragmentLiveRecommendViewHolder) holder).tv_live_state.setVisibility(View.VISIBLE);
            ((IndexFragmentLiveRecommendViewHolder) holder).tv_live_state.setText("休息中");
        }

//      直播 点击事件
        RxView.clicks(((IndexFragmentLiveRecommendViewHolder) holder).rlayout_leftLive).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // The list is read at tap time using the position captured at bind, so it reflects
                // whatever list the adapter holds then.
                HotAnchorSummary hotAnchorSummary = hotAnchorSummaryList.get(position);

                String liveBroadcasting = hotAnchorSummary.getBroadcasting();
                Log.i(TAG, "call: click 直播 liveBroadcasting=" + liveBroadcasting);
                // Only "n" opens the profile; any other value, including null, opens the live
                // room.
                if ("n".equals(liveBroadcasting)) {

                    // Casting the context to Activity for the transition requires that the adapter
                    // was built with an Activity, or a ClassCastException is thrown here.
                    context.startActivity(OtherUserActivity1.createIntent(context,String.valueOf(hotAnchorSummary.getId()),false));
                    ((Activity) context).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                }else {
                    // Builds the summary handed to PlayerFragment.createArgs from the anchor's
                    // avatar, id, room number, nickname and snap.
                    LiveSummary liveSummary = new LiveSummary();
                    liveSummary.avatar = hotAnchorSummary.getAvatar();
                    liveSummary.id = String.valueOf(hotAnchorSummary.getId());
                    liveSummary.curroomnum = hotAnchorSummary.getCurroomnum();
                    liveSummary.nickname = hotAnchorSummary.getNickname();
                    liveSummary.snap = hotAnchorSummary.getSnap();
                    context.startActivity(RoomActivity.createIntent(context, 1, hotAnchorSummary.getCurrentRoomNum(), String.valueOf(hotAnchorSummary.getId()),hotAnchorSummary.getNickname(), PlayerFragment.createArgs(liveSummary)));
                    ((Activity) context).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero items while no list has been set, so no bind runs against a null list.
        return hotAnchorSummaryList != null ? hotAnchorSummaryList.size() : 0;
    }

    /**
     * Looks up each card's child views once by ID so binds reuse them.
     */
    private class IndexFragmentLiveRecommendViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlayout_leftLive;
        ImageView iv_leftLiveCover;
        TextView tv_leftLiveNickName;
        SimpleDraweeView sdv_shade;
        TextView tv_leftLiveViewer;
        TextView tv_live_state;
        TextView tvAddress;


        public IndexFragmentLiveRecommendViewHolder(View itemView) {
            super(itemView);
            rlayout_leftLive = (RelativeLayout) itemView.findViewById(R.id.rlayout_leftLive);
            iv_leftLiveCover= (ImageView) itemView.findViewById(R.id.iv_leftLiveCover);
            tv_leftLiveNickName =(TextView) itemView.findViewById(R.id.tv_leftLiveNickName);
            sdv_shade = (SimpleDraweeView) itemView.findViewById(R.id.sdv_shade);
            tv_leftLiveViewer = (TextView) itemView.findViewById(R.id.tv_leftLiveViewer);
            tv_live_state = (TextView) itemView.findViewById(R.id.tv_live_state);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
        }
    }
}
