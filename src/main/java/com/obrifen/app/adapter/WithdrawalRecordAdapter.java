/*
 * Binds the records in a withdrawal record bean to RecyclerView rows, showing status text, amount,
 * account, name and time. Each bind first restores default visibility and amount color, then
 * applies status-specific changes, so reused holders do not keep an earlier row's look. Taps on a
 * row's reject-cause area are forwarded, with the bound position, to the listener given in the
 * constructor. setData swaps the whole bean and redraws all rows.
 */
package com.obrifen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.http.bean.member.WithdrawalRecordBean;

import com.obrifen.app.R;

public class WithdrawalRecordAdapter extends RecyclerView.Adapter<WithdrawalRecordAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this default; getItemCount calls getData on the bean, so the bean
     * must not be null.
     */
    private WithdrawalRecordBean mData = new WithdrawalRecordBean();
    private CallBackListener callBack;


    public WithdrawalRecordAdapter(Context context, WithdrawalRecordBean bean,CallBackListener callBack) {
        this.context = context;
        this.mData = bean;
        this.callBack = callBack;
        inflater = LayoutInflater.from(context);
    }

    public void setData(WithdrawalRecordBean mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_withdrawal_record, parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Defaults are restored on every bind because holders are reused; only status "3" changes
        // them below.
        holder.tv_collection_number.setVisibility(View.VISIBLE);
        holder.rl_reject_cause.setVisibility(View.GONE);
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.tv_money_fail.setVisibility(View.GONE);
        holder.tv_money_succeed.setTextColor(context.getResources().getColor(R.color.color_333333));

        // Statuses "1" and "2" only set text, while "3" also turns the amount red and shows the
        // reject cause; any other value keeps the status text from the holder's earlier bind.
        if ("1".equals(mData.getData().get(position).getWithdrawalType())) {
            holder.tv_transfer_type.setText("已完成");

        } else if ("2".equals(mData.getData().get(position).getWithdrawalType())) {
            holder.tv_transfer_type.setText("处理中");

        }else if ("3".equals(mData.getData().get(position).getWithdrawalType())) {
            holder.tv_transfer_type.setText("提现失败");
            holder.tv_money_succeed.setTextColor(context.getResources().getColor(R.color.red1));
            holder.rl_reject_cause.setVisibility(View.VISIBLE);
        }

        // The amount gets a currency sign prefix; values are concatenated as they are, so a null
        // field shows as the text null.
        holder.tv_money_succeed.setText("¥"+mData.getData().get(position).getMoney());
        holder.tv_collection_number.setText("收款账户:"+mData.getData().get(position).getPhone());
        holder.tv_name.setText("账户名称:"+mData.getData().get(position).getName());
        holder.tv_submit_time.setText(mData.getData().get(position).getWithdrawalTime());

        // The listener is attached on every row, though the area is visible only for status "3".
        holder.rl_reject_cause.setOnClickListener(new OnRejectClickListener(position));

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the bean holds no list.
        return mData.getData() != null ? mData.getData().size() : 0;
    }

    /**
     * Looks up each row's child views once per inflated layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_collection_number,tv_name,tv_money_succeed,tv_money_fail,tv_submit_time,tv_transfer_type;
        RelativeLayout rl_reject_cause;
        LinearLayout ll_withdrawal_record;

        public MyViewHolder(View view) {
            super(view);
            tv_collection_number = (TextView) view.findViewById(R.id.tv_collection_number);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_money_succeed = (TextView) view.findViewById(R.id.tv_money_succeed);
            tv_money_fail = (TextView) view.findViewById(R.id.tv_money_fail);
            tv_submit_time = (TextView) view.findViewById(R.id.tv_submit_time);
            tv_transfer_type = (TextView) view.findViewById(R.id.tv_transfer_type);
            rl_reject_cause = (RelativeLayout) view.findViewById(R.id.rl_reject_cause);
            ll_withdrawal_record = (LinearLayout) view.findViewById(R.id.ll_withdrawal_record);
        }
    }

    /**
     * Passes the bound position of a tapped reject-cause area to callBack.
     */
    private class OnRejectClickListener implements View.OnClickListener{

        private int position;
        public OnRejectClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            callBack.onCallBack(position);
        }
    }

    /**
     * Implemented by the host to receive that tapped row's position.
     */
    public interface CallBackListener{
        void onCallBack(int position);
    }
}
