/*
 * Keeps one bound conversation in a shared instance and answers the group settings and member
 * screens from it. bindConversation finds the local id in ConversationEngine's list and keeps both
 * the id and the Conversation. Readers then derive state from the Conversation's info or from a
 * fresh ConversationItem wrapper, and fall back to empty or default values when nothing is bound.
 * The rights build on one another: isAdmin feeds canManageMembers, which feeds the add, edit and
 * notice checks. Each change is one call to ConversationService with the bound conversation, and
 * the static helpers order contact lists by name, by manual order or with the owner first.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The group settings of one conversation, the one the settings and member screens are showing:
 * bind it by id (or hand it over), read its state, and change it through the conversation
 * service. Changes answer through the service's callbacks.
 */
public class ConversationEngine2 {
    /**
     * Every caller shares this instance, so binding another conversation changes what all screens
     * read.
     */
    private static final ConversationEngine2 instance = new ConversationEngine2();

    /** getMemberMode: a single chat, a group, or neither. */
    public static final int MEMBER_MODE_SINGLE = 0;
    public static final int MEMBER_MODE_GROUP = 1;
    public static final int MEMBER_MODE_NONE = 2;
    /** getSortType: by name, or in the group's own order. */
    public static final int SORT_BY_NAME = 0;
    public static final int SORT_MANUAL = 1;

    /**
     * Null when nothing is bound or the id was not found; readers check it, but the change methods
     * hand it to the service as it is.
     */
    private Conversation conversation;
    private long conversationId;

    public static ConversationEngine2 getInstance() {
        return instance;
    }

    // ---- which conversation ----

    /** Binds the conversation with this local id, as the engine's list holds it. */
    public void bindConversation(long localId) {
        // The id is kept even when the lookup fails, so getConversationId can be non-zero while
        // getConversation is null.
        this.conversationId = localId;
        ConversationItem item = ConversationEngine.getInstance().findItemById(localId);
        // A snapshot from the engine's list; it is not refreshed until bind is called again.
        this.conversation = item == null ? null : item.getConversation();
    }

    public void loadConversation(long localId) {
        bindConversation(localId);
    }

