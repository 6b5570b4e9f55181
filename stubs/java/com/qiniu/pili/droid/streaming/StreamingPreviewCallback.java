// Stand-in for the Qiniu streaming SDK's StreamingPreviewCallback: camera frames as they are captured.
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] frame, int width, int height, int rotation, int fmt, long tsInNanoTime);
}
