/*
 * Callbacks a recognizer reports to: a failure, a success, and a query whether recognition should
 * go on.
 */
package unnamed;

public interface VoiceRecognitionCallback {
    void onError();

    void onSuccess();

    boolean shouldContinue();
}
