/*
 * Shows a row of round avatar images, one for each record in a list handed in through setDatas.
 * Each row's holder reads the avatar URL from the record's profile and hands it to
 * ImageLoaderHelper.loadAvatar.
 */
package com.obrifen.app.adapter.groups;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.http.bean.GroupBuyingBean.RecordsBean;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FightGroupsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Stays null until setDatas is called, and getItemCount then reports 0 rows.
     */
    private List<RecordsBean> groupsUserList;

    public FightGroupsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the list reference as given and redraws every row. Pass a new list instead of editing
     * the old one unseen.
     */
    public void setDatas(List<RecordsBean> groupsUserList) {
        this.groupsUserList = groupsUserList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FightGroupsAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_avater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Binding is delegated to the holder, which looks the record up in groupsUserList by
        // position.
        viewHolder.initData(position);
    }

    @Override
    public int getItemCount() {
        return groupsUserList == null ? 0 : groupsUserList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mImageView;


        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (CircleImageView) itemView.findViewById(R.id.civ_avater);
        }

        public void initData(int position) {
            // Assumes each record has a non-null profile. A record without one would fail here
            // when its row scrolls into view.
            ImageLoaderHelper.loadAvatar(mContext, groupsUserList.get(position).getProfile().getAvatar(), mImageView);
        }
    }
}
