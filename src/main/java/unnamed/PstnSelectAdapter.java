package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The phone-call picker's rows: the entries to type a number (when several are picked), to the
 * organization and to the external contacts, the recent call numbers (when one number is picked), the most
 * called contacts, then every number of the address book under its letter. Search goes through
 * the book's names, pinyin and numbers, and through the recent numbers.
 */
public class PstnSelectAdapter extends ContactListAdapter {
    /** The picker shown last; the validity checks are the same for every picker. */
    public static PstnSelectAdapter instance;

    public interface SearchCallback {
        void onContactSearchResult(String text, int taskId);
    }

    private final boolean multiSelect;
    private List<ContactData> contacts = new ArrayList<ContactData>();
    private List<PbCallLogItem> callLogs = new ArrayList<PbCallLogItem>();
    private List<ContactItem> hotItems = new ArrayList<ContactItem>();
    private String[] sections = new String[0];
    /** Whether search results show (the base's searchMode is its multi-select flag). */
    private boolean searching = false;

    public PstnSelectAdapter(Context context, boolean multiSelect) {
        super(context);
        this.multiSelect = multiSelect;
        instance = this;
    }

    /** A number too short or too long to call, or with no digits. */
    public static boolean isInvalidPhone(String phone) {
        String digits = PhoneNumberNormalizer.filterPhoneChars(phone == null ? "" : phone).replace("+", "");
        return digits.length() < 3 || digits.length() > 20;
    }

    public static boolean isInvalidPhone(ContactItem item) {
        return item == null || isInvalidPhone(item.getMobile());
    }

    public void setContactData(List<ContactData> data, boolean notify) {
        contacts = data == null ? new ArrayList<ContactData>() : data;
        rebuild(notify);
    }

    public void setCallLogs(List<PbCallLogItem> logs) {
        callLogs = logs == null ? new ArrayList<PbCallLogItem>() : logs;
        rebuild(true);
    }

    /** The ranking's numbers that the address book knows, in the ranking's order. */
    public void setHotContacts(List<PbCallLogItem> ranking, HashMap<String, ContactData> contactIndex, boolean notify) {
        hotItems = new ArrayList<ContactItem>();
        Set<String> seen = new LinkedHashSet<String>();
        if (ranking != null && contactIndex != null) {
            for (PbCallLogItem log : ranking) {
                String phone = PhoneNumberNormalizer.filterPhoneChars(log.getPhone());
                ContactData contact = contactIndex.get(phone);
                if (contact != null && seen.add(phone)) {
                    int index = Math.max(0, contact.getPhoneList().indexOf(log.getPhone()));
                    hotItems.add(new ContactItem(ContactItem.ItemTypePhoneContact, new PhoneContactProxy(contact, index), false));
                }
            }
        }
        rebuild(notify);
    }

    public void setSearchMode(boolean searchMode) {
        searching = searchMode;
        if (!searchMode) {
            rebuild(true);
        }
    }

    public String[] getSections() {
        return sections;
    }

    public int getContactCount() {
        return contacts.size();
    }

    public int getSearchResultCount() {
        List<ContactItem> results = getSearchResultList();
        return results == null ? 0 : results.size();
    }

