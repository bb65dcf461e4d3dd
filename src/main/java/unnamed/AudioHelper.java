package unnamed;

/**
 * Tells the host that a recording brought no usable sound (the microphone is denied or taken), with
 * the source it was opened on (-1 when unknown).
 */
public class AudioHelper {

    public static void notifyFailure(RecordConfig config) {
        int source = config == null ? -1 : config.audioSource;
        AudioAdapterManager2.getInstance().getAudioAdapter();
        AdapterBridge.notifyNoRecordAuthCode(source, source);
    }
}
