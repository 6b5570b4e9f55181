/*
 * Declares the contract for an order-list row view. Callers push payment status, description,
 * total and freight text in, and toggle the status and detail labels. They receive click events,
 * or the goods container, back through the three nested callback types.
 */
package com.obrifen.app.view.itemOrderView;

import android.view.View;
import android.widget.LinearLayout;

public interface IOrderView {

    void setPayStatus(String payStatus);

    void setPayDesc(String payDesc);

    void setSumMoney(String sumMoney);

    void setTipMoney(String tipMoney);

    void setOnPayDetailClickListeren(OnPayDetailClickListeren onPayDetailClickListeren);

    void setOnGoodsCountListener(OnGoodsCountListener onGoodsCountListener);

    void setOnPayStatusClickListeren(OnPayStatusClickListeren onPayStatusClickListeren);

    void showPayStatus(boolean isShow);

    void showPayDetail(boolean isShow);

    interface OnPayDetailClickListeren {
        void onPayDetailClick(View view);
    }

    interface OnPayStatusClickListeren {
        void onPayStatusClick(View view);
    }

    interface OnGoodsCountListener {
        void onGoodsCount(LinearLayout llContainer);
    }
}
