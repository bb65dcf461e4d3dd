/*
 * Wraps ContactService calls for an address-book screen: it loads matched contacts, corp-grouped
 * users and contact-group members, and reports results through ContactListCallback or
 * GroupUsersCallback. Loading corps fills the shared static corpNames cache (corp id to name).
 * groupUsersByCorp, getCorpName, getCorpNameById and ContactItemComparator read that cache, so
 * lookups made before loadGroupOutContacts has filled it fall back to EnterpriseManager. Each
 * group edit first sends ModifyGroupInfo, and only after that succeeds sends UpdateContactGroups
 * with a ModContactGroupPersonReq. That request carries each affected user's full group-id list,
 * rebuilt from the per-user cache. Several entry points check the login first and return a default
 * or report -1 without calling the service.
 */
package unnamed;

import android.util.LongSparseArray;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetCorpListAndUserListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 联系人数据部分
 */
public class FriendDataHelper {

    /** 内部类 联系人比较排序**/
    public static class ContactItemComparator implements Comparator {

        /**
         * The raw Comparator casts both arguments, so sorting a list that holds anything other
         * than ContactItem throws ClassCastException here.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareContactItems((ContactItem) lhs, (ContactItem) rhs);
        }

        /**
         * Only a pair where both items have mType 1 is ordered; any other pair returns 0. Within
         * such a pair, an item with a null sort type goes after one that has a sort type, and
         * otherwise the pinyin of the corp name decides.
         */
        public int compareContactItems(ContactItem lhs, ContactItem rhs) {
            int ret = 0;
            if (lhs.mType == 1 && rhs.mType == 1) {
                Integer left = lhs.getSortType();
                Integer right = rhs.getSortType();
                // When both sort types are non-null, their values never decide the order; control
                // falls through to the corp-name keys below.
                if (left != right) {
                    if (left == null) {
                        return 1;
                    }
                    if (right == null) {
                        return -1;
                    }
                }
                // The keys come from the corp name resolved by getCorpName, not from the person's
                // name, so members of the same corp compare equal here.
                String s1 = getSortKey(lhs);
                String s2 = getSortKey(rhs);

                // blank keys go last; keys starting with a latin letter go before the others
                if (StringUtils2.isBlankOrNull(s1) == true && StringUtils2.isBlankOrNull(s2) == false) {
                    ret = 1;
                } else if (StringUtils2.isBlankOrNull(s1) == false && StringUtils2.isBlankOrNull(s2) == true) {
                    ret = -1;
                } else if (StringUtils2.isBlankOrNull(s1) == true && StringUtils2.isBlankOrNull(s2) == true) {
                    ret = 0;
                } else {
                    // Example: keys "ZHANG" and "1TEAM". 'Z' is a letter and '1' is not, so the
                    // method returns -1 and ZHANG sorts first, even though compareTo alone would
                    // put "1TEAM" first.
                    char c1 = s1.length() > 0 ? s1.charAt(0) : ' ';
                    char c2 = s2.length() > 0 ? s2.charAt(0) : ' ';
                    if (isAsciiLetter(c1) == true && isAsciiLetter(c2) == false) {
                        ret = -1;
                    } else if (isAsciiLetter(c1) == false && isAsciiLetter(c2) == true){
                        ret = 1;
                    } else {
                        ret = s1.compareTo(s2);
                    }
                }
            }
            return ret;
        }

        /**
         * Returns null when getPinyin leaves the reference empty. The blank checks above treat
         * that as a blank key, which sorts last.
         */
        private static String getSortKey(ContactItem item) {
            AtomicReference<String> ref = new AtomicReference<String>();
            PinYinMatch.getPinyin(FriendDataHelper.getCorpName(item.mUser), ref);
            return ref.get() != null ? ref.get().toUpperCase() : null;
        }

        /**
         * Only the 52 ASCII letters count; digits, punctuation and non-Latin characters all take
         * the "not a letter" branch.
         */
        private boolean isAsciiLetter(char c) {
            return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        }
    }


    /** 内部类 通讯录联系人比较排序**/
    public static class ContactNameComparator implements Comparator<String> {

        /**
         * Resolved once when the class initializes and shared by every instance. The match uses
         * equals, so only a name identical to this string is pinned to the front.
         */
        private static String wechatContactName = AppUtils.getString(R.string.common_wechat_contact);

