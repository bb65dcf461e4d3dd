package unnamed;

/**
 * The default recorder of the audio adapter: the record adapter with its quality checks, over the
 * platform recorder AudioRecorderImpl.
 */
public class AudioRecorderImpl2 extends RecordAdapter {
}
