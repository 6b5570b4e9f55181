/*
 * Binds one AddHomeVideoListViewItem to the view_new_video layout: a circular avatar, a cover
 * image, and comment-count, nickname, play-count and title texts, plus a click handler on the
 * content container. The player, time, play icon, info bar, "more" and follow views are only
 * exposed for outside code and get no bound values. Changes enter through setItem or
 * invalidateAll, which set bits in mDirtyFlags and request a rebind. executeBindings consumes the
 * bits under the lock and rewrites all bound views at once.
 */
package com.calririo.beautylive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.view.itemAddProudctView.AddHomeVideoListViewItem;

public class ViewNewVideoBinding extends ViewDataBinding {

    /**
     * No included layouts. sViewsWithIds lists views that have an id but no binding expression,
     * keyed to their slot in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These six views take slots 8 to 13 of the 14 slots given to mapBindings. Because they
        // are found by id, the constructor never clears their tags.
        sViewsWithIds.put(R.id.videoPlayer, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.iv_play, 10);
        sViewsWithIds.put(R.id.rlayout_info, 11);
        sViewsWithIds.put(R.id.tv_more, 12);
        sViewsWithIds.put(R.id.follow_item_tv, 13);
    }
    // views
    public final de.hdodenhof.circleimageview.CircleImageView civUserAvatar;
    public final TextView followItemTv;
    public final com.calririo.beautylive.view.MyImageView2 ivBigPhoto;
    public final ImageView ivPlay;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.RelativeLayout contentLayout;
    public final RelativeLayout rlayoutInfo;
    public final TextView tvComment;
    public final TextView tvMore;
    public final TextView tvNickName;
    public final TextView tvPlayCount;
    public final TextView tvTime;
    public final TextView tvVideoTitle;
    public final fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard videoPlayer;
    // variables
    private AddHomeVideoListViewItem mItem;
    /**
     * Made lazily on the first bind with a non-null item and reused after that, with only its
     * target item changed.
     */
    private OnClickListenerImpl mItemOnClickListener;

    public ViewNewVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 7 are the views with binding expressions, located by their binding tags, and
        // slots 8 to 13 come from the id table. The 0 passed to super means no observable fields
        // are tracked.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.civUserAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[5];
        this.civUserAvatar.setTag(null);
        this.followItemTv = (TextView) bindings[13];
        this.ivBigPhoto = (com.calririo.beautylive.view.MyImageView2) bindings[2];
        this.ivBigPhoto.setTag(null);
        this.ivPlay = (ImageView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // contentLayout is the view that receives the click listener, not ivBigPhoto as in the
        // picture layout.
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rlayoutInfo = (RelativeLayout) bindings[11];
        this.tvComment = (TextView) bindings[7];
        this.tvComment.setTag(null);
        this.tvMore = (TextView) bindings[12];
        this.tvNickName = (TextView) bindings[6];
        this.tvNickName.setTag(null);
        this.tvPlayCount = (TextView) bindings[4];
        this.tvPlayCount.setTag(null);
        this.tvTime = (TextView) bindings[9];
        this.tvVideoTitle = (TextView) bindings[3];
        this.tvVideoTitle.setTag(null);
        this.videoPlayer = (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) bindings[8];
        setRootTag(root);
        // Schedules the first executeBindings, so the bound views are reset even with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value becomes 0x2. That
                // bit alone still passes the 0x3 mask used in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable handled here. An object of another type fails at the cast, and
        // any other id returns false.
        if (1 == variableId) {
            setItem((AddHomeVideoListViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(AddHomeVideoListViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records the item change under the lock that executeBindings uses to read and
            // clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public AddHomeVideoListViewItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so an update made during this pass
            // is kept for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataAvatar = null;
        com.obrifen.app.view.itemAddProudctView.AddHomeVideoListViewItem item = mItem;
        cn.evmerix.data.data.bean.user.VideoList.ListBean itemData = null;
        java.lang.String itemDataTitle = null;
        java.lang.String itemViewCount = null;
        java.lang.String itemDataNickname = null;
        java.lang.String itemDataCommentCount = null;
        java.lang.String itemDataCover = null;
        android.view.View.OnClickListener itemOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {




                // With a null item every local stays null: images load with null, texts are
                // cleared, and contentLayout loses its click listener.
                if (item != null) {
                    // read item.data
                    itemData = item.data;
                    // read item.getViewCount()
                    itemViewCount = item.getViewCount();
                    // reuse the cached listener instance
                    if(mItemOnClickListener == null) mItemOnClickListener = new OnClickListenerImpl();
                    itemOnClickListener = mItemOnClickListener.setValue(item);
                }
                    // When item.data is null, the avatar, nickname, cover, comment count and title
                    // stay null and those views are blanked, while the play count and listener
                    // still apply.
                    if (itemData != null) {
                        // read item.data.avatar
                        itemDataAvatar = itemData.avatar;
                        // read item.data.nickname
                        itemDataNickname = itemData.nickname;
                        // read item.data.cover
                        itemDataCover = itemData.cover;
                        // read item.data.comment_count
                        itemDataCommentCount = itemData.comment_count;
                        // read item.data.title
                        itemDataTitle = itemData.getTitle();
                    }
        }
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so all seven bound views are
        // rewritten, whichever of the two bits caused the pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.obrifen.app.utils.DrawableUtils.loadImageCircle(this.civUserAvatar, itemDataAvatar);
            com.obrifen.app.utils.DrawableUtils.loadImage(this.ivBigPhoto, itemDataCover);
            // A null listener here removes any earlier one, since setValue returns null for a null
            // item.
            this.contentLayout.setOnClickListener(itemOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, itemDataCommentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemDataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayCount, itemViewCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoTitle, itemDataTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddHomeVideoListViewItem value;
        public OnClickListenerImpl setValue(AddHomeVideoListViewItem value) {
            // Returns itself only for a non-null item, so the listener is attached to
            // contentLayout only while it has an item to call.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked container view to the item's onto method.
            this.value.onto(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    public static ViewNewVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_new_video into root, attaching it if asked, and returns
        // the binding it creates for the layout.
        return (ViewNewVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.obrifen.app.R.layout.view_new_video, root, attachToRoot, bindingComponent);
    }
    public static ViewNewVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewVideoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then calls bind so the root's layout tag
        // is checked before construction.
        return bind(inflater.inflate(com.obrifen.app.R.layout.view_new_video, null, false), bindingComponent);
    }
    public static ViewNewVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/view_new_video_0". Any view without it,
        // such as one inflated from another layout, is rejected with a RuntimeException.
        if (!"layout/view_new_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNewVideoBinding(bindingComponent, view);
    }
}
