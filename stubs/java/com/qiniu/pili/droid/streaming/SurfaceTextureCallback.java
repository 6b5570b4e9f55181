// Stand-in for the Qiniu streaming SDK's SurfaceTextureCallback (GL texture hooks; the stand-in renders nothing, so none are called).
package com.qiniu.pili.droid.streaming;

public interface SurfaceTextureCallback {
}
