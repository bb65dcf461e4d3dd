package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.ContactService;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.util.LongSparseArray;

/**
 *  全局内存中的联系人缓存和索引
 */
public class ContactLoaderManager implements ContactLoadHost {


    /**
     * Debug-only switch; when set, notifyListeners logs a stack trace for every empty result it
     * delivers.
     */
    private static boolean DEBUG = false;
    private static ContactLoaderManager sInstance;

    private LoaderThread loaderThread = new LoaderThread();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<ContactLoadListener> mListeners = new ArrayList<ContactLoadListener>();

    private int mFlags = 0;
    private List<ContactData> cachedContacts = new ArrayList<ContactData>();
    private List<ContactData> memCacheContacts = new ArrayList<ContactData>();

    private HashMap<String, ContactData> contactIndex = new HashMap<String, ContactData>();
    private HashMap<String, ContactProtos.ContactSummary> contactIndexInfo = new HashMap<String, ContactProtos.ContactSummary>();

    private boolean autoStop = true;
    private SparseArray<TaskBase> loaders = new SparseArray<TaskBase>();

    /**
     * Static, so these maps outlive clearMemCache and are shared by every instance.
     */
    public static Map<String, String> sortKeyMap =
            new HashMap<String, String>();
    public static LongSparseArray<String> pendingStrings = new LongSparseArray<String>();
    private boolean phoneSyncPending = false;

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Any cache-file version other than 2 deletes both cache files, which then forces a rebuild.
     * Returns true if a rebuild was requested or a valid file exists, and false without contact
     * permission. A rebuild goes through the permission prompt asynchronously, so true does not
     * mean contacts were loaded.
     */
    public static boolean buildCache(boolean force) {
        boolean success = false;
        if (PermissionHelper.hasContactPermission(AppUtils.appContext)) {
            int version = ContactUtil.readCacheVersion(cacheFilePath);
            LogUtil.warn("ContactLoaderManager", "buildCache diff version: ", version, 2);
            if (version != 2) {
                FileUtil.deleteFile(cacheFilePath);
                FileUtil.deleteFile(tempCacheFilePath);
            }

            if (force || version < 0 || !FileUtil.isFileExist(cacheFilePath)) {
                try {
                    LogUtil.warn("ContactLoaderManager", "buildCache new version: ", 2);
                    ContactLoaderManager.getInstance().startLoader(R.id.contact_loader_id, null);
                    success = true;
                } catch (Exception e) {
                    LogUtil.warn("ContactLoaderManager", "buildCache err: ", e);
                }
            } else {
                success = true;
            }
        }

        return success;
    }

    /**
     * Returns null when the loader cannot be started, so callers must check.
     */
    public static ContactLoaderManager initCacheLoader() {
        ContactLoaderManager loaderManager = null;
        try {
            loaderManager = ContactLoaderManager.getInstance();
            loaderManager.startLoader(R.id.contact_cache_loader_id, null);
        } catch (Exception e) {
            LogUtil.warn("ContactLoaderManager", "initLoaderManagerForFragment err: ", e);
            loaderManager = null;
        }

        return loaderManager;
    }

    public static ContactLoaderManager initCacheLoaderForFragment(Fragment fragment, Bundle extra) {
        ContactLoaderManager loaderManager = null;
        try {
            loaderManager = ContactLoaderManager.getInstance();
            loaderManager.startLoader(R.id.contact_cache_loader_id, extra);
        } catch (Exception e) {
            LogUtil.warn("ContactLoaderManager", "initLoaderManagerForFragment err: ", e);
            loaderManager = null;
        }

        return loaderManager;
    }

    private ContactLoaderManager() {
        startLoaderThread();
    }

    /**
     * Lazy singleton. The first call also starts the loader thread from the constructor.
     */
    public synchronized static ContactLoaderManager getInstance() {
        if (sInstance == null) {
            sInstance = new ContactLoaderManager();
        }

        return sInstance;
    }

    public void addListener(ContactLoadListener listener) {
        if (listener != null && !ListUtils.contains(mListeners, listener)) {
            // Context and Fragment listeners are held through a weak proxy so registration does
            // not keep them alive. The proxy's equals matches the wrapped object.
            if (listener instanceof Context || listener instanceof Fragment) {
                mListeners.add(new OnLoadContactListenerProxy(listener));
            } else {
                mListeners.add(listener);
            }
        }
    }

