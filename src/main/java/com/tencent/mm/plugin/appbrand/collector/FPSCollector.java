/*
 * Measures frames per second with a Choreographer frame callback that posts itself again each
 * frame while collecting is on; setCollect starts and stops it, and the counters are static state
 * guarded by the class lock.
 */
package com.tencent.mm.plugin.appbrand.collector;

import android.view.Choreographer;

/**
 * Counts the frames the screen draws while collecting is on, and gives the frames per second
 * since it started or was reset.
 */
public final class FPSCollector {
    private static boolean collecting;
    private static long startNanos;
    private static long lastFrameNanos;
    private static int frames;

    private static final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            synchronized (FPSCollector.class) {
                if (!collecting) {
                    return;
                }
                // A startNanos of 0 means no frame seen yet: the first frame only marks the start
                // and each later one is counted, so 61 callbacks spread over one second give 60
                // fps.
                if (startNanos == 0) {
                    startNanos = frameTimeNanos;
                } else {
                    frames++;
                }
                lastFrameNanos = frameTimeNanos;
            }
            // A frame callback runs once, so it posts itself again to see the next frame.
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    private FPSCollector() {
    }

    /** Must be called on a thread with a looper (the main thread). */
    public static void setCollect(boolean collect) {
        synchronized (FPSCollector.class) {
            // Returning on an unchanged state keeps the callback from being posted twice.
            if (collecting == collect) {
                return;
            }
            collecting = collect;
            startNanos = 0;
            frames = 0;
        }
        if (collect) {
            Choreographer.getInstance().postFrameCallback(frameCallback);
        } else {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
    }

    public static synchronized boolean isCollecting() {
        return collecting;
    }

    /**
     * lastFrameNanos is kept; the next frame becomes the new start.
     */
    public static synchronized void reset() {
        startNanos = 0;
        frames = 0;
    }

    public static synchronized float fps() {
        long spanNanos = lastFrameNanos - startNanos;
        return frames == 0 || spanNanos <= 0 ? 0f : frames * 1e9f / spanNanos;
    }

    public static synchronized String fpsToString() {
        return String.format(java.util.Locale.US, "fps: %.1f (%d frames)", fps(), frames);
    }
}