    private void rebuild(boolean notify) {
        if (searching) {
            return;
        }
        List<ContactItem> rows = new ArrayList<ContactItem>();
        // the entries the picker's fragment handles: a number typed in (several picked), the
        // organization's and the external contacts' pages
        if (multiSelect) {
            rows.add(new ContactItem(-200014, 1));
        }
        if (EnterpriseManager.isOrganizationDisplayable()) {
            rows.add(new ContactItem(-200002, 1));
        }
        if (EnterpriseManager.canShowExternalContact()) {
            rows.add(new ContactItem(-200007, 1));
        }
        if (!multiSelect && !callLogs.isEmpty()) {
            rows.add(new ContactItem(0, 0, AppUtils.getString(R.string.contact_recent_tag)));
            for (PbCallLogItem log : callLogs) {
                rows.add(new ContactItem(ContactItem.ItemTypeStringId, log.getPhone(), false));
            }
        }
        if (!hotItems.isEmpty()) {
            rows.add(new ContactItem(0, 0, AppUtils.getString(R.string.pstn_frequent_contacts)));
            rows.addAll(hotItems);
        }
        List<String> letters = new ArrayList<String>();
        for (ContactData contact : contacts) {
            String header = contact.getHeader();
            if (!letters.contains(header)) {
                letters.add(header);
                ContactItem headerItem = new ContactItem(0, 0, header);
                headerItem.mExtraValue = header;
                rows.add(headerItem);
            }
            List<String> phones = contact.getPhoneList();
            for (int i = 0; i < phones.size(); i++) {
                rows.add(new ContactItem(ContactItem.ItemTypePhoneContact, new PhoneContactProxy(contact, i), false));
            }
        }
        sections = letters.toArray(new String[0]);
        setDataList(rows, notify);
    }

    /**
     * Fills the results at once and tells the callback for each of the two searches: the book's
     * contacts and the recent numbers.
     */
    public void search(String text, SearchCallback callback) {
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        String digits = PhoneNumberNormalizer.filterPhoneChars(key);
        List<ContactItem> results = new ArrayList<ContactItem>();
        if (!key.isEmpty()) {
            for (ContactData contact : contacts) {
                boolean nameMatch = contact.getDisplayName().toLowerCase(Locale.ROOT).contains(key)
                        || contact.getPinyin().toLowerCase(Locale.ROOT).contains(key);
                List<String> phones = contact.getPhoneList();
                for (int i = 0; i < phones.size(); i++) {
                    if (nameMatch || (!digits.isEmpty() && PhoneNumberNormalizer.filterPhoneChars(phones.get(i)).contains(digits))) {
                        results.add(new ContactItem(ContactItem.ItemTypePhoneContact, new PhoneContactProxy(contact, i), true));
                    }
                }
            }
        }
        setSearchList(new ArrayList<ContactItem>(results));
        if (callback != null) {
            callback.onContactSearchResult(text, R.id.phone_contact_search_task_id);
        }
        if (!digits.isEmpty()) {
            for (PbCallLogItem log : callLogs) {
                if (PhoneNumberNormalizer.filterPhoneChars(log.getPhone()).contains(digits)) {
                    results.add(new ContactItem(ContactItem.ItemTypeStringId, log.getPhone(), true));
                }
            }
        }
        setSearchList(results);
        if (callback != null) {
            callback.onContactSearchResult(text, R.id.recent_contact_search_task_id);
        }
    }

    /** The listed number equal to the given one, ignoring separators; null when none. */
    public ContactItem findItemByPhone(String phone) {
        String wanted = PhoneNumberNormalizer.filterPhoneChars(phone);
        for (ContactItem item : getDataList()) {
            if (item.mType == ContactItem.ItemTypePhoneContact
                    && TextUtils.equals(PhoneNumberNormalizer.filterPhoneChars(item.getMobile()), wanted)) {
                return item;
            }
        }
        return null;
    }

    /** Whether the number is already in the call that is under way. */
    public boolean isTalkingMember(ContactItem item) {
        MultiPstnRoom room = PstnCallManager.getInstance().getActiveRoom();
        if (room == null || item == null) {
            return false;
        }
        String phone = PhoneNumberNormalizer.filterPhoneChars(item.getMobile());
        for (RemoteContact member : room.getMembers()) {
            if (TextUtils.equals(PhoneNumberNormalizer.filterPhoneChars(member.getPhone()), phone)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelected(ContactItem item) {
        return isSelectedItem(item);
    }

    public void setSelected(ContactItem item, boolean selected) {
        setItemSelected(item, selected);
    }

    public boolean isOverLimit(int limit) {
        return limit > 0 && getSelectedItems().size() >= limit;
    }
}
