/*
 * Holds a contact id and its ContactItem together as one public, mutable pair with no behavior.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;

public class ContactItemPair
{
  public long contactId = 0L;
  public ContactItem contactItem = null;
  
  public ContactItemPair(long contactId, ContactItem contactItem)
  {
    this.contactId = contactId;
    this.contactItem = contactItem;
  }
}
