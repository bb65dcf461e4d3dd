package unnamed;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the whole address book, sorted by pinyin, and writes it to the cache file (through the
 * temporary file) for the next start. The result is unchanged when the cache held the same.
 */
public class ContactLoader extends TaskBase {

    public ContactLoader(ContactLoaderManager manager, int taskId) {
        super(manager, taskId);
    }

    @Override
    protected LoadResult compute() {
        ContactLoadHelper.onLoadStarted();
        long[] rawContactIds = ContactDao.queryRawContactIds(getContext());
        List<ContactData> contacts = ContactDao.getContactsByIds(getContext(), rawContactIds);
        for (ContactData contact : contacts) {
            contact.setPinyin(PinYinMatch.getPinyin(contact.displayName));
        }
        Collections.sort(contacts, new Comparator<ContactData>() {
            @Override
            public int compare(ContactData lhs, ContactData rhs) {
                int result = lhs.getHeader().compareTo(rhs.getHeader());
                return result != 0 ? result : lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });

        boolean changed = !contacts.equals(ContactUtil.readCache(cacheFilePath));
        if (changed) {
            // Photos may have changed with the book: cached ones are signed anew.
            ContactUtil.lastPhotoCacheTime = String.valueOf(System.currentTimeMillis());
        }
        if (changed && ContactUtil.writeCache(tempCacheFilePath, contacts)) {
            FileUtil.deleteFile(cacheFilePath);
            new File(tempCacheFilePath).renameTo(new File(cacheFilePath));
        }
        return new LoadResult(contacts, changed);
    }

    @Override
    public int getFlags() {
        return ContactLoaderManager.loaderFlags.get(taskId);
    }
}
