/*
 * Binds one AddHomeImageListViewItem to the views of the view_new_pretty_picture layout: a
 * circular avatar, a large photo with a click handler, and comment-count, nickname and title
 * texts. setItem or invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock, reads the item and its data, and pushes every
 * value to the views in one pass. OnClickListenerImpl is created once and reused, and only the
 * item it points at is swapped.
 */
package com.calririo.beautylive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.view.itemAddProudctView.AddHomeImageListViewItem;

public class ViewNewPrettyPictureBinding extends ViewDataBinding {

    /**
     * No included layouts. sViewsWithIds maps views that have an id but no binding expression to
     * their slot in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_share gets slot 6, the last of the seven slots given to mapBindings, so tvShare is
        // found by id rather than by a binding tag, which is why the constructor leaves its tag
        // alone.
        sViewsWithIds.put(R.id.tv_share, 6);
    }
    // views
    public final de.hdodenhof.circleimageview.CircleImageView civUserAvatar;
    public final com.calririo.beautylive.view.MyImageView1 ivBigPhoto;
    private final android.widget.LinearLayout rootLayout;
    public final TextView tvComment;
    public final TextView tvNickName;
    public final TextView tvShare;
    public final TextView tvTitle;
    // variables
    private AddHomeImageListViewItem mItem;
    /**
     * Made lazily on the first bind with a non-null item and kept for later binds.
     */
    private OnClickListenerImpl mItemOnClickListener;

    public ViewNewPrettyPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and fills a 7-slot array: slots 0 to 5 come from the
        // tagged views, and slot 6 comes from the id table. The 0 passed to super means no
        // observable fields are tracked, which matches onFieldChange.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.civUserAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.civUserAvatar.setTag(null);
        this.ivBigPhoto = (com.calririo.beautylive.view.MyImageView1) bindings[2];
        this.ivBigPhoto.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvComment = (TextView) bindings[5];
        this.tvComment.setTag(null);
        this.tvNickName = (TextView) bindings[4];
        this.tvNickName.setTag(null);
        this.tvShare = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the views are reset even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value becomes just 0x2.
                // Either bit alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means executeBindings has not yet consumed a change.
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
        // Id 1 is the only variable handled here. A non-matching object for it fails at the cast,
        // and other ids return false.
        if (1 == variableId) {
            setItem((AddHomeImageListViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(AddHomeImageListViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed and is set under the same lock that
            // executeBindings uses to read and clear it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public AddHomeImageListViewItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so a setItem that arrives during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDataTitle = null;
        com.obrifen.app.view.itemAddProudctView.AddHomeImageListViewItem item = mItem;
        java.lang.String itemDataAvatar = null;
        java.lang.String itemDataCommentCount = null;
        java.lang.String itemImgurl0 = null;
        java.lang.String itemDataNickname = null;
        android.view.View.OnClickListener itemOnClickListener = null;
        cn.evmerix.data.data.bean.user.VideoList.ListBean itemData = null;

        if ((dirtyFlags & 0x3L) != 0) {




                // With a null item every local stays null: both images load with null, all texts
                // are cleared, and the photo's click listener is removed.
                if (item != null) {
                    // read item.data
                    itemData = item.data;
                    // read item.imgurl_0()
                    itemImgurl0 = item.imgurl_0();
                    // reuse the cached listener instance
                    if(mItemOnClickListener == null) mItemOnClickListener = new OnClickListenerImpl();
                    itemOnClickListener = mItemOnClickListener.setValue(item);
                }
                    // item.data may be null on a non-null item. Then the four text and avatar
                    // values stay null, while imgurl_0 and the listener still apply.
                    if (itemData != null) {
                        // read item.data.avatar
                        itemDataAvatar = itemData.avatar;
                        // read item.data.nickname
                        itemDataNickname = itemData.nickname;
                        // read item.data.comment_count
                        itemDataCommentCount = itemData.comment_count;
                        // read item.data.title
                        itemDataTitle = itemData.getTitle();
                    }
        }
        // Example: after setItem only 0x1 is set, and 0x1 & 0x3 = 1, so every view is rewritten.
        // There is no per-field diffing.
        if ((dirtyFlags & 0x3L) != 0) {

            com.obrifen.app.utils.DrawableUtils.loadImageCircle(this.civUserAvatar, itemDataAvatar);
            this.ivBigPhoto.setOnClickListener(itemOnClickListener);
            com.obrifen.app.utils.DrawableUtils.loadImage(this.ivBigPhoto, itemImgurl0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, itemDataCommentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemDataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddHomeImageListViewItem value;
        /**
         * Returns null for a null item, so the view gets this listener only while it points at a
         * non-null item.
         */
        public OnClickListenerImpl setValue(AddHomeImageListViewItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the item's onto method.
            this.value.onto(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    public static ViewNewPrettyPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewPrettyPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it if asked, and returns the
        // binding it builds for that layout.
        return (ViewNewPrettyPictureBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.obrifen.app.R.layout.view_new_pretty_picture, root, attachToRoot, bindingComponent);
    }
    public static ViewNewPrettyPictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewPrettyPictureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.obrifen.app.R.layout.view_new_pretty_picture, null, false), bindingComponent);
    }
    public static ViewNewPrettyPictureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewPrettyPictureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/view_new_pretty_picture_0" is accepted. Any other view is
        // rejected with a RuntimeException before the constructor runs.
        if (!"layout/view_new_pretty_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNewPrettyPictureBinding(bindingComponent, view);
    }
}
