package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Hears the chrome callbacks of an xweb page: script dialogs, custom (full-screen) views and page
 * starts.
 */
public interface ChromeClientListener {
    boolean onJsAlert(com.tencent.xweb.WebView view, String url, String message, JsResult2 result);

    boolean onJsConfirm(com.tencent.xweb.WebView view, String url, String message, JsResult2 result);

    boolean onJsPrompt(com.tencent.xweb.WebView view, String url, String message, String defaultValue, JsPromptResult2 result);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onPageStarted(com.tencent.xweb.WebView view, String url, Bitmap bitmap);

    void onEnterFullscreen();

    void onExitFullscreen();
}
