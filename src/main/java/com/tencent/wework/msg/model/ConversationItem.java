/*
 * Wraps a foundation Conversation for lists and screens, caching the derived display state (name,
 * photo URLs, summary, time text) that update() recomputes from the conversation's info and
 * extras. Building an item from a Conversation first copies its type, local id and remote id into
 * a ConversationID, then runs update(), which refreshes those ids, the last message and the extras
 * before rebuilding the name, photos, summary and time in that order. Most query methods read live
 * through info() or extras(), so with no Conversation attached they answer 0, false or an empty
 * value. Items made by createForType report type 3 and their own remote id whatever the
 * ConversationID holds. ConversationComparator orders list rows, ConversationMemberItem adapts
 * conversation members to MemberItem, and ConversationID is the Parcelable key of type, local id
 * and remote id.
 */
package com.tencent.wework.msg.model;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.HashSet;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.MemberItem;
import unnamed.MessageItem2;
import unnamed.StringUtils2;
import com.tencent.wework.contact.model.ContactItem;

/**
 * A conversation as the lists and screens show it: the foundation Conversation it wraps, with its
 * id, name, photos, counts and flags read from the conversation's info and extras, and the texts
 * (summary, time) that the list fills in. Types: 0 single chat, 1 group, 2 temporary group,
 * 3 a system conversation named by its remote id (10004 mail, 10007 PSTN missed calls, ...),
 * 4 whole-staff group, 6 external group.
 */
public class ConversationItem {
    /**
     * Values of info.type: isGroupType treats 1, 2 and 4 as groups, and isFormalType adds 0, 3 and
     * 6.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_TEMP_GROUP = 2;
    public static final int TYPE_SPECIAL = 3;
    public static final int TYPE_WHOLE_STAFF = 4;
    public static final int TYPE_APP = 6;

    /** Remote ids of the system conversations of type 3. */
    static final long REMOTE_ID_ADMIN_TIPS = 10001L;
    static final long REMOTE_ID_MAIL = 10004L;
    static final long REMOTE_ID_APP_SERVICE = 10006L;
    static final long REMOTE_ID_PSTN_MISSED_CALL = 10007L;
    static final long REMOTE_ID_COLLEAGUE_BBS = 10034L;
    static final long REMOTE_ID_MULTI_CORP_NOTIFICATION = 10031L;
    static final long REMOTE_ID_FOLDER = 10034L;
    /** The team's own account, the one fixed sender of its conversation. */
    static final long TEAM_VID = 1688852792312821L;
    /** Remote ids between these two belong to apps. */
    static final long APP_REMOTE_ID_MIN = 10000L;
    /**
     * Both bounds are exclusive in isOpenApiRemoteId, so 10001 through 11999 count as app ids and
     * 10000 and 12000 do not.
     */
    static final long APP_REMOTE_ID_MAX = 12000L;

    /** Bits of the extras' flag word. */
    static final int FLAG_DEPARTMENT = 1;
    /**
     * Tested by hasFlag2Self, which makes isWholeStaff true even when the type is not 4.
     */
    static final int FLAG_WHOLE_STAFF = 2;
    /**
     * Bits combine: a flag word of 5 has bits 1 and 4 set, so the item is both a department group
     * and marked.
     */
    static final int FLAG_MARKED = 4;
    /** The receipt mode ended or was never on. */
    static final int EXIT_TYPE_KICKED = 1;
    /**
     * exitType() yields these only while the conversation is exited; otherwise it returns 0, which
     * matches none of them.
     */
    static final int EXIT_TYPE_DISMISSED = 2;
    static final int EXIT_TYPE_DELETED = 3;

    /**
     * Null for the id-only, no-arg and createForType constructors; info() and extras() then give
     * null, so the queries answer 0, false or empty.
     */
    protected Conversation conversation;
    /**
     * The field is final but its contents are not: update() overwrites all three parts in place,
     * so anyone holding the object from getConversationId sees the new values.
     */
    private final ConversationID conversationID;
    /**
     * Non-zero only for items made by createForType; while non-zero it overrides both getRemoteId
     * and getConversationType, which then reports 3.
     */
    private final long placeholderRemoteId;
    /**
     * Held apart from info.lastMessage so updateLastMessage can advance it without a new
     * Conversation; update() resets it from info.
     */
    private WwMessage.Message lastMessage;
    /**
     * extras() prefers this over info.extras, so a value set through updateExtras stays in force
     * until update() copies info.extras back in.
     */
    private WwConversation.Extras extras;
    /**
     * Never null: every writer maps null to an empty string.
     */
    private String name = "";
    /**
     * Replaced by a new list in updatePhotoAndName and setPhotoUrl rather than changed in place;
     * the getters return this list itself.
     */
    private List<String> photoUrls = new ArrayList<String>();
    private CharSequence summary = "";
    private String sendTimeText = "";
    private String jumpUrl = "";
    /**
     * Only setVisible changes it; isValid does not consult it.
     */
    private boolean visible = true;

    /**
     * Leaves conversation null with type 0 and local id 0, so the item reads as an empty single
     * chat until update() gets a Conversation.
     */
    public ConversationItem() {
        this.conversationID = new ConversationID(0L);
        this.placeholderRemoteId = 0L;
    }

    /**
     * The id is built before update() so that update only overwrites its parts; a null argument
     * yields an all-zero id and update() returns at once.
     */
    public ConversationItem(Conversation conversation) {
        this.conversation = conversation;
        this.conversationID = new ConversationID(conversation);
        this.placeholderRemoteId = 0L;
        update(conversation);
    }

    /** An item that stands for a conversation by its id alone, with no Conversation behind it. */
    protected ConversationItem(ConversationID conversationID) {
        this.conversationID = conversationID;
        this.placeholderRemoteId = 0L;
    }

    /**
     * Type 3 also goes into the ConversationID, with local id 0; placeholderRemoteId keeps the
     * getters reporting type 3 and this remote id even if update() later rewrites the id.
     */
    private ConversationItem(long specialRemoteId) {
        this.conversationID = new ConversationID(TYPE_SPECIAL, 0L, specialRemoteId);
        this.placeholderRemoteId = specialRemoteId;
    }

    // ---- making items and reading a Conversation ----

    public static ConversationItem fromConversation(Conversation conversation) {
        // Null gives null here, whereas the public constructor would accept null and build an
        // empty item.
        return conversation == null ? null : new ConversationItem(conversation);
    }

    /** The conversation's local id. */
    public static long from(Conversation conversation) {
        // Same value as localIdOf: 0 for a null conversation or one without info.
        return localIdOf(conversation);
    }

