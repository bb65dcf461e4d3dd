package unnamed;

import android.view.View;
import android.view.ViewGroupOverlay;

/**
 * The layer drawn over a ViewGroup's children, where a view can be shown while it is detached
 * from the layout (e.g. during a transition).
 */
public class GroupOverlay {
    private final ViewGroupOverlay mOverlay;

    GroupOverlay(ViewGroupOverlay overlay) {
        mOverlay = overlay;
    }

    public void add(View view) {
        mOverlay.add(view);
    }

    public void remove(View view) {
        mOverlay.remove(view);
    }
}
