// Stand-in for the Qiniu streaming SDK's StreamStatusCallback: periodic bitrate/fps of the pushed stream.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
