/*
 * Presents one phone number of a ContactView as a ContactInfo2. Values are filled on first use and
 * cached. ensureBaseInfo fetches the contact summary once and cuts its tags down to the number at
 * phoneIndex. getPhoneKey normalizes that number, and getSearchKey formats it through
 * TelLocationFinder. reset rebinds the proxy to another record and clears every cache, so one
 * object can be reused.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class PhoneContactProxy
  implements ContactInfo2
{
  private ContactProtos.ContactSummary baseInfo;
  private ContactView contactRecord;
  private String cachedSearchKey;
  private String phoneKey;
  private List<String> labels;
  private int phoneIndex;
  
  public PhoneContactProxy(ContactView record, int phoneIndex)
  {
    reset(record, phoneIndex);
  }
  
  public void reset(ContactView record, int phoneIndex)
  {
    this.contactRecord = record;
    this.phoneIndex = phoneIndex;
    // Clearing these makes the next getter derive them again from the new record and index.
    this.baseInfo = null;
    this.labels = null;
    this.cachedSearchKey = null;
    this.phoneKey = null;
  }
  
  public String getDisplayName()
  {
    String str = this.contactRecord.getDisplayName();
    if (StringUtil3.isBlank(str)) {
      // A blank display name falls back to the phone number.
      return getPhone();
    }
    return str;
  }
  
  public boolean isPhoneBlank()
  {
    ensureBaseInfo();
    // This is a reference comparison. It works because ensureBaseInfo stores the literal "" for
    // blank numbers, and Java interns string literals.
    return "" == this.baseInfo.tags[0];
  }
  
  public String getPhone()
  {
    ensureBaseInfo();
    return this.baseInfo.tags[0];
  }
  
  public String getSearchKey()
  {
    try
    {
      // Any exception is swallowed and leaves the key null, so the next call tries again.
      if (this.cachedSearchKey == null) {
        this.cachedSearchKey = TelLocationFinder.getInstance().formatLocation(getPhoneKey());
      }
    }
    catch (Exception localException) {}
    return this.cachedSearchKey;
  }
  
  public String getHeadUrl()
  {
    ensureBaseInfo();
    return this.baseInfo.photoUrl;
  }
  
  public int getSource()
  {
    ensureBaseInfo();
    return this.baseInfo.source;
  }
  
  public long getContactId()
  {
    ensureBaseInfo();
    return this.baseInfo.contactId;
  }
  
  public long getCorpId()
  {
    return this.contactRecord.getRawId();
  }
  
  public String getAlias()
  {
    return this.contactRecord.getHeader();
  }
  
  public String getDescription()
  {
    ensureBaseInfo();
    return this.baseInfo.desc;
  }
  
  // Keeps only the phone number at phoneIndex; a blank number becomes "".
  private void ensureBaseInfo()
  {
    if (this.baseInfo != null) {
      return;
    }
    this.baseInfo = this.contactRecord.getContactInfo();
    try
    {
      // Replaces the tags of the summary object that getContactInfo returned. For example, tags
      // {"a","b"} with phoneIndex 1 become {"b"}, and an index equal to the length gives {null},
      // which then turns into "".
      this.baseInfo.tags = Arrays.copyOfRange(this.baseInfo.tags, this.phoneIndex, this.phoneIndex + 1);
      if (StringUtil3.isBlank(this.baseInfo.tags[0])) {
        this.baseInfo.tags[0] = "";
      }
      return;
    }
    catch (Exception localException)
    {
      LogUtil.w("PhoneContactProxy", "inflateBaseInfo err, index: ", Integer.valueOf(this.phoneIndex), localException);
      // A negative or too-large index, or null tags, leaves a single "" tag, so tags[0] is always
      // readable afterwards.
      this.baseInfo.tags = new String[] { "" };
    }
  }
  
  private void ensureLabels()
  {
    // The labels stay null while there is no record and are fetched only once.
    if ((this.labels == null) && (this.contactRecord != null)) {
      this.labels = this.contactRecord.getTags();
    }
  }
  
  public List<String> getLabels()
  {
    ensureLabels();
    return this.labels;
  }
  
  public long getUniqueId()
  {
    // Source 1 uses the contact id alone. Otherwise the phone's hash is added, so two numbers of
    // contact 100 get 100 plus each number's hash.
    if (1 == getSource()) {
      return getContactId();
    }
    return getContactId() + getPhone().hashCode();
  }
  
  public String getPhoneKey()
  {
    if (this.phoneKey == null) {
      // Non-phone characters are filtered first, then the rest is normalized and cached until
      // reset.
      this.phoneKey = PhoneNumberNormalizer.normalizeNumber(PhoneNumberNormalizer.filterPhoneChars(getPhone()));
    }
    return this.phoneKey;
  }
}
