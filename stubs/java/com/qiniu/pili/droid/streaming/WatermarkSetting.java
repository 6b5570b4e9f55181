// Stand-in for the Qiniu streaming SDK's WatermarkSetting: an image drawn over the stream.
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
    public final String resourcePath;

    public WatermarkSetting(String resourcePath) {
        this.resourcePath = resourcePath;
    }
}
