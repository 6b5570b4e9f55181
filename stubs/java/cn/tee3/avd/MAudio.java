// Stand-in for the 3tee AVD MAudio: a room's microphone, speaker mute, audio level monitor and audio mixer (the local microphone's PCM).
package cn.tee3.avd;

public class MAudio {
    public static class AudioInfo {
        public final String userId;
        public final int level;

        public AudioInfo(String userId, int level) {
            this.userId = userId;
            this.level = level;
        }

        @Override
        public String toString() {
            return "AudioInfo{userId=" + userId + ", level=" + level + "}";
        }
    }

    public interface Listener {
        void onMicrophoneStatusNotify(Device.DeviceStatus status, String userId);

        void onAudioLevelMonitorNotify(AudioInfo info);

        void onOpenMicrophoneResult(int result);

        void onCloseMicrophoneResult(int result);
    }

    public interface MixerDataListener {
        void onAudioParam(int sampleRate, int channels);

        void onAudioData(long timestamp, byte[] data, int length);
    }

    private final Room room;
    private Listener listener;
    private MixerDataListener mixerListener;
    private boolean speakerMuted, monitoring, open;
    private int sampleRate, channels;

    MAudio(Room room) {
        this.room = room;
    }

    public static MAudio getAudio(Room room) {
        return room == null ? null : room.audio;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMixerDataListener(MixerDataListener listener) {
        mixerListener = listener;
        sampleRate = channels = 0;
    }

    public boolean isSelfUser(String userId) {
        return userId != null && userId.equals(room.selfUserId);
    }

    /**
     * No device is opened here, unlike the 3tee engine, which captures from the device. PCM
     * arrives only through FakeAudioCapturer, and success is always posted to the listener on the
     * main looper.
     */
    public int openMicrophone() {
        open = true;
        FakeAudioCapturer.instance().openMicrophone = this;
        final Listener l = listener;
        final String self = room.selfUserId;
        AVDEngine.main.post(() -> {
            if (l != null) {
                l.onOpenMicrophoneResult(0);
                l.onMicrophoneStatusNotify(Device.DeviceStatus.published, self);
            }
        });
        return 0;
    }

    public int closeMicrophone() {
        if (!open) {
            return 0;
        }
        open = false;
        if (FakeAudioCapturer.instance().openMicrophone == this) {
            FakeAudioCapturer.instance().openMicrophone = null;
        }
        final Listener l = listener;
        AVDEngine.main.post(() -> {
            if (l != null) {
                l.onCloseMicrophoneResult(0);
            }
        });
        return 0;
    }

    /**
     * Only sets the flag that ismuteSpeaker reads; there is no playback here to mute.
     */
    public int muteSpeaker() {
        speakerMuted = true;
        return 0;
    }

    public int unmuteSpeaker() {
        speakerMuted = false;
        return 0;
    }

    public boolean ismuteSpeaker() {
        return speakerMuted;
    }

    public int monitorAudioLevel() {
        monitoring = true;
        return 0;
    }

    public int unmonitorAudioLevel() {
        monitoring = false;
        return 0;
    }

    /** Passes 16-bit PCM to the mixer listener and, when monitoring, reports its peak level (0-9). */
    void onLocalFrame(long timestamp, int rate, int channelCount, byte[] data, int length) {
        MixerDataListener m = mixerListener;
        if (m != null) {
            if (rate != sampleRate || channelCount != channels) {
                sampleRate = rate;
                channels = channelCount;
                m.onAudioParam(rate, channelCount);
            }
            m.onAudioData(timestamp, data, length);
        }
        Listener l = listener;
        if (monitoring && l != null) {
            int peak = 0;
            for (int i = 0; i + 1 < length; i += 2) {
                peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
            }
            final AudioInfo info = new AudioInfo(room.selfUserId, peak * 9 / 32768);
            AVDEngine.main.post(() -> l.onAudioLevelMonitorNotify(info));
        }
    }
}
