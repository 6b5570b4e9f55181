/*
 * Puts the de.hdodenhof CircleImageView under this package; its only constructor is the one XML
 * inflation calls.
 */
package com.calririo.beautylive.presentation.ui.chatting;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
