package unnamed;

/**
 * Hears a voice recording: it started at the given sample rate, warned or failed with the
 * recorder's error code, was stopped, broke off, or reached its time limit.
 */
public interface VoiceRecordCallback {
    void onStart(int sampleRate);

    void onRecordWarning(int errorCode);

    void onRecordFailed(int errorCode);

    void onStop();

    void onError();

    void onCompletion();
}
