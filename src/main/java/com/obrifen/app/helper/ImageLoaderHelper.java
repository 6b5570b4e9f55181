/*
 * Loads image URLs into ImageView instances through Glide, optionally with a fallback, error or
 * placeholder drawable. For URLs on clouddn.com, the width variants append an image-processing
 * query that asks the server for an auto-oriented thumbnail of the given pixel width.
 */
package com.obrifen.app.helper;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import cn.evmerix.base.util.CommonUtil;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;

public class ImageLoaderHelper {
    /**
     * Avatars request a 120dp thumbnail, converted to pixels for the current screen, and show
     * default_avatar when the URL is null or fails to load.
     */
    public static void loadAvatar(Context context, String image, ImageView imageView) {
        loadWithWidth(context, image, imageView, (int) CommonUtil.convertDpToPixel(120, context), R.drawable.default_avatar);
    }
    public static void load(Context context, String image, ImageView imageView) {
        Glide.with(context)
                .load(image)
                .into(imageView);
    }
    public static void loadWithWidth(Context context, String image, ImageView imageView, int widthPixel) {
        // Example: a width of 240 turns a clouddn.com URL into
        // URL?imageMogr2/auto-orient/thumbnail/240x; other URLs and null are passed to Glide
        // unchanged.
        if (image != null && image.contains("clouddn.com")) {
            String temp = image + "?imageMogr2/auto-orient/thumbnail/" + widthPixel + "x";

            Glide.with(context)
                    .load(temp)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(image)
                    .into(imageView);
        }
    }
    /**
     * Unlike the width variant, this one shows the drawable as a placeholder while loading and
     * sets no error image.
     */
    public static void load(Context context, String image, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context)
                .load(image)
                .fallback(resId).placeholder(resId)
                .into(imageView);
    }
    public static void loadWithWidth(Context context, String image, ImageView imageView, int widthPixel, @DrawableRes int resId) {
        if (image != null && image.contains("clouddn.com")) {
            String temp = image + "?imageMogr2/auto-orient/thumbnail/" + widthPixel + "x";

            Glide.with(context)
                    .load(temp)
                    .fallback(resId).error(resId)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(image)
                    .fallback(resId).error(resId)
                    .into(imageView);
        }
    }
}
