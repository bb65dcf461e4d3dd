package unnamed;

import android.media.AudioRecord;

/**
 * Watches a recorder that was just started: a recorder that does not record (the microphone is
 * denied or taken) is reported as a record permission error.
 */
public class RecordMonitor {

    public void attach(AudioRecord audioRecord) {
        if (audioRecord == null || audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Logger.w("MicroMsg.MMPcmRecorder", "RecordMonitor record not started");
            AudioRecorder.notifyNoRecordAuth(null, audioRecord == null ? -1 : audioRecord.getAudioSource(), null, true);
        }
    }
}
