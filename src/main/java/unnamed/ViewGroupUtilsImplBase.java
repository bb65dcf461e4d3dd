package unnamed;

import android.view.ViewGroup;

/**
 * Below API 18 there is no overlay and no layout suppression.
 */
class ViewGroupUtilsImplBase implements ViewGroupUtilsImpl {

    @Override
    public GroupOverlay getOverlay(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void suppressLayout(ViewGroup viewGroup, boolean suppress) {
    }
}
