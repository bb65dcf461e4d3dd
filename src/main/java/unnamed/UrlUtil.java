package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks on the URLs the web screen handles.
 */
public class UrlUtil {
    /** An http or https URL with a host. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }
}
