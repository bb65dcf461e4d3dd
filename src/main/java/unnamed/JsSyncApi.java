package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * A JS API that finishes at once: onInvoke returns whether it did its work, and the page gets
 * "ok" or "fail" with the values set by setResult.
 */
public abstract class JsSyncApi extends JsApiHandler {

    private Map<String, Object> result;

    protected abstract boolean onInvoke(Bundle params);

    protected void setResult(Map<String, Object> result) {
        this.result = result;
    }

    @Override
    public void invoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        result = null;
        boolean ok = onInvoke(params == null ? new Bundle() : params);
        handler.doCallback(callbackId, ok ? "ok" : "fail", result);
    }
}
