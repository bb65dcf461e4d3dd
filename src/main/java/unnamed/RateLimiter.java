package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Lets an action through at most once per interval, counted apart for each action id: a second
 * tap within the interval is refused.
 */
public class RateLimiter {
    private final long intervalMillis;
    private final SparseArray<Long> lastAcquired = new SparseArray<>();

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public synchronized boolean tryAcquire(int actionId) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastAcquired.get(actionId);
        if (last != null && now - last < intervalMillis) {
            return false;
        }
        lastAcquired.put(actionId, now);
        return true;
    }
}
