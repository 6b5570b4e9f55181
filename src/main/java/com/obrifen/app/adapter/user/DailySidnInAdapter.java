/*
 * Shows daily sign-in rows in a load-more list and passes a tap on a row's sign-in control to an
 * OnClickSignInListener, together with the row's position. It also builds a success dialog that
 * reports how many coins were gained. The listener is optional and may be set at any time, because
 * it is only read when a tap happens.
 */
package com.obrifen.app.adapter.user;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

import com.obrifen.app.R;
import com.obrifen.app.view.itemDailySignInView.ItemDailySignInView;

public class DailySidnInAdapter extends RecyclerLoadMoreBaseAdapter {

    /**
     * Null until setOnClickSignInListener is called; until then a tap reaches no listener.
     */
    private OnClickSignInListener mListener;

    public void setOnClickSignInListener(OnClickSignInListener listener) {
        mListener = listener;
    }

    public DailySidnInAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemDailySignInView(mContext));
    }


    /**
     * UI设置
     */
    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mView.setSignInStateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(20);
            }
        });

        viewHolder.mView.setSignInStateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, so it is the row's
                // index at its last bind.
                if (mListener != null) mListener.onClickSignInListener(position);
            }
        });
    }

    /**
     * Builds the sign-in success dialog with the common dialog style, shows it, and then writes
     * the count into it; with 20, the large label reads +20 and the note names 20 星钻.
     */
    private void showDialog(int signInCount) {
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.common_dialog)
                .setView(R.layout.dialog_daily_sign_in_success)
                .show();
        // The lookups come after show() because AlertDialog only inflates the view given to
        // setView once the dialog is created.
        TextView obtain_coin = (TextView) dialog.findViewById(R.id.obtain_coin);
        TextView tv_sign_in_note = (TextView) dialog.findViewById(R.id.tv_sign_in_note);
        obtain_coin.setText("+" + signInCount);
        tv_sign_in_note.setText(String.format("恭喜您获得星钻%s个\n可在“我的星钻”中查看", signInCount));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDailySignInView mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = (ItemDailySignInView) itemView;
        }
    }

    /**
     * Receives the adapter position of the row whose sign-in control was tapped.
     */
    public interface OnClickSignInListener {
        void onClickSignInListener(int position);
    }
}
