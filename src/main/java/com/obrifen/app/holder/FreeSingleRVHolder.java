/*
 * Binds a group-join entry to a row that shows the member's avatar and nickname. onFindViews
 * caches the two views from the layout id the caller supplies, and onRefreshView fills them from
 * the item's profile. onRefreshView therefore relies on onFindViews having already stored both
 * views in the fields.
 */
package com.obrifen.app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.base.MyBaseRecyclerViewAdapter;
import com.obrifen.app.base.MyBaseRecyclerViewHolder;
import com.obrifen.app.helper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeSingleRVHolder extends MyBaseRecyclerViewHolder<AddGroupListBean> {
    private CircleImageView civUserHead;
    private TextView tvUsername;
    private Context mContext;

    public FreeSingleRVHolder(Context context, ViewGroup parent, MyBaseRecyclerViewAdapter<AddGroupListBean> adapter, int viewType, int itemViewId) {
        super(context, parent, adapter, viewType, itemViewId);
        // The context is kept because the image loader needs it on every refresh.
        this.mContext = context;
    }

    @Override
    public void onFindViews(View root) {
        civUserHead = (CircleImageView) root.findViewById(R.id.civ_user_head);
        tvUsername = (TextView) root.findViewById(R.id.tv_username);
    }

    @Override
    protected void onRefreshView(AddGroupListBean data, int position) {
        // This assumes getProfile() returns non-null; a missing profile throws here, before either
        // view is updated.
        ImageLoaderHelper.loadAvatar(mContext, data.getProfile().getAvatar(), civUserHead);
        tvUsername.setText(data.getProfile().getNickname());
    }
}
