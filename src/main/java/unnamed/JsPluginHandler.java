package unnamed;

import com.tencent.smtt.sdk.WebView;

/**
 * The web screen's plugin host beside the bridge. It serves no APIs of its own: the page's calls
 * under the bridge's scheme go to the bridge it wraps, and it has no script to inject.
 */
public class JsPluginHandler implements JsApiHost {

    private final JsApiHandler2 bridge;

    public JsPluginHandler(WebView webView, JsApiHandler2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public String getAppId() {
        return bridge.getAppId();
    }

    @Override
    public boolean runScript(String script) {
        return false;
    }

    @Override
    public void detach() {
    }

    @Override
    public String getUrlPrefix() {
        return bridge.getUrlPrefix();
    }

    @Override
    public boolean handleUrl(String url) {
        return bridge.handleUrl(url);
    }
}
