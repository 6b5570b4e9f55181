/*
 * Shows goods details through GoodsMsgView and adds a quantity stepper. The minus and plus areas
 * change the count shown in tvNum, and each new count is posted on EventBus as a GoodsNumberEvent.
 * A count set from outside through setGoodsCount is announced the same way as a click.
 */
package com.obrifen.app.buy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.buy.event.GoodsNumberEvent;
import com.obrifen.app.view.itemGoodsMsgView.GoodsMsgView;
import com.obrifen.app.view.itemGoodsMsgView.IGoodsMsgView;

import org.greenrobot.eventbus.EventBus;

public class SubmitGoodsOrderView extends GoodsMsgView implements IGoodsMsgView, View.OnClickListener {
    private TextView tvSubtract, tvAdd, tvNum;

    public SubmitGoodsOrderView(Context context) {
        this(context, null);
    }

    public SubmitGoodsOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitGoodsOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These lookups run after the superclass constructor, so these ids must already be in this
        // view's tree at that point.
        tvSubtract = (TextView) findViewById(R.id.subtract);
        tvAdd = (TextView) findViewById(R.id.add);
        tvNum = (TextView) findViewById(R.id.tvNum);

        //显示上面的数量
        View view = findViewById(R.id.includeNumber);
        view.setVisibility(VISIBLE);
        bindListener();
    }

    /**
     * 绑定监听
     */
    private void bindListener() {
        findViewById(R.id.FlSubtract).setOnClickListener(this);
        findViewById(R.id.FlAdd).setOnClickListener(this);
    }

    /**
     * 处理数字
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FlSubtract:
                // The count is read back from the displayed text, so text that is not a number
                // throws NumberFormatException. Going down stops at 1: 3 becomes 2, while 1 stays
                // 1.
                int num = Integer.parseInt(tvNum.getText().toString());
                if (num != 1) {
                    num -= 1;
                    tvNum.setText(String.valueOf(num));
                }
                setGoodsCount(String.valueOf(num));
                // setGoodsCount has already posted this count, so subscribers receive it twice for
                // each click.
                EventBus.getDefault().post(new GoodsNumberEvent(num));
                break;
            case R.id.FlAdd:
                num = Integer.parseInt(tvNum.getText().toString());
                // There is no upper bound, so 5 becomes 6, and only setGoodsCount writes the new
                // count to tvNum.
                num = num + 1;
                setGoodsCount(String.valueOf(num));
                EventBus.getDefault().post(new GoodsNumberEvent(num));
                break;
            default:
                break;
        }
    }

    /**
     * 设置数量
     */
    @Override
    public void setGoodsCount(String goodsCount) {
        // Null or empty text skips both the display update and the event, but the value is still
        // passed to the superclass.
        if (!TextUtils.isEmpty(goodsCount)) {
            tvNum.setText(goodsCount);
            EventBus.getDefault().post(new GoodsNumberEvent(Integer.parseInt(goodsCount)));
        }
        super.setGoodsCount(goodsCount);
    }
}
