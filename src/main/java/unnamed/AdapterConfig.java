package unnamed;

import android.media.AudioRecord;

/**
 * A recorder the audio adapter hands out for one recording: it is given the route, builds the
 * platform recorder (trying other sources where the first fails), and is shown every read and
 * every playback write, which it checks (RecordAdapter).
 */
public interface AdapterConfig {
    void setRecordParams(boolean speakerOn, int audioSource, int audioMode, int user);

    /** The platform recorder, or null when no source could be opened. */
    AudioRecord createAudioRecord(int sampleRate, int channelConfig, int audioFormat, int bufferSize);

    /** The source and mode of the last recorder built; null before the first. */
    RecordConfig getLastTryConfig();

    void start();

    void stop();

    void writeData(byte[] data, int offset, int length, int frameSize);

    /** A letter for the recorder's state; "E" when none is active. */
    String getErrorState();

    /** Shown every playback buffer write; a negative ret is a failed write. */
    void onWriteBuffer(boolean speakerOn, int ret, int playerBufferLen);
}
