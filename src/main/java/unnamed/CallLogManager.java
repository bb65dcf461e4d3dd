package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone call log as the server last sent it, newest first, and the list the call log screens
 * show: calls in a row to the same number on the same day are one entry with a repeat count.
 * Names found in the directory (a colleague's call) and in the phone's contacts are put on the
 * entries; the listener hears of each change.
 */
public class CallLogManager {

    public interface CallLogListener {
        void dataChanged();
    }

    private final CallLogListener listener;
    private final List<PbCallLogItem> callLogs = new ArrayList<>();

    public CallLogManager(CallLogListener listener) {
        this.listener = listener;
    }

    public synchronized void setCallLogs(List<PbCallLogItem> list) {
        callLogs.clear();
        if (list != null) {
            callLogs.addAll(list);
        }
        notifyChanged();
        // the colleagues' calls (and a group call's members) take their names and departments
        // from the directory
        List<PbCallLogItem> records = new ArrayList<>(callLogs);
        for (PbCallLogItem item : callLogs) {
            if (item.isGroup()) {
                records.addAll(item.getMembers());
            }
        }
        PstnCallManager.fillUserInfo(records, new ContactChangeListener() {
            @Override
            public void onResult(int contactType) {
                notifyChanged();
            }
        });
    }

    public synchronized void resetCallLogs() {
        callLogs.clear();
        notifyChanged();
    }

    /** Every call, merged into one entry per run of calls to a number on one day. */
    public synchronized List<PbCallLogItem> getDisplayList() {
        List<PbCallLogItem> display = new ArrayList<>();
        PbCallLogItem last = null;
        for (PbCallLogItem item : callLogs) {
            if (last != null && TextUtils.equals(last.getKey(), item.getKey()) && last.isSameDay(item)) {
                last.setRepeatCount(last.getRepeatCount() + 1);
                continue;
            }
            item.setRepeatCount(1);
            display.add(item);
            last = item;
        }
        return display;
    }

    /** The display list of multi-party calls (mode 1) or of calls to one party (mode 0). */
    public synchronized List<PbCallLogItem> getDisplayListByMode(int mode) {
        List<PbCallLogItem> display = new ArrayList<>();
        for (PbCallLogItem item : getDisplayList()) {
            if (item.isGroup() == (mode == 1)) {
                display.add(item);
            }
        }
        return display;
    }

    /** Every call whose key (the number, or the group of a multi-party call) is this one. */
    public synchronized List<PbCallLogItem> getCallLogsByPhone(String phone) {
        List<PbCallLogItem> list = new ArrayList<>();
        for (PbCallLogItem item : callLogs) {
            if (TextUtils.equals(item.getKey(), phone)) {
                list.add(item);
            }
        }
        return list;
    }

    public synchronized void removeCallLog(PbCallLogItem callLog) {
        if (callLog == null) {
            return;
        }
        String key = callLog.getKey();
        for (int i = callLogs.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(callLogs.get(i).getKey(), key)) {
                callLogs.remove(i);
            }
        }
        notifyChanged();
    }

    /** Names each call from the contact the loader found for its number. */
    public void updateCallLog(ContactLoader2 loader, boolean show) {
        if (loader == null) {
            return;
        }
        synchronized (this) {
            for (PbCallLogItem item : callLogs) {
                ContactProtos.ContactSummary contact = item.isGroup() ? null : loader.findContact(item.getPhone());
                if (contact != null && !TextUtils.isEmpty(contact.displayName)) {
                    item.setName(contact.displayName);
                    if (!TextUtils.isEmpty(contact.photoUrl)) {
                        item.setHeadUrl(contact.photoUrl);
                    }
                }
            }
        }
        if (show) {
            notifyChanged();
        }
    }

    public void updateCallLogName(String phone, ContactData data) {
        if (data == null) {
            return;
        }
        synchronized (this) {
            for (PbCallLogItem item : callLogs) {
                if (TextUtils.equals(item.getKey(), phone)) {
                    item.setName(data.getDisplayName());
                }
            }
        }
        notifyChanged();
    }

    /** The name the call log knows for this number; the number itself when it knows none. */
    public synchronized String getName(String phone) {
        for (PbCallLogItem item : callLogs) {
            if (TextUtils.equals(item.getKey(), phone) && item.hasName()) {
                return item.getName();
            }
        }
        return phone;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.dataChanged();
        }
    }
}
