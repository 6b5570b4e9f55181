/*
 * Inflates the bill row layout into itself and keeps its four text views. Each setter replaces one
 * of them with the caller's already formatted string, with no parsing or checks.
 */
package com.obrifen.app.view.itemBillView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrifen.app.R;

/**
 * 账单行：日期、时间、内容、金额。
 */
public class ItemBillView extends RelativeLayout {
    private final TextView mDate;
    private final TextView mTime;
    private final TextView mContent;
    private final TextView mMoney;

    public ItemBillView(Context context) {
        super(context);
        // Attaching to this layout makes it the parent of the inflated views, so the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.item_bill, this, true);
        mDate = (TextView) findViewById(R.id.bill_date);
        mTime = (TextView) findViewById(R.id.bill_time);
        mContent = (TextView) findViewById(R.id.bill_content);
        mMoney = (TextView) findViewById(R.id.bill_money);
    }

    public void setCurrentDate(String date) {
        mDate.setText(date);
    }

    public void setCurrentTime(String time) {
        mTime.setText(time);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setMoney(String money) {
        mMoney.setText(money);
    }
}