    public void removeListener(ContactLoadListener listener) {
        ArrayList<ContactLoadListener> removeList = new ArrayList<ContactLoadListener>();
        for (ContactLoadListener item : mListeners) {
            if (item != null && item.equals(listener)) {
                removeList.add(listener);
            }
        }
        mListeners.removeAll(removeList);
        mListeners.remove(null);
    }

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    /**
     * When idle, finished loads are discarded and the memory cache is cleared instead of
     * delivered.
     */
    private boolean isIdle() {
        return autoStop && mListeners.size() < 1;
    }

    public Context getContext() {
        return AppUtils.appContext;
    }

    /**
     * Returns the live field, not a copy. clearMemCache swaps in a new list, so references held by
     * callers keep the old contents.
     */
    public List<ContactData> getCachedContacts() {
        return cachedContacts;
    }

    public List<ContactData> getMemCacheContacts() {
        return memCacheContacts;
    }

    public HashMap<String, ContactData> getContactIndex() {
        return contactIndex;
    }

    public ContactData findContact(String phone) {
        // Keys are normalized the same way in rebuildIndex, so lookups must go through
        // filterPhoneChars too.
        phone = PhoneNumberNormalizer.filterPhoneChars(phone);
        synchronized (contactIndex) {
            return contactIndex.get(phone);
        }
    }

