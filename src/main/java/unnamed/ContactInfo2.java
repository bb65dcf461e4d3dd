/*
 * Read-only contract for one contact entry as lists and search consume it: identity numbers,
 * naming and display fields, a phone number with derived keys, and labels; PhoneContactProxy
 * implements it.
 */
package unnamed;

import java.util.List;

public abstract interface ContactInfo2
{
  public abstract long getContactId();
  
  public abstract long getCorpId();
  
  public abstract String getPhoneKey();
  
  public abstract boolean isPhoneBlank();
  
  public abstract String getSearchKey();
  
  public abstract String getAlias();
  
  public abstract String getDescription();
  
  public abstract List<String> getLabels();
  
  public abstract long getUniqueId();
  
  public abstract String getDisplayName();
  
  public abstract String getHeadUrl();
  
  public abstract String getPhone();
  
  public abstract int getSource();
}
