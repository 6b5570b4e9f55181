/*
 * Binds a list of account beans to RecyclerView rows, showing a type icon and label, the name and
 * the number, and wiring per-row actions. Delete and checkbox taps are forwarded, with the row's
 * bound position, to the two listeners given in the constructor. Edit taps instead start
 * AddAccountActivity directly, passing the row's type, number, name and id as extras. Row 0 is
 * always shown checked and disabled, and every other row is shown unchecked. setData replaces the
 * list reference and redraws all rows.
 */
package com.obrifen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.data.http.bean.member.AllAccountBean;

import com.obrifen.app.R;
import com.obrifen.app.user.member.AddAccountActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private CallBackListener callBackListener;
    private CheckBoxListener checkBoxListener;
    /**
     * The empty default is overwritten by the constructor, so passing null leaves the field null;
     * getItemCount allows for that.
     */
    private List<AllAccountBean.AccountListBean> listBeanList = new ArrayList<>();

    public MyAccountAdapter(Context context, List<AllAccountBean.AccountListBean> listBeanList, CallBackListener callBackListener, CheckBoxListener checkBoxListener) {
        this.context = context;
        this.listBeanList = listBeanList;
        this.callBackListener = callBackListener;
        this.checkBoxListener = checkBoxListener;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<AllAccountBean.AccountListBean> listBeanList) {
        this.listBeanList = listBeanList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_my_account, parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only types "1" and "2" set the icon and label; any other type leaves whatever a recycled
        // holder showed before.
        if ("1".equals(listBeanList.get(position).getType())) {
            holder.iv_account_type.setImageResource(R.mipmap.wx_1);
            holder.tv_account_type.setText("微信账户");

        } else if ("2".equals(listBeanList.get(position).getType())) {
            holder.iv_account_type.setImageResource(R.mipmap.zfb);
            holder.tv_account_type.setText("支付宝账户");

        }
        holder.tv_account_name.setText(listBeanList.get(position).getName());
        holder.tv_account_number.setText(listBeanList.get(position).getNumber());


        // The click reports the position captured when this row was bound.
        holder.tv_account_deleting.setOnClickListener(new OnDeletingClickListener(position));

        holder.tv_account_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent starter = new Intent(context, AddAccountActivity.class);
                // For a type other than "1" or "2" no payType extra is added, but the other three
                // extras are still sent.
                if ("1".equals(listBeanList.get(position).getType())) {
                    starter.putExtra("payType", "weChatEdit");
                } else if ("2".equals(listBeanList.get(position).getType())) {
                    starter.putExtra("payType", "alipayEdit");
                }
                starter.putExtra("acountNumber",listBeanList.get(position).getNumber());
                starter.putExtra("acountName",listBeanList.get(position).getName());
                starter.putExtra("id",listBeanList.get(position).getId());
                context.startActivity(starter);
            }
        });

        // the first account is the default one and cannot be unselected
        if(position ==0){
            holder.cb_account_select.setChecked(true);
            holder.cb_account_select.setEnabled(false);
        }else{
            holder.cb_account_select.setChecked(false);
            holder.cb_account_select.setEnabled(true);
            holder.cb_account_select.setOnClickListener(new OnCheckBoxClickListener(position));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no rows are shown.
        return listBeanList != null ? listBeanList.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflated layout so binding does not search for them
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_account_type;
        TextView tv_account_type,tv_account_name,tv_account_number;
        CheckBox cb_account_select;
        TextView tv_transfer_type,tv_account_edit,tv_account_deleting;

        public MyViewHolder(View view) {
            super(view);
            iv_account_type = (ImageView) view.findViewById(R.id.iv_account_type);
            tv_account_type = (TextView) view.findViewById(R.id.tv_account_type);
            tv_account_name = (TextView) view.findViewById(R.id.tv_account_name);
            tv_account_number = (TextView) view.findViewById(R.id.tv_account_number);
            cb_account_select = (CheckBox) view.findViewById(R.id.cb_account_select);
            tv_transfer_type = (TextView) view.findViewById(R.id.tv_account_select);
            tv_account_edit = (TextView) view.findViewById(R.id.tv_account_edit);
            tv_account_deleting = (TextView) view.findViewById(R.id.tv_account_deleting);
        }
    }

    /**
     * Forwards a delete tap to callBackListener; the adapter itself does not remove the item or
     * notify changes.
     */
    private class OnDeletingClickListener implements View.OnClickListener{

        private int position;
        public OnDeletingClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            callBackListener.onCallBack(position);
        }
    }

    /**
     * Receives the bound position of a row whose delete view was tapped.
     */
    public interface CallBackListener{
        void onCallBack(int position);
    }

    /**
     * Attached only to rows other than 0, and reports the tapped row's bound position.
     */
    private class OnCheckBoxClickListener implements View.OnClickListener{

        private int position;
        public OnCheckBoxClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            checkBoxListener.onCheckBox(position);
        }
    }

    /**
     * Receives the bound position of a tapped checkbox.
     */
    public interface CheckBoxListener{
        void onCheckBox(int position);
    }

}
