/*
 * Renders a load-more list of GoldRecordBean records as bill rows, each with a time, a date, a
 * description and a signed amount. The income flag set through setIncome decides which field is
 * shown and which sign it gets, and it applies to every row. Rows already on screen keep their old
 * amount until they are bound again.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.DateUtils;

import com.evmerix.http.bean.GoldRecordBean;
import com.obrifen.app.view.itemBillView.ItemBillView;

import java.util.Date;

public class MyBillListAdapter extends RecyclerLoadMoreBaseAdapter<GoldRecordBean> {
    public MyBillListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    /**
     * True shows the bean field with a plus sign; false, the default, shows the coin field with a
     * minus sign.
     */
    private boolean isIncome;

    public void setIncome(boolean income) {
        isIncome = income;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemBillView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GoldRecordBean bean = entities.get(position);
        // addtime holds seconds, and multiplying by 1000L gives the milliseconds that Date expects
        // while keeping the product in long arithmetic. The same instant is formatted twice, once
        // as HH:mm and once as yyyy-MM-dd.
        viewHolder.mView.setCurrentTime(DateUtils.formatDateCustom(new Date(bean.addtime * 1000L), "HH:mm"));
        viewHolder.mView.setCurrentDate(DateUtils.formatDateCustom(new Date(bean.addtime * 1000L), "yyyy-MM-dd"));
        viewHolder.mView.setContent(bean.content);

        String money;
        // A value of exactly "0" is shown bare so that zero gets no sign; for income "15" becomes
        // "+15", and for spending "15" becomes "-15".
        if (isIncome) {
            if ("0".equals(bean.bean)) {
                money = bean.bean;
            } else {
                money = "+" + bean.bean;
            }
        } else {
            if ("0".equals(bean.coin)) {
                money = bean.coin;
            } else {
                money = "-" + bean.coin;
            }
        }
        viewHolder.mView.setMoney(money);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemBillView mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = (ItemBillView) itemView;
        }
    }

}
