package com.obrifen.app.buy.old.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.calririo.beautylive.data.repository.SourceFactory;

/**
 * One banner page: the banner's picture, cropped to fill.
 */
public class NetWorkImageHolderView implements Holder<Banner> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {
        if (data.getImageUrl() != null) {
            Glide.with(context).load(SourceFactory.wrapPathToUri(data.getImageUrl()).toString()).into(imageView);
        }
    }
}
