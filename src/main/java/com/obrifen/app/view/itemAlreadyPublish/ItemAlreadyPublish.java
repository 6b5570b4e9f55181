/*
 * Row view for a finished draw entry, showing an image, a title, the round, the user's join count,
 * the lucky number and the lucky user. Both constructors store the context and call init. init
 * inflates the layout, binds the annotated fields through ButterKnife and adds the layout as a
 * child, and the setters then format text into those fields.
 */
package com.obrifen.app.view.itemAlreadyPublish;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.CommonUtil;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;

public class ItemAlreadyPublish extends RelativeLayout {
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.coin)
    TextView mCoin;
    @BindView(R.id.round)
    TextView mRound;
    @BindView(R.id.join_count)
    TextView mJoinCount;
    @BindView(R.id.lucky_number)
    TextView mLuckyNumber;
    @BindView(R.id.lucky_user_dec)
    TextView mLuckyUserDec;
    private Context mContext;

    public ItemAlreadyPublish(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ItemAlreadyPublish(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_already_publish_view, this, false);
        // Binding has to happen before any setter runs, because the annotated fields stay null
        // until ButterKnife fills them from the inflated layout.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setImage(String image) {
        // The width hint is 102dp converted to pixels for the current density, and the square
        // default drawable is the placeholder.
        ImageLoaderHelper.loadWithWidth(mContext, image, mImage,
                (int) CommonUtil.convertDpToPixel(102, mContext), R.drawable.default_image_square);
    }

    public void setTitle(String title) {
        mCoin.setText(title);

    }

    public void setRound(String round) {
        mRound.setText("轮次  " + round);
    }

    public void setJoinCount(int joinCount) {
        // Only the count is wrapped in a coloured font tag; for joinCount 3 the text reads 我已参与 3
        // 次 with the 3 coloured.
        mJoinCount.setText(Html.fromHtml("我已参与 <font color='#FF5F50'>" + joinCount + "</font> 次"));
    }

    public void setLuckyNumber(String luckyNumber) {
        mLuckyNumber.setText("幸运号码 " + luckyNumber);
    }

    public void setLuckyUserAndCount(String userName, int count) {
        mLuckyUserDec.setText("幸运用户【" + userName + "】参与 " + count + " 次");
    }

}
