package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A contact of the phone's address book: its ids, name, phones, emails and organizations as
 * ContactDao reads them, and the summary that the contact index and the server sync use (the
 * summary's tags are the phone numbers). Its photo is the address book's photo of the contact.
 */
public class ContactData implements ContactView {
    /** The address book's small photo of a contact. */
    static final String PRIMARY_PHOTO_PREFIX = "content://com.android.contacts/contacts/";
    static final String PRIMARY_PHOTO_SUFFIX = "/photo";
    /** The address book's full-size photo of a contact. */
    static final String SECONDARY_PHOTO_SUFFIX = "/display_photo";
    /** ContactsContract's phone type for a mobile number. */
    static final int PHONE_TYPE_MOBILE = 2;

    private long contactId;
    public long rawContactId;
    public String displayName = "";
    private String pinyin = "";
    /** A photo set by the caller, which wins over the address book's. */
    protected String customHeadUrl;
    public final List<ContactProtos.ContactDetail> details = new ArrayList<ContactProtos.ContactDetail>();
    public final List<ContactProtos.ContactDetail> emails = new ArrayList<ContactProtos.ContactDetail>();
    public final List<ContactProtos.ContactOrganization> organizations = new ArrayList<ContactProtos.ContactOrganization>();

    // ---- photo keys ----

    public static String getPhotoUriById(long contactId) {
        return contactId == 0 ? "" : PRIMARY_PHOTO_PREFIX + contactId + PRIMARY_PHOTO_SUFFIX;
    }

    public static String getHeadUrl(long contactId) {
        return getPhotoUriById(contactId);
    }

    public static boolean isPrimaryKey(String key) {
        return key != null && key.startsWith(PRIMARY_PHOTO_PREFIX) && key.endsWith(PRIMARY_PHOTO_SUFFIX);
    }

    public static boolean isSecondaryKey(String key) {
        return key != null && key.startsWith(PRIMARY_PHOTO_PREFIX) && key.endsWith(SECONDARY_PHOTO_SUFFIX);
    }

    // ---- ids and names ----

    @Override
    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setId(long id) {
        this.contactId = id;
    }

    @Override
    public long getRawId() {
        return rawContactId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName == null ? "" : displayName;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin == null ? "" : pinyin;
    }

    /** The index letter: the first letter of the pinyin, or "#" when it is no letter. */
    @Override
    public String getHeader() {
        String source = !TextUtils.isEmpty(pinyin) ? pinyin : displayName;
        if (!TextUtils.isEmpty(source)) {
            char c = Character.toUpperCase(source.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    /** The first organization's name, or "". */
    public String getDescription() {
        for (ContactProtos.ContactOrganization organization : organizations) {
            if (organization != null && !TextUtils.isEmpty(organization.organization)) {
                return organization.organization;
            }
        }
        return "";
    }

    // ---- photo ----

    public void setHeadUrl(String url) {
        this.customHeadUrl = url;
    }

    protected String getHeadUrl() {
        return customHeadUrl != null ? customHeadUrl : getPhotoUriById(contactId);
    }

    /** The address book's photo, when the caller set none. */
    public String getAltHeadUrl() {
        return getPhotoUriById(contactId);
    }

    /** The name that a letter avatar is drawn from when there is no photo. */
    public String getAltName() {
        return displayName;
    }

    @Override
    public String getPhotoUrl() {
        return getHeadUrl();
    }

    public String getPhotoUri() {
        return getHeadUrl();
    }

    public String getPortraitUrl() {
        return getHeadUrl();
    }

    public String getAvatarUrl() {
        return getHeadUrl();
    }

    // ---- phones and emails ----

    public List<String> getPhoneList() {
        List<String> list = new ArrayList<String>();
        for (ContactProtos.ContactDetail detail : details) {
            if (detail != null && !TextUtils.isEmpty(detail.value)) {
                list.add(detail.value);
            }
        }
        return list;
    }

    public List<String> getEmailList() {
        List<String> list = new ArrayList<String>();
        for (ContactProtos.ContactDetail detail : emails) {
            if (detail != null && !TextUtils.isEmpty(detail.value)) {
                list.add(detail.value);
            }
        }
        return list;
    }

    public String getEmail() {
        List<String> list = getEmailList();
        return list.isEmpty() ? "" : list.get(0);
    }

    /** The first mobile number; without one, the first number of any type. */
    public String getMobile() {
        for (ContactProtos.ContactDetail detail : details) {
            if (detail != null && detail.type == PHONE_TYPE_MOBILE && !TextUtils.isEmpty(detail.value)) {
                return detail.value;
            }
        }
        List<String> phones = getPhoneList();
        return phones.isEmpty() ? "" : phones.get(0);
    }

    /** The first number that is not the given one (compared by digits), or "". */
    public String getPhoneExcluding(String phone) {
        String excluded = digitsOf(phone);
        for (String value : getPhoneList()) {
            if (!digitsOf(value).equals(excluded)) {
                return value;
            }
        }
        return "";
    }

    private static String digitsOf(String s) {
        StringBuilder sb = new StringBuilder();
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if ((c >= '0' && c <= '9') || (c == '+' && sb.length() == 0)) {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public List<ContactProtos.ContactOrganization> getOrganizations() {
        return organizations;
    }

    @Override
    public List<String> getTags() {
        return getPhoneList();
    }

    /** One view per contact: the contact itself, so null. */
    public ContactView[] getContactViews() {
        return null;
    }

    // ---- summary and sync forms ----

    public ContactProtos.ContactSummary toContactData() {
        ContactProtos.ContactSummary summary = new ContactProtos.ContactSummary();
        summary.contactId = contactId;
        summary.rawContactId = rawContactId;
        summary.displayName = displayName;
        summary.photoUrl = getHeadUrl();
        summary.pinyin = pinyin;
        summary.header = getHeader();
        summary.tags = getPhoneList().toArray(new String[0]);
        summary.source = 0;
        summary.desc = getDescription();
        return summary;
    }

    public ContactProtos.ContactSummary toSummary() {
        return toContactData();
    }

    public ContactProtos.ContactSummary getSummary() {
        return toContactData();
    }

    @Override
    public ContactProtos.ContactSummary getContactInfo() {
        return toContactData();
    }

    public ContactProtos.Contact2 toContactDataSource() {
        ContactProtos.Contact2 item = new ContactProtos.Contact2();
        item.contactId = contactId;
        item.rawContactId = rawContactId;
        item.displayName = displayName;
        item.pinyin = pinyin;
        item.header = getHeader();
        item.phones = details.toArray(new ContactProtos.ContactDetail[0]);
        item.emails = emails.toArray(new ContactProtos.ContactDetail[0]);
        item.organizations = organizations.toArray(new ContactProtos.ContactOrganization[0]);
        item.source = 0;
        return item;
    }

    public void applyContactDataSource(ContactProtos.Contact2 item) {
        contactId = item.contactId;
        rawContactId = item.rawContactId;
        setDisplayName(item.displayName);
        setPinyin(item.pinyin);
        details.clear();
        emails.clear();
        organizations.clear();
        if (item.phones != null) {
            java.util.Collections.addAll(details, item.phones);
        }
        if (item.emails != null) {
            java.util.Collections.addAll(emails, item.emails);
        }
        if (item.organizations != null) {
            java.util.Collections.addAll(organizations, item.organizations);
        }
    }

    /** Same contact: same ids, name and numbers. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactData)) {
            return false;
        }
        ContactData other = (ContactData) o;
        return contactId == other.contactId && rawContactId == other.rawContactId
                && TextUtils.equals(displayName, other.displayName) && getPhoneList().equals(other.getPhoneList());
    }

    @Override
    public int hashCode() {
        return (int) (contactId ^ (contactId >>> 32)) * 31 + (int) (rawContactId ^ (rawContactId >>> 32));
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "ContactData{id=%d, raw=%d, name=%s, phones=%s}", contactId, rawContactId,
                displayName, getPhoneList());
    }
}
