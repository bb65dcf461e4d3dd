package com.tencent.mm.modelvoice;

/**
 * Stand-in for the native SILK voice codec (a native library that no registry serves, not
 * rebuilt). The sample rate is read from a clip's first byte as the codec would; the decoder
 * never starts, so decoding reports an error and the player stops the clip with onError.
 */
public class MediaRecorder {
    private static final int NOT_AVAILABLE = -1;

    /** The sample rates a SILK clip may be coded at, by the value of its first byte. */
    private static final int[] SAMPLE_RATES = {8000, 12000, 16000, 24000};

    public static int SilkGetEncSampleRate(byte[] header) {
        int index = header == null || header.length == 0 ? -1 : header[0];
        return index >= 0 && index < SAMPLE_RATES.length ? SAMPLE_RATES[index] : 16000;
    }

    public static int SilkDecInit(int sampleRate, byte[] data, int length) {
        return NOT_AVAILABLE;
    }

    public static int SilkDecUnInit() {
        return 0;
    }

    public static int SilkDoDec(byte[] out, short samples) {
        return NOT_AVAILABLE;
    }
}
