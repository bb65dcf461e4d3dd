package unnamed;

import android.os.SystemClock;

/**
 * The time providers stamp their samples with: milliseconds since boot.
 */
final class Clock {
    private Clock() {
    }

    static long now() {
        return SystemClock.elapsedRealtime();
    }
}
