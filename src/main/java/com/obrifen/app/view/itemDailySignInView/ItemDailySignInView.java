/*
 * Shows one day of a daily sign-in list: a day label, a sign-in button image, progress text and a
 * coin reward. Each constructor stores the context first and then inflates and binds the layout,
 * and callers fill in values through the setters.
 */
package com.obrifen.app.view.itemDailySignInView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrifen.app.R;

public class ItemDailySignInView extends RelativeLayout {

    @BindView(R.id.day_time)
    TextView mDayTime;
    @BindView(R.id.sign_in_state)
    ImageView mSignInState;
    @BindView(R.id.sign_in_count)
    TextView mSignInCount;
    @BindView(R.id.layout_1)
    RelativeLayout mLayout1;
    @BindView(R.id.obtain_coin)
    TextView mObtainCoin;
    @BindView(R.id.view_center)
    View mViewCenter;

    private Context mContext;

    public ItemDailySignInView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ItemDailySignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflating with attachToRoot set to false returns the layout's own root. That root is bound
     * first and then added as a child of this view.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_daily_signin, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setObtainCoin(int obtain_coin) {
        // Puts the coin count into the reward text, so 5 gives 送5星钻.
        mObtainCoin.setText(String.format("送%s星钻", obtain_coin));
    }

    public void setSignInCount(int currentSignInCount, int totalSignInCount) {
        // Shows progress as current/total, so 2 and 7 give 登录2/7次.
        mSignInCount.setText(String.format("登录%s/%s次", currentSignInCount, totalSignInCount));
    }

    public void setSignInStateListener(OnClickListener onClickListener) {
        mSignInState.setOnClickListener(onClickListener);
    }

    public void setSignInState(boolean bool) {
        // true selects the normal receive-button drawable and false selects the pressed one.
        mSignInState.setImageDrawable(getResources().getDrawable(bool ? R.drawable.btn_sign_in_to_receive_normal : R.drawable.btn_sign_in_to_receive_pressed));
    }

    public void setDayTime(String daytime) {
        mDayTime.setText(daytime);
    }

}
