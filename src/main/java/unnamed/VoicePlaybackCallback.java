package unnamed;

/**
 * Hears a voice clip that the audio player plays: it started, was stopped, failed, or played to
 * its end.
 */
public interface VoicePlaybackCallback {
    void onStart();

    void onStop();

    void onError();

    void onCompletion();
}
