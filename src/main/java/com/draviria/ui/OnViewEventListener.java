/*
 * Defines the callbacks through which view controls report face-beauty, distortion and sticker
 * changes to whatever implements them.
 */
package com.draviria.ui;

import com.draviria.tracker.KwFilterType;
import com.draviria.tracker.bean.conf.StickerConfig;

public interface OnViewEventListener {
    void onFaceBeautyLevel(float level);

    void onSwitchFaceBeauty(boolean onoff);

    void onSwitchEyeAndThin(boolean onoff);

    void onDistortionChanged(KwFilterType mode);

    void onAdjustFaceBeauty(int progress, float val);

    void onStickerChanged(StickerConfig path);
}
