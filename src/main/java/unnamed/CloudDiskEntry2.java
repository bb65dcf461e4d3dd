package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One member of a cloud disk folder's member list: a user (type 1) or a department (type 3), with
 * its permission level in the entry's flags (3 is manager). Two entries are the same member when
 * type and id match, whatever their levels.
 */
public class CloudDiskEntry2 {

    public static final int TYPE_USER = 1;
    public static final int TYPE_DEPARTMENT = 3;

    public final DriveProtos.DirEntry dirEntry;
    /** The member's name, by which members of one kind are sorted. */
    public String sortKey = "";

    public CloudDiskEntry2(DriveProtos.DirEntry dirEntry) {
        this.dirEntry = dirEntry;
    }

    /** The member of that key (id and type); a user takes the name the directory answers. */
    public static CloudDiskEntry2 fromKey(DriveProtos.DirEntry dirEntry) {
        final CloudDiskEntry2 entry = new CloudDiskEntry2(dirEntry);
        if (dirEntry.type == TYPE_USER) {
            UserManager.getUserWithScene(dirEntry.id, 4, 0L, new IGetUserCallback() {
                @Override
                public void onResult(int errCode, User user) {
                    if (user != null) {
                        entry.sortKey = StringUtils2.nullToEmpty(user.getDisplayName());
                    }
                }
            });
        }
        return entry;
    }

    public boolean isDepartment() {
        return dirEntry.type == TYPE_DEPARTMENT;
    }

    public static ArrayList<CloudDiskEntry2> arrayListOf(DriveProtos.ListResult list) {
        ArrayList<CloudDiskEntry2> items = new ArrayList<>();
        if (list != null && list.entries != null) {
            for (DriveProtos.DirEntry entry : list.entries) {
                if (entry != null) {
                    CloudDiskEntry2 item = new CloudDiskEntry2(copyOf(entry));
                    item.sortKey = StringUtils2.nullToEmpty(entry.ownerName);
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** A copy of a member's entry: the member screen edits its list, then compares it with the folder's own. */
    private static DriveProtos.DirEntry copyOf(DriveProtos.DirEntry entry) {
        try {
            return DriveProtos.DirEntry.parseFrom(MessageNano.toByteArray(entry));
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<CloudDiskEntry2> listOf(DriveProtos.ListResult list) {
        return arrayListOf(list);
    }

    /**
     * Splits the members' ids: departments into departmentIds, users into userIds.
     */
    public static void collectIds(List<CloudDiskEntry2> items, Set<Long> departmentIds, Set<Long> userIds) {
        for (CloudDiskEntry2 item : items) {
            if (item.isDepartment()) {
                departmentIds.add(item.dirEntry.id);
            } else if (item.dirEntry.type == TYPE_USER) {
                userIds.add(item.dirEntry.id);
            }
        }
    }

    /**
     * Turns picked contacts into members that can view (level 1), by their names, and collects
     * their ids. The user is left out: the new folder's creator stands in it as its manager.
     */
    public static void fillSelected(ContactItem[] contactItems, Set<Long> departmentIds, Set<Long> userIds, List<CloudDiskEntry2> out) {
        if (contactItems == null) {
            return;
        }
        SelectFactory.collectItemIds(contactItems, departmentIds, userIds);
        for (ContactItem item : contactItems) {
            int type;
            if (item.mType == 2) {
                type = TYPE_DEPARTMENT;
            } else if (item.mType == 1 && item.getItemId() != AccountManager.getVid()) {
                type = TYPE_USER;
            } else {
                continue;
            }
            DriveProtos.DirEntry dirEntry = CloudDiskUtils.createDirEntry(item.getItemId(), type);
            dirEntry.flags = 1;
            CloudDiskEntry2 entry = new CloudDiskEntry2(dirEntry);
            CharSequence name = item.getDisplayTextWithFlag(false);
            entry.sortKey = name == null ? "" : name.toString();
            if (!out.contains(entry)) {
                out.add(entry);
            }
        }
    }

    /**
     * The picked contact the member was made from, or null.
     */
    public static ContactItem toContactItem(ContactItem[] contactItems, CloudDiskEntry2 entry) {
        if (contactItems == null || entry == null) {
            return null;
        }
        int contactType = entry.isDepartment() ? 2 : 1;
        for (ContactItem item : contactItems) {
            if (item.mType == contactType && item.getItemId() == entry.dirEntry.id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloudDiskEntry2)) {
            return false;
        }
        CloudDiskEntry2 other = (CloudDiskEntry2) o;
        return dirEntry.type == other.dirEntry.type && dirEntry.id == other.dirEntry.id;
    }

    @Override
    public int hashCode() {
        return (int) (dirEntry.id ^ (dirEntry.id >>> 32)) * 31 + dirEntry.type;
    }
}
