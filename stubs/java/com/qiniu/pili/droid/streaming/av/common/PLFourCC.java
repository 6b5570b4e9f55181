// Stand-in for the Qiniu streaming SDK's PLFourCC: frame pixel formats.
package com.qiniu.pili.droid.streaming.av.common;

public final class PLFourCC {
    public static final int FOURCC_NV21 = 1;
}
