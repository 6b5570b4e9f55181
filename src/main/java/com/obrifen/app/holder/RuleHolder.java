/*
 * Builds a rule row from item_groups_rule and forwards taps on its CommonItemView to one listener
 * that the owner registers. initView inflates the layout, caches the item view and wires the click
 * handler. refreshView does nothing, so the row never changes with the TestBean.
 */
package com.obrifen.app.holder;

import android.content.Context;
import android.view.View;

import com.obrifen.app.R;
import com.obrifen.app.base.BaseCommonHolder;
import com.obrifen.app.bean.TestBean;
import com.obrifen.app.view.itemCommonView.CommonItemView;

public class RuleHolder extends BaseCommonHolder<TestBean> {
    private CommonItemView civRuleDetail;
    private Context mContext;
    /**
     * This stays null until setOnClickListener is called, and the click handler ignores taps until
     * then.
     */
    private OnClickListener mOnClickListener;

    public RuleHolder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.item_groups_rule, null);
        civRuleDetail = (CommonItemView) inflate.findViewById(R.id.civ_rule_detail);
        initListener();
        return inflate;
    }

    private void initListener() {
        civRuleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClickListener();
                }
            }
        });
    }

    @Override
    public void refreshView(TestBean data) {
    }

    /**
     * 回调接口
     */
    public interface OnClickListener {
        void onClickListener();
    }

    /**
     * 设置回调
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        // A null argument is ignored rather than clearing the listener, so this method cannot
        // remove a listener once one is set.
        if (onClickListener != null) {
            this.mOnClickListener = onClickListener;
        }
    }
}
