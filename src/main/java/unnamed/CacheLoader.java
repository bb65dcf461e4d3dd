package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the contacts cached in the cache file by the last full load, so that a list can show at
 * once while the address book is read again.
 */
public class CacheLoader extends TaskBase {

    public CacheLoader(ContactLoaderManager manager, int taskId) {
        super(manager, taskId);
    }

    @Override
    protected LoadResult compute() {
        List<ContactData> contacts = ContactUtil.readCache(cacheFilePath);
        return new LoadResult(contacts == null ? new ArrayList<ContactData>() : contacts);
    }

    @Override
    public int getFlags() {
        return ContactLoaderManager.loaderFlags.get(taskId);
    }
}
