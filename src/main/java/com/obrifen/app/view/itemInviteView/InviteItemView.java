/*
 * Shows one invite record by inflating item_invite_view into this RelativeLayout and caching its
 * three text views, which the IInviteItemView setters then fill. The shorter constructors delegate
 * with null attributes and a zero default style, so inflation and lookup always happen in the
 * three-argument one. Each setter writes an empty string when its value is null or empty.
 */
package com.obrifen.app.view.itemInviteView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrifen.app.R;

public class InviteItemView extends RelativeLayout implements IInviteItemView{
    private TextView tvUsername;
    private TextView tvIncome;
    private TextView tvCreateTime;

    public InviteItemView(Context context) {
        this(context, null);
    }

    public InviteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // findViewById returns null for an id missing from the layout, in which case the matching
        // setter throws NullPointerException.
        View.inflate(context, R.layout.item_invite_view, this);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvIncome = (TextView) findViewById(R.id.tv_income);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
    }

    @Override
    public void setUsername(String username) {
        // TextUtils.isEmpty is true for both null and "", so neither case reaches setText with the
        // raw value.
        if(!TextUtils.isEmpty(username)){
            tvUsername.setText(username);
        }else{
            tvUsername.setText("");
        }
    }

    @Override
    public void setIncome(String income) {
        if(!TextUtils.isEmpty(income)){
            // Non-empty income gets a plus sign in front, e.g. "12.50" becomes "+12.50"; the text
            // is not checked for being a number.
            tvIncome.setText("+"+income);
        }else{
            tvIncome.setText("");
        }
    }

    @Override
    public void setCreateTime(String createTime) {
        if(!TextUtils.isEmpty(createTime)){
            tvCreateTime.setText(createTime);
        }else{
            tvCreateTime.setText("");
        }
    }
}
