package unnamed;

import android.media.AudioRecord;

/**
 * The platform recorder under the record adapter: configured with the route's source and mode,
 * it opens the platform recorder, starts it, and tells what it opened and in which state it is.
 */
public interface Recorder {
    void configure(int audioSource, int audioMode);

    /** The platform recorder, or null when no source could be opened. */
    AudioRecord getAudioRecord();

    void start();

    /** The source and mode the recorder was opened with; null before getAudioRecord. */
    RecordConfig getRecordConfig();

    String getErrorState();
}
