package com.tencent.mm.audio.recorder;

/**
 * Stand-in for the host's audio recorder: the listener that gets the PCM audio it records.
 */
public final class MMPcmRecorder {
    private MMPcmRecorder() {
    }

    public interface OnPcmRecListener {
        void onRecPcmDataReady(byte[] pcm, int length);

        void onRecError(int errorCode);
    }
}
