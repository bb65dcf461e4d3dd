package unnamed;

import android.graphics.Color;

/**
 * A screen or fragment that may be closed by swiping it to the right. The swipe layout draws the
 * window background colour under a page while it slides.
 */
public interface SwipeBackCapable {

    boolean isSwipeBackSupported();

    boolean isSwipeBackEnabled();

    default int getWindowBackgroundColor() {
        return Color.TRANSPARENT;
    }
}
