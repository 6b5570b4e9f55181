/*
 * Holder for one banner page: createView makes one center-cropped ImageView, and UpdateUI fills it
 * with the slide's image through Glide.
 */
package com.obrifen.app.buy.old.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.obrifen.app.R;

/**
 * One banner page: the slide's image loaded from its address.
 */
public class NetWorkImageHolderView implements Holder<Banner> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Kept in a field because UpdateUI draws into the view made here; each holder serves one
        // page.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {
        // The same default image shows while loading and when loading fails.
        Glide.with(context).load(data.getImageUrl()).placeholder(R.mipmap.moren01).error(R.mipmap.moren01).into(imageView);
    }
}
