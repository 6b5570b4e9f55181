/*
 * Binds the recommended-live list to a RecyclerView in which position 0 always renders as a banner
 * carousel and every later position as a live-room card. The banners come from the first item's
 * getBanner list, so that item's own live fields never appear as a card. Each card sizes its cover
 * as a square from the screen width, loads the avatar with Glide, and on a tap opens either a
 * replay profile or a live room depending on getLiveBroadcasting. The context is captured from the
 * parent when a holder is created; it is used for fonts, image loading and starting activities,
 * and onClick casts it to Activity.
 */
package com.obrifen.app.live.remmend.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evmerix.base.util.DensityUtil;
import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.MyApp;
import com.obrifen.app.R;
import com.obrifen.app.buy.old.holder.NetWorkImageHolderView;
import com.obrifen.app.databinding.IndexFragmentAdapterLiveRecommendItem2Binding;
import com.obrifen.app.home.vote.VoteWebViewActivity;
import com.obrifen.app.utils.DisplayUtil;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.bean.LiveSummary;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.databinding.FragmentHomeLiveHotBannerBinding;
import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;

import java.util.List;

import rx.functions.Action1;

public class LiveRecommendAdapter<T extends Index2> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned only for position 0; see getItemViewType.
     */
    private static final int INDEX_LIVE_RECOMMEND_HEADER_TYPE = 0;
    private static final int INDEX_LIVE_RECOMMEND_TYPE = 1;
    private List<T> mList;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder exists.
     */
    private Context mContext;

    /**
     * Read once, when the adapter is constructed, from the application context.
     */
    private final int screenWidth = DensityUtil.getScreenW(MyApp.getContext());
    /**
     * Side length of each square cover. For example, if 20dp converts to 60px on a 1080px-wide
     * screen, every cover is 1020px square.
     */
    private final int itemWidth = screenWidth - DisplayUtil.dip2px(MyApp.getContext(), 20f);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == INDEX_LIVE_RECOMMEND_HEADER_TYPE) {
            FragmentHomeLiveHotBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.fragment_home_live_hot_banner, viewGroup, false);
            viewHolder = new ViewHolder(binding.getRoot());
            mContext = viewGroup.getContext();
            ((ViewHolder) viewHolder).binding = binding;
        } else if (viewType == INDEX_LIVE_RECOMMEND_TYPE) {
            IndexFragmentAdapterLiveRecommendItem2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.index_fragment_adapter_live_recommend_item2, viewGroup, false);
            viewHolder = new LiveViewHolder(binding.getRoot());
            mContext = viewGroup.getContext();
            ((LiveViewHolder) viewHolder).binding = binding;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        // Read for every position; for the banner row it is the same item that is passed to
        // showBanner.
        final T product = mList.get(position);
        if (viewType == INDEX_LIVE_RECOMMEND_HEADER_TYPE) {
            showBanner(((ViewHolder) viewHolder), mList.get(0));
        } else {
            showLiveRecommend(((LiveViewHolder) viewHolder), product);
        }
    }


    /**
     * 显示直播的item
     */
    private void showLiveRecommend(final LiveViewHolder viewHolder, final T t) {
        viewHolder.binding.tvLeftLiveViewer.setText(t.getLiveOnLine() + "");
        viewHolder.binding.tvLeftLiveNickName.setText(t.getLiveNickName());

        TextView tv_leftLiveViewer = (TextView) viewHolder.binding.tvLeftLiveViewer;
        tv_leftLiveViewer.setText(t.getLiveOnLine() + "");
        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/bebasneuecyrillic.ttf");
        tv_leftLiveViewer.setTypeface(fontFace);
        // Clears the city when it is empty, so a recycled card does not keep the previous room's
        // city.
        if (!TextUtils.isEmpty(t.getLiveCity())) {
            ((TextView) viewHolder.binding.tvAddress).setText(t.getLiveCity());
        } else {
            ((TextView) viewHolder.binding.tvAddress).setText("");
        }

        // The size is applied only when a cover path exists. The cast requires the cover's layout
        // params to be FrameLayout params.
        if (!TextUtils.isEmpty(t.getLiveCover())) {
            Uri uri = SourceFactory.wrapPathToUri(t.getLiveCover());
            viewHolder.binding.ivLeftLiveCover.setImageURI(uri);
            //直播封面为正方形，边长为屏幕宽度减去两侧边距
            ViewGroup.LayoutParams rightLayoutParams = viewHolder.binding.ivLeftLiveCover.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightLayoutParams;
            params.width = itemWidth;
            params.height = itemWidth;
            viewHolder.binding.ivLeftLiveCover.setLayoutParams(params);
        }
        // Glide shows the default avatar while loading and on failure.
        if (!TextUtils.isEmpty(t.getLiveAvatar())) {
            Uri uri = SourceFactory.wrapPathToUri(t.getLiveAvatar());
            Glide.with(mContext).load(uri.toString()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.binding.ivAvatar);
        }
        RxView.clicks(viewHolder.binding.rlayoutLeftLive).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes null as the position, which only the banner branch of onClick reads.
                onClick(viewHolder.binding.rlayoutLeftLive, t, null);

            }
        });

    }


    private void showBanner(final ViewHolder viewHolder, final T t) {
        // The tag holds the item whose banners are set up, so turning and the click listener are
        // set up again only when the first item changes. It is set inside createHolder, so setPages can run again until a page
        // holder has been created.
        if (viewHolder.binding.convenientBanner.getTag() != t) {
            // The pages are the banner list of mList.get(0), which is the same item as t here.
            viewHolder.binding.convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    viewHolder.binding.convenientBanner.startTurning(3000);
                    viewHolder.binding.convenientBanner.setTag(t);
                    viewHolder.binding.convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes the same getBanner list of t that the pages
                            // were built from.
                            LiveRecommendAdapter.this.onClick(viewHolder.binding.convenientBanner, t, position);
                        }
                    });
                    return new NetWorkImageHolderView();
                }
            }, mList.get(0).getBanner())
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setManualPageable(true);
        }
    }

    public void onClick(View view, T t, Object mPos) {
        switch (view.getId()) {
            case R.id.convenientBanner:
                // Needs mPos to be a non-null Integer. Card taps pass null but never reach this
                // branch.
                int pos = (Integer) mPos;
                // Casts each banner entry to Banner to read the target URL.
                VoteWebViewActivity.loadUrl(mContext, ((Banner) t.getBanner().get(pos)).getTargetUrl(), false);
                break;
            case R.id.rlayout_leftLive:
                String liveBroadcasting = t.getLiveBroadcasting();
                //是否在直播
                if ("n".equals(liveBroadcasting)) {
                    //回看
                    mContext.startActivity(OtherUserActivity1.createIntent(mContext, String.valueOf(t.getLiveRoomId()), false));
                    ((Activity) mContext).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                } else {
                    //直播中
                    LiveSummary simpleAnchor = new LiveSummary();
                    simpleAnchor.avatar = t.getLiveAvatar();
                    simpleAnchor.id = String.valueOf(t.getLiveRoomId());
                    simpleAnchor.curroomnum = t.getLiveRoomNum();
                    simpleAnchor.nickname = t.getLiveNickName();
                    simpleAnchor.snap = t.getLiveCover();

                    // Opens the room with mode 1, the room number and the room id, then slides in
                    // from the left.
                    mContext.startActivity(RoomActivity.createIntent(mContext, 1, t.getLiveRoomNum(), String.valueOf(t.getLiveRoomId()), t.getLiveNickName(), PlayerFragment.createArgs(simpleAnchor)));
                    ((Activity) mContext).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before the first setList.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<T> list) {
        this.mList = list;
        // Keeps the caller's list by reference, which lets the fragment append to it in place in
        // showMoreData.
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, or null before any setList.
     */
    public List<T> getList() {
        return this.mList;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner row, so a one-item list shows only the banner.
        return position == 0 ? INDEX_LIVE_RECOMMEND_HEADER_TYPE : INDEX_LIVE_RECOMMEND_TYPE;
    }

    /**
     * Holder for the banner row. Its binding is assigned right after construction in
     * onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        FragmentHomeLiveHotBannerBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a live-room card. Its binding is assigned right after construction in
     * onCreateViewHolder.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        IndexFragmentAdapterLiveRecommendItem2Binding binding;

        public LiveViewHolder(View itemView) {
            super(itemView);
        }
    }

}
