package unnamed;

import android.util.Log;

/**
 * The chain's end: writes the record of every action that reaches it to the capture log.
 */
public class TerminalActionHandler extends ActionHandler {

    public TerminalActionHandler() {
        super(null);
    }

    @Override
    protected void handleAction(CaptureAction action) {
        action.setRecord("unknown " + action.getClass().getName());
    }

    @Override
    public void handle(CaptureAction action) {
        super.handle(action);
        Log.i("ActionMask", "capture: " + action.getRecord());
    }
}
