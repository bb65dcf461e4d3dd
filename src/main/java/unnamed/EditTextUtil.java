package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Text helpers of the login server settings: tidying a host that the user typed, and reading the
 * server configuration out of a scanned configuration code, a link whose query holds
 * org_domain, intranet_host, intranet_port, extranet_host and extranet_port.
 */
public class EditTextUtil {
    private static final String KEY_ORG_DOMAIN = "org_domain";
    private static final String KEY_INTRANET_HOST = "intranet_host";
    private static final String KEY_INTRANET_PORT = "intranet_port";
    private static final String KEY_EXTRANET_HOST = "extranet_host";
    private static final String KEY_EXTRANET_PORT = "extranet_port";

    /**
     * A host is kept without spaces, scheme and trailing path: " https://a.b.com/x " becomes
     * "a.b.com". The text is only set when it changes, so no watcher fires for nothing.
     */
    public static void formatInput(EditText editText) {
        String text = editText.getText().toString();
        String host = formatHost(text);
        if (!host.equals(text)) {
            editText.setText(host);
            editText.setSelection(host.length());
        }
    }

    public static void formatEditText(EditText editText) {
        formatInput(editText);
    }

    public static void onEditFinished(EditText editText) {
        formatInput(editText);
    }

    public static void normalizeText(EditText editText) {
        formatInput(editText);
    }

    public static String formatHost(String text) {
        String host = text.trim().replace(" ", "");
        int schemeEnd = host.indexOf("://");
        if (schemeEnd >= 0) {
            host = host.substring(schemeEnd + 3);
        }
        int pathStart = host.indexOf('/');
        if (pathStart >= 0) {
            host = host.substring(0, pathStart);
        }
        return host;
    }

    /**
     * True when the scanned link is a login server configuration rather than a page to open.
     */
    public static boolean isPlainText(String qrCode) {
        Uri uri = Uri.parse(qrCode);
        if (uri.isOpaque()) {
            return false;
        }
        return uri.getQueryParameter(KEY_ORG_DOMAIN) != null
                || uri.getQueryParameter(KEY_INTRANET_HOST) != null
                || uri.getQueryParameter(KEY_EXTRANET_HOST) != null;
    }

    /**
     * Reads the configuration out of a scanned link; a missing value is an empty string.
     */
    public static FiveStringBean parseScanResult(String scanResult) {
        FiveStringBean bean = new FiveStringBean();
        Uri uri = Uri.parse(scanResult.trim());
        if (uri.isOpaque()) {
            return bean;
        }
        bean.orgDomain = queryValue(uri, KEY_ORG_DOMAIN);
        bean.intranetHost = formatHost(queryValue(uri, KEY_INTRANET_HOST));
        bean.intranetPort = queryValue(uri, KEY_INTRANET_PORT);
        bean.extranetHost = formatHost(queryValue(uri, KEY_EXTRANET_HOST));
        bean.extranetPort = queryValue(uri, KEY_EXTRANET_PORT);
        return bean;
    }

    public static FiveStringBean parseLoginConfig(String content) {
        return parseScanResult(content);
    }

    public static FiveStringBean parseServerInfo(String result) {
        return parseScanResult(result);
    }

    private static String queryValue(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        return value == null ? "" : value.trim();
    }

    /**
     * Appends a query to a link, after "?" or "&" as the link needs.
     */
    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