        @Override
        public int compare(String lhs, String rhs) {
            int ret = 0;

            // 微信通讯录需要排在最前面
            if (wechatContactName.equals(lhs) && !wechatContactName.equals(rhs)) {
                ret = -1;
            } else if (!wechatContactName.equals(lhs) && wechatContactName.equals(rhs)){
                ret = 1;
            } else {
                // After the label check, the same blank-last and letter-first rules as
                // ContactItemComparator apply, but to the pinyin of the name string itself.
                String s1 = toPinyinUpper(lhs);
                String s2 = toPinyinUpper(rhs);

                // blank keys go last; keys starting with a latin letter go before the others
                if (StringUtils2.isBlankOrNull(s1) == true && StringUtils2.isBlankOrNull(s2) == false) {
                    ret = 1;
                } else if (StringUtils2.isBlankOrNull(s1) == false && StringUtils2.isBlankOrNull(s2) == true) {
                    ret = -1;
                } else if (StringUtils2.isBlankOrNull(s1) == true && StringUtils2.isBlankOrNull(s2) == true) {
                    ret = 0;
                } else {
                    char c1 = s1.length() > 0 ? s1.charAt(0) : ' ';
                    char c2 = s2.length() > 0 ? s2.charAt(0) : ' ';
                    if (isAsciiLetter(c1) == true && isAsciiLetter(c2) == false) {
                        ret = -1;
                    } else if (isAsciiLetter(c1) == false && isAsciiLetter(c2) == true){
                        ret = 1;
                    } else {
                        ret = s1.compareTo(s2);
                    }
                }
            }
            return ret;
        }

        /**
         * The result is uppercased, so "alpha" and "ALPHA" give the same key and case never splits
         * the order; a null result is treated as blank by the caller.
         */
        private static String toPinyinUpper(String string) {
            AtomicReference<String> ref = new AtomicReference<String>();
            PinYinMatch.getPinyin(string, ref);
            return ref.get() != null ? ref.get().toUpperCase() : null;
        }

        private boolean isAsciiLetter(char c) {
            return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        }
    }


    /**
     * Maps corp id to corp name. It starts empty, and loadGroupOutContacts swaps in a new array
     * before refilling it, so entries from an earlier load are dropped rather than merged.
     */
    private static LongSparseArray<String> corpNames = new LongSparseArray<String>();

    /**
     * Loads matched contacts and reports them through ContactListCallback.onContactListResult. Exceptions
     * thrown by the callback are caught and logged only on the success path.
     */
    public static void loadMatchedContacts(final int sortType, final ContactListCallback callback) {
        // The request is asynchronous; the callback runs from the service's onResult. sortType is
        // passed to the service, stamped on every returned item and echoed to the callback.
        ContactService.getService().GetMatchedContactList(sortType,
                new IGetUserByIdCallback() {

                    @Override
                    public void onResult(int retCode, User[] users) {

                        LogUtil.error("FriendDataHelper", "getMatchedContactList()->onResult():",
                                retCode, users == null ? "null" : users.length);
                        // errMsg stays empty on every path, so callers learn about failure only
                        // through retCode.
                        String errMsg = "";
                        // 100 is only the initial capacity; the list grows as needed.
                        List<ContactItem> items = new ArrayList<ContactItem>(100);
                        // On a failed or null result, the callback gets an empty list with
                        // needSort false. That branch has no try block, so an exception thrown by
                        // the callback leaves onResult.
                        if (retCode == 0 && users != null) {
                            long currentUserID = AccountManager.getLoginUserId();
                            for (final User item : users) {
                                // The logged-in user and anyone whose corpid is the current corp
                                // are skipped, so the list holds only people from other corps.
                                boolean ignoreUser = item.getRemoteId() == currentUserID
                                        || EnterpriseManager.isCurrentCorp(item.getInfo().corpid);
                                if (ignoreUser == false) {
                                    // The stored item wraps the User returned by
                                    // RefreshExtraUserInfo, not the array element that was read.
                                    final User user = ContactService.getService().RefreshExtraUserInfo(item);
                                    final ContactItem contactItem = new ContactItem(1, user, false);
                                    contactItem.setSortType(sortType);
                                    items.add(contactItem);

                                }
                            }

                            try {
                                if (callback != null) {
                                    // Example: sortType 2 with three users left after filtering
                                    // gives needSort true. With sortType 2 and every user filtered
                                    // out, or with any other sortType, needSort is false.
                                    boolean needSort = sortType == 2 && items.size() > 0;
                                    callback.onContactListResult(retCode, items, sortType, errMsg, needSort);
                                }
                            } catch (Throwable ex) {
                                LogUtil.warn("FriendDataHelper", ex.getMessage());
                            }
                        } else {
                            if (callback != null) {
                                callback.onContactListResult(retCode, items, sortType, "", false);
                            }
                        }
                    }
                });
    }

