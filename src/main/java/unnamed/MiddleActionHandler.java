package unnamed;

import android.view.View;

/**
 * The middle link: a selected view that has an id of its own, found again by that id's name.
 */
public class MiddleActionHandler extends ActionHandler {

    public MiddleActionHandler(ActionHandler next) {
        super(next);
    }

    @Override
    protected void handleAction(CaptureAction action) {
        if (action instanceof ViewCaptureAction) {
            View view = ((ViewCaptureAction) action).getView();
            String id = ViewIdUtil.getViewId(view);
            if (id != null) {
                action.setRecord("view id/" + id + " " + view.getClass().getName());
            }
        }
    }
}
