package unnamed;

import android.os.Looper;

/**
 * Checks for the camera code: the camera is driven from the main thread only, and a capture is
 * not started while another is running.
 */
public class CameraHelper {

    private static long lastCaptureTime;

    /** Logs a camera call made off the main thread. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogUtil.w("CameraHelper", "camera used off the main thread", Thread.currentThread().getName());
        }
    }

    /** Logs a capture asked for while the last one (within a second) may still be running. */
    public static void checkState() {
        checkThread();
        if (System.currentTimeMillis() - lastCaptureTime < 1000) {
            LogUtil.w("CameraHelper", "capture asked while one is running");
        }
    }

    /** Notes that a picture is being taken. */
    public static void onCapture() {
        lastCaptureTime = System.currentTimeMillis();
    }
}
