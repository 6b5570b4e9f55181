/*
 * Shows one ordered item passed in the launching intent as a Serializable OrderItemBean, and lets
 * the user tap one of five rating stars. getBundleData pulls the item out of the extras. init
 * fills the cover, title, quantity and both prices from it and then wires up clicks. onClick
 * handles going back and redraws the stars. The view fields set in findViews are shared by init,
 * bindListener and onClick, so findViews must have run before any of them.
 */
package com.obrifen.app.user.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.base.util.StringUtils;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderItemBean;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;

public class ShareOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extras key under which the caller must put the OrderItemBean; getBundleData reads it back
     * with getSerializable.
     */
    public static final String SHARE_ORDER_DATA="data";
    private LinearLayout llayout_back;
    /**
     * Null until getBundleData finds it in the intent extras; if it stays null, init leaves every
     * item view as the layout drew it.
     */
    private OrderItemBean orderItemBean;
    private ImageView iv_goodsCover;//图片
    private TextView tv_goodsName;//商品名称
    private TextView tv_discountPrice;//优惠价格
    private TextView tv_originalPrice;//原价格。
    private TextView tv_goodsNum;//商品数量
    private TextView tv_goodsML;//商品的规格(暂时没有)

    /**
     * The five stars form a rating row: tapping star n draws stars 1 to n as selected and the rest
     * as unselected, and the choice is kept only in these images.
     */
    private ImageView iv_star1;
    private ImageView iv_star2;
    private ImageView iv_star3;
    private ImageView iv_star4;
    private ImageView iv_star5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_order;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        llayout_back= (LinearLayout) findViewById(R.id.llayout_back);
        iv_goodsCover= (ImageView) findViewById(R.id.iv_goodsCover);
        tv_goodsName= (TextView) findViewById(R.id.tv_goodsName);
        tv_discountPrice= (TextView) findViewById(R.id.tv_discountPrice);
        tv_originalPrice= (TextView) findViewById(R.id.tv_originalPrice);
        tv_goodsNum= (TextView) findViewById(R.id.tv_goodsNum);
        tv_goodsML= (TextView) findViewById(R.id.tv_goodsML);

        iv_star1= (ImageView) findViewById(R.id.iv_star1);
        iv_star2= (ImageView) findViewById(R.id.iv_star2);
        iv_star3= (ImageView) findViewById(R.id.iv_star3);
        iv_star4= (ImageView) findViewById(R.id.iv_star4);
        iv_star5= (ImageView) findViewById(R.id.iv_star5);
    }



    /**
     * Reads the extras first because every view update below depends on orderItemBean; listeners
     * are bound even when no item came in, so the back area still works.
     */
    @Override
    protected void init() {
        getBundleData();
        if(null!=orderItemBean){
            // The cover is loaded only when the image address is non-empty; default_square shows
            // while loading and if the load fails, and with no address the view keeps its layout
            // image.
            if(!TextUtils.isEmpty(orderItemBean.getGoodsImage()))
                Glide.with(this).load(orderItemBean.getGoodsImage()).error(R.drawable.default_square).placeholder(R.drawable.default_square).into(iv_goodsCover);
            tv_goodsName.setText(orderItemBean.getGoodsTitle());
            // Quantity is shown with an x prefix, so a number of 3 reads x3.
            tv_goodsNum.setText("x"+orderItemBean.getNumber());
            // Both prices arrive as strings and go through Float.parseFloat, so each must be
            // numeric text or init throws; the parsed value is passed to
            // StringUtils.formatNumberFloat and prefixed with ¥.
            tv_discountPrice.setText("¥"+StringUtils.formatNumberFloat(Float.parseFloat(orderItemBean.getRealPrice())));
            tv_originalPrice.setText("¥"+StringUtils.formatNumberFloat(Float.parseFloat(orderItemBean.getGoodsPrice())));
            // Sets the paint flags to strike-through so the original price is drawn crossed out
            // next to the discount price.
            tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        bindListener();
    }

    /**
     * One listener, this activity, serves the back area and all five stars; onClick tells them
     * apart by view id.
     */
    private void bindListener() {
        llayout_back.setOnClickListener(this);
        iv_star1.setOnClickListener(this);
        iv_star2.setOnClickListener(this);
        iv_star3.setOnClickListener(this);
        iv_star4.setOnClickListener(this);
        iv_star5.setOnClickListener(this);
    }

    //接收传过来的data数据
    private void getBundleData(){

        // Both the intent and its extras are checked, so a launch without extras just leaves
        // orderItemBean null instead of failing here.
        Intent intent=getIntent();
        if(intent != null){
            Bundle bundle=intent.getExtras();
            if(bundle != null){
                // A missing key yields null; a present value is cast and must be an OrderItemBean.
                orderItemBean=(OrderItemBean) bundle.getSerializable(SHARE_ORDER_DATA);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llayout_back:
                onBackPressed();
                break;
            // Each star case rewrites all five images, so the result depends only on the star
            // tapped and not on the earlier rating; star 3 gives three selected and two
            // unselected.
            case R.id.iv_star1://星星1
                iv_star1.setImageResource(R.drawable.iv_star_selected);
                iv_star2.setImageResource(R.drawable.iv_star_unselect);
                iv_star3.setImageResource(R.drawable.iv_star_unselect);
                iv_star4.setImageResource(R.drawable.iv_star_unselect);
                iv_star5.setImageResource(R.drawable.iv_star_unselect);
                break;
            case R.id.iv_star2://星星2
                iv_star1.setImageResource(R.drawable.iv_star_selected);
                iv_star2.setImageResource(R.drawable.iv_star_selected);
                iv_star3.setImageResource(R.drawable.iv_star_unselect);
                iv_star4.setImageResource(R.drawable.iv_star_unselect);
                iv_star5.setImageResource(R.drawable.iv_star_unselect);
                break;
            case R.id.iv_star3://星星3
                iv_star1.setImageResource(R.drawable.iv_star_selected);
                iv_star2.setImageResource(R.drawable.iv_star_selected);
                iv_star3.setImageResource(R.drawable.iv_star_selected);
                iv_star4.setImageResource(R.drawable.iv_star_unselect);
                iv_star5.setImageResource(R.drawable.iv_star_unselect);
                break;
            case R.id.iv_star4://星星4
                iv_star1.setImageResource(R.drawable.iv_star_selected);
                iv_star2.setImageResource(R.drawable.iv_star_selected);
                iv_star3.setImageResource(R.drawable.iv_star_selected);
                iv_star4.setImageResource(R.drawable.iv_star_selected);
                iv_star5.setImageResource(R.drawable.iv_star_unselect);
                break;
            case R.id.iv_star5://星星5
                iv_star1.setImageResource(R.drawable.iv_star_selected);
                iv_star2.setImageResource(R.drawable.iv_star_selected);
                iv_star3.setImageResource(R.drawable.iv_star_selected);
                iv_star4.setImageResource(R.drawable.iv_star_selected);
                iv_star5.setImageResource(R.drawable.iv_star_selected);
                break;
        }
    }
}
