package unnamed;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class MessageItem2<T extends MessageNano> extends MessageBase implements IMessageObserver {
    private int avatarResId = 0;

    private User mUser = null;


    /**
     * Backs getSceneFlags and setSceneFlags. It is 0 until set.
     */
    private long mentionTime = 0;

    @Override
    public long getSenderId() {
        return mSenderVid;
    }

    public long getSceneFlags() {
        return mentionTime;
    }

    public void setSceneFlags(long flags) {
        this.mentionTime = flags;
    }

    /**
     * 消息展示 按照消息类型过滤.
     */
    public static class ContentTypeFilter implements Filter2 {
        private final int[] contentTypes;

        public ContentTypeFilter(int[] contentTypes) {
            this.contentTypes = contentTypes;
        }

        @Override
        public boolean matches(MessageItem2 item) {
            // A null type list or a null item matches nothing. Ints.indexOf returns -1 when the
            // type is absent.
            return null != contentTypes && null != item
                    && Ints.indexOf(contentTypes, item.mContentType) >= 0;
        }
    }

    /**
     * 获取消息显示文本.
     */
    private static CharSequence buildRoomMessageText(long corpId, long senderVid, int type,
            String content, boolean forDetail, ExtraInfo extraInfo) {
        CharSequence result = content;

        // These types show their raw content and are returned even when there is no valid sender.
        if (isType1011(type) || isType1022Value(type) || isType1500Value(type)) {
            return result;
        }
        // Every other type needs a positive sender vid. Without one, the text is empty.
        if (senderVid < 1) {
            return "";
        }
        final String nameStr = getOperatorName(corpId, senderVid);
        result = "";
        switch (type) {
            case 1001:
                result = String.format(
                        AppUtils.getString(R.string.message_change_room_name), nameStr,
                        StringUtils2.nullToEmptySequence(content));
                break;
            case 1005:
                result = String.format(AppUtils.getString(R.string.message_exit_room), nameStr);
                break;
            case 1002:
            case 1003:
            case 1004:
            case 1006:
            case 1020:
            case 1021:
            case 1095:
                // All member-change types share one builder that may also fill extraInfo.
                result = buildModifyRoomMemberText(corpId, senderVid, type, content, forDetail,
                        extraInfo, nameStr);
                break;
            default:
                if (isReadReceiptType(type)) {
                    if (forDetail) {
                        result = AppUtils.getString(R.string.receipt_message);
                    } else {
                        // The list form wraps a clickable receipt, with a leading space, and the
                        // detail form uses plain text. Both are then inserted into the
                        // read-by-others sentence.
                        result = TextUtils.concat(" ", AppUtils.getString(R.string.message_list_item_clickable_receiption,
                                corpId, content, String.valueOf(0)));
                    }
                    result = new SpannableStringBuilder(AppUtils.getString(R.string.message_list_item_receipt_read_by_others,
                            nameStr, result));
                } else if (1008 == type) {
                    result = AppUtils.getString(R.string.message_list_item_receipt_read_by_myself,
                            nameStr);
                } else if (1010 == type) {
                    if (forDetail) {
                        result = AppUtils.getString(R.string.message_list_new_clock_content, content);
                    } else {
                        result = AppUtils.getString(R.string.message_list_new_clock_content, content);
                    }
                } else if (1014 == type) {
                    result = AppUtils.getString(R.string.message_list_whole_staff_conversation_dismissed);
                } else if (1016 == type || 1017 == type) {
                    // The content is shown trimmed. The clickable invitation (mode 100) is
                    // attached only when the link is not disabled by config and extraInfo was
                    // supplied.
                    result = StringUtils2.trim(StringUtils2.toStringSafe(content), "");
                    if (!AppConfig.disableInvitationLink) {
                        if (null != extraInfo) {
                            extraInfo.setMode(100);
                            extraInfo.setText(AppUtils.getString(R.string.message_list_item_clickable_invitation));
                        }
                    }
                } else if (1019 == type) {
                    final ConversationItem item = ConversationEngine.getInstance()
                            .findItemById(corpId);
                    // When the conversation is not found, the text stays "".
                    if (item != null) {
                        // Empty content or "0" means the auto-delete mode has ended.
                        if (TextUtils.isEmpty(content) || "0".equals(content)) {
                            result = AppUtils.getString(R.string.message_list_receipt_mode_system_end_tips);
                        } else {
                            // Content holds seconds, which are shown as whole minutes: "3600"
                            // gives 60, and "90" gives 1. Content that is not numeric makes
                            // Integer.valueOf throw.
                            int autoDel = (int) (Integer.valueOf(content) / 60L);
                            if (isSelfUserId(senderVid)) {
                                result = AppUtils.getString(R.string.message_list_receipt_mode_system_tips_for_sender, autoDel);
                                extraInfo.setMode(105);
                            } else {
                                result = AppUtils.getString(R.string.message_list_receipt_mode_system_tips_for_member, nameStr, autoDel);
                            }
                        }
                    }
                } else if (1034 == type) {
                    if (isSelfUserId(senderVid)) {
                        result = AppUtils.getString(R.string.read_burn_save_myself);
                    } else {
                        result = AppUtils.getString(R.string.read_burn_save_other);
                    }
                } else {
                    result = getNotSupportedText(type);
                }
                break;
        }

        return result;
    }

    private static CharSequence buildModifyRoomMemberText(final long corpId, long senderVid,
            int type, String content, boolean forDetail, ExtraInfo extra, String nameStr) {
        CharSequence result = "";

        String[] exts = splitExts(content);
        int inviteType = 0;
        long fromVid = 0;
        String wxNickName = "";

        // Invite details are read only for 1002 and 1006. For every other type, inviteType stays 0
        // and fromVid stays 0.
        if ((1002 == type || 1006 == type) && null != extra && null != extra.inviteRoomMessage) {
            inviteType = extra.inviteRoomMessage.inviteType;
            fromVid = extra.inviteRoomMessage.vid;
        }

        // fromVid is left out of the joined names. When no invite info exists, this excludes vid
        // 0.
        final String userNames = joinUserNames(exts, corpId, AppUtils.singletonList(fromVid), null);
        // inviteType can only be non-zero when extra and its inviteRoomMessage were non-null
        // above, so every branch of this chain may use extra without a check.
        if (inviteType == 1) {
            wxNickName = extra.inviteRoomMessage.wxNickName;
            // Offering to add again (mode 103) needs both: the current user is the sender and WX
            // is available.
            if (senderVid == AccountManager.getSelfVid()
                    && WXSDKEngine.getInstance().isWxAvailable()) {
                extra.setText(AppUtils.getString(R.string.message_add_room_member_again));
                extra.setMode(103);
            }
        } else if (inviteType == 2 && senderVid == AccountManager.getSelfVid()) {
            final ConversationItem item = ConversationEngine.getInstance()
                    .findItemById(corpId);
            // The cancel-QR action is shown only while the current user is still a member.
            // Otherwise the text is cleared, but mode 104 is still set.
            if (item != null && item.containsMember(AccountManager.getSelfVid())) {
                extra.setText(AppUtils.getString(R.string.message_cancel_room_qr));
            } else {
                extra.setText("");
            }

            extra.setMode(104);
        } else if (inviteType == 3 && senderVid == AccountManager.getSelfVid()) {
            // Mode 106 carries the inviting vid in value, not in text.
            extra.setValue(fromVid);
            extra.setMode(106);
        }

        LogUtil.debug("MessageItem", "getModifyRoomMemberMessage", "inviteType",
                inviteType, "fromVid", fromVid, type);

        // Owners see no corp prefix in the added-users text and no manners reminder.
        boolean gropuOwner = false;
        final ConversationItem item = ConversationEngine.getInstance()
                .findItemById(corpId);
        if (null != item && item.isGroupOwner()) {
            gropuOwner = true;
        }

        switch (type) {
            case 1002:
                // In the whole-staff conversation, a single listed member equal to the sender
                // means the member joined automatically.
                if (ConversationEngine.getInstance().isWholeStaffConversation(corpId)
                        && 1 == exts.length && StringUtils2.isNumeric(exts[0])
                        && Long.valueOf(exts[0]).longValue() == senderVid) {
                    result = AppUtils.getString(
                            R.string.message_add_room_member_to_whole_staff_group_auto,
                            userNames);
                } else {
                    // The full list, with an effectively unbounded limit, decides whether any
                    // external corp is present. The short list, capped at 3, is only used for the
                    // tag.
                    final CharSequence corpNameStr = buildCorpNamesFromUsers(corpId, exts, true,
                            32767);
                    final CharSequence shortCorpName = buildCorpNamesFromUsers(corpId, exts, true, 3);
                    final boolean selfJoin = AppUtils.contains(exts,
                            String.valueOf(AccountManager.getVid()));

                    boolean containExternalFriendMsg = false;
                    if (inviteType == 1) {
                        if (TextUtils.isEmpty(content) && senderVid == AccountManager.getSelfVid()) {
                            result = AppUtils.getString(R.string.message_create_room_bywx);
                        } else if (senderVid == AccountManager.getSelfVid()
                                && !TextUtils.isEmpty(wxNickName)) {
                            if (TextUtils.isEmpty(corpNameStr)) {
                                result = AppUtils.getString(
                                        R.string.message_add_room_member_bywx,
                                        nameStr,
                                        AppUtils.getString(R.string.kuohao, userNames,
                                                wxNickName));
                            } else {
                                containExternalFriendMsg = true;
                            }
                        } else {
                            if (!TextUtils.isEmpty(corpNameStr) && !selfJoin) {
                                containExternalFriendMsg = true;
                            } else {
                                result = AppUtils.getString(
                                        R.string.message_add_room_member_bywx,
                                        nameStr, userNames);
                                if (selfJoin) {
                                    appendExternalTag(extra, shortCorpName);
                                }
                            }
                        }

                        if (containExternalFriendMsg) {
                            result = TextUtils.concat(
                                    nameStr,
                                    AppUtils.getString(R.string.message_add_room_member_bywx1),
                                    buildAddedUsersText(corpNameStr, userNames, corpId),
                                    AppUtils.getString(R.string.message_add_room_member_bywx2),
                                    gropuOwner ? "" : AppUtils
                                            .getString(R.string.common_please_mind_your_manner));
                        }
                    } else if (inviteType == 2) {
                        if (null != content && selfJoin) {
                            result = AppUtils
                                    .getString(R.string.message_add_room_you_byqr);
                            if (!TextUtils.isEmpty(corpNameStr)) {
                                appendExternalTag(extra, shortCorpName);
                            }
                        } else {
                            if (TextUtils.isEmpty(corpNameStr)) {
                                result = AppUtils.getString(
                                        R.string.message_add_room_member_byqr, nameStr,
                                        userNames);
                            } else {
                                result = TextUtils
                                        .concat(AppUtils
                                                        .getString(R.string.message_add_room_member_byqr_with_corp1),
                                                corpNameStr,
                                                userNames,
                                                AppUtils.getString(
                                                        R.string.message_add_room_member_byqr,
                                                        nameStr, ", "),
                                                AppUtils.getString(R.string.common_please_mind_your_manner));
                            }
                        }
                    } else {
                        if (selfJoin) {
                            result = AppUtils.getString(
                                    R.string.message_add_room_member, nameStr, userNames);
                            appendExternalTag(extra, shortCorpName);
                        } else {
                            final String externalContent = joinUserNames(exts, corpId,
                                    AppUtils.singletonList(fromVid), true);
                            final String memberInviteStr = AppUtils
                                    .getString(R.string.message_add_room_member,
                                            nameStr, externalContent);
                            // When there are no internal invitees, this stays "" so the corp
                            // sentence below becomes the visible text.
                            String normalInviteStr = memberInviteStr;
                            if (TextUtils.isEmpty(externalContent)) {
                                normalInviteStr = "";
                            }

                            if (null != extra
                                    && !TextUtils.isEmpty(SpannableStringBuilder
                                    .valueOf(corpNameStr))) {
                                final CharSequence corpNamess = buildAddedUsersText(
                                        corpNameStr,
                                        joinUserNames(exts, corpId,
                                                AppUtils.singletonList(fromVid), false),
                                        corpId);
                                result = TextUtils.concat(nameStr,
                                        AppUtils.getString(R.string.message_add_room_member1),
                                        corpNamess,
                                        AppUtils.getString(R.string.message_add_room_member2));

                                if (!TextUtils.isEmpty(corpNameStr) && !gropuOwner) {
                                    result = TextUtils.concat(result, AppUtils.getString(R.string.common_please_mind_your_manner));
                                }

                                // When both internal invitees and external corp text exist, the
                                // corp text moves to extra with mode 107 and the visible result
                                // becomes the internal invite line. Otherwise the corp text itself
                                // is shown.
                                if (!TextUtils.isEmpty(normalInviteStr)) {
                                    extra.setMode(107);
                                    extra.setText(result);
                                    result = normalInviteStr;
                                }
                            } else {
                                result = normalInviteStr;
                            }

                            // Last fallback: the member invite line, even if its name list is
                            // empty.
                            if (TextUtils.isEmpty(result)) {
                                result = memberInviteStr;
                            }
                        }
                    }

                    // Detail view gets a plain String, so spans built above are dropped.
                    if (forDetail) {
                        result = StringUtils2.toStringSafe(result);
                    }
                }

                break;
            case 1003:
                result = String.format(
                        AppUtils.getString(R.string.message_delete_room_memeber),
                        nameStr, userNames);
                break;
            case 1004:
                result = String.format(
                        AppUtils.getString(R.string.message_kick_room_memeber),
                        nameStr, userNames);
                break;
            case 1006:
                if (!TextUtils.isEmpty(userNames)) {
                    if (inviteType == 1) {
                        if (senderVid == AccountManager.getSelfVid()
                                && !TextUtils.isEmpty(wxNickName)) {
                            result = AppUtils
                                    .getString(
                                            R.string.message_add_room_member_bywx,
                                            nameStr,
                                            AppUtils.getString(R.string.kuohao,
                                                    userNames, wxNickName));
                        } else {
                            result = AppUtils.getString(
                                    R.string.message_add_room_member_bywx, nameStr,
                                    userNames);
                        }
                    } else if (inviteType == 2) {
                        if (null != content
                                && content.contains(""
                                + AccountManager.getSelfVid())) {
                            result = AppUtils
                                    .getString(R.string.message_add_room_you_byqr);
                        } else {
                            result = AppUtils.getString(
                                    R.string.message_add_room_member_byqr, nameStr,
                                    userNames);
                        }
                    } else {
                        String defaultInviteStr = AppUtils.getString(
                                R.string.message_add_room_member, nameStr, userNames);

                        final String externalNames = joinUserNames(exts, corpId,
                                AppUtils.singletonList(fromVid), true);
                        String externalInviteStr = "";
                        if (!TextUtils.isEmpty(externalNames)) {
                            if (fromVid > 0) {
                                externalInviteStr = AppUtils
                                        .getString(R.string.message_add_single_conversation,
                                                nameStr,
                                                externalNames,
                                                ConversationEngine
                                                        .getInstance()
                                                        .getDisplayNameNoFetch(fromVid, corpId));
                            } else {
                                externalInviteStr = AppUtils
                                        .getString(R.string.message_add_room_member,
                                                nameStr, externalNames);
                            }
                            defaultInviteStr = externalInviteStr;
                        }

                        result = externalInviteStr;
                        if (null != extra) {
                            final CharSequence corpNameStr = buildCorpNamesFromUsers(corpId,
                                    exts, true, 32767);
                            if (!TextUtils.isEmpty(SpannableStringBuilder
                                    .valueOf(corpNameStr))) {
                                CharSequence corpNamess = TextUtils
                                        .concat(nameStr,
                                                AppUtils.getString(R.string.message_add_room_member1),
                                                buildAddedUsersText(
                                                        corpNameStr,
                                                        joinUserNames(
                                                                exts,
                                                                corpId,
                                                                AppUtils.singletonList(fromVid), false), corpId),
                                                AppUtils.getString(R.string.message_add_room_member2));

                                if (!TextUtils.isEmpty(corpNameStr) && !gropuOwner) {
                                    corpNamess = TextUtils.concat(corpNamess, AppUtils.getString(R.string.common_please_mind_your_manner));
                                }
                                result = corpNamess;
                                // This uses the same split as 1002: with mode 107 the corp
                                // sentence goes into extra, and the plain invite text stays
                                // visible.
                                if (!TextUtils.isEmpty(externalInviteStr)) {
                                    extra.setMode(107);
                                    extra.setText(corpNamess);
                                    result = externalInviteStr;
                                }
                            }
                        }

                        if (TextUtils.isEmpty(result)) {
                            result = defaultInviteStr;
                        }
                    }
                    break;
                }
                // If no names could be built, only a self-created room by invite type 1 with empty
                // content gets text. Any other case falls through into default and yields "".
                if (TextUtils.isEmpty(content) && inviteType == 1
                        && senderVid == AccountManager.getSelfVid()) {
                    result = AppUtils.getString(R.string.message_create_room_bywx);
                    break;
                }
            // default sits before 1020 on purpose, so the fall-through from 1006 above lands here
            // and not in the 1020 branch.
            default:
                result = "";
                break;
            case 1020:
                // This branch tests the login vid, so the self wording is used whenever the
                // logged-in user is among the quitters.
                if (AppUtils.contains(exts, String.valueOf(AccountManager.getLoginVid()))) {
                    result = AppUtils.getString(R.string.message_list_self_quit_chat_by_external_friend_forbidden);
                } else {
                    result = AppUtils.getString(R.string.message_list_other_quit_chat_by_external_friend_forbidden, userNames);
                }
                break;
            case 1021:
                result = AppUtils.getString(R.string.message_list_invite_non_external_friend_warning, userNames);
                break;
            case 1095:
                // Corp names are listed without the detail suffix. The member list is unfiltered:
                // external and internal users alike, with no exclusion.
                final CharSequence corpNames = buildCorpNamesFromUsers(corpId, exts, false,
                        32767);
                final String memberName = joinUserNames(exts, corpId, null, null);
                result = TextUtils.concat(AppUtils.getString(R.string.message_add_room_member_you_invite),
                        corpNames,
                        AppUtils.getString(R.string.message_add_room_member_exterun_member),
                        memberName,
                        AppUtils.getString(R.string.message_add_room_member_wait));
                break;
        }

        return result;
    }

    /**
     * 企业名称
     */
    private static CharSequence buildCorpNames(Set<Long> corpIdSet, boolean forDetail,
            int limit) {
        final SpannableStringBuilder salattion = SpannableStringBuilder
                .valueOf("");

        // corpCount counts every id in the set, including corps whose names are not cached yet.
        int corpCount = AppUtils.getSize(corpIdSet);
        if (!AppUtils.isEmpty(corpIdSet)) {
            // A refresh is requested with no callback, and names are read from the cache right
            // after. Corps not yet cached are simply skipped in this pass.
            EnterpriseManager.getInstance().updateBriefCorpInfo(
                    Longs.toArray(corpIdSet), (CorpInfoLoader.Callback) null);

            for (long corpId : corpIdSet) {
                GrandLogin.CorpBriefInfo briefInfo = EnterpriseManager.getInstance()
                        .getCorpBriefInfo(corpId, null);
                if (null == briefInfo || TextUtils.isEmpty(briefInfo.corpName)) {
                    continue;
                }

                // Appending stops once the text passes 1000 chars, even if the limit is not
                // reached.
                if (salattion.length() > 1000) {
                    break;
                } else {
                    // limit counts down once for each name appended. With a limit of 3, at most
                    // three names are written. Corps without a cached name do not consume the
                    // limit.
                    if (limit-- <= 0) {
                        break;
                    }

                    if (salattion.length() > 0) {
                        salattion.append(AppUtils
                                .getString(R.string.punctuation_pause));
                    }

                    salattion.append(briefInfo.corpName);
                }
            }
        }


        if (!TextUtils.isEmpty(salattion)) {
            // Only the corp names are coloured. The detail suffix is appended afterwards and keeps
            // the default colour.
            StringUtils2.setForegroundColor(salattion, 0, salattion.length(),
                    AppUtils.getColor(R.color.outer_name_suffix));

            // 显示详情，标记按钮名称再增加后缀和，N个etc
            if (forDetail) {
                salattion.append(AppUtils.getString(R.string.blank_space));
                if (corpCount > limit) {
                    salattion.append(AppUtils
                            .getString(R.string.common_etc))
                            .append(AppUtils.getString(R.string.common_N_corps,
                                    corpCount));
                } else {
                    salattion.append(AppUtils.getString(R.string.of));
                }
            }
        }

        return salattion;
    }

    /**
     * 成员所属企业名称
     */
    private static CharSequence buildCorpNamesFromUsers(long userId, String[] users,
            boolean forDetail, int limit) {
        final SpannableStringBuilder salattion = SpannableStringBuilder
                .valueOf("");
        // The TreeSet removes duplicate corp ids and orders names by ascending id.
        Set<Long> corpIdSet = new TreeSet<Long>();
        if (null != users) {
            // If the current account is among the users, corps come from the conversation's
            // external corp list, minus our own corp. Otherwise they are collected from the
            // external contacts among the listed users.
            if (AppUtils.contains(users, String.valueOf(AccountManager.getVid()))) {
                final ConversationItem item = ConversationEngine.getInstance()
                        .findItemById(userId);
                if (null != item) {
                    corpIdSet.addAll(item.getExternalCorpIds());
                    corpIdSet.remove(AccountManager.getCorpId());
                }
            } else {
                for (String str : users) {
                    if (StringUtils2.isNumeric(str)) {
                        final long vid = Long.valueOf(str);
                        final ContactCache.ContactItem2 contactItem = ConversationEngine
                                .getInstance().getContactCacheEntryById(vid);
                        if (null != contactItem) {
                            if (contactItem.isExternal()) {
                                corpIdSet.add(contactItem.getCorpId());
                            }
                        }
                    }
                }
            }
        }

        salattion.append(buildCorpNames(corpIdSet, forDetail, limit));

        return salattion;
    }

    /**
     * 拼出被邀请的联系人及其所属企业
     */
    private static CharSequence buildAddedUsersText(CharSequence corpNames,
            String users, long item3) {
        corpNames = StringUtils2.nullToEmptySequence(corpNames);
        users = StringUtils2.toStringSafe(users);

        boolean groupOwner = false;
        final ConversationItem item = ConversationEngine.getInstance()
                .findItemById(item3);
        if (null != item && item.isGroupOwner()) {
            groupOwner = true;
        }

        // Plain user names are returned when there are no corp names or when the viewer owns the
        // group.
        return TextUtils.isEmpty(corpNames) || groupOwner ? users
                : TextUtils.concat(
                        AppUtils.getString(R.string.message_user_names_with_corp1),
                        AppUtils.getString(R.string.blank_space),
                        corpNames,
                        AppUtils.getString(R.string.message_user_names_with_corp2),
                        AppUtils.getString(R.string.blank_space),
                        users,
                        AppUtils.getString(R.string.blank_space));
    }

    /**
     * 获取显示名字
     */
    private static String getOperatorName(long item1, long item2) {
        final String name = ConversationEngine.getInstance().getDisplayNameNoFetch(item2, item1);

        // The current user is always shown as "you", whatever the cached display name is.
        return item2 == AccountManager.getSelfVid()
                ? AppUtils.getString(R.string.you) : name;
    }

    private static boolean isExternalUser(long vid) {
        final ContactCache.ContactItem2 contactItem2 = ConversationEngine
                .getInstance().getContactCacheEntryById(vid);
        return null != contactItem2 ? contactItem2.isExternal() : false;
    }

    private static String joinUserNames(String[] exts, long item3,
            Collection<Long> exceptUserIds, Boolean isExternal) {
        String result = "";
        LogUtil.verbose("MessageItem", "parseSystemMsgUserName", "conversationId",
                item3, "content", AppUtils.asList(exts),
                "exceptUserIds", exceptUserIds);

        // null or empty input gives "".
        if (exts == null || exts.length == 0) {
            return result;
        }

        // A single entry equal to our own vid gives "you". Note that this parse runs without a
        // numeric check.
        if (exts.length == 1 && AccountManager.getSelfVid() == Long
                .valueOf(exts[0]).longValue()) {
            result = AppUtils.getString(R.string.you);
            return result;
        }

        StringBuffer buffer = new StringBuffer();
        boolean containSelf = false;
        String selfName = "";

        // At most the first 20 entries are read. Entries that are not numeric, excluded, filtered
        // or unnamed are skipped.
        for (int i = 0; i < exts.length && i < 20; i++) {
            if (StringUtils2.isNumeric(exts[i])) {
                final long vid = Long.valueOf(exts[i]);
                if (AppUtils.containsItem(exceptUserIds, vid)) {
                    continue;
                }

                // The Boolean is a filter, not a flag. TRUE skips external users and keeps the
                // others, FALSE keeps only external users, and null keeps everyone. The call sites
                // that pass true therefore get the names of the non-external invitees.
                if (null != isExternal && isExternal == isExternalUser(vid)) {
                    continue;
                }

                // Our own vid is never joined in place. It becomes the and-you suffix appended
                // after all other names.
                if (vid == AccountManager.getSelfVid()) {
                    selfName = AppUtils.getString(R.string.and_you);
                    containSelf = true;
                    if (i >= 20) {
                        break;
                    } else {
                        continue;
                    }
                }
                String name = ConversationEngine.getInstance().getDisplayNameNoFetch(
                        vid, item3);
                if (null == name || name.equals("")) {
                    continue;
                }

                // Names before the last are separated with the punctuation_pause string. The final
                // name, or entry 19 when there are more than 20, uses a literal "、".
                if (i < exts.length - 1 && i < 19) {
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer.append(AppUtils.getString(R.string.punctuation_pause));
                    }
                    buffer.append(name);
                } else if (i == exts.length - 1 || (exts.length > 20 && i == 19)) {
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer.append("、");
                    }
                    buffer.append(name);
                }

                // Past 20 entries, the loop stops right after the first name written once self was
                // seen.
                if (exts.length > 20 && containSelf) {
                    break;
                }

            }
        }

        // The more-than marker is added only for lists longer than 20 that produced at least one
        // name.
        if (!TextUtils.isEmpty(buffer)) {
            if (exts.length > 20) {
                buffer.append(AppUtils.getString(R.string.more_than_str));
            }
        }
        // The self suffix is appended even when no other name was written.
        buffer.append(selfName);
        result = buffer.toString();

        return result;
    }

    private void updateAvatarAndUser() {
        if (isEncryptedState()) {
            AppUtils.getString(R.string.message_list_anonymous_message_title);
        } else {
            updateTitle();
        }

        String photoUrl = "";
        // The first matching branch wins, so encrypted state overrides every other avatar and the
        // sender's own photo is the last resort.
        if (isEncryptedState()) {
            avatarResId = R.drawable.message_list_anonymous_user;
        } else if (CheckInHelper.isCheckInConvMessage(mMessage)) {
            avatarResId = R.drawable.icon_sign_in;
        } else if (ConversationItem.isAdminConv(getConversationType(),
                getConversationRemoteId())) {
            avatarResId = R.drawable.mytip;
        } else if (isSpecialEventNow()) {
            avatarResId = R.drawable.service_notificaton_avatar;
        } else if (ConversationItem.isTypeAndIds(getConversationType(),
                getConversationRemoteId(), 10041L)) {
            avatarResId = R.drawable.work_log_logo;
        } else if (hasLocationType() && !isSentBySelf()) {
            photoUrl = ConversationEngine.getInstance().getNameByConversationId(
                    getConversationLocalId(), false);
            avatarResId = R.drawable.app_conv_avatar;
        } else if (isTeamConv()) {
            avatarResId = R.drawable.avatar_team;
        } else {
            photoUrl = ConversationEngine.getInstance().getPhotoUrlByScene(
                    mSenderVid, getConversationLocalId());

        }

        setPhotoUrl(photoUrl);

        // The login user is read directly only on the main thread. Otherwise it is looked up
        // through the async call for this conversation scene.
        if (AccountManager.getSelfVid() == mSenderVid && ThreadUtil.isOnMainThread()) {
            mUser = AccountManager.getLoginUser();
        } else {
            mUser = ConversationEngine.getInstance().getUserAsync(
                    mSenderVid, new UserSceneType(getConversationLocalId()), false);
        }
    }

    private void updateTitle() {
        ContactCache.ContactItem2 item = ConversationEngine.getInstance().getContactCacheEntry(
                mSenderVid, getConversationLocalId());
        // If the sender is not in the contact cache, neither title nor conversation vid is
        // changed.
        if (null != item) {
            String name = item.getDisplayName(getConversationID(), true);

            setConversationVid(item.getCorpId());
            setTitle(name);
        }
    }

    /**
     * Matches one fixed sender vid only.
     */
    private boolean isTeamConv() {
        return mSenderVid == 1688852792312821L;
    }

    private static boolean isAnnouncementMessage(WwMessage.Message message) {
        return null == message ? false : isBaseType(message.contentType);
    }

    public static boolean isFileMessage(WwMessage.Message message) {
        return null == message ? false : isExtendedType(message.contentType);
    }

    private static boolean isVoiceMessage(WwMessage.Message message) {
        return null == message ? false : isCustomType(message.contentType);
    }

    private static boolean isLinkMessage(WwMessage.Message message) {
        return null == message ? false : isSilentType(message.contentType);
    }

    private boolean isRevokable(Message message) {
        int type = contentTypeOf2(message);
        // Revokable when the PSTN card check passes or the content type is 1029. All other types
        // return false.
        if (getPstnCardDescription(message)
                || type == 1029) {
            return true;
        }
        return false;
    }

    /**
     * An out-parameter filled by the text builders. mode selects the extra action: 100 invitation
     * link, 103 add again, 104 cancel QR, 105, 106 with value, and 107 with secondary text. 0
     * means none.
     */
    public static class ExtraInfo {
        private CharSequence text;
        private int mode;
        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;
        private long value;

        public void setText(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setMode(int infoMode) {
            this.mode = infoMode;
        }

        public int getMode() {
            return mode;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    private int toIntValue(String str) {
        return WeworkUtil.getFileTypeIcon(str);

    }

}