    public static ConversationItem wrapConversation(Conversation conversation) {
        return fromConversation(conversation);
    }

    /** A placeholder item of the system conversation with this remote id, before it exists. */
    public static ConversationItem createForType(int specialRemoteId) {
        // The int widens to long. A 0 argument leaves placeholderRemoteId at 0, so the item then
        // reports the ConversationID's own type 3 and remote id 0.
        return new ConversationItem((long) specialRemoteId);
    }

    /**
     * Every static reader goes through this, so a null conversation or a null info yields default
     * values.
     */
    private static WwConversation.Conversation infoOf(Conversation conversation) {
        return conversation == null ? null : conversation.getInfo();
    }

    public static long localIdOf(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        return info == null ? 0 : info.id;
    }

    public static ConversationID conversationIdOf(Conversation conversation) {
        // Builds a new id on each call; later updates of the conversation do not change it.
        return new ConversationID(conversation);
    }

    public static long getConversationId(Conversation conversation) {
        return localIdOf(conversation);
    }

    public static long toItemId(Conversation conversation) {
        return localIdOf(conversation);
    }

    public static long toConversationId(Conversation conversation) {
        return localIdOf(conversation);
    }

    public static long getIdOfInfo(WwConversation.Conversation info) {
        return info == null ? 0 : info.id;
    }

    /**
     * Yields the info's local id through getIdOfInfo, 0 when info is null.
     */
    public static long isManagedById(WwConversation.Conversation info) {
        return getIdOfInfo(info);
    }

    public static long remoteIdOf(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        return info == null ? 0 : info.remoteId;
    }

    public static int memberCountOf(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        // A null member list counts as 0 members, the same as an empty one.
        return info == null || info.memberList == null ? 0 : info.memberList.length;
    }

    public static int getMemberCount2(Conversation conversation) {
        return memberCountOf(conversation);
    }

    public static int orderTypeOf(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        return info == null ? 0 : info.orderType;
    }

    public static int flagsOf(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        // 0 when info or extras is missing, so every flag bit reads as clear.
        return info == null || info.extras == null ? 0 : info.extras.flag;
    }

    public static String toIdString(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        // Example: local id 5 and remote id 900 give "5/900"; a missing info gives the literal
        // text "null".
        return info == null ? "null" : info.id + "/" + info.remoteId;
    }

    public static String describe(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        // Example: id 5, remote id 900, type 1 and three members give "{id=5, remoteId=900,
        // type=1, members=3}".
        return info == null ? "null" : "{id=" + info.id + ", remoteId=" + info.remoteId + ", type=" + info.type
                + ", members=" + memberCountOf(conversation) + "}";
    }

    /** A department's group not closed by its manager (the party room's close flag unset). */
    public static boolean isDepartmentGroupOpen(Conversation conversation) {
        WwConversation.Conversation info = infoOf(conversation);
        // A missing info or extras counts as open; only a set close bit makes it closed.
        return info == null || info.extras == null
                || (info.extras.flag & WwConversation.Conversation.FLAG_MASK_IS_PARTYROOM_CLOSE) == 0;
    }

    public static boolean isAddMemberNeedConfirm(Conversation conversation) {
        // False for a null conversation.
        return conversation != null && conversation.IsAddMemberNeedConfirm();
    }

    public static boolean getInviteConfirm(Conversation conversation) {
        return isAddMemberNeedConfirm(conversation);
    }

    public static boolean getOpenNickName(Conversation conversation) {
        return conversation != null && conversation.isOpenNickName();
    }

    /** The info's type is one the list shows: a chat type, or a system conversation. */
    public static boolean isSupportedInfo(WwConversation.Conversation info) {
        return info != null && isSupportedConvType(info.type);
    }

    public static boolean isSupportedConvType(int type) {
        // Accepts types 0, 1, 2, 3, 4 and 6; type 5 and any other value are rejected.
        return isFormalType(type) || type == TYPE_SPECIAL;
    }

    /** The system conversation of the admin's tips. */
    public static boolean isAdminConv(int type, long remoteId) {
        // True only for type 3 with remote id 10001.
        return isTypeAndIds(type, remoteId, REMOTE_ID_ADMIN_TIPS);
    }

    /** A special (app) conversation of the given type whose id is the app's, e.g. 10041 for the work log. */
    public static boolean isTypeAndIds(int type, long id, long appId) {
        // Example: type 3 with id 10004 and appId 10004 gives true; type 1 gives false whatever
        // the ids.
        return type == TYPE_SPECIAL && id == appId;
    }

    public static boolean isSingleType(int type) {
        return type == TYPE_SINGLE;
    }

    public static boolean isGroupType(int type) {
        // Temporary and whole-staff groups count as groups, so group naming, member photos and
        // sender prefixes apply to them; type 6 does not count.
        return type == TYPE_GROUP || type == TYPE_TEMP_GROUP || type == TYPE_WHOLE_STAFF;
    }

    /** A conversation whose users the server looks up (UserManager): a chat, a system (special) or an app's one. */
    public static boolean isFormalType(int type) {
        return isSingleType(type) || isGroupType(type) || type == TYPE_SPECIAL || type == TYPE_APP;
    }

    public static boolean isDraftEmpty(WwConversation.Draft draft) {
        // Each null level counts as empty, as does a zero-length content array, so a draft with no
        // content bytes leaves the summary on the last message.
        return draft == null || draft.message == null || draft.message.content == null || draft.message.content.length == 0;
    }

    /** Joins the members' names into builder (comma separated) and collects their photos. */
    public static void collectNamesAndPhotos(ContactItem[] contacts, StringBuilder builder, List<String> photoUrls) {
        // A null array leaves builder and photoUrls untouched; otherwise both must be non-null.
        if (contacts == null) {
            return;
        }
        for (ContactItem contact : contacts) {
            if (contact == null) {
                continue;
            }
            // The separator goes only between entries: contacts A, null, B give "A, B".
            if (builder.length() > 0) {
                builder.append(", ");
            }
            // The contact's own conversation item name comes first, then its user title; if the
            // chosen one is empty, getBestName fills in.
            String name = contact.mConversationItem != null ? contact.mConversationItem.getName() : contact.getUserTitle(false);
            builder.append(TextUtils.isEmpty(name) ? contact.getBestName() : name);
            String photo = contact.getAvatarUrl();
            // A contact without a photo adds a name but no URL, so the name and photo counts can
            // differ.
            if (!TextUtils.isEmpty(photo)) {
                photoUrls.add(photo);
            }
        }
    }

