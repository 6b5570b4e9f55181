/*
 * Inflates the item_goods layout into this RelativeLayout and fills its cover, title, joined count
 * and price from strings the caller supplies. All three constructors run init, which attaches the
 * layout and binds the annotated fields through ButterKnife, so every setter can be called as soon
 * as the view is constructed. setLLayoutFaddishTop shows or hides a row of four avatar images, and
 * setCoverSquare derives the cover height from the screen width. None of the setters depends on
 * another having run first.
 */
package com.obrifen.app.view.itemGroupsTypeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.StringUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.chatting.CircleImageView;

public class ItemGroupsTypeV1View extends RelativeLayout {

    @BindView(R.id.iv_LiveCover)
    SimpleDraweeView ivLiveCover;
    @BindView(R.id.civ_faddishTopOne)
    CircleImageView civFaddishTopOne;
    @BindView(R.id.civ_faddishTopTwo)
    CircleImageView civFaddishTopTwo;
    @BindView(R.id.civ_faddishTopThree)
    CircleImageView civFaddishTopThree;
    @BindView(R.id.civ_faddishTopFour)
    CircleImageView civFaddishTopFour;
    @BindView(R.id.llayout_faddishTop)
    LinearLayout llayoutFaddishTop;
    @BindView(R.id.rlayout_Live)
    RelativeLayout rlayoutLive;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goodsNumber)
    TextView tvGoodsNumber;
    @BindView(R.id.ll_item_goods)
    LinearLayout llItemGoods;
    private Context mContext;

    public ItemGroupsTypeV1View(Context context) {
        super(context);
        init(context);
    }

    public ItemGroupsTypeV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemGroupsTypeV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this as root, the two-argument inflate attaches the layout's views as children and
        // returns this, so the bind that follows searches the inflated subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, this);
        // Binding throws when an annotated id is missing from the layout or belongs to a view of
        // another type.
        ButterKnife.bind(this, view);
        mContext = context;
    }


    public void setCoverImage(String CoverImage) {
        // setAutoPlayAnimations makes an animated image start playing once it is loaded, instead
        // of showing only its first frame.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(CoverImage)
                .setAutoPlayAnimations(true)
                .build();
        ivLiveCover.setController(draweeController);
    }

    public void setTitle(String title) {
        tvGoodsTitle.setText(title);
    }

    public void setGroupsNumber(String joinNumber) {
        // The count is concatenated unparsed between a fixed prefix and suffix, so a null count
        // shows as the text null.
        tvGoodsNumber.setText("\u5df2\u62fc" + joinNumber + "\u4ef6");
    }

    public void setMoneyView(String MoneyView) {
        // Float.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null, so the price must be a parseable number.
        tvGoodsPrice.setText("\u00A5" + StringUtils.formatNumberFloat(Float.valueOf(MoneyView)));
    }

    /**
     * true hides the row and false shows it; a null argument throws NullPointerException when it
     * is unboxed.
     */
    public void setLLayoutFaddishTop(Boolean type) {
        if (type) {
            llayoutFaddishTop.setVisibility(GONE);
        } else {
            llayoutFaddishTop.setVisibility(VISIBLE);
        }
    }

    public void setCoverSquare() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Subtracts 70 pixels from the screen width and halves the rest, e.g. a width of 1080
        // gives (1080 - 70) / 2 = 505.
        int Width = (wm.getDefaultDisplay().getWidth() - 70) / 2;
        // The cast needs the cover's layout params to be RelativeLayout params, and only the
        // height changes, so the width still comes from the layout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)ivLiveCover.getLayoutParams();
        // Make the cover as tall as one of two columns is wide
        linearParams.height = Width;
        ivLiveCover.setLayoutParams(linearParams);
    }
}
