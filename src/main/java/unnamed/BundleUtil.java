package unnamed;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.zhengwu.wuhan.R;

/**
 * Helpers of the web screens: reading a JS API call's parameters from its bundle, where a number
 * may come as a number or as text, running a script in the page, and the texts of load errors.
 */
public class BundleUtil {

    private static final String TAG = "BundleUtil";

    private static Object get(Bundle bundle, String key) {
        return bundle == null ? null : bundle.get(key);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return (int) getLong(bundle, key, defaultValue);
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        Object value = get(bundle, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value != null) {
            try {
                return (long) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                LogUtil.warn(TAG, "getLong", key, value);
            }
        }
        return defaultValue;
    }

    public static float getFloat(Bundle bundle, String key, float defaultValue) {
        Object value = get(bundle, key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        } else if (value != null) {
            try {
                return Float.parseFloat(value.toString().trim());
            } catch (NumberFormatException e) {
                LogUtil.warn(TAG, "getFloat", key, value);
            }
        }
        return defaultValue;
    }

    /**
     * true, "true" and any non-zero number are true.
     */
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        Object value = get(bundle, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        } else if (value != null) {
            String text = value.toString().trim();
            if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                return Boolean.parseBoolean(text);
            }
            return getLong(bundle, key, defaultValue ? 1 : 0) != 0;
        }
        return defaultValue;
    }

    /**
     * A long array, an array of numbers or texts, or a comma separated text; null when absent.
     */
    public static long[] getLongArray(Bundle bundle, String key) {
        Object value = get(bundle, key);
        if (value instanceof long[]) {
            return (long[]) value;
        }
        Object[] items = null;
        if (value instanceof Object[]) {
            items = (Object[]) value;
        } else if (value instanceof java.util.List) {
            items = ((java.util.List<?>) value).toArray();
        } else if (value instanceof int[]) {
            int[] ints = (int[]) value;
            long[] result = new long[ints.length];
            for (int i = 0; i < ints.length; ++i) {
                result[i] = ints[i];
            }
            return result;
        } else if (value != null) {
            String text = value.toString().replaceAll("[\\[\\]\"\\s]", "");
            items = text.isEmpty() ? new Object[0] : text.split(",");
        }
        if (items == null) {
            return null;
        }
        long[] result = new long[items.length];
        for (int i = 0; i < items.length; ++i) {
            Object item = items[i];
            try {
                result[i] = item instanceof Number ? ((Number) item).longValue() : parseLong(String.valueOf(item).trim());
            } catch (NumberFormatException e) {
                LogUtil.warn(TAG, "getLongArray", key, value);
                return null;
            }
        }
        return result;
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(text);
        }
    }

    public static void evaluateJavascript(WebView webView, String script, ValueCallback<String> callback) {
        if (webView == null || script == null) {
            return;
        }
        webView.evaluateJavascript(script, callback);
    }

    /**
     * Failures of the connection, after which a retry may load the page.
     */
    public static boolean isRefreshableError(int errorCode) {
        switch (errorCode) {
            case WebViewClient.ERROR_UNKNOWN:
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_IO:
            case WebViewClient.ERROR_TIMEOUT:
                return true;
            default:
                return false;
        }
    }

    public static String getLoadErrorText(int errorCode) {
        switch (errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
                return AppUtils.getString(R.string.js_web_err_host_lookup);
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_IO:
                return AppUtils.getString(R.string.js_web_err_connect);
            case WebViewClient.ERROR_TIMEOUT:
                return AppUtils.getString(R.string.js_web_err_timeout);
            case WebViewClient.ERROR_BAD_URL:
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                return AppUtils.getString(R.string.js_web_err_bad_url);
            default:
                return AppUtils.getString(R.string.js_web_err_code, errorCode);
        }
    }

    /**
     * The text for an SslError primary error.
     */
    public static String getCertErrorText(int errorCode) {
        switch (errorCode) {
            case SslError.SSL_NOTYETVALID:
            case SslError.SSL_EXPIRED:
            case SslError.SSL_DATE_INVALID:
                return AppUtils.getString(R.string.js_web_err_cert_date);
            case SslError.SSL_IDMISMATCH:
                return AppUtils.getString(R.string.js_web_err_cert_host);
            case SslError.SSL_UNTRUSTED:
                return AppUtils.getString(R.string.js_web_err_cert_untrusted);
            default:
                return AppUtils.getString(R.string.js_web_err_cert_invalid);
        }
    }
}