    public static void collectAvatarUrls(ContactItem[] contacts, StringBuilder builder, List<String> photoUrls) {
        // Behaves exactly like collectNamesAndPhotos, so builder receives the names as well.
        collectNamesAndPhotos(contacts, builder, photoUrls);
    }

    // ---- refreshing from the Conversation ----

    public void update(Conversation conversation) {
        // A null leaves all cached state as it was.
        if (conversation == null) {
            return;
        }
        this.conversation = conversation;
        WwConversation.Conversation info = conversation.getInfo();
        // Without info the ids, lastMessage and extras keep their old values, but the derived
        // texts below are still recomputed.
        if (info != null) {
            conversationID.setConversationType(info.type);
            conversationID.setConversationLocalId(info.id);
            conversationID.setConversationRemoteId(info.remoteId);
            this.lastMessage = info.lastMessage;
            this.extras = info.extras;
        }
        // Order matters: the name comes before the photos (which rerun updateName only when it is
        // empty), and the summary and time read the lastMessage and extras set just above.
        updateName();
        updatePhotoAndName();
        updateSummary();
        // getSortTime is in seconds and the formatter wants milliseconds: a send time of 60
        // becomes 60000.
        setSendTimeText(getSortTime() * 1000);
    }

    public void updateConversationProperty(Conversation conversation) {
        update(conversation);
    }

    /** Takes a newer last message; false when it is not newer than the one held. */
    public boolean updateLastMessage(WwMessage.Message message, boolean force) {
        // A null message never replaces the held one.
        if (message == null) {
            return false;
        }
        // Without force, an older message is refused, and so is the same id at an equal or earlier
        // time. Example: holding id 7 at 100, id 8 at 100 is taken, id 7 at 100 is refused, and
        // anything at 99 is refused.
        if (!force && lastMessage != null && (message.sendTime < lastMessage.sendTime
                || message.id == lastMessage.id && message.sendTime <= lastMessage.sendTime)) {
            return false;
        }
        // Only the summary and time are refreshed; the name and photos stay as they were.
        lastMessage = message;
        updateSummary();
        setSendTimeText(getSortTime() * 1000);
        return true;
    }

    public void updateExtras(WwConversation.Extras extras) {
        // Derived texts are not recomputed here; the value holds until update() copies info.extras
        // back in.
        this.extras = extras;
    }

    /**
     * The server's name; without one, a single chat takes the other member's name and a group
     * its members' names.
     */
    public void updateName() {
        WwConversation.Conversation info = info();
        name = info == null || info.name == null ? "" : info.name;
        // Any non-empty server name ends here, as does every type that is neither a single chat
        // nor a group.
        if (!name.isEmpty() || !(isSingleType(getConversationType()) || isGroup())) {
            return;
        }
        if (isSingleChat()) {
            // Prefers the other member; in a chat with only oneself it falls back to the account's
            // own entry.
            ConversationMemberItem other = findMember(false);
            ConversationMemberItem member = other != null ? other : findMember(true);
            name = member == null ? "" : StringUtils2.nullToEmpty(member.getDisplayName());
            return;
        }
        // An unnamed group gets its members' display names joined by ", ": members Ann and Bo give
        // "Ann, Bo", and a member with a null name adds an empty piece.
        StringBuilder names = new StringBuilder();
        for (ConversationMemberItem member : getMemberSet()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(StringUtils2.nullToEmpty(member.getDisplayName()));
        }
        name = names.toString();
    }

    /** The photos: the room's own avatar, else the members' photos (at most nine). */
    public void updatePhotoAndName() {
        // The list is built first and assigned at the end, so the previous list object is left
        // unchanged for anyone still holding it.
        List<String> urls = new ArrayList<String>();
        WwConversation.Extras ex = extras();
        // roomAvatarUrl comes first, then avatarUrl; member photos are used only when both are
        // empty.
        if (ex != null && !TextUtils.isEmpty(ex.roomAvatarUrl)) {
            urls.add(ex.roomAvatarUrl);
        } else if (ex != null && !TextUtils.isEmpty(ex.avatarUrl)) {
            urls.add(ex.avatarUrl);
        } else {
            for (ConversationMemberItem member : getMemberSet()) {
                String url = member.getPhotoUrl();
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
                // Checked after each add, so at most nine URLs are kept; members without a photo
                // do not count toward the nine.
                if (urls.size() >= 9) {
                    break;
                }
            }
        }
        photoUrls = urls;
        // update() has already set the name, so this rerun matters mainly when the method is
        // called on its own.
        if (TextUtils.isEmpty(name)) {
            updateName();
        }
    }

    /** The summary: the draft when there is one, else the last message's text. */
    public void updateSummary() {
        WwConversation.Extras ex = extras();
        // A non-empty draft wins: the summary becomes the draft label followed by the draft's
        // text.
        if (ex != null && !isDraftEmpty(ex.draft)) {
            summary = AppUtils.getString(R.string.conversation_summary_draft) + messageText(ex.draft.message);
        } else {
            summary = messageText(lastMessage);
        }
    }

