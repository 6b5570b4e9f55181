// Stand-in for the 3tee AVD FakeAudioCapturer: the microphone fed with PCM by the app, passed on to the open microphone's audio module.
package cn.tee3.avd;

public final class FakeAudioCapturer {
    private static final FakeAudioCapturer instance = new FakeAudioCapturer();
    volatile MAudio openMicrophone;

    public static FakeAudioCapturer instance() {
        return instance;
    }

    /** 0 when an open microphone took the frame, -1 otherwise. */
    public int inputCapturedFrame(long timestamp, int sampleRate, int channels, byte[] data, int length) {
        MAudio audio = openMicrophone;
        if (audio == null) {
            return -1;
        }
        audio.onLocalFrame(timestamp, sampleRate, channels, data, length);
        return 0;
    }
}
