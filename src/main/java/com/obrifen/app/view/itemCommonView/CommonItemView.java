/*
 * Clickable row with a left description, middle content and right-hand text. The left and right
 * texts come from XML attributes and can be changed later through setters. initView has to run
 * before the attributes are applied, because it inflates the layout and finds the three TextViews
 * that the constructor writes into.
 */
package com.obrifen.app.view.itemCommonView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.util.CommonUtil;

import com.obrifen.app.R;

/**
 * 通用的标题+内容+箭头展示
 */
public class CommonItemView extends RelativeLayout{
    private static final int DEFAULT_COLOR = R.color.black1;
    private TextView tvDesc;
    private TextView tvContent;
    private TextView tvEnter;

    public CommonItemView(Context context) {
        this(context,null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CommonItemView);
        String textLeft = typedArray.getString(0);
        String textMiddle = typedArray.getString(1);
        String textRight = typedArray.getString(2);
        // Attributes are read by position in the CommonItemView styleable. An absent colour falls
        // back to the black1 colour resource, and an absent size falls back to 16sp converted to
        // pixels.
        int textLeftColor = typedArray.getColor(3,getResources().getColor(R.color.black1));
        int textMiddleColor = typedArray.getColor(4, getResources().getColor(R.color.black1));
        int textRightColor = typedArray.getColor(5, getResources().getColor(R.color.black1));
        int textLeftSize = typedArray.getInt(6, (int) CommonUtil.convertSpToPixel(16,context));
        int textMiddleSize = typedArray.getInt(7, (int) CommonUtil.convertSpToPixel(16,context));
        int textRightSize = typedArray.getInt(8, (int) CommonUtil.convertSpToPixel(16,context));


        tvDesc.setText(textLeft);
        tvEnter.setText(textRight);
        // Recycling hands the TypedArray back for reuse, so this call must stay after the last
        // read from it.
        typedArray.recycle();
    }

    private  void initView(Context context){
        // Passing this as the root attaches the inflated layout to this view, which is why
        // findViewById can be called on this below.
        View.inflate(context,R.layout.item_common_view,this);
        tvDesc = ((TextView) findViewById(R.id.tv_desc));
        tvContent = ((TextView) findViewById(R.id.tv_content));
        tvEnter = ((TextView) findViewById(R.id.tv_enter));
        this.setClickable(true);
    }

    //设置中间显示的文字
    public void setMiddleText(String content){
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }

    }

    //设置右边文字的动态显示
    public void setTextRight(String text){
        // Unlike setMiddleText, empty or null input is written through and clears the right-hand
        // text.
        tvEnter.setText(text);
    }

    public void setDescColor(int color){
        // Expects a colour resource id such as R.color.black1, not an ARGB value, because it is
        // resolved through the resources before being applied.
        tvDesc.setTextColor(getResources().getColor(color));
    }

    public void setRightVisibility(boolean bool){
        if(bool){
            tvEnter.setVisibility(View.VISIBLE);
        }else {
            tvEnter.setVisibility(View.GONE);
        }
    }

}
