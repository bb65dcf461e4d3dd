package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.model.ContactItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * What the three screens of the new-folder wizard share: the folder's name and parent, the picked
 * contacts, the members with their levels, and the screens themselves (slot 0 to 2), so that the
 * whole wizard closes once the folder is made.
 */
public class CloudDiskCreateContext {

    public static final CloudDiskCreateContext instance = new CloudDiskCreateContext();

    public static class Data {
        /** The folder the new folder is made in. */
        public CloudDiskLoadProgressProto.CloudDiskRequest spaceId = null;
        public String name = "";
        public ContactItem[] contactItems = null;
        public HashSet<Long> deptIds = new HashSet<>();
        public HashSet<Long> userIds = new HashSet<>();
        /** The member that can't be removed: the creator as manager. */
        public CloudDiskEntry2 selectedEntry = null;
        public boolean adminOnly = false;
        /** Contacts removed on the member screen, for the picker to deselect. */
        public List<ContactItem> removedItems = new ArrayList<>();
        /** Lets the picker finish after it has handed on its choice, as the wizard ends. */
        public boolean keepOpen = false;
        private final List<CloudDiskEntry2> members = new ArrayList<>();

        public void save(List<CloudDiskEntry2> items) {
            members.clear();
            if (items != null) {
                members.addAll(items);
            }
        }

        public List<CloudDiskEntry2> getItems() {
            return new ArrayList<>(members);
        }

        public void clear() {
            spaceId = null;
            name = "";
            contactItems = null;
            deptIds.clear();
            userIds.clear();
            selectedEntry = null;
            adminOnly = false;
            removedItems.clear();
            keepOpen = false;
            members.clear();
        }
    }

    public final Data data = new Data();

    @SuppressWarnings("unchecked")
    private final WeakReference<Activity>[] screens = new WeakReference[3];

    public void register(int slot, Activity activity) {
        screens[slot] = new WeakReference<>(activity);
    }

    public void unregister(int slot, Activity activity) {
        WeakReference<Activity> ref = screens[slot];
        if (ref != null && ref.get() == activity) {
            screens[slot] = null;
        }
    }

    /**
     * Ends the wizard: its screens still open are finished and what they shared is dropped.
     */
    public void clear() {
        data.keepOpen = true;
        for (int slot = screens.length - 1; slot >= 0; slot--) {
            WeakReference<Activity> ref = screens[slot];
            screens[slot] = null;
            Activity activity = ref != null ? ref.get() : null;
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        data.clear();
    }
}
