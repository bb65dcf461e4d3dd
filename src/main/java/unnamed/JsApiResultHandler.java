package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A JS API that answers with what invokeWithResult returns: successResult (or any map of values)
 * answers "event:ok", failResult or a call to fail answers "event:fail_reason", and an exception
 * answers "event:fail_exception".
 */
public abstract class JsApiResultHandler extends JsApiBase {

    protected final Map<String, Object> successResult = new HashMap<>();
    protected final Map<String, Object> failResult = new HashMap<>();
    private String failReason;

    public JsApiResultHandler(JsApiHandler2 jsApiHandler, String event) {
        super(jsApiHandler, event);
    }

    protected abstract Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception;

    /** Marks the call failed with the reason; the answer goes out when invokeWithResult returns. */
    protected void fail(String reason) {
        this.failReason = reason;
    }

    @Override
    public void invoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        failReason = null;
        Map<String, Object> result;
        try {
            result = invokeWithResult(handler, callbackId, params);
        } catch (Exception e) {
            LogUtil.warn("JsApiResultHandler", event, e);
            sendException(callbackId);
            return;
        }
        if (failReason != null || result == failResult) {
            callbackFailWithMessage(callbackId, failReason == null ? "" : failReason);
        } else {
            callbackSuccess(callbackId, result == successResult ? null : result);
        }
    }
}
