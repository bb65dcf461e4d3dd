package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Address-book helpers: the contact cache file, the ids of the PSTN call-in contacts the app
 * writes, phone labels and lookups by number.
 */
public class ContactUtil {
    private static final String TAG = "ContactUtil";
    /** The cache file's format; any other version is rebuilt. */
    static final int CACHE_VERSION = 2;
    private static final String KEY_PSTN_CONTACT_ID = "pstn_contact_id";
    private static final String KEY_PSTN_MULTI_CONTACT_ID = "pstn_multi_contact_id";

    /**
     * Signs the cached photos of address-book contacts; a load that finds the book changed sets a
     * new value, so the photos are read again.
     */
    public static String lastPhotoCacheTime = String.valueOf(System.currentTimeMillis());

    /** The cache file's version, or -1 when there is no readable file. */
    public static int readCacheVersion(String path) {
        ContactProtos.ContactResponse response = readCacheFile(path);
        return response == null ? -1 : response.version;
    }

    /** The contacts in the cache file, or null when there is no readable file. */
    public static List<ContactData> readCache(String path) {
        ContactProtos.ContactResponse response = readCacheFile(path);
        if (response == null || response.version != CACHE_VERSION) {
            return null;
        }
        List<ContactData> contacts = new ArrayList<ContactData>();
        if (response.contacts != null) {
            for (ContactProtos.Contact2 item : response.contacts) {
                ContactData contact = new ContactData();
                contact.applyContactDataSource(item);
                contacts.add(contact);
            }
        }
        return contacts;
    }

    public static boolean writeCache(String path, List<ContactData> contacts) {
        ContactProtos.ContactResponse response = new ContactProtos.ContactResponse();
        response.version = CACHE_VERSION;
        response.size = contacts.size();
        response.contacts = new ContactProtos.Contact2[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            response.contacts[i] = contacts.get(i).toContactDataSource();
        }
        FileUtil.ensureDir(new java.io.File(path).getParent());
        return FileUtil.writeFile(path, MessageNano.toByteArray(response));
    }

    private static ContactProtos.ContactResponse readCacheFile(String path) {
        if (!FileUtil.isFileExist(path)) {
            return null;
        }
        try {
            byte[] data = FileUtil.readFile(path);
            return data == null ? null : ContactProtos.ContactResponse.parseFrom(data);
        } catch (Exception e) {
            LogUtil.warn(TAG, "readCacheFile err: ", e);
            return null;
        }
    }

    // ---- PSTN call-in contacts ----

    public static long getPstnContactId(boolean isMulti) {
        return ConfigFactory.getInstance().getCommonConfig().getLong(
                isMulti ? KEY_PSTN_MULTI_CONTACT_ID : KEY_PSTN_CONTACT_ID, 0L);
    }

    public static void savePstnContactId(long contactId, boolean isMulti) {
        ConfigFactory.getInstance().getCommonConfig().setLong(
                isMulti ? KEY_PSTN_MULTI_CONTACT_ID : KEY_PSTN_CONTACT_ID, contactId);
    }

    /**
     * Writes the numbers a PSTN call comes in from into the address book, under the contact's own
     * name or else the given one, so that the call shows by name.
     */
    public static void addOrModifyPstnContact(RoomProtocol.ContactLookup contact, String name, boolean isMulti) {
        if (contact == null || contact.numberList == null || contact.numberList.length == 0) {
            return;
        }
        String contactName = StringUtil3.fromBytes(contact.contactName);
        if (TextUtils.isEmpty(contactName)) {
            contactName = name;
        }
        if (!PstnDialBackContactUtil.checkWriteContactsPermission()) {
            return;
        }
        PstnDialBackContactUtil.initPstnDialBackContact(AppUtils.appContext, contactName, contact.numberList,
                StringUtil3.fromBytes(contact.numberLabel), isMulti);
    }

    // ---- labels and lookups ----

    /** The phone type's label ("Mobile", "Work", or the custom label), else the default. */
    public static String getPhoneTypeLabel(Resources res, ContactProtos.ContactDetail detail, String defaultLabel) {
        if (detail == null) {
            return defaultLabel;
        }
        CharSequence label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(res, detail.type, detail.label);
        return TextUtils.isEmpty(label) ? defaultLabel : label.toString();
    }

    /**
     * The address-book contact with this number: from the loaded index, else, when queryProvider,
     * from the contacts provider. Null when none.
     */
    public static ContactData findContactInternal(Context context, String phone, boolean queryProvider) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        ContactData contact = ContactLoaderManager.getInstance().findContact(phone);
        if (contact == null && queryProvider && PermissionHelper.hasContactPermission(context)) {
            List<ContactData> found = ContactDao.findContactsByPhones(context, new String[]{phone});
            if (found != null && !found.isEmpty()) {
                contact = found.get(0);
            }
        }
        return contact;
    }
}
