// Stand-in for the Qiniu streaming SDK's AudioSourceCallback: microphone buffers as they are captured.
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long tsInNanoTime, boolean isEof);
}
