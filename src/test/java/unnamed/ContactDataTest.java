/*
 * Checks ContactData's phone handling, summary and photo keys. A detail of type 2 is preferred as
 * the mobile over another number. Exclusion compares digits only, so spaces and dashes do not
 * matter. The summary carries the phones as tags, an index letter and the photo URI for the
 * contact's id.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactDataTest {

    /**
     * Builds one phone detail with mimeType 1. Type 2 is the one getMobile picks in the first
     * test.
     */
    private static ContactProtos.ContactDetail phone(int type, String value) {
        ContactProtos.ContactDetail detail = new ContactProtos.ContactDetail();
        detail.mimeType = 1;
        detail.type = type;
        detail.value = value;
        return detail;
    }

    @Test
    public void mobileIsPreferredAndExclusionComparesDigits() {
        ContactData contact = new ContactData();
        contact.details.add(phone(1, "0755-8888 6666"));
        contact.details.add(phone(2, "138 0013 8000"));

        assertEquals("138 0013 8000", contact.getMobile());
        // Once spaces are removed, "13800138000" matches the mobile, so the landline is returned.
        // The next line does the same through the landline's dash and spaces.
        assertEquals("0755-8888 6666", contact.getPhoneExcluding("13800138000"));
        assertEquals("138 0013 8000", contact.getPhoneExcluding("075588886666"));
    }

    @Test
    public void summaryCarriesThePhonesAsTagsAndTheIndexLetter() {
        ContactData contact = new ContactData();
        contact.setContactId(42);
        contact.setDisplayName("Zoe");
        contact.details.add(phone(2, "13800138000"));

        ContactProtos.ContactSummary summary = contact.getSummary();
        assertArrayEquals(new String[]{"13800138000"}, summary.tags);
        assertEquals("Z", summary.header);
        assertEquals(ContactData.getPhotoUriById(42), summary.photoUrl);

        // A name starting with a digit is filed under "#" instead of a letter.
        contact.setDisplayName("7-Eleven");
        assertEquals("#", contact.getHeader());
    }

    @Test
    public void photoKeysTellTheSmallAndTheFullPhotoApart() {
        String small = ContactData.getPhotoUriById(7);
        assertTrue(ContactData.isPrimaryKey(small));
        assertFalse(ContactData.isSecondaryKey(small));
        // The display_photo path counts as the key of the full photo rather than the small one.
        assertTrue(ContactData.isSecondaryKey("content://com.android.contacts/contacts/7/display_photo"));
        // Id 0 gives an empty string rather than a URI.
        assertEquals("", ContactData.getPhotoUriById(0));
    }
}
