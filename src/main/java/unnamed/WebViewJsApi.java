/*
 * Handles the openDefaultBrowser call from a page: it checks the url, starts a view intent for it,
 * and answers the page's callback with success or with a failure message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * openDefaultBrowser: opens the page's "url" in the system's browser instead of the app's web
 * screen.
 */
public class WebViewJsApi extends JsApiBase {
    private final Context context;

    public WebViewJsApi(JsApiHandler2 jsApiHandler, Context context) {
        super(jsApiHandler, "openDefaultBrowser");
        this.context = context;
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        // Null params count as a missing url and take the invalid url path.
        String url = params == null ? null : params.getString("url");
        if (TextUtils.isEmpty(url) || !AppUtils.isWebUrl(url)) {
            callbackFailWithMessage(callbackId, "invalid url");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The flag is needed because the context passed in need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AppUtils.startActivitySafely(context, intent)) {
            callbackSuccess(callbackId, null);
        } else {
            callbackFailWithMessage(callbackId, "no browser");
        }
    }
}
