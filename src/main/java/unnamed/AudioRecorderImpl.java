/*
 * The sample rate, channel layout, format and buffer size are fixed by the constructor, while
 * configure sets the source and mode used when the record is first opened. getAudioRecord opens it
 * once and returns the same object afterwards; start begins recording only once it exists, and
 * getRecordConfig reports the mode and the source last tried.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Opens the platform recorder on the source the route asks for and, where that fails, on the
 * plain microphone. Its state is a letter: N none opened, U uninitialized, R recording, S stopped.
 */
public class AudioRecorderImpl implements Recorder {
    private static final String TAG = "AudioRecorderImpl";

    private final int sampleRate;
    private final int channelConfig;
    private final int audioFormat;
    private final int bufferSize;
    private final int recordId;
    /**
     * Default source until configure is called.
     */
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int audioMode;
    private RecordConfig recordConfig;
    private AudioRecord audioRecord;

    public AudioRecorderImpl(int sampleRate, int channelConfig, int audioFormat, int bufferSize, int recordId) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bufferSize = bufferSize;
        this.recordId = recordId;
    }

    @Override
    public void configure(int audioSource, int audioMode) {
        this.audioSource = audioSource;
        this.audioMode = audioMode;
    }

    @Override
    public AudioRecord getAudioRecord() {
        // Opened once and kept; a later configure does not reopen it.
        if (audioRecord != null) {
            return audioRecord;
        }
        // The microphone is tried alone; any other source is tried first and then the microphone.
        int[] sources = audioSource == MediaRecorder.AudioSource.MIC
                ? new int[]{audioSource} : new int[]{audioSource, MediaRecorder.AudioSource.MIC};
        for (int source : sources) {
            // Rebuilt on each try, so after a fallback it names the microphone, the source
            // actually opened.
            recordConfig = new RecordConfig(audioMode, 0);
            recordConfig.audioSource = source;
            try {
                AudioRecord record = new AudioRecord(source, sampleRate, channelConfig, audioFormat, bufferSize);
                // The constructor can return an uninitialized record instead of throwing; that one
                // is released so the device is not held.
                if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord = record;
                    return record;
                }
                record.release();
            } catch (Exception e) {
                RecordEnv.logger.w(TAG, "getAudioRecord source: ", source, " recordId: ", recordId, e);
            }
        }
        // Reported with the source asked for; null is returned and nothing is cached, so the next
        // call tries again.
        AdapterBridge.notifyNoRecordAuthCode(audioSource, -1);
        return null;
    }

    @Override
    public void start() {
        if (audioRecord != null) {
            audioRecord.startRecording();
        }
    }

    @Override
    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    @Override
    public String getErrorState() {
        if (audioRecord == null) {
            return "N";
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return "U";
        }
        return audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING ? "R" : "S";
    }
}
