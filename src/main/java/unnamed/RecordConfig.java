package unnamed;

/**
 * How a recording is set up: the audio mode, a check value or the audio source it was opened with.
 */
public class RecordConfig {
    public int mode;
    public int param;
    public int audioSource;

    public RecordConfig(int mode, int param) {
        this.mode = mode;
        this.param = param;
    }
}