    /**
     * Loads corps and their users, groups the users by corp name, and reports the result through
     * GroupUsersCallback.onGroupUsersResult.
     */
    public static void loadGroupOutContacts(final GroupUsersCallback callback) {
        // Asynchronous; the map handed to the callback is keyed by resolved corp name, and each
        // value lists that corp's users as ContactItems.
        ContactService.getService().GetCorpInfoListAndUserList(
                new IGetCorpListAndUserListCallback() {

                    @Override
                    public void onResult(int retCode, byte[] corpList, User[] users) {
                        LogUtil.debug("FriendDataHelper", "getGroupOutContactList()->onResult():", retCode,
                                corpList != null, users == null ? "null" : users.length);

                        // This empty map is what the callback receives on every failure path.
                        HashMap<String, List<ContactItem>> contactsMap = new HashMap<String, List<ContactItem>>();
                        String errMsg = "";
                        if (retCode == 0 && corpList != null
                                && users != null) {
                            // corpNames is replaced before infoList is checked, so a response that
                            // fails to parse still leaves the cache empty.
                            GrandLogin.CorpInfoList infoList = GrandProfileService.parseCorpInfoList(corpList);
                            corpNames = new LongSparseArray<String>();

                            if (infoList != null) {
                                // The empty lists put into contactsMap here are replaced by the
                                // groupUsersByCorp result just below. What this loop adds to the
                                // outcome is the corpNames entries that the grouping reads.
                                for (GrandLogin.CorpBriefInfo corpBriefInfo : infoList.corps) {
                                    if (corpBriefInfo != null) {
                                        contactsMap.put(corpBriefInfo.corpName, new ArrayList<ContactItem>(1));
                                        corpNames.put(corpBriefInfo.corpid, corpBriefInfo.corpName);
                                    }
                                }
                                // Runs after corpNames is refilled, so corp names from this
                                // response take priority over EnterpriseManager lookups.
                                contactsMap = groupUsersByCorp(users);

                                // Only the success path catches callback exceptions, and it logs
                                // only the message.
                                try {
                                    if (callback != null) {
                                        callback.onGroupUsersResult(retCode, contactsMap, errMsg);
                                    }
                                } catch (Exception ex) {
                                    LogUtil.warn("FriendDataHelper", ex.getMessage());
                                }
                            } else {
                                if (callback != null) {
                                    LogUtil.error("FriendDataHelper", "getGroupOutContactList()->onResult():", "infoList == null");
                                    callback.onGroupUsersResult(retCode, contactsMap, errMsg);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onGroupUsersResult(retCode, contactsMap, errMsg);
                            }
                        }

                    }

                });
    }

    /**
     * Returns 0 when logged out, without touching the service.
     */
    public static int getNewRecommendNum(int sortType) {
        if (AccountManager.isLoggedIn()) {
            return ContactService.getService().getNewRecommendNum(sortType);
        }
        return 0;
    }

    public static int getNewWorkmateNum() {
        // Uses the same service call as getNewRecommendNum with the fixed argument 7, and logs the
        // count before returning it.
        final int ret = AccountManager.isLoggedIn()? ContactService.getService().getNewRecommendNum(7):0;
        LogUtil.debug("FriendDataHelper","getNewWorkmateNum",ret);
        return ret;
    }


    /**
     * Reads the cached bytes for one group and parses them. Returns null when the cache has no
     * data or when parsing throws; the exception is logged, not rethrown.
     */
    public static Contactgroup.ContactGroupInfo getOneCacheContactGroupInfo(long groupSvrId) {
        try {
            byte[] data = ContactService.getService().GetOneCacheContactGroupInfo(groupSvrId);
            if (data != null) {
                return Contactgroup.ContactGroupInfo.parseFrom(data);
            }
        } catch (Exception e) {
            LogUtil.error("FriendDataHelper", "getOneCacheContactGroupInfo", e.getMessage());
        }

        return null;
    }

    /**
     * Same pattern as getOneCacheContactGroupInfo, but for the whole cached group list.
     */
    public static Contactgroup.ContactGroupInfoList getCacheContactGroupInfoList() {
        try {
            byte[] data = ContactService.getService().GetCacheContactGroupInfoList();
            if (data != null) {
                return Contactgroup.ContactGroupInfoList.parseFrom(data);
            }

        } catch (Exception e) {
            LogUtil.error("FriendDataHelper", "ContactGroupInfoList", e.getMessage());
        }
        return null;
    }

    /**
     * Resolves each user's corp name in order: corpNames, then EnterpriseManager, then the
     * common_other string. Users whose names resolve the same share one list, so two corps with
     * the same name merge. Example: a user in corp 10 cached as "Alpha" and a user in corp 20
     * known to neither source give keys "Alpha" and the common_other text. A null users array
     * gives an empty map.
     */
    private static HashMap<String, List<ContactItem>> groupUsersByCorp(User[] users) {
        HashMap<String, List<ContactItem>> contactsMap = new HashMap<String, List<ContactItem>>();
        if (users != null && corpNames != null) {
            for (final User user : users) {
                long corpid = user.getCorpId();
                String corpName = corpNames.get(corpid);

                if (StringUtils2.isBlankOrNull(corpName)) {
                    corpName = EnterpriseManager.getCorpName(corpid);
                }

                if (StringUtils2.isBlankOrNull(corpName)) {
                    corpName = AppUtils.getString(R.string.common_other);
                }

                // A list is created the first time a name is seen; later users with that name are
                // appended in array order.
                if (!contactsMap.containsKey(corpName)) {
                    contactsMap.put(corpName, new ArrayList<ContactItem>(1));
                }

                List<ContactItem> items = contactsMap.get(corpName);
                if (items != null) {
                    // Every grouped item has mType 1 and sort type 4, whichever load produced it.
                    final ContactItem ci = new ContactItem(1, user, false);
                    ci.setSortType(4);
                    items.add(ci);
                }
            }
        }
        return contactsMap;
    }

    /**
     * When logged out, this returns without calling the callback at all, unlike the group-edit
     * methods, which report -1.
     */
    public static void loadContactGroupUsers(final long groupSvrId, final GroupUsersCallback callback) {

        if (!AccountManager.isLoggedIn()) {
            return;
        }

        ContactService.getService().GetOneContactGroupInfoUsers(groupSvrId, new IGetUserByIdCallback() {
            @Override
            public void onResult(int retCode, User[] users) {
                LogUtil.debug("FriendDataHelper", "GetOneContactGroupInfoUsers()->onResult():",
                        retCode, users == null ? "null" : users.length);

                String errMsg = "";
                HashMap<String, List<ContactItem>> contactsMap = new HashMap<String, List<ContactItem>>();
                // Success path: the cached-name grouping is applied to the group's members, and
                // callback exceptions are logged, not rethrown.
                if (retCode == 0 && users != null) {
                    contactsMap = groupUsersByCorp(users);
                    try {
                        if (callback != null) {
                            callback.onGroupUsersResult(retCode, contactsMap, errMsg);
                        }
                    } catch (Exception ex) {
                        LogUtil.warn("FriendDataHelper", ex.getMessage());
                    }
                } else {
                    if (callback != null) {
                        callback.onGroupUsersResult(retCode, contactsMap, errMsg);
                    }
                }
            }
        });
    }
    /**
     * Synchronous version of loadContactGroupUsers that reads the cached member array instead of
     * asking the service asynchronously.
     */
    public static HashMap<String, List<ContactItem>> getGroupUsersMap(long groupSvrId) {
        HashMap<String, List<ContactItem>> contactsMap = new HashMap<String, List<ContactItem>>();

        if (!AccountManager.isLoggedIn()) {
            return contactsMap;
        }

        return groupUsersByCorp(ContactService.getService().GetCacheOneContactGroupInfoUsers(groupSvrId));
    }

    /**
     * Builds a preview of up to three member names joined by common_pause_mark. Each name gets
     * common_sbc_at plus its corp name unless the user isWeixinXidUser or the corp name is blank.
     * Example: with members A (corp "Alpha"), B (a Weixin xid user), C (no corp name) and D, the
     * result is A, the at-tag and Alpha, then B and C separated by the pause mark; D is left out.
     */
    public static String getGroupUserNames(long groupSvrId) {
        final String SpecTag = AppUtils.getString(R.string.common_sbc_at);
        String users = "";

        if (!AccountManager.isLoggedIn()) {
            return users;
        }

        HashMap<String, List<ContactItem>> map = getGroupUsersMap(groupSvrId);
        List<ContactItem> items = new ArrayList<ContactItem>();
        Set<String> corpSet = map.keySet();
        List<String> corpList = new ArrayList<String>();
        corpList.addAll(corpSet);
        // Corps are ordered with ContactNameComparator, so the common_wechat_contact label, if it
        // is a key, comes first, and names then follow pinyin order.
        Collections.sort(corpList, new ContactNameComparator());
        for (String corp : corpList) {
            // A header item for the corp goes before the corp's expanded members; the loop below
            // counts only items whose getUser() is non-null.
            ContactItem item = new ContactItem(-1108, 4, corp);
            items.add(item);
            items.addAll(ConversationEngine2.expandItems(map.get(corp)));
        }
        int count = 0;
        for (ContactItem item : items) {
            if (item.getUser() != null){
                // count reaches 3 after the third name, so the fourth user stops the loop.
                if (count > 2){
                    break;
                }
                if (count > 0){
                    users = users.concat(AppUtils.getString(R.string.common_pause_mark));
                }
                if (item.getUser().isWeixinXidUser()) {
                    users = users.concat(item.getUser().getDisplayName());
                } else {
                    // Uses getCorpName, which has no common_other fallback, so a corp known to
                    // neither source adds the bare display name.
                    String corpName = getCorpName(item.getUser());
                    if (StringUtils2.isBlankOrNull(corpName)){
                        users = users.concat(item.getUser().getDisplayName());
                    } else {
                        users = users.concat(item.getUser().getDisplayName()).concat(SpecTag).concat(corpName);
                    }
                }
                count ++;
            }
        }
        return users;
    }


    /**
     * Counts the cached member array for the group; returns 0 when logged out or when the cache
     * returns null.
     */
    public static int getCachedGroupUserCount(long groupSvrId) {
        int ret = 0;
        if (!AccountManager.isLoggedIn()) {
            return ret;
        }
        User[] users = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupSvrId);
        if (users != null) {
            ret = users.length;
        }
        return ret;
    }