    public void startLoader(final int loaderId, final Bundle extras) {
        // Only the full contacts loader asks for permission. On denial a toast is shown and
        // listeners are not notified.
        if (R.id.contact_loader_id == loaderId) {
            PermissionHelper.requestContactPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean perGranted) {
                    if (perGranted) {
                        runLoader(loaderId, extras);
                    } else {
                        ToastUtil.show(R.string.running_permission_contact, 1);
                    }
                }
            });
        } else {
            runLoader(loaderId, extras);
        }
    }


    /**
     * Per-loader flag masks: 514 = 512 + 2 and 513 = 512 + 1. shouldInterruptLoad tests bit 1 and
     * bit 2.
     */
    static SparseIntArray loaderFlags = new SparseIntArray();

    static {
        loaderFlags.put(R.id.contact_cache_loader_id, 514);
        loaderFlags.put(R.id.contact_loader_id, 513);
    }

    private void runLoader(int loaderId, Bundle extras) {
        // The current memory cache is pushed to listeners at once, but the load below still runs.
        // Listeners can therefore be called twice.
        if (shouldInterruptLoad(loaderId)) {
            LoadResult interruptResult = new LoadResult(memCacheContacts);
            notifyListeners(loaderId, interruptResult);
        }

        // Called again because the thread may not have started from the constructor.
        startLoaderThread();

        TaskBase loader = loaders.get(loaderId);
        if (loader == null) {
            loader = createLoader(loaderId, extras);
            // Only these two loaders are kept and reused. Any other id gets a new, uncached loader
            // from createLoader.
            if (R.id.contact_loader_id == loaderId || R.id.contact_cache_loader_id == loaderId) {
                loaders.put(loaderId, loader); // cache loaders
            }
        }

        loaderThread.load(loader);
    }

    /**
     * Static, so it is shared across every loader request.
     */
    static long lastCacheFileStamp = 0;

    /**
     * 判断两种缓存是否还有效
     *
     * @param loaderId 加载器
     * @return true:打断正在运行的loader
     */
    private boolean shouldInterruptLoad(int loaderId) {
        // Never true while the memory cache is empty.
        if (!memCacheContacts.isEmpty()) {
            boolean cacheContact = hasFlag(loaderFlags.get(loaderId), 1);
            boolean lastCacheContact = hasFlag(mFlags, 1);
            if (cacheContact || lastCacheContact) {
                // The memory cache is served while the contacts provider has not settled (see
                // ContactObserver.isReady).
                if (!ContactObserver.isReady()) {
                    LogUtil.warn("ContactLoaderManager", "interruptRequestLoad cacheFromDb flags: "
                            , Integer.toHexString(mFlags), " callbacks size: ", mListeners.size());
                    return true;
                }
            }

            boolean cacheFromFile = hasFlag(loaderFlags.get(loaderId), 2);
            boolean lastCacheFromFile = hasFlag(mFlags, 2);
            if (cacheFromFile && lastCacheFromFile) {
                long fileModfied = FileUtil.getFileLastModified(cacheFilePath);
                // An unchanged modification time means the file holds nothing newer than memory. A
                // changed time is recorded, so the next identical request is served from memory.
                if (fileModfied == lastCacheFileStamp) {
                    LogUtil.warn("ContactLoaderManager", "interruptRequestLoad cacheFromFile flags: "
                            , Integer.toHexString(mFlags), " callbacks size: ", mListeners.size());
                    return true;
                } else {
                    lastCacheFileStamp = fileModfied;
                }
            }
        }

        return false;
    }

    private void startLoaderThread() {
        try {
            if (!loaderThread.isAlive()) {
                // A Thread that has already run cannot be started again. start() would throw, and
                // that is logged here.
                loaderThread.start();
            }
        } catch (Exception e) {
            LogUtil.warn("ContactLoaderManager", "runLoaderThread err: ", e);
        }
    }

    /**
     * Returns null for any id other than the two contact loaders.
     */
    TaskBase createLoader(int loaderId, Bundle extras) {
        TaskBase loader = null;

        switch (loaderId) {
            case R.id.contact_cache_loader_id:
                loader = new CacheLoader(this, loaderId);
                break;

            case R.id.contact_loader_id:
                loader = new ContactLoader(this, loaderId);
                break;
        }

        return loader;
    }

    void onLoadFinished(TaskBase loader, LoadResult result) {
        if (loader != null && result != null) {
            // No listeners with autoStop on: the result is dropped and memory is freed.
            if (isIdle()) {
                clearMemCache();
            } else {
                LogUtil.debug("ContactLoaderManager", "onLoadFinished: ", loader, result);
                switch (loader.getId()) {
                    case R.id.contact_cache_loader_id:
                        deliverLoadResult(loader, result, true);
                        break;

                    case R.id.contact_loader_id:
                        deliverLoadResult(loader, result, false);
                        break;
                }
            }
        }
    }

    void onLoadException(TaskBase loader, Throwable e) {
        LogUtil.warn("ContactLoaderManager", "onLoadException: ", loader, e);
    }

    /**
     * 联系人内存缓存
     */
    private void updateMemCache(int flags, List<ContactData> contacts, boolean changed) {
        // Flag 131072 suppresses any cache update. Flag 512 replaces the memory cache. Without 512
        // the cache is filled only when empty. mFlags is updated either way.
        if (changed && !hasFlag(flags, 131072)) {
            if (hasFlag(flags, 512) || memCacheContacts.isEmpty()) {
                memCacheContacts = contacts;

                synchronized (contactIndex) {
                    contactIndex.clear();
                    contactIndexInfo.clear();
                }
                rebuildIndex(contacts);
            }

            mFlags = flags;
            LogUtil.warn("ContactLoaderManager", "updateMemCache flags: ", Integer.toHexString(mFlags), " callbacks size: ", mListeners.size());
        }
    }

    private void clearMemCache() {
        LogUtil.warn("ContactLoaderManager", "clearMemCache flags: ", Integer.toHexString(mFlags), " callbacks size: ", mListeners.size());

        // New lists are assigned instead of clearing the old ones, so lists already handed to
        // listeners are not emptied under them.
        mFlags = 0;
        cachedContacts = new ArrayList<ContactData>();
        memCacheContacts = new ArrayList<ContactData>();
        synchronized (contactIndex) {
            contactIndex.clear();
            contactIndexInfo.clear();
        }
    }

    /**
     * 内存缓存联系人里是否发生变化
     */
    private void deliverLoadResult(TaskBase loader, LoadResult result, boolean requestOnEmptyList) {
        if (requestOnEmptyList) {
            // Every cache-loader result also requests a full contacts load, which may prompt for
            // permission. An empty cached result is not delivered at all.
            startLoader(R.id.contact_loader_id, null);

            if (result.contacts.isEmpty()) {
                return;
            }
        }

        boolean changed = true;
        // A result marked unchanged still counts as changed when it is a different, non-empty list
        // instance.
        if (!result.changed) {
            if (memCacheContacts == result.contacts) {
                changed = false;
            } else if (result.contacts == null || result.contacts.isEmpty()) {
                changed = false;
            }
        }

        updateMemCache(loader.getFlags(), result.contacts, changed);
        notifyOnLoadFinished(loader, result);
    }

    /**
     * Does not clear existing entries. The same normalized tag from a later contact overwrites an
     * earlier one, and VidContact and null entries are skipped.
     */
    private void rebuildIndex(List<ContactData> contacts) {
        synchronized (contactIndex) {
            for (ContactData contactData : contacts) {
                if (contactData == null || contactData instanceof VidContact) {
                    continue;
                }

                ContactProtos.ContactSummary contactSummary = contactData.getSummary();
                for (String item : contactSummary.tags) {
                    item = PhoneNumberNormalizer.filterPhoneChars(item);
                    contactIndex.put(item, contactData);
                    contactIndexInfo.put(item, contactSummary);
                }


            }

            // Marks the index for upload on the next syncPhoneToServer call.
            phoneSyncPending = true;

        }
    }

    static class OnLoadContactListenerProxy implements ContactLoadListener {
        final WeakReference<ContactLoadListener> listenerRef;

        public OnLoadContactListenerProxy(ContactLoadListener listener) {
            this.listenerRef = new WeakReference<ContactLoadListener>(listener);
        }

        /**
         * Calls stop silently once the referent has been collected. Exceptions from the listener
         * are logged and swallowed.
         */
        @Override
        public void onContactsLoaded(int loaderId, List<ContactData> contacts, boolean changed) {
            try {
                ContactLoadListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onContactsLoaded(loaderId, contacts, changed);
                }
            } catch (Exception e) {
                LogUtil.warn("ContactLoaderManager", "OnLoadContactListenerProxy onLoadContacFinished err:", e);
            }
        }

        @Override
        public boolean equals(Object listener) {
            boolean result = false;
            try {
                // Matches the wrapped listener by identity first, then by its own equals.
                ContactLoadListener referent = listenerRef.get();
                result = referent == listener;
                if (!result && referent != null && listener != null) {
                    result = referent.equals(listener);
                }
            } catch (Exception e) {
                LogUtil.warn("ContactLoaderManager", "OnLoadContactListenerProxy equals err:", e);
                result = false;
            }
            return result;
        }


    }

    void notifyOnLoadFinished(TaskBase loader, LoadResult result) {
        if (result == null || result.contacts == null) {
            LogUtil.warn("ContactLoaderManager", "notifyOnLoadContacFinished null");
            return;
        }

        // With flag 256 the result becomes cachedContacts and is added to the existing index
        // without clearing it.
        if (hasFlag(loader.getFlags(), 256)) {
            cachedContacts = result.contacts;
            rebuildIndex(result.contacts);
        }

        notifyListeners(loader.getId(), result);
    }


    private void notifyListeners(final int loaderId, final LoadResult result) {
        if (result == null || result.contacts == null) {
            LogUtil.warn("ContactLoaderManager", "notifyOnLoadContacFinished null");
            return;
        }

        if (DEBUG && result.contacts.isEmpty()) {
            LogUtil.warnStackTrace("ContactLoaderManager.NotifyResult",
                    "notifyOnLoadContacFinished changed:" + result.changed + ", empty");
        }

        // Jumps ahead of other queued main-thread messages. The listener list is read when the
        // runnable runs, not when it is posted.
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                for (ContactLoadListener listener : new ArrayList<ContactLoadListener>(mListeners)) {
                    listener.onContactsLoaded(loaderId, result.contacts, result.changed);
                }
            }
        });
    }

    public void syncPhoneToServer() {
        if (phoneSyncPending) {
            try {
                // Cleared before uploading, so a failed or logged-out sync is not retried until
                // the index is rebuilt.
                phoneSyncPending = false;

                HashMap<String, ContactData> contactIndex = getContactIndex();
                Set<String> phoneNumber = contactIndex.keySet();
                if (phoneNumber != null && phoneNumber.size() > 0) {
                    int phoneCount = phoneNumber.size();

                    LogUtil.debug("ContactLoaderManager", "sync phone To Server start size=", phoneCount);

                    String[] arrPhone = new String[phoneCount];
                    String[] arrName = new String[phoneCount];

                    synchronized (this.contactIndex) {
                        int index = 0;
                        for (String phone : phoneNumber) {
                            arrPhone[index] = phone;
                            ContactData contactData = contactIndex.get(phone);
                            String contactName = contactData.displayName;
                            arrName[index] = contactName;
                            index++;
                        }
                    }
                    if (AccountManager.isLoggedIn()) {
                        ContactService.getService().SyncPhoneContact(arrPhone, arrName);
                    }

                    LogUtil.debug("ContactLoaderManager", "sync phone To Server end size=", phoneCount);
                } else {
                    // An empty index still uploads empty arrays when logged in.
                    String[] arrPhone = new String[0];
                    String[] arrName = new String[0];

                    if (AccountManager.isLoggedIn()) {
                        ContactService.getService().SyncPhoneContact(arrPhone, arrName);
                    }
                }
            } catch (Throwable e) {
                LogUtil.warn("ContactLoaderManager", "sync phone To Server Exception.", e);
            }
        }
    }

}
