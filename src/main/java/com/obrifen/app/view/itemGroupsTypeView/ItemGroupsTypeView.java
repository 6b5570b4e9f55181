/*
 * Inflates the item_groups_type_view layout into this RelativeLayout and shows a group offer: a
 * cover picture, a title, the group size and a price. Every constructor goes through init, which
 * attaches the layout and binds the annotated fields, so the setters can run right after
 * construction. The join button is handed out through getGotoButton, which leaves click handling
 * to the caller.
 */
package com.obrifen.app.view.itemGroupsTypeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.StringUtils;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;
import com.obrifen.app.view.BannerImageView;

public class ItemGroupsTypeView extends RelativeLayout {

    /**
     * Package-private so the binding class can assign these fields; they are null until init has
     * bound them.
     */
    @BindView(R.id.coverPhotoView)
    BannerImageView coverPhotoView;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.joinCountView)
    TextView joinCountView;
    @BindView(R.id.moneyView)
    TextView moneyView;
    @BindView(R.id.joinView)
    Button joinView;
    @BindView(R.id.itemAreaLayout)
    LinearLayout itemAreaLayout;

    private Context mContext;

    public ItemGroupsTypeView(Context context) {
        super(context);
        init(context);
    }

    public ItemGroupsTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemGroupsTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_groups_type_view, this);
        ButterKnife.bind(this, view);
        mContext = context;
    }


    public void setCoverImage(String CoverImage) {
        // Loading goes through ImageLoaderHelper with mContext, which init sets, and passes the
        // default_image_square drawable as the last argument.
        ImageLoaderHelper.load(mContext, CoverImage, coverPhotoView, R.drawable.default_image_square);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setGroupsNumber(String joinNumber) {
        // The size is appended unparsed before a fixed suffix, so a null value shows as the text
        // null.
        joinCountView.setText(joinNumber + "人团");
    }

    public void setMoneyView(String MoneyView) {
        // The price must be parseable by Float.valueOf, which throws on null or non-numeric text.
        moneyView.setText("￥" + StringUtils.formatNumberFloat(Float.valueOf(MoneyView)));
    }

    /**
     * No listener is set on this button here; the caller attaches one.
     */
    public Button getGotoButton() {
        return joinView;
    }

}
