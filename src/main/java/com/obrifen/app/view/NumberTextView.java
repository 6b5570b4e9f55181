/*
 * Every instance, whether built in code or from a layout, gets the bold condensed system face,
 * because the one-argument constructor goes through the two-argument one with no attributes.
 */
package com.obrifen.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for counters, drawn in a bold condensed face.
 */
public class NumberTextView extends TextView {
    public NumberTextView(Context context) {
        this(context, null);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
