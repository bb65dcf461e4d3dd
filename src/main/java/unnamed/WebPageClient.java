package unnamed;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The page client of an X5 web view; the super_ calls reach the client's default behaviour from
 * an adapter.
 */
public class WebPageClient extends WebViewClient {

    public void super_onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
