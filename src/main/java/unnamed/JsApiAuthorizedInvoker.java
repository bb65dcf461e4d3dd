package unnamed;

/**
 * A JS API handler that is named by its event. When requiresAuth is true and the bridge has a
 * promise provider, JsApiHandler2 asks the user's permission before the call runs.
 */
public abstract class JsApiAuthorizedInvoker extends JsApiHandler {

    public final String event;

    protected JsApiAuthorizedInvoker(String event) {
        this.event = event;
    }

    public boolean requiresAuth() {
        return false;
    }
}
