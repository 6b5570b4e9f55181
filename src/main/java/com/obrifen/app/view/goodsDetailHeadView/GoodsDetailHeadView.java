/*
 * A header bar for a goods detail screen that binds clicks on its back and share buttons with
 * ButterKnife and forwards each click to a single OnButtonClickListener. When no listener is set,
 * the clicks are ignored.
 */
package com.obrifen.app.view.goodsDetailHeadView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrifen.app.R;

public class GoodsDetailHeadView extends RelativeLayout {
    private Context mContext;

    public GoodsDetailHeadView(Context context) {
        this(context, null);
    }

    public GoodsDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Reads mContext, so it relies on the constructor setting that first. Each call inflates and
     * adds another copy of the layout.
     */
    public void init() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_goods_detail_head, this, false);
        addView(inflate);
        // Binding the inflated layout attaches the @OnClick handler to the back and share ids
        // inside it.
        ButterKnife.bind(this, inflate);
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; only the two ids bound above reach this method.
        switch (view.getId()) {
            case R.id.back:{

                if(mOnButtonClickListener!=null){
                    mOnButtonClickListener.onBackButtonClick();
                }
                break;
            }
            case R.id.share:{
                if(mOnButtonClickListener!=null){
                    mOnButtonClickListener.onShareButtonClick();
                }
                break;
            }
        }

    }

    public interface OnButtonClickListener {
        void onBackButtonClick();
        void onShareButtonClick();
    }

    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtionClickListener(OnButtonClickListener onButtionClickListener) {
        mOnButtonClickListener = onButtionClickListener;
    }

}
