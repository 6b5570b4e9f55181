// Stand-in for the Qiniu streaming SDK's WatermarkSetting: an image drawn over the stream (the app passes none).
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
}
