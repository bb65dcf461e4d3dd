package unnamed;

import android.os.Build;

/**
 * Platform checks of the image caches.
 */
public class ImageCacheUtils {

    /** Whether the platform is Honeycomb (API 11) or later. */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
