/*
 * Acts as a ChromeClientListener tied to one X5 web view. The dialog callbacks return false.
 * Showing a custom view and entering or leaving fullscreen do nothing. Only hiding a custom view
 * and page starts are forwarded, to the two handlers created in the constructor; either handler
 * can be replaced through its setter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

import com.tencent.smtt.sdk.WebView;

public class XWebChromeClientAdapter implements ChromeClientListener {
    CustomViewHandler customViewHandler;
    WebPageClient pageHandler;
    WebView mWebView;

    /**
     * The default handlers are created here so forwarding works without any setter call. Passing
     * null to a setter later would make the matching callback throw.
     */
    public XWebChromeClientAdapter(WebView webView) {
        this.mWebView = webView;
        this.pageHandler = new WebPageClient();
        this.customViewHandler = new CustomViewHandler();
    }

    public void setPageHandler(WebPageClient handler) {
        this.pageHandler = handler;
    }

    public void setCustomViewHandler(CustomViewHandler handler) {
        this.customViewHandler = handler;
    }

    /**
     * Returning false reports the dialog as not handled here, and the result object is left
     * untouched. The confirm and prompt callbacks below do the same.
     */
    public boolean onJsAlert(com.tencent.xweb.WebView view, String url, String message, JsResult2 result) {
        return false;
    }

    public boolean onJsConfirm(com.tencent.xweb.WebView view, String url, String message, JsResult2 result) {
        return false;
    }

    public boolean onJsPrompt(com.tencent.xweb.WebView view, String url, String message, String defaultValue, JsPromptResult2 result) {
        return false;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
        this.customViewHandler.hideCustomView();
    }

    // Forwards to the X5 page client using the X5 web view held here
    public void onPageStarted(com.tencent.xweb.WebView view, String url, Bitmap bitmap) {
        // The xweb view argument is not used, so the page client receives the same view on every
        // call, whichever view started loading.
        this.pageHandler.super_onPageStarted(this.mWebView, url, bitmap);
    }

    public void onEnterFullscreen() {
    }

    public void onExitFullscreen() {
    }
}