    /**
     * Looks up corpNames first and then EnterpriseManager. LongSparseArray.get returns null for a
     * missing id, so the result can be null or blank when neither source knows the corp.
     */
    public static String getCorpName(User user) {
        long corpid = user.getCorpId();

        String corpName = "";
        if (corpNames != null) {
            corpName = corpNames.get(corpid);
        }

        if (StringUtils2.isBlankOrNull(corpName)) {
            corpName = EnterpriseManager.getCorpName(corpid);
        }
        return corpName;
    }

    public static char getAZIndexChar(ContactItem item) {
        char letter = '\uff0a';

        if (item == null) {
            return letter;
        }

        if (item.mType == 2) {
            return '#';
        }

        String sortString = getCorpAZCompareValue(item);
        if (sortString == null || sortString.length() <= 0) {
            return letter;
        }

        letter = sortString.toUpperCase().charAt(0);
        if (letter < 'A' || letter > 'Z') {
            letter = '\uff0a';
        }
        return letter;
    }

    /**
     * 获得A-Z首个字母比较值
     */
    public static String getCorpAZCompareValue(ContactItem contactItem) {
        // Only mUser is checked for null before the corp name is looked up.
        if (contactItem.mUser == null) {
            LogUtil.error("FriendDataHelper", "getCorpAZCompareValue item.mUser or item.mUser.getInfo() is null");
            return null;
        }

        // Unlike the comparators' helpers, the pinyin is returned without uppercasing;
        // getAZIndexChar uppercases it itself.
        AtomicReference<String> ref = new AtomicReference<String>();
        PinYinMatch.getPinyin(getCorpName(contactItem.mUser), ref);
        return ref.get();
    }


