package com.calririo.beautylive.data.bean;

/**
 * Where an anchor pushes: streamJson is the stream description the streaming SDK reads.
 */
public class PushStreamInfo {
    private String streamName;
    /**
     * publishUrl has no getter; only streamName and streamJson are readable.
     */
    private String publishUrl;
    private String streamJson;

    public String getStreamName() {
        return streamName;
    }

    public String getStreamJson() {
        return streamJson;
    }
}
