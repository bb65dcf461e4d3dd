package unnamed;

import android.animation.LayoutTransition;

/**
 * The animation member cells move with when the call's layout changes.
 */
public class TransitionFactory {
    public static final long DURATION_MILLIS = 200;

    /**
     * The single layout (mode 0) swaps its one cell without animation; the other modes move
     * their cells into place.
     */
    public static LayoutTransition forLayoutMode(int layoutMode) {
        if (layoutMode == 0) {
            return null;
        }
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(DURATION_MILLIS);
        return transition;
    }
}
