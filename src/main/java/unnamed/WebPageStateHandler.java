package unnamed;

import com.tencent.smtt.sdk.WebView;

/**
 * Follows the loads of a web view for its JS bridge: when a page starts loading it says so; when
 * the page has loaded it injects the bridge script, starts the bridge and says the script is in.
 */
public class WebPageStateHandler {

    public interface LoadCallback {
        void onJsLoaded();

        void onLoadStarted();
    }

    private final JsApiHandler2 bridge;
    private LoadCallback callback;

    public WebPageStateHandler(WebView webView, JsApiHandler2 bridge, LoadCallback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    public void onPageStart() {
        if (callback != null) {
            callback.onLoadStarted();
        }
    }

    public void onPageFinished() {
        if (callback == null) {
            return;
        }
        bridge.runScript(null);
        bridge.init();
        callback.onJsLoaded();
    }

    /** After this the handler hears nothing more. */
    public void detach() {
        callback = null;
    }
}
