// Stand-in for ImgSel's ImgSelConfig (com.yuyh.library.imgsel, not served): the picker look and limits, made by its Builder.
package com.yuyh.library.imgsel;

import android.content.Context;

public class ImgSelConfig {
    public final Context context;
    public final ImageLoader loader;
    public boolean multiSelect = true, needCrop, needCamera = true;
    public int btnBgColor, btnTextColor, statusBarColor, backResId, titleColor, titleBgColor;
    public int aspectX = 1, aspectY = 1, outputX = 400, outputY = 400, maxNum = 9;
    public String title;

    private ImgSelConfig(Context context, ImageLoader loader) {
        this.context = context;
        this.loader = loader;
    }

    public static class Builder {
        private final ImgSelConfig config;

        public Builder(Context context, ImageLoader loader) {
            config = new ImgSelConfig(context, loader);
        }

        public Builder multiSelect(boolean multiSelect) { config.multiSelect = multiSelect; return this; }
        public Builder btnBgColor(int color) { config.btnBgColor = color; return this; }
        public Builder btnTextColor(int color) { config.btnTextColor = color; return this; }
        public Builder statusBarColor(int color) { config.statusBarColor = color; return this; }
        public Builder backResId(int resId) { config.backResId = resId; return this; }
        public Builder title(String title) { config.title = title; return this; }
        public Builder titleColor(int color) { config.titleColor = color; return this; }
        public Builder titleBgColor(int color) { config.titleBgColor = color; return this; }
        public Builder needCrop(boolean needCrop) { config.needCrop = needCrop; return this; }
        public Builder needCamera(boolean needCamera) { config.needCamera = needCamera; return this; }
        public Builder maxNum(int maxNum) { config.maxNum = maxNum; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public ImgSelConfig build() {
            if (!config.multiSelect) config.maxNum = 1;
            return config;
        }
    }
}
