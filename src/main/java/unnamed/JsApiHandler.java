package unnamed;

import android.os.Bundle;

/**
 * Handles one JS API of a web page: JsApiHandler2 calls handle with the call's callback id and
 * parameters, which hands on to invoke. The handler answers through JsApiHandler2.doCallback.
 */
public abstract class JsApiHandler {

    public void handle(JsApiHandler2 handler, String callbackId, Bundle params) {
        invoke(handler, callbackId, params);
    }

    public void invoke(JsApiHandler2 handler, String callbackId, Bundle params) {
    }
}
