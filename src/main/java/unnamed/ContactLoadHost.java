package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/**
 * What the contact loaders and their manager share: the file that caches the phone's address
 * book between starts, and the file that a new cache is written to before it replaces the old.
 */
public interface ContactLoadHost {
    String cacheFilePath = FileUtil.getDataPath("contact_cache.dat");
    String tempCacheFilePath = cacheFilePath + ".tmp";
}
