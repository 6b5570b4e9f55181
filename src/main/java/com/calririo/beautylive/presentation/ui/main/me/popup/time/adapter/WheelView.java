package com.calririo.beautylive.presentation.ui.main.me.popup.time.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This package's wheel: the shared wheel of widget.weelview.
 */
public class WheelView extends com.calririo.beautylive.presentation.ui.widget.weelview.WheelView {
    /**
     * Only forwards to the shared wheel and adds no behaviour of its own.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
