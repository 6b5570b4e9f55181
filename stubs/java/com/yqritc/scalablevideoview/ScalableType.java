// Stand-in for ScalableVideoView's ScalableType (com.yqritc.scalablevideoview, not served): FIT_XY stretches the video over the whole view.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    FIT_XY
}
