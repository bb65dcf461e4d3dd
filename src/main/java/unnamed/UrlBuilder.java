package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Links the app opens in its web pages: a link with query parameters added, and the forms the
 * pages take a typed or server-sent link in.
 */
public final class UrlBuilder {
    private final Uri uri;
    private final Uri.Builder builder;

    private UrlBuilder(String url) {
        uri = Uri.parse(url == null ? "" : url);
        builder = uri.buildUpon();
    }

    public static UrlBuilder parse(String url) {
        return new UrlBuilder(url);
    }

    public static UrlBuilder of(String url) {
        return new UrlBuilder(url);
    }

    public static UrlBuilder from(String url) {
        return new UrlBuilder(url);
    }

    /** Parameters go only into links with a path and query, such as http links. */
    public boolean isHierarchical() {
        return uri.isHierarchical();
    }

    public UrlBuilder addParam(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public UrlBuilder appendParam(String key, String value) {
        return addParam(key, value);
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }

    /**
     * A link without a scheme is taken as a web address: "www.example.com" becomes
     * "http://www.example.com". Empty text stays empty.
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        return Uri.parse(trimmed).getScheme() == null ? "http://" + trimmed : trimmed;
    }

    /** A server-sent link in the form the web page opens: with a scheme, and valid for the runtime. */
    public static String buildUrl(String url) {
        return AppUtils.resolveUrl(normalizeUrl(url));
    }
}
