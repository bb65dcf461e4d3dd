/*
 * Loads candidate lists for a contact-picker screen and fills a CommonSelectFragment with them.
 * populateSelectFragment maps the scene code in the select parameters to one of the load methods.
 * Each loader builds ContactItem lists from conversations, conversation members, attendance notify
 * users, friend contacts or recently selected users, and hands them with their section letters to
 * an ItemsCallback. The callbacks put the fixed entries from buildDefaultItemList in front, push
 * the result into the fragment and refresh it. The recent-user, voip-member and friend loaders
 * also store their result in the two static fields, a cache shared by every caller that
 * preloadRecentSelectedUsers can fill in advance.
 */
package unnamed;

import android.util.Log;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.attendance.controller.AttendanceEngine;
import com.tencent.wework.foundation.callback.IGetRecentSelectedUsersCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ContactSelectHelper {
    /**
     * Cache of the latest list stored by loadRecentSelectedUsers, loadContactListForVoipAddMember
     * or loadFriendContacts; whichever wrote last wins. It stays null until one of them stores a
     * result, so readers must accept null.
     */
    private static List<ContactItem> contactItems = null;
    /**
     * Section letters that belong to contactItems and are always written together with it; each
     * entry is the letter of the first item in its section.
     */
    private static List<String> sectionIndexes = null;

    /**
     * Receives a loaded item list and its section letters. Implementations must cope with null in
     * either argument: the recent-user path can pass a cache that is still null, and the
     * attendance path passes null letters.
     */
    public interface ItemsCallback {
        void onItemsLoaded(List<ContactItem> items, List<String> sectionIndexes);
    }

    /**
     * Fills the static cache only when a user is logged in with a ready profile and nothing is
     * cached yet, so calls after a successful load send no new request. A non-empty cache from the
     * voip or friend loaders also counts and suppresses the request.
     */
    public static void preloadRecentSelectedUsers() {
        if (AccountManager.isLoggedIn() && AccountManager.isProfileReady()) {
            if (contactItems == null || contactItems.size() <= 0) {
                // A null callback means the request only refreshes the cache.
                loadRecentSelectedUsers((ItemsCallback) null);
            }
        }
    }

    /**
     * Same as the two-argument form with isNormalChat false, so external contacts can pass the
     * filter when that feature is open.
     */
    public static void loadRecentSelectedUsers(ItemsCallback callback) {
        loadRecentSelectedUsers(false, callback);
    }

    /**
     * Asks the department service for recently selected users, which arrive as an array of groups,
     * each group an array of users. The callback can run twice: once at the end of this method
     * with whatever is cached at that moment, and once from the result handler with the new lists.
     * If building the lists throws, the exception is only logged, the cache keeps its old content
     * and the handler does not call back.
     */
    public static void loadRecentSelectedUsers(boolean isNormalChat, ItemsCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetRecentSelectedUsers(new IGetRecentSelectedUsersCallback() {
            @Override
            public void onResult(int error, Object[] userLeth) {
                Log.d("trace", "RecentSelectedUsers error:" + error);
                try {
                    // The new lists are built apart and swapped into the cache only at the end, so
                    // a throw partway through leaves the previous cache intact.
                    List<String> sectionIndexes2 = new ArrayList<>();
                    List<ContactItem> contactItems2 = new ArrayList<>();
                    // The error code is only logged; a null or empty result still replaces the
                    // cache with two empty lists.
                    if (userLeth != null && userLeth.length > 0) {
                        LogUtil.debug("trace", "userLeth:", userLeth.length);
                        // each group gets the next letter as its section title, the last group or any after 'Z' gets '#'
                        char c = 'A';
                        int arrayLength = userLeth.length;
                        // External contacts pass the filter only outside normal chat and when the
                        // external-contact feature is open; otherwise only users that
                        // AccountManager reports as inner users are kept.
                        boolean isWXContact = !isNormalChat && EnterpriseManager.isExternalContactOpen();
                        int i = 0;
                        while (true) {
                            int groupIndex = i;
                            if (groupIndex >= arrayLength) {
                                break;
                            }
                            // Each element must itself be an Object array, otherwise the cast
                            // throws and the whole result is dropped by the catch below. Null or
                            // empty groups add nothing but still use up a letter.
                            Object[] as = (Object[]) userLeth[groupIndex];
                            String index = null;
                            if (as != null && as.length > 0) {
                                // The group's letter is handed out once: the first kept user
                                // stores it in mExtraValue and adds it to the section list, then
                                // index becomes null, so later users of the same group store null.
                                // A group whose users are all filtered out gets no section entry.
                                index = String.valueOf(c);
                                for (Object user : as) {
                                    if (user instanceof User) {
                                        User u = (User) user;
                                        // Users whose remote id equals the fixed constant are
                                        // always skipped, as are users that fail the filter
                                        // described above.
                                        if (u.getInfo().remoteId != 1688852792312821L && (isWXContact || AccountManager.isInnerUser(u))) {
                                            ContactItem contactItem = new ContactItem(1, user, false);
                                            // A user with an empty default display name is dropped
                                            // and does not take the group's letter, so the next
                                            // kept user of the group still gets it.
                                            if (!StringUtils2.isEmpty(contactItem.getDefaultDisplayName().toString())) {
                                                contactItem.mExtraValue = index;
                                                contactItems2.add(contactItem);
                                                if (index != null) {
                                                    sectionIndexes2.add(index);
                                                    index = null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The letter moves on after every group, whether or not it kept
                            // anyone. Three groups get A, B and C: the test passes after groups 0
                            // and 1, and after the last group c turns to '#' just before the loop
                            // ends. A group that follows one lettered 'Z' gets '#'.
                            if (groupIndex < arrayLength - 1 && c < 'Z') {
                                c = (char) (c + 1);
                            } else {
                                c = '#';
                            }
                            i = groupIndex + 1;
                        }
                    }
                    // Both fields are replaced together so the cached items and letters always
                    // match.
                    ContactSelectHelper.contactItems = contactItems2;
                    ContactSelectHelper.sectionIndexes = sectionIndexes2;
                    if (callback != null) {
                        callback.onItemsLoaded(ContactSelectHelper.contactItems, ContactSelectHelper.sectionIndexes);
                    }
                } catch (Exception e) {
                    LogUtil.debug("trace", e);
                }
            }
        });
        // This call does not wait for the request, so callers first see the existing cache, which
        // is null before any load, and must accept a second call with the new lists.
        if (callback != null) {
            callback.onItemsLoaded(contactItems, sectionIndexes);
        }
    }

    /**
     * Each of these predicates needs type 4 plus one exact item id and returns false for null. The
     * ids are those that buildDefaultItemList passes to ContactItem for its fixed entries.
     */
    public static boolean isNewGroupItem(ContactItem item) {
        return item != null && item.mType == 4 && item.getItemId() == -200000;
    }

    public static boolean isCorpItem(ContactItem item) {
        return item != null && item.mType == 4 && item.getItemId() == -200017;
    }

    public static boolean isAddMemberItem(ContactItem item) {
        return item != null && item.mType == 4 && item.getItemId() == -200003;
    }

    /**
     * General form of the fixed-id predicates, with the id supplied by the caller.
     */
    public static boolean isSpecialItemWithId(ContactItem contactItem, int id) {
        return contactItem != null && contactItem.mType == 4 && contactItem.getItemId() == id;
    }

    /**
     * True for any id in the set, which includes -200002, -200007, -1112, -200015, -200035 and
     * -200039 added by buildDefaultItemList and createCorpGroupItem; -200010 and the -1004 and
     * -1109 header ids are not in it.
     */
    public static boolean isFunctionItem(ContactItem item) {
        return item != null && item.mType == 4 && (item.getItemId() == -200002 || item.getItemId() == -200007 || item.getItemId() == -200009 || item.getItemId() == -1112 || item.getItemId() == -200015 || item.getItemId() == -200022 || item.getItemId() == -200035 || item.getItemId() == -200038 || item.getItemId() == -200039 || item.getItemId() == -200036 || item.getItemId() == -200036 || item.getItemId() == -200037);
    }

    public static boolean isSelectGroupItem(ContactItem item) {
        return item != null && item.mType == 4 && item.getItemId() == -200001;
    }

    public static boolean isSelectAllGroupMailItem(ContactItem item) {
        // Positive 200003 is the select-all entry built for scene 105, distinct from the negative
        // -200003 that isAddMemberItem checks.
        return item != null && item.mType == 4 && item.getItemId() == 200003;
    }

    /**
     * Runs synchronously and calls back with no section letters. A conversation is kept only if it
     * is not the self PSTN conversation, not excluded from selection, not an app conversation and
     * visible to self; one with hasFlag2Self set is kept only while whole-staff conversations are
     * open.
     */
    public static void loadConversations(ItemsCallback callback) {
        List<ContactItem> list = new ArrayList<>(20);
        List<String> emptyList = new ArrayList<>();
        List<ConversationItem> items = ConversationEngine.getInstance().getConversationList();
        if (items != null) {
            for (ConversationItem item : items) {
                if (!item.isPstnConvSelf() && !item.isExcludedFromSelect(true)) {
                    if (ConversationEngine.getInstance().isWholeStaffConversationOpen() || !item.hasFlag2Self()) {
                        if (!item.isAppConv() && item.isVisibleToSelf()) {
                            list.add(new ContactItem(3, item, false));
                        }
                    }
                }
            }
        }
        if (callback != null) {
            callback.onItemsLoaded(list, emptyList);
        }
    }

    /**
     * Turns each non-app member of one conversation into an item through the engine's
     * toContactItem, leaving out null results and the current user, sorts the list, then gets
     * letters from buildSectionIndexes, which also writes each item's mExtraValue. An unknown
     * conversation id gives empty lists; buildSectionIndexes returns null for an empty list, and
     * the null check leaves the letter list empty.
     */
    public static void loadSortedConversationMembers(long convId, ItemsCallback callback) {
        List<ContactItem> list = new ArrayList<>(20);
        List<String> emptyList = new ArrayList<>();
        ConversationItem item = ConversationEngine.getInstance().findItemById(convId);
        if (item != null) {
            ConversationMember[] members = item.getConversation().getMembersFilterApp();
            if (members != null) {
                for (ConversationMember member : members) {
                    ContactItem contactItem = ConversationEngine.getInstance().toContactItem(item.getConversation(), member.getUser().getRemoteId());
                    if (contactItem != null && !AccountManager.isSelf(contactItem)) {
                        list.add(contactItem);
                    }
                }
            }
            ConversationEngine2.sortContactItems(list);
        }
        ArrayList<String> si = buildSectionIndexes(list);
        if (si != null) {
            // The letters are copied one by one into emptyList, so the callback always receives a
            // non-null letter list.
            String[] list2 = si.toArray(new String[si.size()]);
            if (list2.length > 0) {
                for (String index : list2) {
                    emptyList.add(index);
                }
            }
        }
        if (callback != null) {
            callback.onItemsLoaded(list, emptyList);
        }
    }

    /**
     * Wraps the attendance engine's notify users as type-1 items. The section letters are passed
     * as null, not as an empty list.
     */
    public static void loadAttendanceNotifyUsers(ItemsCallback callback) {
        List<User> users = AttendanceEngine.getInstance().getNotifyUsers();
        List<ContactItem> contactItems2 = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                contactItems2.add(new ContactItem(1, user, false));
            }
        }
        if (callback != null) {
            callback.onItemsLoaded(contactItems2, null);
        }
    }

    /**
     * allow chooses the member set: true reads the members not forbidden to speak, false the
     * forbidden ones. The letter list is always empty, and an unknown conversation gives an empty
     * item list.
     */
    public static void loadSpeakMembers(long convId, boolean allow, ItemsCallback callback) {
        List<ContactItem> list = new ArrayList<>(5);
        List<String> emptyList = new ArrayList<>();
        ConversationItem item = ConversationEngine.getInstance().findItemById(convId);
        if (item != null) {
            if (allow) {
                ConversationMember[] members = item.getConversation().getUnForbidSpeakMembers();
                if (members != null) {
                    for (ConversationMember member : members) {
                        list.add(new ContactItem(1, member.getUser(), false));
                    }
                }
            } else {
                ConversationMember[] members2 = item.getConversation().getForbidSpeakMembers();
                if (members2 != null) {
                    for (ConversationMember member2 : members2) {
                        list.add(new ContactItem(1, member2.getUser(), false));
                    }
                }
            }
        }
        if (callback != null) {
            callback.onItemsLoaded(list, emptyList);
        }
    }

    /**
     * Delegates with chatType -1, which never triggers the manual sort.
     */
    public static void loadConversationMembers(long convId, boolean includeSelf, boolean isSortedByFirstLetter, boolean withAlias2Items, ItemsCallback callback) {
        loadConversationMembers(convId, includeSelf, isSortedByFirstLetter, withAlias2Items, -1, callback);
    }

    /**
     * Builds a type-1 item for each non-app member. With withAlias2Items only members with a
     * non-empty alias are kept; with includeSelf false the current user is left out.
     * isSortedByFirstLetter is not read here and no section letters are produced.
     */
    public static void loadConversationMembers(long convId, boolean includeSelf, boolean isSortedByFirstLetter, boolean withAlias2Items, int chatType, ItemsCallback callback) {
        List<ContactItem> list = new ArrayList<>(5);
        List<String> emptyList = new ArrayList<>();
        ConversationItem item = ConversationEngine.getInstance().findItemById(convId);
        if (item != null) {
            ConversationMember[] members = item.getConversation().getMembersFilterApp();
            if (members != null) {
                // Only for chat type 116 on a conversation marked for manual sorting; Arrays.sort
                // reorders the members array itself with the engine's comparator before the items
                // are built.
                if (chatType == 116 && item.isManualSort()) {
                    Arrays.sort(members, new ConversationEngine2.ManualSortComparator());
                }
                for (ConversationMember member : members) {
                    ContactItem contactItem = new ContactItem(1, member.getUser(), false);
                    if (!withAlias2Items || !StringUtils2.isEmpty(member.getUser().getInfo().alias)) {
                        if (includeSelf || !AccountManager.isSelf(contactItem)) {
                            list.add(contactItem);
                        }
                    }
                }
            }
        }
        if (callback != null) {
            callback.onItemsLoaded(list, emptyList);
        }
    }

    /**
     * Gives each item a section letter from the first character of its pinyin name, upper-cased; a
     * missing name or any character outside A to Z becomes '#'. Only the first item of each run of
     * equal letters gets the letter in mExtraValue and adds it to the returned list; the rest get
     * null. For pinyin an, ao, bo and 3x the letters are A, null, B and #, and the list is [A, B,
     * #]. The input must be sorted already, or a letter can appear twice. Returns null for a null
     * or empty input.
     */
    public static ArrayList<String> buildSectionIndexes(List<ContactItem> contactEntities) {
        ArrayList<String> si = null;
        if (contactEntities != null && contactEntities.size() > 0) {
            si = new ArrayList<>();
            // A space never equals a computed letter, so the first item always opens a section.
            char currentAnchor = ' ';
            for (ContactItem item : contactEntities) {
                String pinyin = getPinyinName(item);
                char c = '#';
                if (pinyin != null && pinyin.length() > 0) {
                    c = pinyin.toUpperCase().charAt(0);
                    if (c < 'A' || c > 'Z') {
                        c = '#';
                    }
                }
                String anchorName = null;
                if (c != currentAnchor) {
                    currentAnchor = c;
                    anchorName = String.valueOf(c);
                }
                // An item with a title still moves currentAnchor, so its letter is neither stored
                // nor listed, and the next item with the same letter does not open the section
                // again.
                if (anchorName != null && item.getTitle() == null) {
                    item.mExtraValue = anchorName;
                    si.add(anchorName);
                } else {
                    item.mExtraValue = null;
                }
            }
        }
        return si;
    }

    /**
     * Shared by loadMemberItems and the voip loader: makes type-1 items from the non-app members,
     * drops the current user when isExcludeSelf is set, and returns the list given back by
     * sortContactItems when sorting is asked for. An unknown conversation gives an empty list.
     */
    private static List<ContactItem> getConversationMemberItems(long convId, boolean isExcludeSelf, boolean isSortedByFirstLetter) {
        List<ContactItem> contacts = new ArrayList<>(5);
        ConversationItem conv = ConversationEngine.getInstance().findItemById(convId);
        if (conv != null) {
            ConversationMember[] members = conv.getConversation().getMembersFilterApp();
            if (members != null) {
                for (ConversationMember member : members) {
                    member.getUser().getInfo();
                    ContactItem contactItem = new ContactItem(1, member.getUser(), false);
                    if (!isExcludeSelf || !AccountManager.isSelf(contactItem)) {
                        contacts.add(contactItem);
                    }
                }
            }
        }
        if (isSortedByFirstLetter) {
            return ConversationEngine2.sortContactItems(contacts);
        }
        return contacts;
    }

    /**
     * Calls back at once with the member list and a letter list that is always empty; no letters
     * are computed on this path.
     */
    public static void loadMemberItems(long convId, boolean isExcludeSelf, boolean isSortedByFirstLetter, ItemsCallback callback) {
        List<String> sectionIndexes2 = new ArrayList<>(5);
        List<ContactItem> sortedContacts = getConversationMemberItems(convId, isExcludeSelf, isSortedByFirstLetter);
        if (callback != null) {
            callback.onItemsLoaded(sortedContacts, sectionIndexes2);
        }
    }

    /**
     * Takes the sorted member list, the current user included, and assigns letters the way
     * buildSectionIndexes does. It skips items without a user, with the fixed remote id or with an
     * empty display name. The result replaces the static cache and is what the callback receives.
     * When the conversation yields no members the callback is not invoked at all.
     */
    public static void loadContactListForVoipAddMember(long convId, ItemsCallback callback) {
        List<ContactItem> currentItems = getConversationMemberItems(convId, false, true);
        LogUtil.debug("trace", "getContactListForVoipAddMember() size:", currentItems == null ? 0 : currentItems.size());
        if (currentItems != null && currentItems.size() > 0) {
            try {
                char currentAnchor = ' ';
                List<String> sectionIndexes1 = new ArrayList<>();
                List<ContactItem> contactItems1 = new ArrayList<>();
                int length = currentItems.size();
                for (int i = 0; i < length; i++) {
                    ContactItem item = currentItems.get(i);
                    if (item != null && item.getUser() != null) {
                        String pinyin = getPinyinName(item);
                        char c = '#';
                        if (pinyin != null && pinyin.length() > 0) {
                            c = pinyin.toUpperCase().charAt(0);
                            if (c < 'A' || c > 'Z') {
                                c = '#';
                            }
                        }
                        String indexChar = null;
                        // Skipped items leave currentAnchor unchanged, so the next kept item can
                        // still open that section.
                        if (item.getUser().getRemoteId() != 1688852792312821L && !StringUtils2.isEmpty(item.getDefaultDisplayName().toString())) {
                            if (c != currentAnchor) {
                                indexChar = String.valueOf(c);
                                currentAnchor = c;
                            }
                            item.mExtraValue = indexChar;
                            contactItems1.add(item);
                            if (indexChar != null) {
                                sectionIndexes1.add(indexChar);
                            }
                        }
                    }
                }
                // If the loop throws, these assignments are skipped and the callback below
                // receives whatever the cache already held.
                contactItems = contactItems1;
                sectionIndexes = sectionIndexes1;
            } catch (Exception e) {
                LogUtil.debug("trace", e);
            }
            if (callback != null) {
                callback.onItemsLoaded(contactItems, sectionIndexes);
            }
        }
    }

    /**
     * Only type-1 items are converted: PinYinMatch.getPinyin fills the AtomicReference with the
     * pinyin of the user's display name. Any other type or a null item gives null, which both
     * callers map to '#'.
     */
    private static String getPinyinName(ContactItem contact) {
        String strpinyin = null;
        if (contact != null && contact.mType == 1) {
            AtomicReference<String> pinyin = new AtomicReference<>();
            PinYinMatch.getPinyin(contact.mUser.getDisplayName(), pinyin);
            strpinyin = pinyin.get();
        }
        return strpinyin;
    }

    /**
     * Loads matched friend contacts through FriendDataHelper and stores them in the cache with an
     * empty letter list. The error code is only logged, and a null contact list is replaced by an
     * empty one, so the callback never receives null.
     */
    public static void loadFriendContacts(ItemsCallback callback) {
        FriendDataHelper.loadMatchedContacts(4, new FriendDataHelper.ContactListCallback() {
            @Override
            public void onContactListResult(int errorCode, List<ContactItem> contacts, int magicCode, String coolBabyBoy, boolean isInitial) {
                LogUtil.debug("CommonSelectDataSourceHelper", errorCode, contacts != null ? contacts.size() : 0);
                List<String> sectionIndexes1 = new ArrayList<>();
                List<ContactItem> contactItems1 = new ArrayList<>();
                if (contacts == null) {
                    ContactSelectHelper.contactItems = contactItems1;
                } else {
                    ContactSelectHelper.contactItems = contacts;
                }
                ContactSelectHelper.sectionIndexes = sectionIndexes1;
                if (callback != null) {
                    callback.onItemsLoaded(ContactSelectHelper.contactItems, ContactSelectHelper.sectionIndexes);
                }
            }
        });
    }

    /**
     * Chooses the loader by args.scene. Most callbacks put the default entries ahead of the
     * loaded items, show the empty view when the combined list is empty, and then refresh the
     * data.
     */
    public static void populateSelectFragment(CommonSelectFragment.SelectParams args, final CommonSelectFragment fragment, boolean extraSelectMode) {
        // Two chains run one after the other: the first covers the conversation and member scenes,
        // the second the scenes built on recent users, the voip list and friends. A scene that
        // matches neither chain leaves the fragment untouched.
        if (args.scene == 102) {
            loadConversations(new ItemsCallback() {
                @Override
                public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                    List<ContactItem> ptl = new ArrayList<>();
                    // Scene 102 goes through buildDefaultItems, which returns the same entries as
                    // buildDefaultItemList; the count passed is the number of loaded
                    // conversations.
                    List<ContactItem> items = ContactSelectHelper.buildDefaultItems(args, extraSelectMode, contactEntities == null ? 0 : contactEntities.size());
                    if (items != null && items.size() > 0) {
                        ptl.addAll(items);
                    }
                    if (contactEntities != null && contactEntities.size() > 0) {
                        ptl.addAll(contactEntities);
                    }
                    fragment.setInitialItems(ptl);
                    if (ptl.size() <= 0) {
                        fragment.showEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (args.scene == 103) {
            loadSortedConversationMembers(args.conversationId, new ItemsCallback() {
                @Override
                public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                    List<ContactItem> ptl = new ArrayList<>();
                    List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, contactEntities == null ? 0 : contactEntities.size());
                    if (items != null && items.size() > 0) {
                        ptl.addAll(items);
                    }
                    if (contactEntities != null && contactEntities.size() > 0) {
                        ptl.addAll(contactEntities);
                    }
                    fragment.setInitialItems(ptl);
                    if (ptl.size() <= 0) {
                        fragment.showEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (args.scene == 105) {
            // Scene 105 keeps the current user and only members with a non-empty alias, and adds
            // no default entries here.
            loadConversationMembers(args.conversationId, true, true, true, new ItemsCallback() {
                @Override
                public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                    List<ContactItem> ptl = new ArrayList<>();
                    if (contactEntities != null && contactEntities.size() > 0) {
                        ptl.addAll(contactEntities);
                    }
                    fragment.setInitialItems(ptl);
                    if (ptl.size() <= 0) {
                        fragment.showEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (!(args.scene == 107 || args.scene == 110)) {
            // Reached for every scene except 102, 103, 105, 107 and 110; scenes with no branch
            // below, such as 111 or 112, do nothing in this chain.
            if (args.scene == 109) {
                // Members are sorted and the current user is excluded.
                loadMemberItems(args.conversationId, true, true, new ItemsCallback() {
                    @Override
                    public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                        List<ContactItem> ptl = new ArrayList<>();
                        List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, contactEntities == null ? 0 : contactEntities.size());
                        if (items != null && items.size() > 0) {
                            ptl.addAll(items);
                        }
                        if (contactEntities != null && contactEntities.size() > 0) {
                            ptl.addAll(contactEntities);
                        }
                        fragment.setInitialItems(ptl);
                        if (ptl.size() <= 0) {
                            fragment.showEmptyView(null);
                        }
                        fragment.updateData();
                    }
                });
            } else if (args.scene == 116 || args.scene == 118) {
                // Scenes 116 and 118 exclude the current user; the scene is passed as chatType so
                // that 116 can apply the manual member order.
                loadConversationMembers(args.conversationId, false, false, false, args.scene, new ItemsCallback() {
                    @Override
                    public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                        List<ContactItem> ptl = new ArrayList<>();
                        List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, contactEntities == null ? 0 : contactEntities.size());
                        if (items != null && items.size() > 0) {
                            ptl.addAll(items);
                        }
                        if (contactEntities != null && contactEntities.size() > 0) {
                            ptl.addAll(contactEntities);
                        }
                        fragment.setInitialItems(ptl);
                        if (ptl.size() <= 0) {
                            fragment.showEmptyView(null);
                        }
                        fragment.updateData();
                    }
                });
            } else if (args.scene == 119) {
                // Scene 119 lists the members forbidden to speak; scene 120 below lists the
                // others.
                loadSpeakMembers(args.conversationId, false, new ItemsCallback() {
                    @Override
                    public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                        List<ContactItem> ptl = new ArrayList<>();
                        List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, contactEntities == null ? 0 : contactEntities.size());
                        if (items != null && items.size() > 0) {
                            ptl.addAll(items);
                        }
                        if (contactEntities != null && contactEntities.size() > 0) {
                            ptl.addAll(contactEntities);
                        }
                        fragment.setInitialItems(ptl);
                        if (ptl.size() <= 0) {
                            fragment.showEmptyView(null);
                        }
                        fragment.updateData();
                    }
                });
            } else if (args.scene == 120) {
                loadSpeakMembers(args.conversationId, true, new ItemsCallback() {
                    @Override
                    public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                        List<ContactItem> ptl = new ArrayList<>();
                        List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, contactEntities == null ? 0 : contactEntities.size());
                        if (items != null && items.size() > 0) {
                            ptl.addAll(items);
                        }
                        if (contactEntities != null && contactEntities.size() > 0) {
                            ptl.addAll(contactEntities);
                        }
                        fragment.setInitialItems(ptl);
                        if (ptl.size() <= 0) {
                            fragment.showEmptyView(null);
                        }
                        fragment.updateData();
                    }
                });
            } else if (args.scene == 122) {
                loadAttendanceNotifyUsers(new ItemsCallback() {
                    @Override
                    public void onItemsLoaded(List<ContactItem> entities, List<String> sectionIndexes1) {
                        List<ContactItem> ptl = new ArrayList<>();
                        List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, entities == null ? 0 : entities.size());
                        if (items != null && items.size() > 0) {
                            ptl.addAll(items);
                        }
                        if (entities != null && entities.size() > 0) {
                            ptl.addAll(entities);
                        }
                        fragment.setInitialItems(ptl);
                        if (ptl.size() <= 0) {
                            fragment.showEmptyView(null);
                        }
                        fragment.updateData();
                    }
                });
            } else if ((args.scene == 100 || args.scene == 1000) && extraSelectMode) {
                // In extra select mode, scenes 100 and 1000 stop here and skip the recent-user
                // load in the second chain; without that mode they reach it.
                return;
            }
        } else {
            // Scenes 107 and 110 get every member, the current user included, in the engine's
            // order.
            loadMemberItems(args.conversationId, false, false, new ItemsCallback() {
                @Override
                public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                    List<ContactItem> ptl = new ArrayList<>();
                    List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, contactEntities == null ? 0 : contactEntities.size());
                    if (items != null && items.size() > 0) {
                        ptl.addAll(items);
                    }
                    if (contactEntities != null && contactEntities.size() > 0) {
                        ptl.addAll(contactEntities);
                    }
                    fragment.setInitialItems(ptl);
                    if (ptl.size() <= 0) {
                        fragment.showEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        }
        // Scene 112 loads recent users as a normal chat, which limits them to inner users; the
        // other recent-user scenes pass false.
        if (args.scene == 112) {
            populateSelectFragmentInternal(args, fragment, extraSelectMode, true);
        } else if (args.scene == 100 || args.scene == 1000 || args.scene == 126 || args.scene == 129) {
            populateSelectFragmentInternal(args, fragment, extraSelectMode, false);
        } else if (args.scene == 124 || args.scene == 108 || args.scene == 125) {
            populateSelectFragmentInternal(args, fragment, extraSelectMode, false);
        } else if (args.scene == 111) {
            // Default entries, the leading '%' entry and the index view update all happen only
            // when the voip list has entries.
            loadContactListForVoipAddMember(args.conversationId, new ItemsCallback() {
                @Override
                public void onItemsLoaded(List<ContactItem> contactEntities, List<String> sectionIndexes1) {
                    List<ContactItem> ptl = new ArrayList<>();
                    int sz = contactEntities == null ? 0 : contactEntities.size();
                    if (sz > 0) {
                        List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, sz);
                        if (items != null && items.size() > 0) {
                            ptl.addAll(items);
                        }
                    }
                    if (contactEntities != null && contactEntities.size() > 0) {
                        ptl.addAll(contactEntities);
                    }
                    fragment.setInitialItems(ptl);
                    if (sectionIndexes1 != null && sz > 0) {
                        sectionIndexes1.add(0, "%");
                        fragment.setFilterNames(sectionIndexes1.toArray(new String[sectionIndexes1.size()]));
                        fragment.updateIndexView();
                    }
                    if (ptl.size() <= 0) {
                        fragment.showEmptyView(null);
                    }
                    fragment.updateData();
                }
            });
        } else if (args.scene == 115) {
            populateSelectFragmentInternal(args, fragment, extraSelectMode, false);
        } else if (args.scene == 121) {
            loadFriendContacts(new ItemsCallback() {
                @Override
                public void onItemsLoaded(List<ContactItem> entities, List<String> sectionIndexes1) {
                    // The list goes to the fragment as delivered, with no default entries.
                    // loadFriendContacts always sends a non-null, empty letter list, so the index
                    // is cleared and the data refresh always runs.
                    fragment.setInitialItems(entities);
                    if (sectionIndexes1 != null) {
                        fragment.setFilterNames(sectionIndexes1.toArray(new String[sectionIndexes1.size()]));
                        fragment.updateIndexView();
                        fragment.updateData();
                    }
                    if (entities == null || entities.size() <= 0) {
                        fragment.showEmptyView(null);
                    }
                }
            });
        }
    }

    /**
     * Shared by the recent-user scenes. Because loadRecentSelectedUsers may call back twice, the
     * fragment can be filled from the cache first and then again from the new result. On a first
     * call before any load, entities and letters are null, so only default entries appear, without
     * the -1004 header.
     */
    private static void populateSelectFragmentInternal(final CommonSelectFragment.SelectParams args, final CommonSelectFragment fragment, final boolean extraSelectMode, boolean isNormalChat) {
        loadRecentSelectedUsers(isNormalChat, new ItemsCallback() {
            @Override
            public void onItemsLoaded(List<ContactItem> entities, List<String> sectionIndexes1) {
                List<ContactItem> ptl = new ArrayList<>();
                int sz = entities == null ? 0 : entities.size();
                List<ContactItem> items = ContactSelectHelper.buildDefaultItemList(args, extraSelectMode, sz);
                if (items != null && items.size() > 0) {
                    ptl.addAll(items);
                }
                if (entities != null && entities.size() > 0) {
                    ptl.addAll(entities);
                }
                fragment.setInitialItems(ptl);
                // The index view is set up when entries exist, or for scene 126 even without them.
                // The letters are copied before '%' goes in front, which keeps the marker out of
                // the list passed in, possibly the static cache.
                if (sectionIndexes1 != null && (sz > 0 || ContactSelectHelper.isExtraSelectMode(args))) {
                    List<String> filterNames = new ArrayList<>(sectionIndexes1);
                    filterNames.add(0, "%");
                    fragment.setFilterNames(filterNames.toArray(new String[filterNames.size()]));
                    fragment.updateIndexView();
                }
                if (ptl.size() <= 0) {
                    fragment.showEmptyView(null);
                }
                fragment.updateData();
            }
        });
    }

    /**
     * Scene 126 is the only scene that gets an index view with no entries.
     */
    private static boolean isExtraSelectMode(CommonSelectFragment.SelectParams args) {
        return args.scene == 126;
    }

    /**
     * Returns the items to show as already selected, or null when none apply. Scenes 105, 116,
     * 118, 119 and 120, and 100 or 1000 with isRolloverTip, always get null. Scenes 100, 112, 115
     * and 1000 get every member of the conversation, or the login user when there is no such
     * conversation and filterType is not 1. Any other scene gets args.preselectedItems itself when
     * non-empty, otherwise the login user for 107 and 110, otherwise null.
     */
    public static List<ContactItem> buildPreselectedItems(CommonSelectFragment.SelectParams args, boolean isRolloverTip) {
        List<ContactItem> preselectedUsers = null;
        if (((args.scene == 100 || args.scene == 1000) && isRolloverTip) || args.scene == 105 || args.scene == 116 || args.scene == 118 || args.scene == 119 || args.scene == 120) {
            return null;
        }
        if (args.scene == 100 || args.scene == 112 || args.scene == 115 || args.scene == 1000) {
            preselectedUsers = new ArrayList<>(100);
            ConversationItem item = ConversationEngine.getInstance().findItemById(args.conversationId);
            if (item != null) {
                ConversationMember[] members = item.getConversation().getmMembers();
                if (members != null) {
                    for (ConversationMember member : members) {
                        preselectedUsers.add(new ContactItem(1, member.getUser(), false));
                    }
                }
            } else if (args.filterType != 1) {
                preselectedUsers.add(new ContactItem(1, AccountManager.getLoginUser(), false));
            }
        } else if (args.preselectedItems != null && !args.preselectedItems.isEmpty()) {
            preselectedUsers = args.preselectedItems;
        } else if (args.scene == 107 || args.scene == 110) {
            preselectedUsers = new ArrayList<>(1);
            preselectedUsers.add(new ContactItem(1, AccountManager.getLoginUser(), false));
        }
        return preselectedUsers;
    }

    /**
     * Thin wrapper with the same result as buildDefaultItemList; only scene 102 uses it.
     */
    private static List<ContactItem> buildDefaultItems(CommonSelectFragment.SelectParams args, boolean isSearchMode, int sectionIndexCount) {
        return buildDefaultItemList(args, isSearchMode, sectionIndexCount);
    }

    /**
     * Builds the fixed entries shown above the loaded items; a scene with no case gets an empty
     * list. isSearchMode receives the caller's extraSelectMode flag, and sectionIndexCount
     * receives the number of loaded entries, not a letter count. The -1004 or -1109 header entry
     * is added only when that count is positive.
     */
    private static List<ContactItem> buildDefaultItemList(CommonSelectFragment.SelectParams args, boolean isSearchMode, int sectionIndexCount) {
        int selectCount = args.multiSelectMode;
        List<ContactItem> list = new ArrayList<>(20);
        switch (args.scene) {
            case 100:
            case 125:
            case 129:
            case 1000:
                if (args.showGroups) {
                    list.add(new ContactItem(-200010, 1));
                }
                if (EnterpriseManager.isOrganizationDisplayable()) {
                    list.add(new ContactItem(-200002, 1));
                }
                if (ContactListHelper.hasFavorites()) {
                    list.add(new ContactItem(-1112, 1));
                }
                // The -200015 entry needs a positive collection count and bit 1 of excludeFlags
                // clear.
                if (ConversationEngine.getInstance().getCollectionCount() > 0 && (args.excludeFlags & 1) == 0) {
                    list.add(new ContactItem(-200015, 1));
                }
                if (shouldShowEnterpriseItem(args)) {
                    list.add(new ContactItem(-200007, 1));
                }
                if (args.showCorpGroup && EnterpriseManager.hasCorpGroupRoot()) {
                    list.add(createCorpGroupItem());
                }
                if (sectionIndexCount > 0) {
                    list.add(new ContactItem(-1004, 0));
                }
                break;
            case 102:
                // Any multiSelectMode other than 0 and -1 gives -200017 in place of -200000. With
                // mode 1 in search mode the result is just [-200017], because -200003 is skipped
                // for mode 1; with mode 0 in search mode it is [-200000, -200003].
                if (selectCount != 0 && selectCount != -1) {
                    list.add(new ContactItem(-200017, 1));
                } else {
                    list.add(new ContactItem(-200000, 1));
                }
                if (isSearchMode && args.multiSelectMode != 1) {
                    list.add(new ContactItem(-200003, 1));
                }
                break;
            case 103:
                list.add(new ContactItem(-200001, 1));
                break;
            case 105:
                // The loaded count is formatted into the select-all label, so 12 members give a
                // label built with 12.
                list.add(new ContactItem(200003, 1, AppUtils.getString(R.string.contact_list_item_action_group_mail_select_all, Integer.valueOf(sectionIndexCount))));
                break;
            case 108:
            case 124:
                if (EnterpriseManager.isOrganizationDisplayable()) {
                    list.add(new ContactItem(-200002, 1));
                }
                if (sectionIndexCount > 0) {
                    list.add(new ContactItem(-1004, 0));
                }
                break;
            case 111:
                if (EnterpriseManager.isOrganizationDisplayable()) {
                    list.add(new ContactItem(-200002, 1));
                }
                if (args.showCorpGroup && EnterpriseManager.hasCorpGroupRoot()) {
                    list.add(createCorpGroupItem());
                }
                if (sectionIndexCount > 0) {
                    list.add(new ContactItem(-1109, 0));
                }
                break;
            case 112:
                if (EnterpriseManager.isOrganizationDisplayable()) {
                    list.add(new ContactItem(-200002, 1));
                }
                if (args.showCorpGroup && EnterpriseManager.hasCorpGroupRoot()) {
                    list.add(createCorpGroupItem());
                }
                if (sectionIndexCount > 0) {
                    list.add(new ContactItem(-1004, 0));
                }
                break;
            case 115:
                if (EnterpriseManager.isOrganizationDisplayable()) {
                    list.add(new ContactItem(-200002, 1));
                }
                if (shouldShowEnterpriseItem(args)) {
                    list.add(new ContactItem(-200007, 1));
                }
                if (args.showCorpGroup && EnterpriseManager.hasCorpGroupRoot()) {
                    list.add(createCorpGroupItem());
                }
                if (sectionIndexCount > 0) {
                    list.add(new ContactItem(-1004, 0));
                }
                break;
            case 123:
                if (EnterpriseManager.isOrganizationDisplayable()) {
                    list.add(new ContactItem(-200002, 1));
                }
                break;
            case 126:
                if (EnterpriseManager.isOrganizationDisplayable()) {
                    list.add(new ContactItem(-200002, 1));
                }
                if (ContactListHelper.hasFavorites()) {
                    list.add(new ContactItem(-1112, 1));
                }
                // Unlike shouldShowEnterpriseItem, scene 126 also needs bit 2 of excludeFlags
                // clear, and it tests flag 8 of filterType in place of flag 64.
                if (EnterpriseManager.canShowExternalContact() && (args.excludeFlags & 2) == 0 && !hasFlag(args.filterType, 8)) {
                    list.add(new ContactItem(-200007, 1));
                }
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * True when external contacts can be shown and filterType does not contain flag 64.
     */
    private static boolean shouldShowEnterpriseItem(CommonSelectFragment.SelectParams args) {
        return EnterpriseManager.canShowExternalContact() && !hasFlag(args.filterType, 64);
    }

    /**
     * With exactly one cached root group the entry becomes -200039, named after that group and
     * given its own icon; any other count gives the plain -200035 entry.
     */
    private static ContactItem createCorpGroupItem() {
        ContactItem item;
        Department[] departments = CorpGroupService.getService().GetCachedGroupRootList();
        if (AppUtils.getArrayLength2(departments) == 1) {
            item = new ContactItem(-200039, 1);
            item.setIconRes(R.drawable.contact_select_list_item_icon_for_group_corp);
            item.setCustomName(departments[0].getInfo().name);
        } else {
            item = new ContactItem(-200035, 1);
        }
        return item;
    }

    /**
     * True only when every bit of flagBitSet is also set in inputFlag: hasFlag(10, 8) is true,
     * while hasFlag(10, 12) is false because the 4 bit is clear in 10. A flagBitSet of 0 always
     * gives true.
     */
    public static boolean hasFlag(int inputFlag, int flagBitSet) {
        return (inputFlag & flagBitSet) == flagBitSet;
    }
}
