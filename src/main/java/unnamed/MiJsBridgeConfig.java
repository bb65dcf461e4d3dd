package unnamed;

import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.Map;

public class MiJsBridgeConfig implements JsApiEnvironment {
    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final MiJsBridgeConfig INSTANCE = new MiJsBridgeConfig();

    @Override public String dispatchScript(Object msg) {
        // msg is inserted as its toString text without quoting, so it must already be valid
        // JavaScript, such as a JSON object literal.
        return "javascript:MiJSBridge._handleMessageFromMi(" + msg + ")";
    }

    @Override public String dispatchScheme() {
        return "mi://dispatch_message/";
    }

    @Override public String fetchQueueScript() {
        return "javascript:MiJSBridge._fetchQueue()";
    }

    @Override public String jsApiScriptPath() {
        return "jsapi/wxjs-private.js";
    }

    @Override public String charset() {
        return "utf-8";
    }

    @Override public String setResultScheme() {
        return "mi://private/setresult/";
    }

    @Override public String continueSetResultScript() {
        return "javascript:MiJSBridge._continueSetResult()";
    }

    @Override public JsApiPermissionWrapper permissionWrapper() {
        return null;
    }

    @Override public void setProvider(JsApiProvider provider) {
    }

    @Override public Map<String, Object> buildConfig() {
        return null;
    }
}
