/*
 * Glide loaders for ImageViews: a plain load and a circular avatar load. Each shows its
 * placeholder while loading and on error.
 */
package com.obrifen.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrifen.app.R;
import com.obrifen.app.utils.glide.GlideCircleTransform;

/**
 * Image loading used by the data-binding layouts.
 */
public class DrawableUtils {
    public static void loadImage(ImageView view, String url) {
        // DiskCacheStrategy.RESULT keeps the final resized image on disk rather than the source.
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.base_image_placeholder)
                .error(R.drawable.base_image_placeholder).diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    public static void loadImageCircle(ImageView view, String url) {
        // No disk strategy is set here, so Glide's default applies.
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.base_avatar_placeholder)
                .error(R.drawable.base_avatar_placeholder).transform(new GlideCircleTransform(view.getContext())).into(view);
    }
}
