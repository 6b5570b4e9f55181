/*
 * Static helpers that reach resources, string arrays, a layout inflater and dp-to-pixel conversion
 * through MyApp.getContext(), so callers need no Context of their own.
 */
package com.obrifen.app.utils;

import android.content.res.Resources;
import android.view.LayoutInflater;

import cn.evmerix.base.util.DensityUtil;

import com.obrifen.app.MyApp;

/**
 * Resources, inflater and dp conversion from the application context.
 */
public class CommonUtil {
    public static Resources getResources() {
        return MyApp.getContext().getResources();
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static LayoutInflater getInflate() {
        return LayoutInflater.from(MyApp.getContext());
    }

    /**
     * Delegates to DensityUtil.dip2px with that same context.
     */
    public static int dp2px(int dp) {
        return DensityUtil.dip2px(MyApp.getContext(), dp);
    }
}
