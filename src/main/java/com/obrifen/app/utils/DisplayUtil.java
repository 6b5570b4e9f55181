/*
 * Converts dp to pixels by passing the given context straight to DensityUtil.dip2px.
 */
package com.obrifen.app.utils;

import android.content.Context;

import cn.evmerix.base.util.DensityUtil;

/**
 * dp to pixel conversion.
 */
public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
