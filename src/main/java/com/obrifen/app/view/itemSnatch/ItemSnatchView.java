/*
 * Builds a list item for one round. The constructor inflates item_snatch_view into this layout and
 * binds the image and text children, and callers then fill it through setters. Each setter writes
 * one child and puts a Chinese label and a unit around numbers; only setJoinCount applies HTML
 * coloring.
 */
package com.obrifen.app.view.itemSnatch;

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

public class ItemSnatchView extends RelativeLayout {

    private Context mContext;

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.round)
    TextView mRound;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.free)
    TextView mFree;
    @BindView(R.id.join_count)
    TextView mJoinCount;

    public ItemSnatchView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ItemSnatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates without attaching so the root can be bound first and then added as the only child.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_snatch_view, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setImage(String url) {
        // Loads at 102 dp converted to pixels, truncated by the int cast, and passes
        // default_image_hold_banner rather than the square drawable used by the record item.
        ImageLoaderHelper.loadWithWidth(mContext, url, mImage, (int) CommonUtil.convertDpToPixel(102, mContext), R.drawable.default_image_hold_banner);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setRound(String round) {
        mRound.setText("轮次  " + round);
    }

    public void setTotal(int total) {
        // Plain concatenation: total 20 yields the label, two spaces, 20, then the unit character.
        mTotal.setText("总需  " + total + "次");
    }

    public void setFree(int free) {
        mFree.setText("剩余  " + free + "次");
    }

    public void setJoinCount(int count) {
        // Only the count is wrapped in the font tag, so only the number takes #FF5F50.
        mJoinCount.setText(Html.fromHtml("我已参与 <font color='#FF5F50'>" + count + "</font> 次"));
    }
}
