package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/**
 * The one disk cache of loaded images, in the app's cache folder. Glide writes into it, and the
 * image loader looks files up, adds and deletes them there by the same keys.
 */
public class ImageDiskCache {
    private static DiskCache sDiskCache;

    public static synchronized DiskCache getDiskCache() {
        if (sDiskCache == null) {
            sDiskCache = new InternalCacheDiskCacheFactory(AppUtils.appContext).build();
        }
        return sDiskCache;
    }
}
