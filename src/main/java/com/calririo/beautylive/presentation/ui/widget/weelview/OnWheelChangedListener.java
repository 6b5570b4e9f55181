/*
 * Callback that WheelView.setCurrentItem fires with the previous and the new item index.
 */
package com.calririo.beautylive.presentation.ui.widget.weelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
