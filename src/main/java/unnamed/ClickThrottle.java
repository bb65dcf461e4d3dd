/*
 * Rejects clicks that arrive within 1200 ms of the last accepted click, tracked per instance or
 * globally across instances.
 */
package unnamed;

import android.util.Log;

public class ClickThrottle {
    private static long sLastClickTime;
    private long mLastClickTime;

    public boolean canClick() {
        return this.checkClick(false);
    }

    // When useGlobal is set, the last click of any instance is used instead of this instance's.
    public boolean checkClick(final boolean useGlobal) {
        final long currentTimeMillis = System.currentTimeMillis();
        long elapsed;
        if (useGlobal) {
            // The absolute value makes a backwards clock jump count as elapsed time instead of
            // blocking clicks.
            elapsed = Math.abs(currentTimeMillis - ClickThrottle.sLastClickTime);
        }
        else {
            elapsed = Math.abs(currentTimeMillis - this.mLastClickTime);
        }
        final boolean clickable = elapsed >= 1200L;
        if (clickable) {
            // Both timestamps update on an accepted click, so a global check also sees clicks
            // accepted by other instances.
            this.mLastClickTime = currentTimeMillis;
            ClickThrottle.sLastClickTime = currentTimeMillis;
        }
        else {
            LogUtil.log(Log.WARN, "ClickFilter", "canClick: " + clickable);
        }
        return clickable;
    }
}
