package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * The inner link: a selected view without an id, found again from its nearest parent that has an
 * id, by the index of each child on the way down.
 */
public class InnerActionHandler extends ActionHandler {

    public InnerActionHandler(ActionHandler next) {
        super(next);
    }

    @Override
    protected void handleAction(CaptureAction action) {
        if (!(action instanceof ViewCaptureAction)) {
            return;
        }
        View view = ((ViewCaptureAction) action).getView();
        StringBuilder path = new StringBuilder();
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup && ViewIdUtil.getViewId(child) == null) {
            path.insert(0, "/" + ((ViewGroup) parent).indexOfChild(child));
            child = (View) parent;
            parent = parent.getParent();
        }
        String anchor = ViewIdUtil.getViewId(child);
        action.setRecord("view " + (anchor == null ? "root" : "id/" + anchor) + path + " " + view.getClass().getName());
    }
}
