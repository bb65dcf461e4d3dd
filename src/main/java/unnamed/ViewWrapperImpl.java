package unnamed;

import android.view.View;

/**
 * The behaviour that wraps one view.
 */
class ViewWrapperImpl implements ViewBehavior {
    private final View view;

    ViewWrapperImpl(View view) {
        this.view = view;
    }
}
