package com.tencent.wework.foundation.standin;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the video recorder device, over Robolectric's recorder shadow: the camera's frames
 * are one solid grey, so a recording is a short header (size, rate, frame count) and one grey
 * luminance byte per frame for the time it ran (capped at the maximum duration), written to the
 * output file when it stops, as a real recorder finishes its file.
 */
@Implements(MediaRecorder.class)
public class ShadowVideoRecorder extends ShadowMediaRecorder {
    private long mStartedAt;

    /** Set by a test while another app holds the microphone: start fails, as on a phone. */
    public static boolean micBusy;

    @Implementation
    @Override
    protected void start() {
        if (micBusy) {
            throw new RuntimeException("start failed.");
        }
        super.start();
        mStartedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        long duration = SystemClock.uptimeMillis() - mStartedAt;
        if (getMaxDuration() > 0) {
            duration = Math.min(duration, getMaxDuration());
        }
        int rate = getVideoFrameRate() > 0 ? getVideoFrameRate() : 25;
        int frames = (int) (duration * rate / 1000);
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write((getVideoWidth() + "x" + getVideoHeight() + " " + rate + "fps " + frames + "\n").getBytes("UTF-8"));
            for (int i = 0; i < frames; i++) {
                out.write(0x80);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
