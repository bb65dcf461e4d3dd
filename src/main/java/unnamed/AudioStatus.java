/*
 * Singleton holding the audio mode and speaker flag stored by the last recorder creation attempt;
 * mode -1 means none was stored, which isModeSet and reset rely on.
 */
package unnamed;

public class AudioStatus {

    private static AudioStatus instance;

    private boolean speakerOn = false;
    private int mode = -1;

    public static synchronized AudioStatus getInstance() {
        if (instance == null) {
            instance = new AudioStatus();
        }

        return instance;
    }

    public void setState(int audioMode, boolean isSpeakerOn) {
        this.mode = audioMode;
        this.speakerOn = isSpeakerOn;
    }


    public boolean isSpeakerOn() {
        return this.speakerOn;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isModeSet() {
        // Zero counts as set; only negative modes mean unset.
        return this.mode >= 0;
    }

    public void reset() {
        this.speakerOn = false;
        this.mode = -1;
    }
}
