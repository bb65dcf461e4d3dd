/*
 * Contact built from a remote contact or a call-log item, carrying a vid beside the base contact
 * fields. When vid is nonzero, the protobuf conversions put vid in contactId with rawContactId 0
 * and source 1, and applyContactDataSource reads it back from a source-1 record. The head-url and
 * alt-name getters fall back from the custom url to the base alt url, then the base alt name, then
 * an empty string.
 */
package unnamed;

import com.tencent.tccsync.PinYinMatch;

public class VidContact extends ContactData {
    /** vid */
    public long vid;

    /**
     * 从一个精简版的Pb联系人实例中创建通讯录人员实例
     * @param contact 精简版的Pb联系人实例
     * @return 成功的话返回创建的通讯录人员实例
     */
    public static VidContact fromSimpleContact(RemoteContact contact) {
        if (null == contact)
            return null;

        VidContact item = new VidContact();
        // vid stays 0 for any other source type, so the contact then converts like a plain one.
        if (1 == contact.getSourceType())
            item.vid = contact.getVid();
        item.setId(contact.getId());
        item.displayName = contact.getDisplayName();
        item.setPinyin(PinYinMatch.getPinyin(item.displayName));
        item.setHeadUrl(contact.getHeadUrl());

        // 创建手机号码
        ContactProtos.ContactDetail detail = new ContactProtos.ContactDetail();
        // The phone is stored as a detail with mimeType 1; the dial-pad search skips contacts with
        // no details.
        detail.mimeType = 1;
        detail.value = contact.getPhone();
        item.details.add(detail);

        return item;
    }

    public static VidContact fromDetailContact(PbCallLogItem callLog) {
        if (null == callLog)
            return null;

        VidContact item = new VidContact();
        item.vid = callLog.getVid();
        if (StringUtil3.isEmpty(callLog.getName())) {
            // With no name, the fallback name is used unchanged as the pinyin as well.
            item.displayName = callLog.getNameOrDefault();
            item.setPinyin(callLog.getNameOrDefault());
        } else {
            item.displayName = callLog.getName();
            item.setPinyin(PinYinMatch.getPinyin(item.displayName));
        }
        item.setHeadUrl(callLog.getHeadUrl());

        //创建号码
        ContactProtos.ContactDetail detail = new ContactProtos.ContactDetail();
        detail.mimeType = 1;
        detail.value = callLog.getPhone();
        item.details.add(detail);

        //创建职务
        ContactProtos.ContactOrganization organization = new ContactProtos.ContactOrganization();
        organization.mimeType = 3;
        organization.organization = callLog.getSubTitle();
        item.organizations.add(organization);

        return item;
    }

    @Override
    public ContactProtos.ContactSummary toContactData() {
        ContactProtos.ContactSummary pbItem = super.toContactData();
        // With vid 0 the base summary is returned untouched.
        if (0 != vid) {
            pbItem.contactId = vid;
            pbItem.rawContactId = 0;
            pbItem.photoUrl = getHeadUrl();
            pbItem.source = 1;
            pbItem.desc = getDescription();
        }
        return pbItem;
    }

    @Override
    public ContactProtos.Contact2 toContactDataSource() {
        ContactProtos.Contact2 pbItem = super.toContactDataSource();
        if (0 != vid) {
            pbItem.contactId = vid;
            pbItem.rawContactId = 0;
            pbItem.source = 1;
        }
        return pbItem;
    }

    @Override
    public void applyContactDataSource(ContactProtos.Contact2 item) {
        super.applyContactDataSource(item);
        if (1 == item.source) {
            vid = item.contactId;
        }
    }

    @Override
    protected String getHeadUrl() {
        String photo = customHeadUrl;
        //如果没有自定义头像，判断当前默认头像是否为空
        if (null == photo) {
            // Calls the base getters directly: the overrides below return getHeadUrl when vid is
            // nonzero, so calling them here would recurse without end.
            photo = super.getAltHeadUrl();
            if (StringUtil3.isEmpty(photo)) {
                photo = super.getAltName();
                if (StringUtil3.isEmpty(photo)) {
                    photo = "";
                }
            }
        }
        return photo;
    }

    @Override
    public String getAltHeadUrl() {
        // With vid 0, both overrides defer to the base class.
        return (0 != vid ? getHeadUrl() : super.getAltHeadUrl());
    }

    @Override
    public String getAltName() {
        return (0 != vid ? getHeadUrl() : super.getAltName());
    }
}
