/*
 * Translates a view linearly from a start offset to an end offset on each axis. setYDeltas can
 * replace the vertical pair while the animation runs. The next frame then interpolates against the
 * new pair at the same progress, so the movement continues toward the new end.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A translation whose end can be moved while it runs, so that several scrolls add up into one
 * movement.
 */
public class AdjustableTranslateAnimation extends Animation {

    private float fromXDelta;
    private float toXDelta;
    private float fromYDelta;
    private float toYDelta;

    public AdjustableTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long durationMs) {
        this.fromXDelta = fromXDelta;
        this.toXDelta = toXDelta;
        this.fromYDelta = fromYDelta;
        this.toYDelta = toYDelta;
        setDuration(durationMs);
    }

    public void setYDeltas(float fromYDelta, float toYDelta) {
        this.fromYDelta = fromYDelta;
        this.toYDelta = toYDelta;
    }

    public float getToYDelta() {
        return toYDelta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float dx = fromXDelta + (toXDelta - fromXDelta) * interpolatedTime;
        // Example: moving from 0 to 100 gives 50 at time 0.5. If setYDeltas(50, 300) is called at
        // that moment, the next frame at 0.5 gives 50 + 250 × 0.5 = 175.
        float dy = fromYDelta + (toYDelta - fromYDelta) * interpolatedTime;
        t.getMatrix().setTranslate(dx, dy);
    }
}
