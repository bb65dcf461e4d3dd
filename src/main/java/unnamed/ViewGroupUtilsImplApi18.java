package unnamed;

import android.view.ViewGroup;

/**
 * From API 18 a ViewGroup has its own overlay; layout is suppressed by the platform call.
 */
class ViewGroupUtilsImplApi18 extends ViewGroupUtilsImplBase {

    @Override
    public GroupOverlay getOverlay(ViewGroup viewGroup) {
        return new GroupOverlay(viewGroup.getOverlay());
    }

    @Override
    public void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        viewGroup.suppressLayout(suppress);
    }
}
