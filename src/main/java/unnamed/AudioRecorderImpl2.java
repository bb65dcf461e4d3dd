package unnamed;

import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The default recorder of the audio adapter: it opens the platform recorder on the source the
 * route asks for and, where that fails, on the plain microphone; reads of silence only are counted
 * and, after a run of them, reported as a record permission error.
 */
public class AudioRecorderImpl2 implements AdapterConfig {
    private static final int SILENT_READS_REPORTED = 50;

    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int audioMode;
    private RecordConfig lastTryConfig;
    private AudioRecord audioRecord;
    private int silentReads;
    private boolean reported;

    @Override
    public void setRecordParams(boolean speakerOn, int audioSource, int audioMode, int user) {
        this.audioSource = audioSource;
        this.audioMode = audioMode;
        AdapterBridge.AudioLog.d("AudioRecorderImpl2", "setRecordParams speakerOn: ", speakerOn, " source: ", audioSource, " mode: ", audioMode, " user: ", user);
    }

    @Override
    public AudioRecord createAudioRecord(int sampleRate, int channelConfig, int audioFormat, int bufferSize) {
        int[] sources = audioSource == MediaRecorder.AudioSource.MIC
                ? new int[]{audioSource} : new int[]{audioSource, MediaRecorder.AudioSource.MIC};
        for (int source : sources) {
            lastTryConfig = new RecordConfig(audioMode, 0);
            lastTryConfig.audioSource = source;
            try {
                AudioRecord record = new AudioRecord(source, sampleRate, channelConfig, audioFormat, bufferSize);
                if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord = record;
                    return record;
                }
                record.release();
            } catch (Exception e) {
                AdapterBridge.AudioLog.w("AudioRecorderImpl2", "createAudioRecord source: ", source, e);
            }
        }
        AdapterBridge.notifyNoRecordAuthCode(audioSource, -1);
        return null;
    }

    @Override
    public RecordConfig getLastTryConfig() {
        return lastTryConfig;
    }

    @Override
    public void start() {
        silentReads = 0;
        reported = false;
        if (audioRecord != null) {
            audioRecord.startRecording();
        }
    }

    @Override
    public void stop() {
        audioRecord = null;
    }

    @Override
    public void writeData(byte[] data, int offset, int length, int frameSize) {
        if (reported || data == null) {
            return;
        }
        boolean silent = true;
        for (int i = offset; i < offset + length && i < data.length; i++) {
            if (data[i] != 0) {
                silent = false;
                break;
            }
        }
        silentReads = silent ? silentReads + 1 : 0;
        if (silentReads >= SILENT_READS_REPORTED) {
            reported = true;
            AdapterBridge.notifyNoRecordAuthCode(audioSource, lastTryConfig == null ? audioSource : lastTryConfig.audioSource);
        }
    }
}
