package unnamed;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The JS API permissions a web view's pages hold, one set a URL, as the server granted them
 * after the page's config call. A page without a grant holds DEFAULT_PERMISSION.
 */
public class JsApiProvider {

    public static final JsApiPermissionWrapper DEFAULT_PERMISSION = new JsApiPermissionWrapper();

    private final WebView webView;
    private final Map<String, JsApiPermissionWrapper> permissions = new HashMap<>();

    public JsApiProvider(WebView webView) {
        this.webView = webView;
    }

    /** flag is kept by the caller's convention; the grant replaces any earlier one for url. */
    public void setPermission(String url, JsApiPermissionWrapper permission, int flag) {
        if (url != null && permission != null) {
            permissions.put(url, permission);
        }
    }

    /** The permissions of the page the web view shows now. */
    public JsApiPermissionWrapper getPermissionWrapper() {
        String url = webView == null ? null : webView.getUrl();
        JsApiPermissionWrapper permission = url == null ? null : permissions.get(url);
        return permission == null ? DEFAULT_PERMISSION : permission;
    }

    public JsApiProvider getJsApiChecker() {
        return this;
    }

    public boolean isAllowed(String api) {
        return getPermissionWrapper().isApiAllowed(api);
    }
}