    /** The message as the list shows it, by its content type; in a group, after its sender's name. */
    private CharSequence messageText(WwMessage.Message message) {
        if (message == null) {
            return "";
        }
        String sender = "";
        // Only group messages from a known sender (non-zero) who is not the current account get a
        // sender name; otherwise an empty name is passed.
        if (isGroup() && message.sender != 0 && message.sender != AccountManager.getCurrentUserId()) {
            sender = ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, getLocalId());
        }
        return MessageItem2.messageSummary(getLocalId(), message, false, sender);
    }

    public CharSequence getSummary() {
        return summary;
    }

    public CharSequence getDraftSummary(Paint paint) {
        WwConversation.Extras ex = extras();
        // The draft text alone, without the label that updateSummary puts in front; empty when
        // there is no draft.
        return ex == null || isDraftEmpty(ex.draft) ? "" : messageText(ex.draft.message);
    }

    public boolean hasDraft() {
        WwConversation.Extras ex = extras();
        return ex != null && !isDraftEmpty(ex.draft);
    }

    /** The time the row shows: the time of day for today, else the date; none without a time. */
    public void setSendTimeText(long timeMillis) {
        // A time at or below zero leaves the text empty; formatSameDayTime shows a short time for
        // a moment on the current day and a short date otherwise.
        sendTimeText = timeMillis <= 0 ? "" : android.text.format.DateUtils.formatSameDayTime(timeMillis, System.currentTimeMillis(),
                java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).toString();
    }

    public String getSendTimeText() {
        return sendTimeText;
    }

    /** Seconds: the last message's send time, else the conversation's last change. */
    public long getSortTime() {
        // A send time of 0 counts as none. Without one, the later of modify and create time is
        // used: create 50 and modify 80 give 80; no info gives 0.
        if (lastMessage != null && lastMessage.sendTime != 0) {
            return lastMessage.sendTime;
        }
        WwConversation.Conversation info = info();
        return info == null ? 0 : Math.max(info.modifyTime, info.createTime);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The list can show it: it has info, is not hidden or left, and its type is shown. */
    public boolean isValid() {
        WwConversation.Conversation info = info();
        // Missing info, hidden, exited or an unsupported type each make the item invalid; the
        // visible field plays no part.
        return info != null && !info.hidden && !isExit() && isSupportedInfo(info);
    }

    public boolean isInvalid() {
        return !isValid();
    }

    /** Messages built for this conversation carry its type. */
    public int getMessageType() {
        return getConversationType();
    }

    // ---- identity ----

    private WwConversation.Conversation info() {
        // Read live on each call, so the results follow the Conversation's current info rather
        // than values taken at update().
        return conversation == null ? null : conversation.getInfo();
    }

    private WwConversation.Extras extras() {
        // The cached extras win even when the info now carries different extras, until update()
        // refreshes the cache.
        if (extras != null) {
            return extras;
        }
        WwConversation.Conversation info = info();
        return info == null ? null : info.extras;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Conversation getRemoteConversation() {
        return conversation;
    }

    public ConversationItem getConversationInfo() {
        // Returns this item itself, not a copy.
        return this;
    }

    public ConversationID getConversationId() {
        return conversationID;
    }

    public ConversationID getConversationID() {
        return conversationID;
    }

    public long getId() {
        return conversationID.getConversationLocalId();
    }

    public long getLocalId() {
        return getId();
    }

    public long getRemoteId() {
        // Example: an item from createForType(10004) reports 10004 even after update() writes
        // another remote id into the ConversationID.
        return placeholderRemoteId != 0 ? placeholderRemoteId : conversationID.getConversationRemoteId();
    }

    public long getConversationRemoteId() {
        return getRemoteId();
    }

    public int getConversationType() {
        return placeholderRemoteId != 0 ? TYPE_SPECIAL : conversationID.getConversationType();
    }

    public int getType() {
        return getConversationType();
    }

    /** The corp of the conversation: its creator's corp when known, else the account's. */
    public long getCorpId() {
        // The creator is looked up among the current members; a creator who is no longer a member,
        // or whose user has no info, falls back to the account's corp.
        User creator = getOwnerUser();
        return creator != null && creator.getInfo() != null ? creator.getInfo().corpid : AccountManager.getCorpId();
    }

    public String getName() {
        return name;
    }

    public String getConversationName() {
        return name;
    }

    /** The conversation has no name of its own (its shown name may come from its members). */
    public boolean isNameEmpty() {
        WwConversation.Conversation info = info();
        // With info, only the server name counts, so a group named from its members still reads as
        // empty; without info, the cached name decides.
        return info == null ? TextUtils.isEmpty(name) : TextUtils.isEmpty(info.name);
    }

    public byte[] getSessionId() {
        WwConversation.Extras ex = extras();
        // Null when there are no extras.
        return ex == null ? null : ex.sessionId;
    }

    public int getItemFlag() {
        WwConversation.Extras ex = extras();
        return ex == null ? 0 : ex.flag;
    }

    public boolean isFlagged() {
        // True for any set bit, including bits this class gives no name.
        return getItemFlag() != 0;
    }

    public boolean hasFlag2Self() {
        return (getItemFlag() & FLAG_WHOLE_STAFF) != 0;
    }

    public boolean hasDepartmentFlag() {
        return (getItemFlag() & FLAG_DEPARTMENT) != 0;
    }

    public boolean isMarked() {
        return (getItemFlag() & FLAG_MARKED) != 0;
    }

    // ---- kinds ----

    public boolean isSingleChat() {
        return getConversationType() == TYPE_SINGLE;
    }

    public boolean isSingleConversation() {
        return isSingleChat();
    }

    public boolean isContactChat() {
        return isSingleChat();
    }

    public boolean isGroup() {
        return isGroupType(getConversationType());
    }

    public boolean isSpecialType() {
        return getConversationType() == TYPE_SPECIAL;
    }

    public boolean isWholeStaff() {
        // Either type 4 or flag bit 2 makes the item whole-staff.
        return getConversationType() == TYPE_WHOLE_STAFF || hasFlag2Self();
    }

    public boolean isCorpWide() {
        return isWholeStaff();
    }

    public boolean isDepartmentGroup() {
        return hasDepartmentFlag();
    }

    public boolean isExternalGroup() {
        // Needs a group type as well as the out-contact mark; isExternal drops the group check.
        return isGroup() && conversation != null && conversation.getIsOutContact();
    }

    /** The conversation has members outside the account's corp. */
    public boolean isExternal() {
        return conversation != null && conversation.getIsOutContact();
    }

    public boolean hasExternalMember() {
        return isExternal();
    }

    public boolean isCrossCorp() {
        return isExternal();
    }

    public boolean isSingleExternal() {
        return isSingleChat() && isExternal();
    }

    public boolean isWechatXid() {
        return conversation != null && conversation.IsWechatIntercommunicationConv();
    }

    public boolean hasWechatUsers() {
        WwConversation.Extras ex = extras();
        // Either the intercommunication mark on the conversation or the WeChat-contact flag in the
        // extras is enough.
        return isWechatXid() || (ex != null && ex.isWxContact);
    }

    public boolean hasExternalOrSpecial() {
        return isExternal() || isSpecialType();
    }

    public boolean isAppConv() {
        return conversation != null && conversation.IsAppConv();
    }

    public boolean isAppConversation() {
        return isAppConv();
    }

    public boolean isAppConvOf() {
        return isAppConv();
    }

    public boolean isAppSession() {
        return isAppConv();
    }

    public boolean isPublicAccount() {
        // Needs type 3 and a remote id strictly between 10000 and 12000.
        return isSpecialType() && isOpenApiRemoteId(getRemoteId());
    }

    public boolean isServiceSession() {
        return conversation != null && conversation.isExternalCustomerService();
    }

    public boolean isOpenApiConversation() {
        return isAppConv();
    }

    /** The conversation with the team's own account (its fixed vid), as ConversationEngine.isSpecialConversation. */
    public boolean isTeamConv() {
        // Compares the remote id only; the type is not checked.
        return getRemoteId() == TEAM_VID;
    }

    public boolean isMailConversation() {
        return isSpecialType() && getRemoteId() == REMOTE_ID_MAIL;
    }

    public boolean isPstnMissedCall() {
        return isSpecialType() && getRemoteId() == REMOTE_ID_PSTN_MISSED_CALL;
    }

    public boolean isColleagueBbs() {
        return isSpecialType() && getRemoteId() == REMOTE_ID_COLLEAGUE_BBS;
    }

    public boolean isMultiCorpNotification() {
        return isSpecialType() && getRemoteId() == REMOTE_ID_MULTI_CORP_NOTIFICATION;
    }

    public boolean isFolder() {
        return isSpecialType() && getRemoteId() == REMOTE_ID_FOLDER;
    }

    public ConversationID getFolderId() {
        // Returns this item's own id object, the same one getConversationId returns.
        return conversationID;
    }

    /** System conversations other than apps open nothing of their own. */
    public boolean isNonClickable() {
        // Only type-3 items can be non-clickable, and only when they match none of the listed
        // remote ids and lie outside the app id range.
        return isSpecialType() && !isMailConversation() && !isPstnMissedCall() && !isColleagueBbs()
                && !isMultiCorpNotification() && !isFolder() && !isPublicAccount();
    }

    public boolean hasExtraService(int remoteId) {
        // The int widens to long for the comparison.
        return isSpecialType() && getRemoteId() == remoteId;
    }

    /** The page an item of a search result opens, when it has one. */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String url) {
        // Null becomes an empty string, keeping the field non-null.
        this.jumpUrl = StringUtils2.nullToEmpty(url);
    }

    public void setName(String name) {
        this.name = StringUtils2.nullToEmpty(name);
    }

    /** A single photo, replacing the members' photos. */
    public void setPhotoUrl(String url) {
        // A new list replaces the old one; a null or empty url leaves it empty, so
        // getFirstPhotoUrl then returns "".
        photoUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(url)) {
            photoUrls.add(url);
        }
    }

    /** App conversations have remote ids between 10000 and 12000. */
    public static boolean isOpenApiRemoteId(long remoteId) {
        // Example: 10000 gives false, 10001 and 11999 give true, 12000 gives false.
        return remoteId > APP_REMOTE_ID_MIN && remoteId < APP_REMOTE_ID_MAX;
    }

    public int getIconResId() {
        return getDefaultIconRes();
    }

    public int getDefaultIconRes() {
        // Types 1, 2 and 4 get the group default; every other type, system conversations included,
        // gets the single avatar.
        return isGroup() ? R.drawable.contact_group_avatar_default : R.drawable.contact_avatar_default;
    }

    public int getDefaultAvatarRes() {
        return getDefaultIconRes();
    }

    public int getPhotoResIds() {
        return getDefaultIconRes();
    }

    // ---- state ----

    public boolean isTop() {
        WwConversation.Conversation info = info();
        // False without info.
        return info != null && info.isStickied;
    }

    public boolean isSticky() {
        return isTop();
    }

    public boolean isPinned() {
        return isTop();
    }

    /** The last message's send state (1 sending, 2 sent, 3 failed); 0 without one. */
    public int getLastMessageState() {
        return lastMessage == null ? 0 : lastMessage.state;
    }

    public boolean isHidden() {
        WwConversation.Conversation info = info();
        return info != null && info.hidden;
    }

    /** Do-not-disturb is on: the conversation is shielded until its end time. */
    public boolean isInactive() {
        return conversation != null && conversation.getIsInactive();
    }

    public boolean isShield() {
        return isInactive();
    }

    public boolean isExit() {
        WwConversation.Conversation info = info();
        return info != null && info.exited;
    }

    private int exitType() {
        WwConversation.Extras ex = extras();
        // The exit type counts only while exited, so a stored exit type on a conversation that is
        // not exited reads as 0.
        return isExit() && ex != null ? ex.exitType : 0;
    }

    public boolean isKickedOut() {
        return exitType() == EXIT_TYPE_KICKED;
    }

    /** The wire format keeps exit types 0 and 1 only; a dissolved group carries the dismiss flag. */
    public boolean isDismissed() {
        // Either exit type 2 or the dismiss bit makes it dismissed; the bit counts even when the
        // conversation is not exited.
        return exitType() == EXIT_TYPE_DISMISSED || (getItemFlag() & WwConversation.Conversation.FLAG_MASK_DISMISS) != 0;
    }

    /** includeExit also counts a group the account left. */
    public boolean isDismissed(boolean includeExit) {
        return isDismissed() || (includeExit && isExit());
    }

    public boolean isDeleted() {
        return exitType() == EXIT_TYPE_DELETED;
    }

    public boolean isOpen() {
        // Needs a Conversation, no exit and the corp-close bit clear, so an item without a
        // Conversation is never open.
        return conversation != null && !isExit() && (getItemFlag() & WwConversation.Conversation.FLAG_MASK_CORP_CLOSE) == 0;
    }

    public boolean isSendable() {
        // Open and not all-banned; isReadOnly is exactly the opposite.
        return isOpen() && !isAllBanned();
    }

    public boolean isReadOnly() {
        return !isSendable();
    }

    public boolean isSupportForward() {
        // Forwarding needs an open single chat or group; types 3 and 6 are left out.
        return isOpen() && (isSingleType(getConversationType()) || isGroup());
    }

    public boolean isAllBanned() {
        return conversation != null && conversation.getIsAllForbidSpeak();
    }

    public boolean isRestricted() {
        return isAllBanned();
    }

    public boolean isBroadcast() {
        // Whole-staff by type or flag, and speaking banned for all.
        return isWholeStaff() && isAllBanned();
    }

    public boolean isOwnerManagerOnly() {
        return conversation != null && conversation.getIsOwnerManagerOnly();
    }

    public boolean isProtected() {
        return isOwnerManagerOnly();
    }

    public boolean isManualSort() {
        // Checks for info before asking the conversation for its sort mode.
        return conversation != null && conversation.getInfo() != null && conversation.isManualSort();
    }

    public boolean isOpenNickName() {
        return conversation != null && conversation.isOpenNickName();
    }

    public boolean isAddMemberNeedConfirm() {
        return conversation != null && conversation.IsAddMemberNeedConfirm();
    }

    public boolean isInviteConfirm() {
        return isAddMemberNeedConfirm();
    }

    public boolean hasAddMemberSetting() {
        // True for every group type, whatever the conversation's settings.
        return isGroup();
    }

    /** Anyone may add members unless only the owner manages the group. */
    public boolean canAddMember() {
        // Only when the owner alone manages must the current user be the creator; otherwise the
        // answer is true, even for non-groups or with no Conversation.
        return !isOwnerManagerOnly() || getOwnerUserId() == AccountManager.getCurrentUserId();
    }

    public int getUnconfirmAddMemberCount() {
        WwConversation.Extras ex = extras();
        // The number of pending messages, 0 when the extras or the array is missing.
        return ex == null || ex.unconfirmAddMemberMsgs == null ? 0 : ex.unconfirmAddMemberMsgs.length;
    }

    public boolean isExcludedFromSearch() {
        WwConversation.Extras ex = extras();
        // Only an explicit false excludes; missing extras leave the conversation searchable.
        return ex != null && !ex.searchable;
    }

    /** Not offered as a target: it cannot be forwarded to, or (when asked) it is hidden. */
    public boolean isExcludedFromSelect(boolean excludeHidden) {
        return !isSupportForward() || (excludeHidden && isHidden());
    }

    /** A single chat with oneself. */
    public boolean isSingleSelfOnly() {
        // A single chat with one member, or none at all, counts.
        return isSingleChat() && getMemberCount() <= 1;
    }

    public boolean isPstnConvSelf() {
        return isPstnMissedCall();
    }

    public boolean isVisibleToSelf() {
        return !isHidden();
    }

    public boolean isBanExempt() {
        ConversationMemberItem self = findMember(true);
        // The account's own entry must exist and have ban type 0; an account that is not a member
        // is never exempt.
        return self != null && self.getBanType() == 0;
    }

    public boolean isTyping() {
        WwConversation.Extras ex = extras();
        // Any non-zero input type counts as typing.
        return ex != null && ex.inputType != 0;
    }

    /** In receipt mode: started and not yet ended. */
    public boolean isReceiptMode() {
        WwConversation.Extras ex = extras();
        return ex != null && isReceiptOn(ex);
    }

    public boolean isDepartmentGroupOpen() {
        // Missing extras give flag 0, so the group reads as open.
        return (getItemFlag() & WwConversation.Conversation.FLAG_MASK_IS_PARTYROOM_CLOSE) == 0;
    }

    private static boolean isReceiptOn(WwConversation.Extras ex) {
        // End times are in seconds, hence the multiplication before comparing with the clock.
        // Example: start 100 and end 200 is on only while now is before 200000 ms; an end of 0
        // means no end.
        return ex.receiptModeStartTime != 0 && (ex.receiptModeEndTime == 0 || ex.receiptModeEndTime > ex.receiptModeStartTime
                && ex.receiptModeEndTime * 1000 > System.currentTimeMillis());
    }

    public long getReceiptModeEnd() {
        WwConversation.Extras ex = extras();
        return ex == null ? 0 : ex.receiptModeEndTime;
    }

    /** Folded into the converged folder when converging is on: system and app conversations. */
    public boolean isConverged(boolean convergeEnabled) {
        // Always false when converging is off; otherwise public accounts and app conversations
        // fold in.
        return convergeEnabled && (isPublicAccount() || isAppConv());
    }

    public boolean useAppPhoto() {
        return isAppConv() || isPublicAccount();
    }

    public String getAppPhotoUrl() {
        WwConversation.Extras ex = extras();
        // Empty when the extras or their avatar URL are missing.
        return ex == null ? "" : StringUtils2.nullToEmpty(ex.avatarUrl);
    }

    // ---- counts ----

    public int getUnreadCount() {
        WwConversation.Extras ex = extras();
        return ex == null ? 0 : ex.unreadCount;
    }

    public boolean hasUnreadTip() {
        // Any of plain unread, @me or @all above zero shows the tip.
        return getUnreadCount() > 0 || getAtMeCount() > 0 || getAtAllCount() > 0;
    }

    public int getImportantUnreadCount() {
        WwConversation.Extras ex = extras();
        return ex == null ? 0 : ex.starContactsUnreadCount;
    }

    public long getImportantContactId() {
        WwConversation.Extras ex = extras();
        // Only the first listed remote id is returned; a null or empty array gives 0.
        return ex == null || ex.unreadStarContactsRemoteId == null || ex.unreadStarContactsRemoteId.length == 0
                ? 0 : ex.unreadStarContactsRemoteId[0];
    }

    public int getAtMeCount() {
        WwConversation.Extras ex = extras();
        return ex == null ? 0 : ex.atMeCount;
    }

    public int getAtAllCount() {
        WwConversation.Extras ex = extras();
        return ex == null ? 0 : ex.atAllCount;
    }

    public int getReceiptCount() {
        WwConversation.Extras ex = extras();
        return ex == null ? 0 : ex.receiptCount;
    }

    public int getRedEnvelopeCount() {
        WwConversation.Extras ex = extras();
        // Sum of three kinds: 1 flower, 2 incentive and 0 like give 3.
        return ex == null ? 0 : ex.flowerHongbaoCount + ex.incentiveHongbaoCount + ex.likeHongbaoCount;
    }

    public List<Long> getUnreadReminderIds() {
        // A new list on each call, holding the extras' ids in their order; empty when there are
        // none.
        List<Long> ids = new ArrayList<Long>();
        WwConversation.Extras ex = extras();
        if (ex != null && ex.unreadReachedAlertMessageId != null) {
            for (long id : ex.unreadReachedAlertMessageId) {
                ids.add(id);
            }
        }
        return ids;
    }

    // ---- members and photos ----

    private ConversationMember[] members() {
        // Never null: a missing conversation or member array becomes an empty array, so the loops
        // below need no null check.
        ConversationMember[] members = conversation == null ? null : conversation.getmMembers();
        return members == null ? new ConversationMember[0] : members;
    }

    public int getMemberCount() {
        // Counts null entries and members without a user too, unlike getMemberSet.
        return conversation == null ? 0 : members().length;
    }

    public int getGroupMemberCount() {
        return conversation == null ? 0 : conversation.getMembersFilterAppAndRobotCount();
    }

    public Set<ConversationMemberItem> getMemberSet() {
        // LinkedHashSet keeps member order and, through ConversationMemberItem.equals, drops a
        // second entry with the same user id.
        Set<ConversationMemberItem> set = new LinkedHashSet<ConversationMemberItem>();
        for (ConversationMember member : members()) {
            if (member != null && member.getUser() != null) {
                set.add(new ConversationMemberItem(member));
            }
        }
        return set;
    }

    public Set<ConversationMemberItem> getMembers() {
        return getMemberSet();
    }

    public Collection<User> getMemberList() {
        // Unlike getMemberSet, a list keeps duplicate users.
        List<User> users = new ArrayList<User>();
        for (ConversationMember member : members()) {
            if (member != null && member.getUser() != null) {
                users.add(member.getUser());
            }
        }
        return users;
    }

    public boolean containsMember(long remoteId) {
        for (ConversationMember member : members()) {
            // Matches by the user's remote id; null members and members without a user are
            // skipped.
            if (member != null && member.getUser() != null && member.getUser().getRemoteId() == remoteId) {
                return true;
            }
        }
        return false;
    }

    /** self: the account's own member entry; else the first other member. */
    public ConversationMemberItem findMember(boolean self) {
        // Members are matched by user remote id against the current account id; the first match
        // wins, so self=false returns the first non-self member in array order.
        long selfId = AccountManager.getCurrentUserId();
        for (ConversationMember member : members()) {
            if (member == null || member.getUser() == null) {
                continue;
            }
            boolean isSelf = member.getUser().getRemoteId() == selfId;
            if (isSelf == self) {
                return new ConversationMemberItem(member);
            }
        }
        return null;
    }

    /** The account is still a member. */
    public boolean isInConversation() {
        // An empty member array gives false.
        return findMember(true) != null;
    }

    /** The corps of the members from outside the account's corp. */
    public Set<Long> getExternalCorpIds() {
        Set<Long> corpIds = new HashSet<>();
        // The set removes repeats: two members from corp 9 add 9 once.
        for (ConversationMemberItem member : getMemberSet()) {
            if (member.isExternal()) {
                corpIds.add(member.getCorpId());
            }
        }
        return corpIds;
    }

    public MemberItem getFirstMember() {
        // The first other member, or null when there is none.
        return findMember(false);
    }

    public boolean hasAllContactsWithAlias() {
        // A null member, a missing user or info, or an empty alias fails the whole check.
        for (ConversationMember member : members()) {
            User user = member == null ? null : member.getUser();
            if (user == null || user.getInfo() == null || TextUtils.isEmpty(user.getInfo().alias)) {
                return false;
            }
        }
        // An empty member array gives false rather than true.
        return members().length > 0;
    }

    /** The app user of an app conversation: its first member. */
    public User getConversationApiUser() {
        ConversationMember[] members = members();
        // Null for a non-app conversation or one without members; the first member's user may
        // itself be null.
        return isAppConv() && members.length > 0 ? members[0].getUser() : null;
    }

    public long getOwnerId() {
        WwConversation.Conversation info = info();
        // The creator's id from info, 0 without info.
        return info == null ? 0 : info.creatorId;
    }

    public long getOwnerUserId() {
        return getOwnerId();
    }

    public boolean isGroupOwner() {
        // A group type whose creator is the current account.
        return isGroup() && getOwnerId() == AccountManager.getCurrentUserId();
    }

    private User getOwnerUser() {
        long owner = getOwnerId();
        for (ConversationMember member : members()) {
            if (member != null && member.getUser() != null && member.getUser().getRemoteId() == owner) {
                return member.getUser();
            }
        }
        return null;
    }

    /** The corp of the other side when it is not the account's, for the name's suffix. */
    public CharSequence getCorpSuffix(boolean withAt) {
        // Only the first other member is checked, so a group whose external member appears later
        // in the array gets no suffix.
        ConversationMemberItem other = findMember(false);
        if (other == null || !other.isExternal()) {
            return "";
        }
        CharSequence suffix = other.getCorpSuffixText();
        // With withAt, a suffix "X" becomes "@X"; an empty suffix stays empty.
        return withAt && !TextUtils.isEmpty(suffix) ? "@" + suffix : suffix;
    }

    public CharSequence getNameWithCorpSuffix(boolean withAt) {
        CharSequence suffix = getCorpSuffix(withAt);
        // Example: name "Ann" with suffix "@X" gives "Ann @X"; without a suffix the name alone is
        // returned.
        return TextUtils.isEmpty(suffix) ? name : name + " " + suffix;
    }

    public List<String> getPhotoUrls() {
        // Returns the held list itself, so changes made by a caller show in this item.
        return photoUrls;
    }

    public List<String> getAvatarUrls() {
        return photoUrls;
    }

    public String getFirstPhotoUrl() {
        // The first URL, or "" when there are no photos.
        return photoUrls.isEmpty() ? "" : photoUrls.get(0);
    }

    public String getPhotoUrl() {
        return getFirstPhotoUrl();
    }

    public String getConversationPhotoUrl() {
        return getFirstPhotoUrl();
    }

    public String getOwnPhotoUrl() {
        WwConversation.Extras ex = extras();
        // Only the room's own avatar, never member photos; empty when unset.
        return ex == null ? "" : StringUtils2.nullToEmpty(ex.roomAvatarUrl);
    }

    public String getBigPhotoUrl() {
        return getFirstPhotoUrl();
    }

    /**
     * Orders the list: pinned first, then by sort time, newest first; equal times by local id.
     */
    public static class ConversationComparator implements Comparator<ConversationItem> {
        @Override
        public int compare(ConversationItem a, ConversationItem b) {
            // Pinned rows come before unpinned ones whatever their times.
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            // Comparing b to a sorts newest first: times 300 and 200 place 300 first. Equal times
            // fall back to the higher local id first.
            int byTime = Long.compare(b.getSortTime(), a.getSortTime());
            return byTime != 0 ? byTime : Long.compare(b.getLocalId(), a.getLocalId());
        }
    }

    /**
     * A member of a conversation, or a person chosen for one: the member item it wraps, with the
     * member's ban state and nickname in the group when it comes from a conversation.
     */
    public static class ConversationMemberItem implements MemberItem {
        private final MemberItem member;
        /**
         * 0 for items built from a plain MemberItem.
         */
        private final int banType;
        /**
         * Empty when not built from a conversation member, so display names fall through to the
         * wrapped member.
         */
        private final String nickName;

        /**
         * Wraps an existing MemberItem as it is, with ban type 0 and no nickname.
         */
        public ConversationMemberItem(MemberItem member) {
            this.member = member;
            this.banType = 0;
            this.nickName = "";
        }

        public ConversationMemberItem(ConversationMember member) {
            // The member's user is wrapped in a ContactItem2 so the delegated MemberItem methods
            // answer for it; ban type and nickname come from the conversation member.
            ContactModels.ContactItem2 item = new ContactModels.ContactItem2();
            item.setUser(member.getUser());
            this.member = item;
            this.banType = member.getBanType();
            this.nickName = StringUtils2.nullToEmpty(member.getNickName());
        }

        public int getBanType() {
            return banType;
        }

        /** A member is one person, never a group. */
        public boolean isGroup() {
            return false;
        }

        @Override
        public long getUserId() {
            return member.getUserId();
        }

        @Override
        public User getUser() {
            return member.getUser();
        }

        @Override
        public long getCorpId() {
            return member.getCorpId();
        }

        /** The nickname set in the group, else the member's own name. */
        @Override
        public String getDisplayName() {
            return !TextUtils.isEmpty(nickName) ? nickName : member.getDisplayName();
        }

        @Override
        public String getDisplayName(boolean withAlias) {
            return !TextUtils.isEmpty(nickName) ? nickName : member.getDisplayName(withAlias);
        }

        @Override
        public String getDisplayNameInConversation(ConversationID conversationID, boolean showAlias) {
            // The group nickname is not consulted here; the call goes straight to the wrapped
            // member.
            return member.getDisplayNameInConversation(conversationID, showAlias);
        }

        @Override
        public String getPhotoUrl() {
            return member.getPhotoUrl();
        }

        @Override
        public boolean isSelf() {
            return member.isSelf();
        }

        @Override
        public boolean isExternal() {
            return member.isExternal();
        }

        @Override
        public boolean isWechatXid() {
            return member.isWechatXid();
        }

        @Override
        public boolean isFlagSet4() {
            return member.isFlagSet4();
        }

        @Override
        public boolean isInvalid() {
            return member.isInvalid();
        }

        @Override
        public CharSequence getCorpSuffixText() {
            return member.getCorpSuffixText();
        }

        @Override
        public int getCorpSuffixColor() {
            return member.getCorpSuffixColor();
        }

        @Override
        public boolean equals(Object o) {
            // Equal to any MemberItem with the same user id, so two entries for one user count
            // once in getMemberSet.
            return o instanceof MemberItem && ((MemberItem) o).getUserId() == getUserId();
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit user id into 32 bits the way Long.hashCode does, matching equals on
            // the user id.
            long id = getUserId();
            return (int) (id ^ (id >>> 32));
        }
    }

    /**
     * Names a conversation by its type, local id and remote id, as the app passes it between
     * screens (it is Parcelable) and uses it as a map key. Two ids are equal when all three
     * parts are.
     */
    public static class ConversationID implements Parcelable {
        /**
         * Not final: ConversationItem.update overwrites all three parts in place.
         */
        private int conversationType;
        private long conversationLocalId;
        private long conversationRemoteId;

        public ConversationID(long localId) {
            // Type 0 and remote id 0 besides the given local id.
            this(0, localId, 0L);
        }

        public ConversationID(int type, long localId) {
            this(type, localId, 0L);
        }

        public ConversationID(int type, long localId, long remoteId) {
            this.conversationType = type;
            this.conversationLocalId = localId;
            this.conversationRemoteId = remoteId;
        }

        public ConversationID(Conversation conversation) {
            // A null conversation or a missing info leaves all three parts at 0.
            WwConversation.Conversation info = conversation == null ? null : conversation.getInfo();
            if (info != null) {
                this.conversationType = info.type;
                this.conversationLocalId = info.id;
                this.conversationRemoteId = info.remoteId;
            }
        }

        /**
         * The conversation a message belongs to: the message names it by its local id, and the
         * conversation list, when it holds it, gives its type and remote id.
         */
        public ConversationID(Message message) {
            WwMessage.Message info = message == null ? null : message.getInfo();
            if (info != null) {
                // Looks up the list's item by the message's conversation id; when it is absent,
                // the message's own convType is used and the remote id stays 0.
                ConversationItem item = unnamed.ConversationEngine.getInstance().findItemById(info.conversationId);
                this.conversationType = item == null ? info.convType : item.getConversationId().conversationType;
                this.conversationLocalId = info.conversationId;
                this.conversationRemoteId = item == null ? 0L : item.getConversationId().conversationRemoteId;
            }
        }

        protected ConversationID(Parcel in) {
            // The read order must match writeToParcel: the int type, then the local long, then the
            // remote long.
            this.conversationType = in.readInt();
            this.conversationLocalId = in.readLong();
            this.conversationRemoteId = in.readLong();
        }

        public static ConversationID obtain(int type, long localId, long remoteId) {
            return new ConversationID(type, localId, remoteId);
        }

        public static ConversationID fromConversationWrapper(Conversation conversation) {
            return new ConversationID(conversation);
        }

        public static ConversationID fromMessageWrapper(Message message) {
            return new ConversationID(message);
        }

        public static ConversationID fromMessage(Message message) {
            return new ConversationID(message);
        }

        public int getConversationType() {
            return conversationType;
        }

        public void setConversationType(int type) {
            this.conversationType = type;
        }

        public long getConversationLocalId() {
            return conversationLocalId;
        }

        public void setConversationLocalId(long localId) {
            this.conversationLocalId = localId;
        }

        public long getConversationRemoteId() {
            return conversationRemoteId;
        }

        public void setConversationRemoteId(long remoteId) {
            this.conversationRemoteId = remoteId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ConversationID)) {
                return false;
            }
            ConversationID other = (ConversationID) o;
            // All three parts must match; ids that differ only in remote id are different keys.
            return conversationType == other.conversationType && conversationLocalId == other.conversationLocalId
                    && conversationRemoteId == other.conversationRemoteId;
        }

        @Override
        public int hashCode() {
            // The usual 31-multiplier scheme, folding each long into an int first, consistent with
            // equals over the three parts.
            int h = conversationType;
            h = 31 * h + (int) (conversationLocalId ^ (conversationLocalId >>> 32));
            return 31 * h + (int) (conversationRemoteId ^ (conversationRemoteId >>> 32));
        }

        @Override
        public String toString() {
            return "ConversationID{type=" + conversationType + ", local=" + conversationLocalId
                    + ", remote=" + conversationRemoteId + "}";
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as int, long, long; the Parcel constructor reads back in that same order.
            dest.writeInt(conversationType);
            dest.writeLong(conversationLocalId);
            dest.writeLong(conversationRemoteId);
        }

        /**
         * The creator Android uses to rebuild ids from a Parcel and to make typed arrays of them.
         */
        public static final Creator<ConversationID> CREATOR = new Creator<ConversationID>() {
            @Override
            public ConversationID createFromParcel(Parcel in) {
                return new ConversationID(in);
            }

            @Override
            public ConversationID[] newArray(int size) {
                return new ConversationID[size];
            }
        };
    }
}
