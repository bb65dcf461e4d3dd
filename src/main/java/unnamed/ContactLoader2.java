/*
 * Runs each read of the address book on a shared executor, rebuilds a map from normalized phone
 * number to contact summary under a lock, and then posts the contacts it read to the listeners on
 * the main thread. A generation counter, raised by every load, lets only the newest read fill the
 * map and reach listeners; destroy stops delivery. create starts the first read at once, so a
 * listener added after that read has been delivered gets nothing until the next load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the address-book contacts of a set of phone numbers (a call log's numbers) off the main
 * thread, keeps them by number and tells its listeners on the main thread when they are read.
 */
public class ContactLoader2 {
    private static final String TAG = "ContactLoader2";

    public interface ContactLoadListener {
        /** selfUpdate: the contacts come from this loader's own read of the book. */
        void onContactListChanged(int loaderId, List<ContactData> contacts, boolean selfUpdate);
    }

    /**
     * Holds the application context when there is one, rather than the context passed in, since
     * the background read keeps a reference to it.
     */
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ContactLoadListener> listeners = new ArrayList<ContactLoadListener>();
    /**
     * Its own monitor guards the map and the raising of generation; the background read and
     * findContact both take it.
     */
    private final Map<String, ContactProtos.ContactSummary> summaries = new HashMap<String, ContactProtos.ContactSummary>();
    private String[] phones = new String[0];
    private boolean destroyed = false;
    /**
     * Volatile so the main-thread check in the posted task sees the latest value without taking
     * the lock.
     */
    private volatile int generation = 0;

    private ContactLoader2(Context context, String[] phones) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Null numbers become an empty array; the read still runs and simply finds nothing.
        this.phones = phones == null ? new String[0] : phones;
    }

    /** A loader for these numbers; it reads them at once. */
    public static ContactLoader2 create(Context context, String[] phones) {
        ContactLoader2 loader = new ContactLoader2(context, phones);
        loader.load();
        return loader;
    }

    public void addListener(ContactLoadListener listener) {
        // Null and already-added listeners are ignored, so one listener is never told twice of a
        // read.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContactLoadListener listener) {
        listeners.remove(listener);
    }

    /** Reads the book again for these numbers. */
    public void setPhones(String[] phones) {
        this.phones = phones == null ? new String[0] : phones;
        load();
    }

    public void updatePhones(String[] phones) {
        setPhones(phones);
    }

    /** The contact with this number, from the last read; null when none. */
    public ContactProtos.ContactSummary findContact(String phone) {
        synchronized (summaries) {
            return summaries.get(PhoneNumberNormalizer.filterPhoneChars(phone));
        }
    }

    public void destroy() {
        destroyed = true;
        listeners.clear();
    }

    private void load() {
        // Takes the array as it is now; a later setPhones starts its own read and leaves this
        // request unchanged.
        final String[] request = phones;
        final int gen;
        synchronized (summaries) {
            gen = ++generation;
        }
        ThreadPools.COMMON_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Without contact permission the list is empty, so the map is cleared and
                // listeners are told of no contacts.
                final List<ContactData> contacts = PermissionHelper.hasContactPermission(context)
                        ? ContactDao.findContactsByPhones(context, request) : new ArrayList<ContactData>();
                synchronized (summaries) {
                    // A newer load began during this read, so its result is dropped and the map
                    // stays as the newer read leaves it.
                    if (gen != generation) {
                        return;
                    }
                    summaries.clear();
                    for (ContactData contact : contacts) {
                        ContactProtos.ContactSummary summary = contact.getSummary();
                        // A summary is stored under each of its tags, so a contact with two
                        // numbers is found by either; when two contacts share a normalized number,
                        // the later one in the list wins.
                        for (String tag : summary.tags) {
                            summaries.put(PhoneNumberNormalizer.filterPhoneChars(tag), summary);
                        }
                    }
                }
                Logger.d(TAG, "loaded ", contacts.size(), " for ", request.length);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because destroy or another load may come between filling
                        // the map and this task running on the main thread.
                        if (destroyed || gen != generation) {
                            return;
                        }
                        // Iterates over a copy so a listener may add or remove listeners from
                        // inside its callback.
                        for (ContactLoadListener listener : new ArrayList<ContactLoadListener>(listeners)) {
                            // The loader id passed is always 0 and selfUpdate is always true.
                            listener.onContactListChanged(0, contacts, true);
                        }
                    }
                });
            }
        });
    }
}
