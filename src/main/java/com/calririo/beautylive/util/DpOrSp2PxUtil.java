/*
 * Converts density-independent pixels to screen pixels using the display's density; e.g. 10dp at
 * density 3 gives 30px.
 */
package com.calririo.beautylive.util;

import android.content.Context;
import android.util.TypedValue;

public class DpOrSp2PxUtil {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
