// Stand-in for the Qiniu streaming SDK's PreviewAppearance: where the preview sits in its view (the app passes none).
package com.qiniu.pili.droid.streaming;

public class PreviewAppearance {
}
