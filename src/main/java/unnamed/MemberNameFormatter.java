/*
 * Builds display text about conversation members for a message item of view type 4: a description
 * of the sender and a combined label for invited members. Each contact is looked up by id in
 * ConversationEngine's contact cache and classed as the current user, an isWechatXid contact, an
 * external contact of another corp or an own-corp colleague, and each class gets its own
 * resource-string prefix. buildInviteText runs the ids from the message's original data through
 * buildMemberNames and formats the result together with the sender description from
 * getCurrentMemberDescription.
 */
package unnamed;

import android.text.TextUtils;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class MemberNameFormatter extends MessageItem2 {

    /**
     * Returns an empty string for an id missing from the cache. The current user gets the you
     * label. isWechatXid and external contacts get a come-from prefix naming their origin, either
     * the common_wechat label or the corp name from EnterpriseManager, then common_of and the
     * name; anyone else counts as a colleague. Names are resolved for this item's conversation.
     */
    protected final String getMemberDescription(long contactId) {
        StringBuffer description = new StringBuffer();
        ContactModels.ContactItem2 item      = ConversationEngine.getInstance().getContactCacheEntryById(contactId);
        if (item != null) {
            if (item.isSelf()) {
                description.append(AppUtils.getString(R.string.you));
            } else if (item.isWechatXid()) {
                description.append(AppUtils.getString(R.string.common_come_from, AppUtils.getString(R.string.common_wechat))).
                        append(AppUtils.getString(R.string.common_of, "", "")).append(item.getDisplayName(getConversationID(), false));
            } else {
                if (item.isExternal()) {
                    description.append(AppUtils.getString(R.string.common_come_from, EnterpriseManager.getCorpName(item.getCorpId())))
                            .append(AppUtils.getString(R.string.common_of, "", "")).append(item.getDisplayName(getConversationID(), false));
                } else {
                    description.append(AppUtils.getString(R.string.common_colleague)).append(item.getDisplayName(getConversationID(), false));
                }

            }
        }

        return description.toString();
    }

    /**
     * Describes the sender of this message.
     */
    protected final String getCurrentMemberDescription() {
        return getMemberDescription(getSenderId());
    }

    /**
     * Builds one label from member id strings: WeChat contacts, then external contacts grouped by
     * corp, then own-corp colleagues, then the current user last. Null or empty input gives an
     * empty buffer.
     */
    protected final StringBuffer buildMemberNames(String[] memberIdsStr) {
        StringBuffer nameLabel = new StringBuffer();
        if (!AppUtils.isEmpty3(memberIdsStr)) {
            List<ContactModels.ContactItem2> wechatUsers   = new ArrayList();
            TreeMap<Long/*corpId*/, List<ContactModels.ContactItem2>> corpUsers = new TreeMap();
            List<ContactModels.ContactItem2> colleagueUsers = new ArrayList();

            StringBuffer myName = new StringBuffer();
            for (String id : memberIdsStr) {
                // A non-numeric id throws NumberFormatException, which is not caught here.
                long memberId    = Long.valueOf(id);
                ContactModels.ContactItem2 item = ConversationEngine.getInstance().getContactCacheEntryById(memberId);
                // Unknown ids and entries without a user are skipped. Members who are neither
                // self, WeChat, external nor in the own corp are left out as well.
                if ((null == item) || (null == item.getUser())) {
                    continue;
                }

                if (item.isSelf()) {  // 自己
                    myName.append(AppUtils.getString(R.string.you));
                } else {
                    if (item.isWechatXid()) {
                        wechatUsers.add(item);
                    } else if (item.isExternal()) {  // 外部联系人
                        // Groups external members by corp id; the TreeMap puts the groups in
                        // ascending corp id order.
                        List corpUserList = corpUsers.get(item.getCorpId());
                        if (AppUtils.isEmpty(corpUserList)) {
                            corpUserList = new ArrayList();
                            corpUsers.put(item.getCorpId(), corpUserList);
                        }
                        corpUserList.add(item);
                    } else if (ContactModels.ContactItem2.isSelfCorpId(item.getCorpId())) { // 自己的企业成员
                        colleagueUsers.add(item);
                    }
                }
            }

            StringBuffer nameBuffer = new StringBuffer();
            StringBuffer wxNameBuffer = new StringBuffer();
            String externalNameStr = null;
            for (ContactModels.ContactItem2 wechatItem : wechatUsers) {  // 来自微信联系人的名字
                String name = wechatItem.getDisplayName(getConversationID(), false);
                if (!TextUtils.isEmpty(name)) {
                    // Names are joined with common_comma; empty display names are skipped and
                    // leave no separator.
                    if (!TextUtils.isEmpty(wxNameBuffer)) {
                        wxNameBuffer.append(AppUtils.getString(R.string.common_comma));
                    }

                    wxNameBuffer.append(name);

                }
            }

            // Both inserts go to index 0, so the come-from text ends up before the common_of text,
            // followed by the names.
            if (!TextUtils.isEmpty(wxNameBuffer)) {
                wxNameBuffer.insert(0, AppUtils.getString(R.string.common_of, AppUtils.getString(R.string.common_wechat), ""));
                wxNameBuffer.insert(0,  AppUtils.getString(R.string.common_come_from, "", ""));
            }

            // The come-from prefix appears only when there is more than one corp, and only before
            // the first corp, because corpPrefix is cleared after the first pass.
            boolean showCorpPrefix = corpUsers.size() > 1;
            String corpPrefix = showCorpPrefix ? AppUtils.getString(R.string.common_come_from, "") : "";

            for (Map.Entry<Long, List<ContactModels.ContactItem2>> entry : corpUsers.entrySet()) {
                // Corp groups are separated by common_comma2, and names within a group by
                // common_comma.
                if (!TextUtils.isEmpty(externalNameStr)) {
                    externalNameStr += AppUtils.getString(R.string.common_comma2);
                } else {
                    externalNameStr = "";
                }

                externalNameStr += corpPrefix + EnterpriseManager.getCorpName(entry.getKey()) + AppUtils.getString(R.string.common_of, "", "");

                for (int i = 0; i < entry.getValue().size(); i++) {
                    String name = entry.getValue().get(i).getDisplayName(getConversationID(), false);
                    if (!TextUtils.isEmpty(name)) {
                        if (i > 0) {
                            externalNameStr += AppUtils.getString(R.string.common_comma);
                        }

                        externalNameStr += name;
                    }
                }

                corpPrefix = "";
            }

            String colleagueNameStr = null;
            for (ContactModels.ContactItem2 colleagueItem : colleagueUsers) {
                String name = colleagueItem.getDisplayName(getConversationID(), false);
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(colleagueNameStr)) {
                        colleagueNameStr += AppUtils.getString(R.string.common_comma);
                    } else {
                        colleagueNameStr = "";
                    }

                    colleagueNameStr += name;
                }
            }

            // The colleague label prefixes the whole colleague list once, not each name.
            if (!TextUtils.isEmpty(colleagueNameStr)) {
                colleagueNameStr = AppUtils.getString(R.string.common_colleague) + colleagueNameStr;
            }

            nameBuffer.append(wxNameBuffer);

            // Connector before the external part: common_and when it will be the last part (no
            // colleagues and no self), otherwise common_comma2 unless the buffer already ends with
            // it.
            if (!TextUtils.isEmpty(externalNameStr)) {
                if (!TextUtils.isEmpty(nameBuffer)) {
                    if (TextUtils.isEmpty(colleagueNameStr) && TextUtils.isEmpty(myName)) {
                        nameBuffer.append(AppUtils.getString(R.string.common_and, "", ""));
                    } else {
                        if (!StringUtils2.endsWithIgnoreCase(nameBuffer, AppUtils.getString(R.string.common_comma2))) {
                            nameBuffer.append(AppUtils.getString(R.string.common_comma2));
                        }
                    }
                }

                nameBuffer.append(externalNameStr);
            }

            // Same rule for colleagues, where only the self part can follow.
            if (!TextUtils.isEmpty(colleagueNameStr)) {
                if (!TextUtils.isEmpty(nameBuffer)) {
                    if (TextUtils.isEmpty(myName)) {
                        nameBuffer.append(AppUtils.getString(R.string.common_and, "", ""));
                    } else {
                        if (!StringUtils2.endsWithIgnoreCase(nameBuffer, AppUtils.getString(R.string.common_comma2))) {
                            nameBuffer.append(AppUtils.getString(R.string.common_comma2));
                        }
                    }
                }

                nameBuffer.append(colleagueNameStr);
            }

            // The self part always comes last, preceded by common_and when anything came before;
            // for example, colleague C plus self gives the colleague label, C, common_and, then
            // the you label.
            if (!TextUtils.isEmpty(nameBuffer) && !TextUtils.isEmpty(myName)) {
                myName.insert(0, AppUtils.getString(R.string.common_and, "", ""));
            }

            nameBuffer.append(myName);
            nameLabel = nameBuffer;
        }

        return nameLabel;
    }

    /**
     * Takes the member ids from this message's original data, as split by splitExts, and formats
     * their names with the sender description into external_group_invite_member.
     */
    protected final CharSequence buildInviteText() {
        StringBuffer invitedMember = new StringBuffer()
                                            .append(buildMemberNames(splitExts(StringUtils.toText(this.getOriginalData()))));
        return AppUtils.getString(R.string.external_group_invite_member, getCurrentMemberDescription(), invitedMember);
    }

    /**
     * Fixed view type 4 for this item, whatever recycleRootView is.
     */
    @Override
    protected int getItemType(boolean recycleRootView) {
        return 4;
    }
}
