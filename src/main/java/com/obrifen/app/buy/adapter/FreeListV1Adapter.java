/*
 * Shows category title rows in a RecyclerView. Each row has an icon and a title from a
 * CategoryGoodsTitleBean. A tap hands that bean's getType() value to the CallBackListener given at
 * construction. The list starts empty, so nothing is shown until setData supplies one. Each later
 * setData call redraws every row.
 */
package com.obrifen.app.buy.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.data.http.bean.GroupBuyingBean.CategoryGoodsTitleBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrifen.app.R;

import java.util.ArrayList;
import java.util.List;

public class FreeListV1Adapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called; setData replaces
     * the reference rather than copying the list.
     */
    private List<CategoryGoodsTitleBean> data = new ArrayList<>();
    private Context mContext;
    private CallBackListener callBack;

    public FreeListV1Adapter(Context context, CallBackListener callBack) {
        mContext = context;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(mContext).inflate(R.layout.item_free_friend_v1, parent, false);
        return new ViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty or null title skips setText, so the view keeps whatever text it already held,
        // which for a reused holder is an earlier row's title; the icon check below behaves the
        // same way.
        if (!TextUtils.isEmpty(data.get(position).getTitle())) {
            ((ViewHolder) holder).tv_title.setText(data.get(position).getTitle());
        }
        if (!TextUtils.isEmpty(data.get(position).getIcon())) {
            ((ViewHolder) holder).icon.setImageURI(Uri.parse(data.get(position).getIcon()));
        }
        ((ViewHolder) holder).ll_title.setOnClickListener(new OnClickListener(data.get(position).getType()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list would make the next getItemCount call throw, because that method dereferences
     * data directly.
     */
    public void setData(List<CategoryGoodsTitleBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView icon;
        private TextView tv_title;
        private LinearLayout ll_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The icon is looked up under the id civ_user_head inside item_free_friend_v1.
            icon = (SimpleDraweeView) itemView.findViewById(R.id.civ_user_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
        }
    }

    private class OnClickListener implements View.OnClickListener {
        private int positions;

        public OnClickListener(int positions) {
            this.positions = positions;
        }

        @Override
        public void onClick(View v) {
            callBack.onCallBack(positions);
        }
    }

    public interface CallBackListener {
        void onCallBack(int position);
    }
}
