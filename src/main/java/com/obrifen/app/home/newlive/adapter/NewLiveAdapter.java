/*
 * Binds Index2 rows into grid cards showing viewer count, nickname, city, cover and avatar, and
 * opens either a user page or a live room when a card is tapped. The fragment sets the list
 * through setList and reads it back through getList. The list is held by reference, so items
 * appended to it appear after the next setList. mContext is captured in onCreateViewHolder and
 * used for binding, image loading and navigation, so rows are bound only after a holder has been
 * created.
 */
package com.obrifen.app.home.newlive.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.R;
import com.obrifen.app.databinding.IndexFragmentAdapterLiveNewItem2Binding;
import com.obrifen.app.utils.glide.GlideRoundTransform;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.bean.LiveSummary;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;
import com.calririo.beautylive.util.DpOrSp2PxUtil;

import java.util.List;

import rx.functions.Action1;

public class NewLiveAdapter<T extends Index2> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setList is called; getItemCount then reports 0, so no row is bound.
     */
    private List<T> mList;
    /**
     * Taken from the parent of the last created holder; onClick casts it to Activity, so the grid
     * must sit in an Activity's context or the cast throws ClassCastException.
     */
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing false leaves attaching the row to the RecyclerView itself.
        IndexFragmentAdapterLiveNewItem2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.index_fragment_adapter_live_new_item2, viewGroup, false);
        ViewHolder1 viewHolder1 = new ViewHolder1(binding.getRoot());
        // Stored on the holder so that onBindViewHolder can reach the row's views without lookups.
        viewHolder1.binding = binding;
        mContext = viewGroup.getContext();
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {

        final T bean = mList.get(pos);
        final ViewHolder1 viewHolder1 = (ViewHolder1) viewHolder;
        // Concatenating with "" turns the viewer count into its string form.
        viewHolder1.binding.tvLeftLiveViewer.setText("" + bean.getLiveOnLine());
        viewHolder1.binding.tvLeftLiveNickName.setText(bean.getLiveNickName());
        TextView tvLeftLiveViewer = viewHolder1.binding.tvLeftLiveViewer;
        tvLeftLiveViewer.setText("" + bean.getLiveOnLine());
        // Read from the app's assets on every bind; the file must exist there or createFromAsset
        // throws.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/bebasneuecyrillic.ttf");
        tvLeftLiveViewer.setTypeface(typeface);

        // The city text is cleared when the value is empty.
        if (!TextUtils.isEmpty(bean.getLiveCity()))
            viewHolder1.binding.tvAddress.setText(bean.getLiveCity());
        else
            viewHolder1.binding.tvAddress.setText("");
        // Only the row at position 0 gets a 278 dp tall cover, converted to pixels for the screen.
        if (pos == 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder1.binding.ivLeftLiveCover.getLayoutParams();
            layoutParams.height = (int) DpOrSp2PxUtil.dp2px(mContext, 278);
            viewHolder1.binding.ivLeftLiveCover.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(bean.getLiveCover())) {
            // Cover paths go through wrapPathToUri before loading.
            Uri fileUri = SourceFactory.wrapPathToUri(bean.getLiveCover());
            Glide.with(mContext).load(fileUri.toString())
                    .placeholder(R.drawable.dtimg)
                    .error(R.drawable.dtimg)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, DensityUtil.px2dip(mContext, 15))})
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(viewHolder1.binding.ivLeftLiveCover);
        } else {
            // Clearing cancels any load still aimed at this recycled view, so an earlier item's
            // cover cannot arrive after the placeholder is set.
            Glide.clear(viewHolder1.binding.ivLeftLiveCover);
            viewHolder1.binding.ivLeftLiveCover.setImageResource(R.drawable.dtimg);
        }

        if (!TextUtils.isEmpty(bean.getLiveAvatar())) {
            Uri fileUri = SourceFactory.wrapPathToUri(bean.getLiveAvatar());
            Glide.with(mContext).load(fileUri.toString())
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(viewHolder1.binding.ivAvatar);
        } else {
            Glide.clear(viewHolder1.binding.ivAvatar);
            viewHolder1.binding.ivAvatar.setImageResource(R.drawable.default_avatar);
        }
        // Each bind subscribes to clicks on the card; the bean captured here is the item bound at
        // this position.
        RxView.clicks(viewHolder1.binding.rlayoutLeftLive)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                            onClick(viewHolder1.binding.rlayoutLeftLive, bean, null);
                    }
                });

    }

    public void onClick(View v, T bean, Object obj) {
        switch (v.getId()) {
            case R.id.rlayout_leftLive:
                String mBroadcasting = bean.getLiveBroadcasting();
                // Any other value, including null, counts as broadcasting and opens the room,
                // since "n".equals(null) is false.
                if ("n".equals(mBroadcasting)) {
                    //未开播，跳转用户主页
                    mContext.startActivity(OtherUserActivity1.createIntent(mContext, String.valueOf(bean.getLiveRoomId()),false));
                    ((Activity) mContext).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                } else {
                    //开播中，跳转到观看直播界面
                    LiveSummary liveSummary = new LiveSummary();
                    // Copies the item's avatar, room id, room number, nickname and cover, and
                    // passes them to the room as player arguments.
                    liveSummary.avatar = bean.getLiveAvatar();
                    liveSummary.id = String.valueOf(bean.getLiveRoomId());
                    liveSummary.curroomnum = bean.getLiveRoomNum();
                    liveSummary.nickname = bean.getLiveNickName();
                    liveSummary.snap = bean.getLiveCover();

                    mContext.startActivity(RoomActivity.createIntent(mContext, 1, bean.getLiveRoomNum(), String.valueOf(bean.getLiveRoomId()), bean.getLiveNickName(), PlayerFragment.createArgs(liveSummary)));
                    ((Activity) mContext).overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                }
                break;
        }
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same single layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {

        /**
         * Set right after construction in onCreateViewHolder and null until then.
         */
        IndexFragmentAdapterLiveNewItem2Binding binding;

        public ViewHolder1(View view) {
            super(view);
        }
    }

}