    /**
     * Drops both the conversation and the id, so readers fall back to their defaults.
     */
    public void release() {
        conversation = null;
        conversationId = 0;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Conversation getCurrentConversation() {
        return conversation;
    }

    public WwConversation.Conversation getConversationInfo() {
        return conversation == null ? null : conversation.getInfo();
    }

    /**
     * A new wrapper on each call; with nothing bound it is an empty item, so the getters built on
     * it give that item's defaults.
     */
    private ConversationItem item() {
        return conversation == null ? new ConversationItem() : new ConversationItem(conversation);
    }

    public long getConversationId() {
        return conversationId;
    }

    public long getCurrentConversationId() {
        return conversationId;
    }

    public long getRemoteId() {
        return ConversationItem.remoteIdOf(conversation);
    }

    public int getConversationType() {
        WwConversation.Conversation info = getConversationInfo();
        // -1 stands for no conversation bound.
        return info == null ? -1 : info.type;
    }

    public int getMemberMode() {
        // The single-chat check runs first; a type that is neither single nor group, including -1
        // when nothing is bound, gives MEMBER_MODE_NONE unless the type helpers classify it
        // otherwise.
        int type = getConversationType();
        if (ConversationItem.isSingleType(type)) {
            return MEMBER_MODE_SINGLE;
        }
        return ConversationItem.isGroupType(type) ? MEMBER_MODE_GROUP : MEMBER_MODE_NONE;
    }

    public String getGroupName() {
        return item().getName();
    }

    public boolean isNameEmpty() {
        return item().isNameEmpty();
    }

    public long getCreatorId() {
        WwConversation.Conversation info = getConversationInfo();
        // 0 when nothing is bound; isAdmin takes 0 as no owner.
        return info == null ? 0 : info.creatorId;
    }

    public String getOwnerName() {
        // The owner is looked up only among the members, so an owner who has left gives an empty
        // name.
        User owner = getUserByVid(getCreatorId());
        return owner == null ? "" : owner.getDisplayName();
    }

    public boolean isExternal() {
        return item().isExternal();
    }

    public boolean isCollected() {
        WwConversation.Conversation info = getConversationInfo();
        return info != null && info.extras != null && info.extras.isCollected;
    }

    // ---- members ----

    public List<ConversationMember> getMembers() {
        ConversationMember[] members = conversation == null ? null : conversation.getmMembers();
        // A new list each time, so callers may change it freely; nothing bound or no members gives
        // an empty list.
        return members == null ? new ArrayList<ConversationMember>() : new ArrayList<ConversationMember>(Arrays.asList(members));
    }

    /** The members the member view shows: in a single chat the other member alone. */
    public List<ConversationMember> getMemberList() {
        List<ConversationMember> members = getMembers();
        // The loop condition is checked on every step: it runs only in a single chat and stops
        // once one member is left. For example, [self, other] keeps other at i=1 and removes self
        // at i=0, giving [other]; a chat holding only self keeps it.
        for (int i = members.size() - 1; getMemberMode() == MEMBER_MODE_SINGLE && members.size() > 1 && i >= 0; i--) {
            if (members.get(i).getUser() != null && members.get(i).getUser().getRemoteId() == AccountManager.getVid()) {
                members.remove(i);
            }
        }
        return members;
    }

    public ArrayList<User> getMemberUsers() {
        // Members without a User are skipped, so this can be shorter than getMemberCount.
        ArrayList<User> users = new ArrayList<User>();
        for (ConversationMember member : getMembers()) {
            if (member.getUser() != null) {
                users.add(member.getUser());
            }
        }
        return users;
    }

    public HashMap<Long, User> getUserMap() {
        // Rebuilt from the members on every call; if two users share a remote id, the later one is
        // kept.
        HashMap<Long, User> map = new HashMap<Long, User>();
        for (User user : getMemberUsers()) {
            map.put(user.getRemoteId(), user);
        }
        return map;
    }

    public User getUserByVid(long remoteId) {
        // Builds the whole map for each lookup and gives null for anyone not in the group.
        return getUserMap().get(remoteId);
    }

    public int getMemberCount() {
        return getMembers().size();
    }

    /**
     * The member limit configured for this group, or 0 when none is set and the caller's default
     * applies. The conversation's info carries no per-group limit, so it is 0.
     */
    public int getGroupMemberMaxCount() {
        return 0;
    }

    /** The limit comes from the product, not from the corp's admin. */
    public boolean isGroupMemberLimitByAdmin() {
        return false;
    }

    /** External groups have a member limit of their own. */
    public boolean isLimitedGroup() {
        return item().isExternalGroup();
    }

    // ---- who may do what ----

    /** The account owns the group. */
    public boolean isAdmin() {
        // Needs a known creator and compares it with the account's current user id.
        return getCreatorId() != 0 && getCreatorId() == AccountManager.getCurrentUserId();
    }

    public boolean isManager() {
        return isAdmin();
    }

    public boolean isAdminMgrOnly() {
        return conversation != null && conversation.getIsOwnerManagerOnly();
    }

    public boolean canManageMembers() {
        // With owner-only management off, everyone may manage; with it on, only the owner.
        return !isAdminMgrOnly() || isAdmin();
    }

    public boolean canAddMembers() {
        // Needs a group type, an item not yet exited, and management rights; all three must hold.
        return ConversationItem.isGroupType(getConversationType()) && !item().isExit() && canManageMembers();
    }

    /** Members who may not add directly may still invite, for the owner to confirm. */
    public boolean canInviteMembers() {
        // True only when canAddMembers is false, so at most one of the two holds for a given
        // state.
        return !canAddMembers() && conversation != null && conversation.IsAddMemberNeedConfirm();
    }

    public boolean isWxInviteLimited() {
        return conversation != null && conversation.IsWechatIntercommunicationConv() && isAdminMgrOnly();
    }

    public boolean checkAddMemberAllowed(Context context) {
        // Passes when either adding or inviting is open.
        return canAddMembers() || canInviteMembers();
    }

    /** Only those who manage the group may remove members; others are told why. */
    public boolean checkRemoveMemberAllowed(Context context, int forbiddenMessageRes) {
        return checkEditable(context, forbiddenMessageRes);
    }

    /** True when the account may change the group; otherwise a dialog shows the given reason. */
    public boolean checkEditable(Context context, int forbiddenMessageRes) {
        if (canManageMembers()) {
            return true;
        }
        // The dialog is shown only for an Activity that is not finishing; any other context just
        // gets false with no message.
        if (context instanceof android.app.Activity && !((android.app.Activity) context).isFinishing()) {
            new android.app.AlertDialog.Builder(context).setMessage(forbiddenMessageRes)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
        return false;
    }

    public boolean hasSendPermission(Context context) {
        // While everyone is muted, only the owner may send.
        return !isForbidSpeakToAll() || isAdmin();
    }

    public boolean canEditNotice() {
        return canManageMembers();
    }

    public boolean canEditNotification() {
        return canEditNotice();
    }

    public boolean isNoticeReadOnly() {
        return !canEditNotice();
    }

    public boolean isSortEnabled() {
        // Only the owner of a group may reorder; single chats never qualify.
        return isAdmin() && ConversationItem.isGroupType(getConversationType());
    }

    public boolean isManualSort() {
        return item().isManualSort();
    }

    public int getSortType() {
        return isManualSort() ? SORT_MANUAL : SORT_BY_NAME;
    }

    // ---- notice ----

    public WwConversation.Extras.ConvNotice getConvNotice() {
        WwConversation.Conversation info = getConversationInfo();
        return info == null || info.extras == null ? null : info.extras.notice;
    }

    /** The notice's text: the text parts of its rich message. */
    public CharSequence getNoticeContent() {
        WwConversation.Extras.ConvNotice notice = getConvNotice();
        // An empty string when there is no notice.
        return notice == null ? "" : textOf(notice.content);
    }

    public CharSequence getNotification() {
        return getNoticeContent();
    }

    static String textOf(WwRichmessage.RichMessage rich) {
        StringBuilder sb = new StringBuilder();
        if (rich != null && rich.messages != null) {
            for (WwRichmessage.Message part : rich.messages) {
                // Only parts of content type 0 with data are read as text; other parts add
                // nothing.
                if (part != null && part.contentType == 0 && part.data != null) {
                    try {
                        sb.append(StringUtils2.bytesToStringSafe(WwRichmessage.TextMessage.parseFrom(part.data).content));
                    } catch (InvalidProtocolBufferNanoException e) {
                        // A part that fails to parse is logged and skipped, and the text of the
                        // other parts is still returned.
                        LogUtil.w("ConversationEngine2", "textOf", e);
                    }
                }
            }
        }
        return sb.toString();
    }

    static WwRichmessage.RichMessage richTextOf(String text) {
        // Builds the shape textOf reads: one part of content type 0 holding the encoded
        // TextMessage.
        WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
        textMessage.content = StringUtils2.stringToBytesOrEmpty(text);
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = 0;
        part.data = MessageNano.toByteArray(textMessage);
        WwRichmessage.RichMessage rich = new WwRichmessage.RichMessage();
        rich.messages = new WwRichmessage.Message[]{part};
        return rich;
    }

    public void setNotice(String content, ICoversationOperateCallback callback) {
        // The text is wrapped by richTextOf; the service answers on the callback.
        service().SetGroupNotification(conversation, richTextOf(content), callback);
    }

    // ---- changes ----

    private static ConversationService service() {
        // Fetched anew for each change rather than kept in a field.
        return ConversationService.getService();
    }

    public boolean isTopOn() {
        return item().isTop();
    }

    public void setTop(boolean top, ISetConversationTopCallback callback) {
        service().SetTop(conversation, top, callback);
    }

    public boolean isNoDisturbOn() {
        return item().isShield();
    }

    /** System and app conversations have no do-not-disturb row. */
    public boolean isNoDisturbHidden() {
        return item().isSpecialType() || item().isAppConv();
    }

    /** The end of a timed do-not-disturb, in seconds; -1 when none is timed. */
    public long getRestEndTime() {
        WwConversation.Conversation info = getConversationInfo();
        // Both a missing value and any value of 0 or less give -1; for example, a shieldEndTime of
        // 0 gives -1.
        long end = info == null || info.extras == null ? 0 : info.extras.shieldEndTime;
        return end > 0 ? end : -1;
    }

    public void setNoDisturb(boolean on, ISetShieldCallback callback) {
        service().SetShield(conversation, on, callback);
    }

    public void setConversationName(String name, IModifyConversationNameCallback callback) {
        service().ModifyConversationName(conversation, name, callback);
    }

    public void setAdminMgrOnly(boolean ownerOnly, ICoversationOperateCallback callback) {
        service().SetOwnerManagerOnly(conversation, ownerOnly, callback);
    }

    public boolean isForbidSpeakToAll() {
        return conversation != null && conversation.getIsAllForbidSpeak();
    }

    public void setForbidSpeakToAll(boolean forbidden, ICoversationOperateCallback callback) {
        service().SetAllForbidden(conversation, forbidden, callback);
    }

    public List<ConversationMember> getForbidSpeakMembers() {
        ConversationMember[] members = conversation == null ? null : conversation.getForbidSpeakMembers();
        // Arrays.asList is fixed in size and backed by the array, unlike getMembers' copy, so
        // callers must not add to or remove from it.
        return members == null ? new ArrayList<ConversationMember>() : Arrays.asList(members);
    }

    public List<ConversationMember> getAllowSpeakMembers() {
        ConversationMember[] members = conversation == null ? null : conversation.getUnForbidSpeakMembers();
        // Same as getForbidSpeakMembers: a fixed-size list when members exist, a growable empty
        // one otherwise.
        return members == null ? new ArrayList<ConversationMember>() : Arrays.asList(members);
    }

    public void setMembersForbiddenList(ArrayList<User> users, int forbidden, ICoversationOperateCallback callback) {
        // forbidden is passed to the service as it is, as an int.
        service().SetMembersForbiddenState(conversation, users.toArray(new User[0]), forbidden, callback);
    }

    public void transferAdmin(long remoteId, ICoversationOperateCallback callback) {
        // The new owner is looked up among the members; someone outside the group is passed as
        // null.
        service().SetRoomOwner(conversation, getUserByVid(remoteId), callback);
    }

    public void updateMemberOrder(ArrayList<User> sortedUsers, ICoversationOperateCallback callback) {
        // The array keeps the list's order, which is the order sent to the service.
        service().ManualSortMembers(conversation, sortedUsers.toArray(new User[0]), callback);
    }

    public void addMembers(ArrayList<User> users, ICommonConversationOperateCallback callback) {
        service().AddMembers(conversation, users.toArray(new User[0]), callback);
    }

    public void removeMembers(ArrayList<User> users, IRemoveMembersCallback callback) {
        service().RemoveMembers(conversation, users.toArray(new User[0]), callback);
    }

    public void removeMember(long remoteId, IRemoveMembersCallback callback) {
        // When the id is not a member, no request is made and the callback is never called.
        User user = getUserByVid(remoteId);
        if (user != null) {
            service().RemoveMembers(conversation, new User[]{user}, callback);
        }
    }

    public void exitConversation(IExitConversationCallback callback) {
        service().ExitConversation(conversation, callback);
    }

    public void registerTopicListener(TpfEventListener listener, String[] topics) {
        // Registration goes to the app-wide event hub, not to the bound conversation; the listener
        // hears every topic given.
        AppUtils.getInstance().addEventListener(listener, topics);
    }

    /**
     * Adding people to a single chat makes a new group of the chat's members and them and opens
     * its chat; the callback gets the service's code and message.
     */
    public void createGroup(ArrayList<User> users, long localId, final MessageListActivity.OnResultCallback callback) {
        List<User> all = new ArrayList<User>();
        ConversationItem item = ConversationEngine.getInstance().findItemById(localId);
        if (item != null) {
            // When the id is not found, the new chat starts from the picked users alone.
            all.addAll(item.getMemberList());
        }
        for (User user : users) {
            // Relies on User.equals to skip people already in the chat; the chat's members come
            // first, then the new users in their picked order.
            if (!all.contains(user)) {
                all.add(user);
            }
        }
        // The callback reaches the new chat's screen, which reports the service's result.
        MessageListActivity.startActivityByUsers(all.toArray(new User[0]), callback, 0);
    }

    public void addMembersToConversation(ArrayList<User> users, long localId, MessageListActivity.OnResultCallback callback) {
        createGroup(users, localId, callback);
    }

    // ---- helpers on ids and lists ----

    private static boolean isSingleChat(long localId) {
        ConversationItem item = ConversationEngine.getInstance().findItemById(localId);
        // False when the id is not in the engine's list.
        return item != null && item.isSingleChat();
    }

    /** Picking people in a single chat makes a new group rather than adding to it. */
    public static boolean shouldCreateGroup(long localId, ArrayList<User> users) {
        // The answer comes only from the conversation's type.
        return isSingleChat(localId);
    }

    public static boolean isMemberInList(long localId, ArrayList users) {
        // Same lookup as shouldCreateGroup, by conversation type.
        return isSingleChat(localId);
    }

    /** One of the users, or the conversation itself, is outside the account's corp. */
    public static boolean hasExternalUser(long localId, Collection<User> users) {
        ConversationItem item = ConversationEngine.getInstance().findItemById(localId);
        // An external conversation answers true before any user is looked at.
        if (item != null && item.isExternal()) {
            return true;
        }
        long corpId = AccountManager.getCorpId();
        if (users != null) {
            for (User user : users) {
                // Users with no info count as inside the corp.
                if (user != null && user.getInfo() != null && user.getInfo().corpid != corpId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Cut to maxLength display units (wide characters count two), ending in an ellipsis. */
    public static String truncateString(String text, int maxLength) throws UnsupportedEncodingException {
        return StringUtil3.truncate(text, maxLength);
    }

    /** Cut to maxBytes bytes of GBK, never inside a character. */
    public static String truncateByBytes(String text, int maxBytes) throws UnsupportedEncodingException {
        if (text == null) {
            // Null passes through; any other text is cut by the GBK byte helper.
            return null;
        }
        return StringUtils2.truncateBytesGbk(text, maxBytes);
    }

    private static final Comparator<ContactItem> NAME_ORDER = new Comparator<ContactItem>() {
        private final FriendDataHelper.ContactNameComparator names = new FriendDataHelper.ContactNameComparator();

        @Override
        public int compare(ContactItem a, ContactItem b) {
            // String.valueOf turns a null display text into the word "null", which is then
            // compared like any other name.
            return names.compare(String.valueOf(a.getDisplayText(null, false)), String.valueOf(b.getDisplayText(null, false)));
        }
    };

    /** Sorts in place by name (pinyin), so names of one letter stand together. */
    /** Sorts the items in place by name and returns them. */
    public static List<ContactItem> sortContactItems(List<ContactItem> items) {
        // Null is returned as is; otherwise the caller's list itself is reordered.
        if (items != null) {
            Collections.sort(items, NAME_ORDER);
        }
        return items;
    }

    /** In the conversation's own member order when it is sorted by hand, else by name. */
    public static List<ContactItem> sortContactItems(List<ContactItem> items, Conversation conversation, long localId) {
        // Works on a copy, so the caller's list keeps its order.
        List<ContactItem> sorted = new ArrayList<ContactItem>(items);
        // Checks manual order on the Conversation passed in, not on the bound one.
        if (conversation != null && conversation.getInfo() != null && conversation.isManualSort()) {
            final HashMap<Long, Integer> order = new HashMap<Long, Integer>();
            ConversationMember[] members = conversation.getmMembers();
            if (members != null) {
                for (ConversationMember member : members) {
                    if (member.getUser() != null) {
                        order.put(member.getUser().getRemoteId(), member.getDispOrder());
                    }
                }
            }
            Collections.sort(sorted, new Comparator<ContactItem>() {
                @Override
                public int compare(ContactItem a, ContactItem b) {
                    return Integer.compare(orderOf(a), orderOf(b));
                }

                private int orderOf(ContactItem item) {
                    Integer o = item.mUser == null ? null : order.get(item.mUser.getRemoteId());
                    // Items with no user or not in the group sort last; the sort is stable, so
                    // those keep their input order. With orders A=2 and B=1, [A, X, B] becomes [B,
                    // A, X].
                    return o == null ? Integer.MAX_VALUE : o;
                }
            });
        } else {
            sortContactItems(sorted);
        }
        return sorted;
    }

    /** The group's owner first, the others by name. */
    public static List<ContactItem> sortMembers(List<ContactItem> items, final long ownerId, long localId) {
        // Sorted by name first, so every member except the owner keeps name order.
        List<ContactItem> sorted = sortContacts(items);
        for (int i = 0; i < sorted.size(); i++) {
            ContactItem item = sorted.get(i);
            // Only the first item with the owner's id moves to the front; with no match the name
            // order is returned unchanged.
            if (item.mUser != null && item.mUser.getRemoteId() == ownerId) {
                sorted.remove(i);
                sorted.add(0, item);
                break;
            }
        }
        return sorted;
    }

    public static List<ContactItem> sortContacts(List<ContactItem> items) {
        List<ContactItem> sorted = new ArrayList<ContactItem>(items);
        sortContactItems(sorted);
        return sorted;
    }

    /** By name, unless the order is the conversation's own (manual), which is kept. */
    public static List<ContactItem> sortContacts(List<ContactItem> items, int sortType) {
        // A manual order is kept as given, but still copied, so the result is never the caller's
        // list.
        return sortType == SORT_MANUAL ? new ArrayList<ContactItem>(items) : sortContacts(items);
    }

    public static List<ContactItem> convertItems(ArrayList<ContactItem> items) {
        return sortContacts(items);
    }

    public static List<ContactItem> expandItems(List<ContactItem> items) {
        // Null gives an empty list rather than failing in the copy.
        return items == null ? new ArrayList<ContactItem>() : sortContacts(items);
    }

    /** The order the group's owner set by hand. */
    public static class ManualSortComparator implements Comparator<ConversationMember> {
        @Override
        public int compare(ConversationMember a, ConversationMember b) {
            // Ascending by display order; members with equal orders compare as equal.
            return Integer.compare(a.getDispOrder(), b.getDispOrder());
        }
    }
}
