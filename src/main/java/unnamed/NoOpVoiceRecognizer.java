/*
 * A VoiceRecognizer that does nothing: it reports itself unavailable and never listening or
 * recognizing, and it ignores start, stop and the listener.
 */
package unnamed;

class NoOpVoiceRecognizer implements VoiceRecognizer {
    public NoOpVoiceRecognizer() {
    }

    @Override
    public boolean isListening() {
        return false;
    }

    @Override
    public boolean isRecognizing() {
        return false;
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }

    @Override
    public void setListener(VoiceRecognitionCallback callback) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
