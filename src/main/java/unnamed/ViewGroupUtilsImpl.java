package unnamed;

import android.view.ViewGroup;

/**
 * The overlay and layout suppression of a ViewGroup, per API level.
 */
interface ViewGroupUtilsImpl {
    GroupOverlay getOverlay(ViewGroup viewGroup);

    void suppressLayout(ViewGroup viewGroup, boolean suppress);
}
