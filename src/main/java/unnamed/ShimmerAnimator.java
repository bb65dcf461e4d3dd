package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.tencent.pb.pstn.controller.ShimmerTextView;

/**
 * Lets a text fade in and out again and again until cancelled, to show that something is under
 * way.
 */
public class ShimmerAnimator {
    public static final long DURATION_MILLIS = 1200;
    private ObjectAnimator animator;

    public void start(ShimmerTextView view) {
        cancel();
        animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f);
        animator.setDuration(DURATION_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
