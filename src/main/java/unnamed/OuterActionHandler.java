package unnamed;

import android.view.KeyEvent;

/**
 * The outermost link: keys, which act on the whole screen rather than on one of its views.
 */
public class OuterActionHandler extends ActionHandler {

    public OuterActionHandler(ActionHandler next) {
        super(next);
    }

    @Override
    protected void handleAction(CaptureAction action) {
        if (action instanceof KeyCaptureAction) {
            action.setRecord("key " + KeyEvent.keyCodeToString(((KeyCaptureAction) action).getKeyCode()));
        }
    }
}
