package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.utils.StatisticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A JS API of the web screens, named by its event. A call comes in through handle or invoke,
 * which hand on to onInvoke; the API answers the page through the bridge's doCallback with
 * "event:ok", "event:cancel" or "event:fail_reason" and any values.
 */
public class JsApiBase extends JsApiAuthorizedInvoker {

    protected final JsApiHandler2 mJsApiHandler;

    public JsApiBase(JsApiHandler2 jsApiHandler, String event) {
        super(event);
        this.mJsApiHandler = jsApiHandler;
    }

    @Override
    public void invoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        onInvoke(handler, callbackId, params);
    }

    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle params) {
    }

    /**
     * A page must call agentConfig before it may use this API.
     */
    public boolean requiresAgentConfig() {
        return true;
    }

    public boolean needsAgentConfig() {
        return requiresAgentConfig();
    }

    /**
     * Counts the use of this API.
     */
    public void report() {
        StatisticsUtil.report(78502671, "JSAPI_" + event, 1);
    }

    private void answer(String callbackId, String result, Map<String, Object> values) {
        if (mJsApiHandler != null) {
            mJsApiHandler.doCallback(callbackId, event + ":" + result, values);
        }
    }

    public void callbackSuccess(String callbackId, Map<String, Object> values) {
        answer(callbackId, "ok", values);
    }

    public void successCallback(String callbackId, Map<String, Object> values) {
        callbackSuccess(callbackId, values);
    }

    public void notifySuccess(String callbackId, Map<String, Object> values) {
        callbackSuccess(callbackId, values);
    }

    public void reportSuccess(String callbackId, Map<String, Object> values) {
        callbackSuccess(callbackId, values);
    }

    public void resolveCallback(String callbackId, Map<String, Object> values) {
        callbackSuccess(callbackId, values);
    }

    public void callbackCancel(String callbackId) {
        answer(callbackId, "cancel", null);
    }

    public void cancelCallback(String callbackId) {
        callbackCancel(callbackId);
    }

    public void callbackFail(String callbackId) {
        answer(callbackId, "fail", null);
    }

    public void reportFailure(String callbackId) {
        callbackFail(callbackId);
    }

    public void rejectCallback(String callbackId) {
        callbackFail(callbackId);
    }

    public void callbackFailWithParams(String callbackId, Map<String, Object> values) {
        answer(callbackId, "fail", values);
    }

    public void callbackFailWithMessage(String callbackId, String message) {
        answer(callbackId, "fail_" + message, null);
    }

    public void notifyFail(String callbackId) {
        callbackFail(callbackId);
    }

    public void notifyFail(String callbackId, String message) {
        callbackFailWithMessage(callbackId, message);
    }

    public void failCallback(String callbackId, String message) {
        callbackFailWithMessage(callbackId, message);
    }

    public void callbackError(String callbackId, String message) {
        callbackFailWithMessage(callbackId, message);
    }

    public void sendError(String callbackId, String message) {
        callbackFailWithMessage(callbackId, message);
    }

    public void sendException(String callbackId) {
        callbackFailWithMessage(callbackId, "exception");
    }

    public void errorCallback(String callbackId) {
        sendException(callbackId);
    }

    /**
     * The page that called is gone, so the API cannot finish.
     */
    public void notifyContextLost(String callbackId) {
        callbackFailWithMessage(callbackId, "context_lost");
    }

    /**
     * The answer carries the error code beside its message.
     */
    public void reportError(String callbackId, int errorCode, String message) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("err_code", errorCode);
        answer(callbackId, message, values);
    }
}
