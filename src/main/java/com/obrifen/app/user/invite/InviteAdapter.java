/*
 * Supplies the rows of the invite record list, each an InviteItemView showing a record's title,
 * creation time and amount. Records sit in the base class's entities list and are read by position
 * when a holder is bound. Each time string is cut at its last '.' and parsed with the pattern
 * yyyy-MM-dd HH:mm:ss. The result is turned into display text by DateSnsFormatUtils.
 */
package com.obrifen.app.user.invite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.DateSnsFormatUtils;
import cn.evmerix.expandData.data.bean.DistributorRecordBean;

import com.obrifen.app.view.itemInviteView.InviteItemView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InviteAdapter extends RecyclerLoadMoreBaseAdapter<DistributorRecordBean> {


    public InviteAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return new ViewHolder(new InviteItemView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs before the row is filled.
        super.onMyBindView(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.initData(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private InviteItemView mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = (InviteItemView) itemView;
        }

        public void initData(int position) {
            mItemView.setUsername(entities.get(position).title);
            String dateStr= entities.get(position).create_time.date;
            //将字符串转换为时间
            int i = dateStr.lastIndexOf(".");
            String substring = dateStr.substring(0,i);
            // If parsing fails the exception is only printed, and date keeps the current time it
            // was created with.
            Date date=new Date();
            // No time zone is set, so the text is read in the device's default zone.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = df.parse(substring);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            mItemView.setCreateTime(DateSnsFormatUtils.getTimestampString(date));
            mItemView.setIncome(entities.get(position).amount);
        }
    }
}
