package unnamed;

import android.text.TextUtils;

/**
 * The address a web screen is opened with, made loadable: surrounding blanks go, and an address
 * typed without a scheme ("www.example.com/a") is taken as http.
 */
public class UrlRewriter {
    public static String rewrite(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        if (!trimmed.contains("://") && !trimmed.startsWith("javascript:") && !trimmed.startsWith("about:")
                && !trimmed.startsWith("file:") && !trimmed.startsWith("data:")) {
            return "http://" + trimmed;
        }
        return trimmed;
    }
}
