/*
 * Feeds a RecyclerView home list from a list of Index2 rows, where each row's type decides both
 * which view is created and how it is bound. setIndexList replaces the list and redraws every row,
 * and getItemViewType, onCreateViewHolder and onBindViewHolder all read that same mIndexList. When
 * the list uses a GridLayoutManager, a span lookup keyed on the same type gives anchor and video
 * cells one span each and lets every other row fill the width. Taps leave the list: anchor cells
 * go through openLive, video cells through openVideo, and banner pages open their target URL in
 * VoteWebViewActivity.
 */
package com.obrifen.app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.VideoList;
import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrifen.app.R;
import com.obrifen.app.buy.old.holder.NetWorkImageHolderView;
import com.obrifen.app.home.vote.VoteWebViewActivity;
import com.obrifen.app.ui.main.holder.IndexFragmentLiveHeaderHolder;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.bean.LiveSummary;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;
import com.calririo.beautylive.presentation.ui.niugou.VideoDetailActivity;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;

import java.util.List;

/**
 * 主页列表: rows by Index2.getType() - 0 banner, 5 live title, 1 anchor, 7 live footer, 6 video title,
 * 2 video, 8 video footer. Anchors and videos take one of two grid columns, the other rows the whole width.
 */
public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Null until setIndexList is first called, and getItemCount reports 0 in that case, so the
     * callbacks that index into it are not reached before then.
     */
    private List<Index2> mIndexList;

    public IndexAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show only after
     * another notify call.
     */
    public void setIndexList(List<Index2> indexList) {
        mIndexList = indexList;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is set only for a grid layout; with any other layout manager no lookup
        // is installed.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Types 1 and 2 take one span, and every other type, including unknown ones,
                    // takes all spans: with a span count of 2, two anchors share a row and a title
                    // fills one alone.
                    return type == 1 || type == 2 ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type value is the view type, so the numbers here must match the cases in
        // onCreateViewHolder, onBindViewHolder and the span lookup.
        return mIndexList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mIndexList == null ? 0 : mIndexList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 0, 1 and 2 inflate layouts; every other type, including the titles 5 and 6 and the
        // footers 7 and 8, gets a plain TextView built in code.
        switch (viewType) {
            case 0:
                return new IndexFragmentLiveHeaderHolder(inflater.inflate(R.layout.index_fragment_live_header, parent, false));
            case 1:
                return new RowHolder(inflater.inflate(R.layout.index_fragment_adapter_live_recommend_item2, parent, false));
            case 2:
                return new RowHolder(inflater.inflate(R.layout.home_video_hot_item, parent, false));
            default:
                TextView title = new TextView(parent.getContext());
                // Converts 12dp to pixels: at a density of 3.0 the padding is 36 px, and the cast
                // truncates any fraction.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                title.setPadding(padding, padding, padding, padding);
                // Footers 7 and 8 are centred; titles and any other type are start-aligned.
                title.setGravity(viewType == 7 || viewType == 8 ? Gravity.CENTER : Gravity.START);
                return new RowHolder(title);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final because the click listeners below capture it; each bind sets a new listener, so a
        // recycled view always opens the row it now shows.
        final Index2 index = mIndexList.get(position);
        View view = holder.itemView;
        switch (index.getType()) {
            case 0:
                // The cast holds because onCreateViewHolder makes an IndexFragmentLiveHeaderHolder
                // for type 0.
                showBanner((IndexFragmentLiveHeaderHolder) holder, index.getBanner());
                break;
            case 1:
                ((TextView) view.findViewById(R.id.tv_leftLiveNickName)).setText(index.getLiveNickName());
                ((TextView) view.findViewById(R.id.tv_leftLiveViewer)).setText(String.valueOf(index.getLiveOnLine()));
                ((TextView) view.findViewById(R.id.tv_live_state)).setText("n".equals(index.getLiveBroadcasting()) ? "回放" : "直播中");
                // With an empty or null cover path the cover view is left as it was.
                if (!TextUtils.isEmpty(index.getLiveCover())) {
                    ((SimpleDraweeView) view.findViewById(R.id.iv_leftLiveCover)).setImageURI(SourceFactory.wrapPathToUri(index.getLiveCover()));
                }
                loadAvatar((ImageView) view.findViewById(R.id.ivAvatar), index.getLiveAvatar());
                // Only the rlayout_leftLive view inside the cell takes the tap, not the whole
                // item.
                view.findViewById(R.id.rlayout_leftLive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLive(mContext, index);
                    }
                });
                break;
            case 2:
                ((TextView) view.findViewById(R.id.tv_title)).setText(index.getVideoTitle());
                ((TextView) view.findViewById(R.id.tv_leftVideoName)).setText(index.getVideoNickName());
                ((TextView) view.findViewById(R.id.tv_leftVideoCommentCount)).setText(String.valueOf(index.getVideoCommentCount()));
                if (!TextUtils.isEmpty(index.getVideoCover())) {
                    ((SimpleDraweeView) view.findViewById(R.id.iv_leftVideoCover)).setImageURI(SourceFactory.wrapPathToUri(index.getVideoCover()));
                }
                loadAvatar((ImageView) view.findViewById(R.id.civ_leftVideoAvatar), index.getVideoAvatar());
                view.findViewById(R.id.rlayout_leftVideo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVideo(index);
                    }
                });
                break;
            // Types 5 and 6 get a heading; 7, 8 and any other type get empty text, so a footer
            // shows only its padding.
            default:
                ((TextView) view).setText(index.getType() == 5 ? "热门直播" : index.getType() == 6 ? "推荐视频" : "");
        }
    }

    /**
     * Loads the avatar through Glide as a URI string, with default_avatar shown while it loads; a
     * null or empty avatar skips the load and leaves the ImageView unchanged.
     */
    private void loadAvatar(ImageView imageView, String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(avatar).toString()).placeholder(R.drawable.default_avatar).into(imageView);
        }
    }

    /**
     * A null banner list leaves the header untouched; otherwise it replaces the pages, sets the
     * unfocused and focused indicator drawables, wires taps and starts auto-scrolling.
     */
    private void showBanner(IndexFragmentLiveHeaderHolder holder, final List<Banner> banners) {
        if (banners == null) {
            return;
        }
        holder.convenientBanner.setPages(new CBViewHolderCreator<NetWorkImageHolderView>() {
            @Override
            public NetWorkImageHolderView createHolder() {
                return new NetWorkImageHolderView();
            }
        }, banners).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes into the same banners list that the pages were built
                        // from.
                        VoteWebViewActivity.loadUrl(mContext, banners.get(position).getTargetUrl(), false);
                    }
                });
        // Pages turn automatically every 3000 ms.
        holder.convenientBanner.startTurning(3000);
    }

    /**
     * A live anchor opens the room, one who is not broadcasting ("n") their page.
     */
    public static void openLive(Context mContext, Index2 t) {
        // Only the exact value "n" opens the user page, keyed by the room id as text; any other
        // value, null included, enters the room.
        if ("n".equals(t.getLiveBroadcasting())) {
            mContext.startActivity(OtherUserActivity1.createIntent(mContext, String.valueOf(t.getLiveRoomId()), false));
        } else {
            // The summary carries the anchor's avatar, id, room number, nickname and cover into
            // the player arguments.
            LiveSummary simpleAnchor = new LiveSummary();
            simpleAnchor.avatar = t.getLiveAvatar();
            simpleAnchor.id = String.valueOf(t.getLiveRoomId());
            simpleAnchor.curroomnum = t.getLiveRoomNum();
            simpleAnchor.nickname = t.getLiveNickName();
            simpleAnchor.snap = t.getLiveCover();
            mContext.startActivity(RoomActivity.createIntent(mContext, 1, t.getLiveRoomNum(), String.valueOf(t.getLiveRoomId()), t.getLiveNickName(), PlayerFragment.createArgs(simpleAnchor)));
        }
        // overridePendingTransition must follow startActivity, and it applies only when the
        // context is an Activity; from any other context the screen opens without the slide.
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
        }
    }

    /**
     * Copies the row's video fields into a VideoList.ListBean and passes it to VideoDetailActivity
     * under the "data" extra.
     */
    private void openVideo(Index2 t) {
        VideoList.ListBean listBean = new VideoList.ListBean();
        listBean.id = String.valueOf(t.getVideoId());
        listBean.avatar = t.getVideoAvatar();
        listBean.content = t.getVideoContent();
        listBean.title = t.getVideoTitle();
        listBean.videoUrl = t.getVideoUrl();
        listBean.nickname = t.getVideoNickName();
        listBean.cover = t.getVideoCover();
        listBean.userId = t.getVideoUserId();
        listBean.isAttention = t.getIsAttention();
        listBean.isLaud = t.getIsLaud();
        listBean.laudCount = t.getLaudCount();
        // The numeric count is stored as text, for example 12 becomes "12".
        listBean.comment_count = String.valueOf(t.getVideoCommentCount());
        mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("data", listBean));
    }

    /**
     * Holds every row except the banner; binding reaches its child views through
     * itemView.findViewById.
     */
    private static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
