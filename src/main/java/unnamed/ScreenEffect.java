package unnamed;

import android.graphics.Canvas;

/**
 * Provide a common interface for drawEffect implementations
 */
public interface ScreenEffect {

    /**
     * Attach the effect to a given ScreenContainer.
     */
    void attach(ScreenContainer container);

    /**
     * Detach the effect from its ScreenContainer.
     */
    void onDetach();

    /**
     * Draw the effect on the canvas.
     * @param canvas Canvas to draw on
     * @return True if something was drawn
     */
    boolean drawEffect(Canvas canvas);

    /**
     * Called when the scroller this is a part of has stopped.
     */
    void onScrollFinished();

    /**
     * Retrieve the current max overshoot for the given effect.
     * @return Maximum overshoot
     */
    int getMaxOvershoot();
}
