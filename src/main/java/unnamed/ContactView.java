/*
 * Exposes a contact's ids, names, pinyin, header, photo URL, organizations, tags and summary
 * message; only the display name can be set.
 */
package unnamed;

import java.util.List;

public interface ContactView {

    long getContactId();

    long getRawId();

    String getPinyin();

    String getHeader();

    String getPhotoUrl();

    List<ContactProtos.ContactOrganization> getOrganizations();

    ContactProtos.ContactSummary getContactInfo();

    List<String> getTags();

    void setDisplayName(String displayName);

    String getDisplayName();
}
