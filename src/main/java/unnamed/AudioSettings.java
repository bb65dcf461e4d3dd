package unnamed;

/**
 * The recording and playback settings of this device: how PCM is read (2: by position
 * notifications, else a read loop), how many minimal buffers the recorder takes (0: by source),
 * and whether Bluetooth SCO is turned off when playback stops (htcvoicemode 1).
 */
public class AudioSettings {
    public static final AudioSettings current = new AudioSettings();

    public int pcmReadMode;
    public int pcmBufferRate;
    public int htcvoicemode;
}