    /**
     * Two-step flow: ModifyGroupInfo with mode 1, id 0 and the name, and then, if users were
     * given, one UpdateContactGroups request that adds the new group id to each user's existing
     * ids. Logged out, a failed call, or a response that does not parse gives -1. With no users, 0
     * is reported once the group call succeeds, and otherwise the callback gets the
     * UpdateContactGroups errCode.
     */
    public static void createContactGroupWithUsers (final String groupName, final User[] users, final ICommonResultCallback callback){
        if (!AccountManager.isLoggedIn()) {
            if (callback != null)
                callback.onResult(-1);
            return;
        }
        // 创建组
        ContactService.getService().ModifyGroupInfo(1, 0, groupName, new ICommonResultDataCallback() {
            @Override
            public void onResult(int retCode, byte[] rsp) {
                if (retCode == 0 && rsp != null) {
                    Contactgroup.ModContactGroupInfoRsp info = null;
                    try {
                        info = Contactgroup.ModContactGroupInfoRsp.parseFrom(rsp);
                    } catch (Exception e) {
                        LogUtil.error("FriendDataHelper",e.getMessage());
                    }
                    if (info == null){
                        if (callback != null)
                            callback.onResult(-1);
                    } else {
                        if (users == null || users.length == 0)
                        {
                            if (callback != null)
                                callback.onResult(0);
                        } else {
                            // The new group's id is taken from the first grpInfos entry of the
                            // response.
                            if (info.grpInfos != null && info.grpInfos[0] != null) {
                                long groupId = info.grpInfos[0].contactGroupId;
                                // 修改分组列表
                                Contactgroup.ModContactGroupPersonReq modiRequest = new Contactgroup.ModContactGroupPersonReq();
                                // count advances for every user, so each request slot lines up
                                // with the user at the same index. A user without info or extras
                                // leaves its slot unset.
                                modiRequest.personGroups = new Contactgroup.SinglePersonGroups[users.length];
                                int count = 0;
                                for (final User user : users) {
                                    if (user.getInfo() != null && user.getInfo().extras != null) {
                                        // The HashSet removes duplicates, so adding an id the user
                                        // already has changes nothing. Example: cached ids {5, 9}
                                        // and new group 12 give {5, 9, 12} in the set's iteration
                                        // order, not in the original order.
                                        Set<Long> ids = new HashSet<Long>();
                                        long uids[] = getUserContactGroupIds(user);
                                        for (long id : uids) {
                                            ids.add(id);
                                        }
                                        ids.add(groupId);
                                        Contactgroup.SinglePersonGroups spg = new Contactgroup.SinglePersonGroups();
                                        spg.contactGroupIds = new long[ids.size()];
                                        // Unboxes the set's Long values into the long array the
                                        // request expects.
                                        for (int i = 0; i < ids.size(); i++) {
                                            spg.contactGroupIds[i] = ids.toArray(new Long[ids.size()])[i];
                                        }
                                        // vid identifies which user the group list belongs to,
                                        // using the user's remote id.
                                        spg.vid = user.getRemoteId();
                                        modiRequest.personGroups[count] = spg;
                                    }
                                    count++;
                                }
                                ContactService.getService().UpdateContactGroups(modiRequest, new ICommonResultCallback() {
                                    @Override
                                    public void onResult(int errCode) {
                                        if (callback != null)
                                            callback.onResult(errCode);
                                    }
                                });
                            }
                        }
                    }
                } else {
                    if (callback != null)
                        callback.onResult(-1);
                }
            }
        });

    }

