package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * The velocity of a scrolling gesture, from the platform tracker obtained on the first movement
 * and given back on clear.
 */
public class ScrollVelocityTracker {
    private VelocityTracker mTracker;

    public void addMovement(MotionEvent event) {
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
    }

    public void computeCurrentVelocity(int units, float maxVelocity) {
        if (mTracker != null) {
            mTracker.computeCurrentVelocity(units, maxVelocity);
        }
    }

    public float getXVelocity() {
        return mTracker == null ? 0 : mTracker.getXVelocity();
    }

    public float getYVelocity() {
        return mTracker == null ? 0 : mTracker.getYVelocity();
    }

    public void clear() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }
}
