/*
 * Presents selectable amounts as a RecyclerView list of TestBean items, where the last entry is
 * the other-amount cell and each earlier one is a fixed amount. Each bind paints the cell as
 * selected or not from the bean's isSelect flag and shows either the amount block or the
 * other-amount label. A tap sends the position and the whole data list to an OnItemClickListener,
 * so the selection state lives in the beans and changes only when the listener or a caller edits
 * them.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.bean.TestBean;

import java.util.ArrayList;

public class MyMoneySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference and not copied, so changes to the list or its beans show up at the next
     * bind.
     */
    private ArrayList<TestBean> mData;// 数据源

    /**
     * The two codes are only compared with each other, so any two distinct values would work.
     */
    private static final int ITEM_MONEY = 111;// Item
    private static final int ITEM_OTHER = 110;// 最后一项为其他金额

    private OnItemClickListener mOnItemClickListener;// item点击的接口

    /**
     * 初始化 context 和数据源
     *
     * @param context
     * @param data
     */
    public MyMoneySelectAdapter(Context context, ArrayList<TestBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One layout serves both view types; at bind time the cell switches between its amount
            // part and its other-amount part.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_money_view, parent, false);
            return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;

        final TestBean mBean = mData.get(position);
        // Both branches set a background so that a recycled cell never keeps the selection look of
        // the row it showed before.
        if (mBean.isSelect){
            holder.itemView.setBackgroundResource(R.drawable.money_selector_true);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.money_selector_false);
        }


        int type = getItemViewType(position);
        switch (type){
            case ITEM_MONEY:
                viewHolder.other.setVisibility(View.GONE);
                viewHolder.itemMoney.setVisibility(View.VISIBLE);
                break;
            case ITEM_OTHER:
                // INVISIBLE rather than GONE keeps the amount block's space in the layout.
                viewHolder.itemMoney.setVisibility(View.INVISIBLE);
                viewHolder.other.setVisibility(View.VISIBLE);
                break;
        }

        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed along with the full list, so the
                // listener can change isSelect on any item.
                mOnItemClickListener.setOnItemClickListener(position, mData);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is the other-amount cell: with six items, positions 0 to 4 are amounts
        // and 5 is other, and a list with a single item has only the other cell.
        return position == mData.size() - 1 ? ITEM_OTHER : ITEM_MONEY;
    }

    /**
     * item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null argument is ignored, so any listener already set stays in place.
        if (onItemClickListener != null) {
            this.mOnItemClickListener = onItemClickListener;
        }
    }


    class ViewHolderOther extends RecyclerView.ViewHolder{
        public ViewHolderOther(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout itemMoney;
        private TextView title;
        private TextView money;
        private TextView other;
        private RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemMoney = (LinearLayout) itemView.findViewById(R.id.item_money);
            title = (TextView) itemView.findViewById(R.id.title);
            money = (TextView) itemView.findViewById(R.id.money);
            other = (TextView) itemView.findViewById(R.id.other);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
        }
    }

    /**
     * item点击事件接口
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position, ArrayList<TestBean> data);

    }

}
