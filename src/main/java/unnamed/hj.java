package unnamed;

import android.view.View;

/**
 * View checks that the mini program's input widgets make before they use a view they found.
 */
public class hj {

    /** Whether the view is attached to a window, so it is still on screen. */
    public static boolean av(View view) {
        return view != null && view.isAttachedToWindow();
    }
}
