/*
 * Contract for a voice recognizer that can be started, stopped, queried for its state and given a
 * VoiceRecognitionCallback.
 */
package unnamed;

public interface VoiceRecognizer {
    boolean isAvailable();

    boolean isListening();

    boolean isRecognizing();

    void setListener(VoiceRecognitionCallback voiceRecognitionCallback);

    void startListening();

    void stopListening();
}
