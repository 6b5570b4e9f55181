/*
 * Shows one published item as a card. Every constructor calls init, which inflates
 * item_publish_view directly into this RelativeLayout and has ButterKnife fill the annotated
 * fields. Setters then push a cover image, title, count, time and coin text into those views.
 * text1, text2 and text3 are bound but no method here sets them.
 */
package com.obrifen.app.view.itemPublishView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.view.SquareImageView;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;

public class ItemPublishView extends RelativeLayout {

    @BindView(R.id.coverPhotoView)
    SquareImageView coverPhotoView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text1)
    ImageView text1;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.coin)
    TextView mCoin;
    private Context mContext;

    public ItemPublishView(Context context) {
        super(context);
        init(context);
    }

    public ItemPublishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemPublishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With a non-null parent and no attachToRoot argument, inflate attaches the layout's views
        // as children of this view and returns this. ButterKnife then binds the fields against
        // that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.item_publish_view, this);
        ButterKnife.bind(this, view);
    }

    public void setCoverImage(String url) {
        // Loading goes through ImageLoaderHelper with the context stored in init.
        ImageLoaderHelper.load(mContext, url, coverPhotoView);
    }

    public void setName(String name) {
        title.setText(name);
    }

    /**
     * The int overload converts the count to decimal text, so 42 shows as "42"; the String
     * overload sets its text unchanged.
     */
    public void setNumber(int num) {
        number.setText(String.valueOf(num));
    }

    public void setNumber(String num) {
        number.setText(num);
    }

    public void setTime(String t) {
        time.setText(t);
    }

    public void setCoin(String coin) {
        mCoin.setText(coin);
    }
}
