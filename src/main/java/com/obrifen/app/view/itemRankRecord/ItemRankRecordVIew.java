/*
 * Builds a list item for a record entry. The constructor inflates item_rank_record_view into this
 * layout and binds its child views, and callers then fill the item through setters. Each setter
 * writes one bound child: it formats text, loads the image at a fixed width, picks a state
 * drawable or shows or hides the share control. Every setter dereferences a bound field, so a
 * constructor must have run init first.
 */
package com.obrifen.app.view.itemRankRecord;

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

public class ItemRankRecordVIew extends RelativeLayout {

    /**
     * The same context passed to super, reused for inflation and image loading.
     */
    private Context mContext;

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
    @BindView(R.id.share)
    TextView mShare;
    @BindView(R.id.state)
    ImageView mState;

    public ItemRankRecordVIew(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ItemRankRecordVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    /**
     * Inflates with attachToRoot false so the layout root comes back, binds the fields against
     * that root, then adds it as the only child.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rank_record_view, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setImage(String url) {
        // Width is 102 dp converted to pixels; the int cast drops any fraction.
        ImageLoaderHelper.loadWithWidth(mContext, url, mImage, (int) CommonUtil.convertDpToPixel(102, mContext), R.drawable.default_image_square);
    }

    public void setCoin(String coin) {
        mCoin.setText(coin);
    }

    public void setRound(String round) {
        mRound.setText("轮次  " + round);
    }

    public void setJoinCount(int count) {
        // Only the count sits inside the font tag, so for count 5 just the 5 is drawn in #FF5F50.
        mJoinCount.setText(Html.fromHtml("我已参与 <font color='#FF5F50'>" + count + "</font> 次"));
    }

    public void setLuckyNumber(String number) {
        mLuckyNumber.setText("幸运号码 " + number);
    }

    public void setLuckyUserAndCount(String userName, int count) {
        mLuckyUserDec.setText("幸运用户【" + userName + "】参与 " + count + " 次");
    }

    public void setState(boolean pendingHandel) {
        // true selects bg_to_be_processed, false selects bg_issued.
        mState.setImageDrawable(getResources().getDrawable(pendingHandel ?  R.drawable.bg_to_be_processed : R.drawable.bg_issued));
    }

    public void setOnClickShare(OnClickListener listener) {
        mShare.setOnClickListener(listener);
    }

    public void setAlreadyShare(boolean boo) {
        // GONE rather than INVISIBLE, so an already-shared item also gives up the share control's
        // layout space.
        mShare.setVisibility(boo ? View.GONE : View.VISIBLE);
    }
}
