// Stand-in for the Qiniu streaming SDK's PreviewAppearance: where the preview sits in its view, as fractions.
package com.qiniu.pili.droid.streaming;

public class PreviewAppearance {
    public final float x, y, w, h;

    public PreviewAppearance(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
