package unnamed;

/**
 * A link in the capture tool's chain of handlers. Each link describes the actions of its own kind
 * and hands every action on to the next link, so that all of them reach the chain's end.
 */
public abstract class ActionHandler {

    private final ActionHandler next;

    protected ActionHandler(ActionHandler next) {
        this.next = next;
    }

    public void handle(CaptureAction action) {
        // A link describes only what no outer link has described yet.
        if (action.getRecord() == null) {
            handleAction(action);
        }
        if (next != null) {
            next.handle(action);
        }
    }

    /**
     * Sets the action's record when the action is of this link's kind; leaves it unset otherwise.
     */
    protected abstract void handleAction(CaptureAction action);
}