    /**
     * Deletes the group and strips its id from every cached member. If the cache has no members
     * for the group, only the delete is sent.
     */
    public static void removeGroupFromUsers(final long groupId, final ICommonResultCallback callback){
        if (!AccountManager.isLoggedIn()) {
            if (callback != null)
                callback.onResult(-1);
            return;
        }
        final User[] users = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupId);
        // 删除联系人分组
        ContactService.getService().ModifyGroupInfo(3, groupId, "", new ICommonResultDataCallback() {
            @Override
            public void onResult(int retCode, byte[] rsp) {
                if (retCode == 0 && rsp != null) {
                    Contactgroup.ModContactGroupInfoRsp info = null;
                    try {
                        info = Contactgroup.ModContactGroupInfoRsp.parseFrom(rsp);
                    } catch (Exception e) {
                        LogUtil.error("FriendDataHelper",e.getMessage());
                    }

                    if (info == null){
                        if (callback != null)
                            callback.onResult(-1);
                    } else if (users == null || users.length == 0) {
                        if (callback != null)
                            callback.onResult(0);
                    } else {
                        // The response must carry a first grpInfos entry before the member updates
                        // are built, even though its contents are not read here.
                        if (info.grpInfos != null && info.grpInfos[0] != null) {
                            // 修改分组列表
                            Contactgroup.ModContactGroupPersonReq modiRequest = new Contactgroup.ModContactGroupPersonReq();
                            modiRequest.personGroups = new Contactgroup.SinglePersonGroups[users.length];
                            int count = 0;
                            for (final User user : users) {
                                if (user.getInfo() != null && user.getInfo().extras != null) {
                                    Set<Long> ids = new HashSet<Long>();
                                    long uids[] = getUserContactGroupIds(user);
                                    for (long id : uids) {
                                        ids.add(id);
                                    }
                                    // Removing an id the user does not have is a no-op, so that
                                    // user's entry just repeats their current groups.
                                    ids.remove(groupId);
                                    Contactgroup.SinglePersonGroups spg = new Contactgroup.SinglePersonGroups();
                                    spg.contactGroupIds = new long[ids.size()];
                                    for (int i = 0; i < ids.size(); i++) {
                                        spg.contactGroupIds[i] = ids.toArray(new Long[ids.size()])[i];
                                    }
                                    spg.vid = user.getRemoteId();
                                    modiRequest.personGroups[count] = spg;
                                }
                                // As in createContactGroupWithUsers, slots line up with the cached
                                // member array by index.
                                count++;
                            }
                            ContactService.getService().UpdateContactGroups(modiRequest, new ICommonResultCallback() {
                                @Override
                                public void onResult(int errCode) {
                                    if (callback != null)
                                        callback.onResult(errCode);
                                }
                            });
                        }
                    }
                } else {
                    if (callback != null)
                        callback.onResult(-1);
                }
            }
        });
    }


    /**
     * Renames with ModifyGroupInfo mode 2, then diffs the cached members against users and sends
     * one request touching only the people who joined or left. An empty users array reports 0 at
     * once without calling the service, so the rename is not sent either. Logged out or a failed
     * modify gives -1.
     */
    public static void updateContactGroupMembers(final String groupName, final long groupId, final User[] users, final ICommonResultCallback callback) {

        if (!AccountManager.isLoggedIn()) {
            if (callback != null)
                callback.onResult(-1);
            return;
        }
        if (users == null || users.length == 0) {
            if (callback != null)
                callback.onResult(0);
            return;
        }

        ContactService.getService().ModifyGroupInfo(2, groupId, groupName, new ICommonResultDataCallback() {
            @Override
            public void onResult(int retCode, byte[] rsp) {
                if (retCode == 0 && rsp != null) {
                    // Old members are read from the cache after the modify succeeds, and the diff
                    // is computed against that snapshot.
                    User[] oldUsers = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupId);
                    LongSparseArray<User> idUserMap = new LongSparseArray<User>();
                    // 1旧、2新、3都有
                    HashMap<Long, Integer> idMap = new HashMap<Long, Integer>();
                    if (oldUsers != null) {
                        for (User item : oldUsers) {
                            idMap.put(item.getRemoteId(), 1);
                            idUserMap.put(item.getRemoteId(), item);
                        }
                    }
                    for (User item : users) {
                        if (idMap.containsKey(item.getRemoteId())) {
                            idMap.remove(item.getRemoteId());
                            idMap.put(item.getRemoteId(), 3);
                        } else {
                            idMap.put(item.getRemoteId(), 2);
                        }
                        // Users from the new list overwrite old entries with the same id, so both
                        // kept and added ids map to the User objects passed in.
                        idUserMap.put(item.getRemoteId(), item);
                    }
                    List<Long> removeIdList = new ArrayList<Long>();
                    List<Long> addIdList = new ArrayList<Long>();
                    for (Long item : idMap.keySet()) {
                        if (idMap.get(item) == 1) {
                            removeIdList.add(item);
                        } else if (idMap.get(item) == 2) {
                            addIdList.add(item);
                        }
                    }

                    // Identical old and new sets report success without sending
                    // UpdateContactGroups.
                    if (removeIdList.size() == 0 && addIdList.size() == 0) {
                        if (callback != null)
                            callback.onResult(0);
                    } else {
                        // 修改分组列表
                        Contactgroup.ModContactGroupPersonReq modiRequest = new Contactgroup.ModContactGroupPersonReq();
                        // Removals fill the first slots and additions the rest, because both loops
                        // share count.
                        modiRequest.personGroups = new Contactgroup.SinglePersonGroups[removeIdList.size() + addIdList.size()];
                        int count = 0;
                        for (long item : removeIdList) {
                            User user = idUserMap.get(item);
                            if (user != null && user.getInfo() != null && user.getInfo().extras != null) {
                                Set<Long> ids = new HashSet<Long>();
                                long uids[] = getUserContactGroupIds(user);
                                for (long id : uids) {
                                    ids.add(id);
                                }
                                // Strips only this group; the user's other cached group ids are
                                // sent back unchanged.
                                ids.remove(groupId);
                                Contactgroup.SinglePersonGroups spg = new Contactgroup.SinglePersonGroups();
                                spg.contactGroupIds = new long[ids.size()];
                                for (int i = 0; i < ids.size(); i++) {
                                    spg.contactGroupIds[i] = ids.toArray(new Long[ids.size()])[i];
                                }
                                spg.vid = item;
                                modiRequest.personGroups[count] = spg;
                            }
                            count++;
                        }
                        for (long item : addIdList) {
                            User user = idUserMap.get(item);
                            if (user != null && user.getInfo() != null && user.getInfo().extras != null) {
                                Set<Long> ids = new HashSet<Long>();
                                long uids[] = getUserContactGroupIds(user);
                                for (long id : uids) {
                                    ids.add(id);
                                }
                                // Adds this group to the user's cached ids; the set keeps it from
                                // appearing twice.
                                ids.add(groupId);
                                Contactgroup.SinglePersonGroups spg = new Contactgroup.SinglePersonGroups();
                                spg.contactGroupIds = new long[ids.size()];
                                for (int i = 0; i < ids.size(); i++) {
                                    spg.contactGroupIds[i] = ids.toArray(new Long[ids.size()])[i];
                                }
                                spg.vid = item;
                                modiRequest.personGroups[count] = spg;
                            }
                            count++;
                        }
                        ContactService.getService().UpdateContactGroups(modiRequest, new ICommonResultCallback() {
                            @Override
                            public void onResult(int errCode) {
                                if (callback != null)
                                    callback.onResult(errCode);
                            }
                        });
                    }
                } else {
                    if (callback != null)
                        callback.onResult(-1);
                }
            }
        });
    }

    /**
     * Builds the id array from the per-user cached group list. A missing or empty list gives an
     * empty array, and a null entry leaves 0 in its slot. Example: infoList [g5, null, g9] gives
     * [5, 0, 9].
     */
    public static long[] getUserContactGroupIds(User user) {
        Contactgroup.ContactGroupInfoList contactGroupInfoList = getUserCacheContactGroupInfoList(user.getRemoteId());
        long[] ids = contactGroupInfoList != null && contactGroupInfoList.infoList.length > 0 ?
                new long[contactGroupInfoList.infoList.length] : new long[0];

        for (int i = 0; i < ids.length; i++) {
            Contactgroup.ContactGroupInfo info = contactGroupInfoList.infoList[i];
            if (info != null) {
                ids[i] = info.contactGroupId;
            }
        }
        return ids;
    }

    /**
     * Reads only corpNames, with no EnterpriseManager fallback. It returns "" when the cache is
     * empty and null when the cache has entries but not this id.
     */
    public static String getCorpNameById(long corpId){
        return corpNames != null && corpNames.size()> 0 ? corpNames.get(corpId) : "";
    }

    /**
     * Same parse pattern as getCacheContactGroupInfoList, keyed by the user's remote id; null on
     * missing data or parse failure.
     */
    public static Contactgroup.ContactGroupInfoList getUserCacheContactGroupInfoList(long rvid) {
        try {
            byte[] data = ContactService.getService().GetUserCacheContactGroupInfo(rvid);
            if (data != null) {
                return Contactgroup.ContactGroupInfoList.parseFrom(data);
            }

        } catch (Exception e) {
            LogUtil.error("FriendDataHelper", "GetUserCacheContactGroupInfo", e.getMessage());
        }
        return null;
    }


    /**
     * When logged out, the value is not saved and nothing is reported.
     */
    public static void setExternalUsersAZOrderType(int type) {
        if (AccountManager.isLoggedIn()) {
            ContactService.getService().SaveExternalUsersAZOrderType(type);
        }
    }

    /**
     * Returns 2 when logged out; otherwise it returns whatever the service has stored.
     */
    public static int getExternalUsersAZOrderType() {
        if (AccountManager.isLoggedIn()) {
            return ContactService.getService().GetExternalUsersAZOrderType();
        }

        return 2;
    }

    // /////////// 通讯录联系人数据回调处理/////////////////
    public interface ContactListCallback {
        /**
         * needSort is true only when loadMatchedContacts used sortType 2 and kept at least one
         * item; type echoes the requested sortType.
         */
        public abstract void onContactListResult(int retCode,
                                       List<ContactItem> items, int type, String errMsg,boolean needSort);
    }

    // /////////// 组群联系人数据回调处理/////////////////
    public interface GroupUsersCallback {
        /**
         * contactMap is keyed by resolved corp name, and every call in this file passes an empty
         * errMsg.
         */
        public abstract void onGroupUsersResult(int retCode,
                                       HashMap<String, List<ContactItem>> contactMap, String errMsg);
    }
}
