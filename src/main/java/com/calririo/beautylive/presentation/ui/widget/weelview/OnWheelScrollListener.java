/*
 * Callbacks WheelView fires when a touch gesture begins and when it ends or is cancelled.
 */
package com.calririo.beautylive.presentation.ui.widget.weelview;

import android.content.Context;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel, Context context);
}
