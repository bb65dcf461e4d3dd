/*
 * Holds a contact's profile fields copied from a User and turns the user's departments into
 * DeptNode entries that carry each department's full parent-chain name. Three static stores are
 * shared by all instances: an LRU cache of DeptNodes keyed by department remote id, a set of user
 * ids whose mobile number may be shown, and a map from department id to member user ids. The
 * granted-id set is persisted as a comma-separated string in common config, under a key prefixed
 * with the corp id. A load call fills an instance at once from the User, then either posts the
 * callback to the main looper or refreshes the user by scene. That refresh goes through
 * fetchDepartments and resolveDeptChain, which fill the cache and deptInfos before the callback
 * runs. DeptChainCallback uses the same cache to build a user's full job name.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.IGetDepartmentUserIDMapCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Deptuser;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.util.LongSparseArray;

public class UserInfo {

    /**
     * Holds at most 100 entries, keyed by department remote id. resolveDeptChain and cacheDeptNode
     * write it; updateDeptInfos, allDeptsCached, fillFullJobName and getCachedDept read it.
     * clearGrantedCache empties it.
     */
    private static LruCache<Long, DeptNode> deptCache = new LruCache<>(100);
    /**
     * Used as a set: each key is stored with itself as its value, and only key presence is tested.
     * It is loaded from and saved to common config as a comma-separated string.
     */
    private static LongSparseArray<Long> grantedUserIds;
    /**
     * The background parse in parseDeptUserMap writes this map while callers read it, hence the
     * synchronized wrapper. Each department's whole set is replaced on write; nothing in this
     * class removes entries.
     */
    private static final Map<Long, Set<Long>> departmentUserIds;

    /**
     * Stays 0 until fromUser or fillFromUser copies the user's remote id.
     */
    public long mId = 0;
    /** The bound mailbox's address, under the names the mail screens read; the same as email. */
    public String mailAddress = null;
    /**
     * Set by fromUser and fillFromUser to the same alias value as email and mailAddress.
     */
    public String emailAddress = null;
    public String aliasAddress = null;
    public String mName = null;
    public String alias = null;
    public int gender = 2;
    public String email = null;
    public String internationCode = null;
    public String mobile = null;
    public String avatarUrl = null;
    public String phone = null;
    public String extraTag = null;
    /**
     * Stays -1 until fillFromUser copies the user's attr. Unset, toString prints it in hex as
     * ffffffffffffffff.
     */
    public long attr = -1;
    public String gonganPartyName = null;
    public Common.CustomAttrInfo customInfo = null;
    /**
     * Fallback job from the user info. getJobInDepartment returns it when no per-department job
     * matches or the match is blank.
     */
    private String job = null;
    /**
     * Replaced as a whole by resolveDeptChain, and by updateDeptInfos when the cache yields a
     * longer list. moveMainDeptFirst reorders it in place.
     */
    public List<DeptNode> deptInfos = null;
    /**
     * Written only through setDeptInfos.
     */
    public List<DeptNode> subDeptInfos = new ArrayList<>(2);
    public String birthday = null;
    public String englishName = null;
    public String acctId = null;
    /**
     * The source User. Most getters null-check it, but getDisplayName(boolean) and
     * getDisplayNameWith call it directly, so those need it set first.
     */
    public User mUser = null;
    /**
     * Set by fillFromUser from getMainPartyId; it is -1 when no main department is found.
     */
    private long mainDeptId = -1;
    private long mainUnitPartyId = -1;

    static {
        // The granted set starts empty. It is filled only by clearGrantedCache, through
        // loadGrantedUserIds, or by addMobileGrantedUser.
        grantedUserIds = new LongSparseArray<>();
        departmentUserIds = Collections.synchronizedMap(new HashMap<Long, Set<Long>>());
    }

    /**
     * deptInfos starts as an empty list, not null, so getDeptCount, moveMainDeptFirst and
     * updateDeptInfos can read its size without a check.
     */
    public UserInfo() {
        this.deptInfos = new ArrayList<>(2);
    }

    public String getFormattedMobile() {
        return formatPhone(this.internationCode, this.mobile);
    }

    /**
     * A null, empty or "86" code returns the mobile unchanged, even when it is null. Any other
     * code adds a prefix: ("852", "12345678") gives "+852 12345678".
     */
    public static String formatPhone(String internationCode, String mobile) {
        return (internationCode == null || internationCode.equals("") || internationCode.equals("86")) ? mobile : "+" + internationCode + " " + mobile;
    }

    /**
     * Empties the department cache as well, then reloads the granted ids. The config key is built
     * from the current corp id, so the reload picks up that corp's list.
     */
    public static void clearGrantedCache() {
        deptCache.evictAll();
        loadGrantedUserIds();
    }

    /**
     * Reads the stored list for the current corp into the in-memory granted set.
     */
    private static void loadGrantedUserIds() {
        String key = grantedKey("key_mobile_granted_user_id_list");
        String value = ConfigFactory.getInstance().getCommonConfig().getString(key, null);
        // Clearing first means a missing config value leaves the set empty, rather than keeping
        // the ids of the previous corp.
        grantedUserIds.clear();
        if (value != null) {
            try {
                // A bad token throws and ends the loop, but ids parsed before it stay. "5,7,x,9"
                // keeps 5 and 7 and drops 9.
                for (String s : value.split(",")) {
                    Long longValue = Long.valueOf(s);
                    grantedUserIds.put(longValue, longValue);
                }
            } catch (Exception e) {
                LogUtil.e("UserInfo", "load granted userId error", e.getMessage());
            }
        }
    }

    /**
     * Prefixes the name with the current corp id: corp 1001 and name "k" give "1001_k". Each corp
     * thus keeps its own granted list, count and limit flag. A null name returns null.
     */
    private static String grantedKey(String name) {
        if (name == null) {
            return null;
        }
        return String.format("%d_%s", new Object[]{Long.valueOf(AccountManager.getCorpId()), name});
    }

    /**
     * A mobile is visible when the corp hide flag is off, when uid is the logged-in user, or when
     * uid is in the granted set. If reading the flag throws, it is treated as off and the number
     * is shown.
     */
    public static boolean isMobileVisibleTo(long uid) {
        boolean serverSet = false;
        boolean corpShow = true;
        try {
            serverSet = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().hideMobile;
        } catch (Exception e) {
            LogUtil.d("UserInfo", "userMobileGrantedShow get server set error", e.getMessage());
        }
        LogUtil.d("UserInfo", "userMobileGrantedShow corp config", Boolean.valueOf(serverSet));
        if (serverSet && AccountManager.getLoginUserId() != uid) {
            if (grantedUserIds.get(uid) == null) {
                corpShow = false;
            }
            return corpShow;
        }
        return true;
    }

    /**
     * Takes the larger of the stored count and the local set size, then counts uid as a new grant
     * if it is absent. Stored 3, set size 2, uid absent gives 4; uid present gives 3. When both
     * are 0 the result is 1, whatever uid is.
     */
    public static int getMobileGrantedCount(long uid) {
        int count = ConfigFactory.getInstance().getCommonConfig().getInt(grantedKey("key_mobile_granted_count"), 0);
        int granted = Math.max(count, grantedUserIds.size());
        if (granted == 0) {
            granted = 1;
        } else if (grantedUserIds.get(uid) == null) {
            granted++;
        }
        return granted;
    }

    public static boolean isGrantedExceedLimit() {
        return ConfigFactory.getInstance().getCommonConfig().getBoolean(grantedKey("key_mobile_granted_exceed_limit"), false);
    }

    /**
     * Writes the limit flag and the count under the current corp's keys; isGrantedExceedLimit and
     * getMobileGrantedCount read them back.
     */
    public static void saveGrantedLimit(int count, boolean isLimit) {
        String limitKey = grantedKey("key_mobile_granted_exceed_limit");
        String countKey = grantedKey("key_mobile_granted_count");
        ConfigFactory.getInstance().getCommonConfig().setBoolean(limitKey, isLimit);
        ConfigFactory.getInstance().getCommonConfig().setInt(countKey, count);
    }

    /**
     * Negative ids are ignored. Adding an id already present leaves the set unchanged, but the
     * list is still saved again.
     */
    public static void addMobileGrantedUser(long uid) {
        if (uid >= 0) {
            grantedUserIds.put(uid, Long.valueOf(uid));
            saveGrantedUserIds();
        }
    }

    /**
     * Keys are written in LongSparseArray index order. An empty map writes nothing, so the stored
     * string keeps its previous value.
     */
    private static void saveGrantedUserIds() {
        // LongSparseArray keeps its keys in ascending order, so adding 9 and then 3 saves "3,9".
        int c = grantedUserIds.size();
        if (c > 0) {
            StringBuilder buf = new StringBuilder();
            for (int n = 0; n < c; n++) {
                if (buf.length() > 0) {
                    buf.append(",");
                }
                buf.append(grantedUserIds.keyAt(n));
            }
            String key = grantedKey("key_mobile_granted_user_id_list");
            ConfigFactory.getInstance().getCommonConfig().setString(key, buf.toString());
        }
    }

    @Override
    public String toString() {
        // Non-release builds print most fields, including those read from mUser's info. Release
        // builds print only the id and avatar URL.
        return !AppConfig.isReleaseBuild ? StringUtils2.toPipeString("mId", Long.valueOf(this.mId), "mName", this.mName, "mAccountId", this.acctId, "corpId", Long.valueOf(getCorpIdOf(this.mUser)), "mEmail", this.email, "mMobile", this.mobile, "mHeadUrl", this.avatarUrl, "mPhone", this.phone, "mJob", this.job, "mDeptameInfo", this.deptInfos, "mBirthDay", this.birthday, "mAttr", Long.toHexString(this.attr), "recommendNickName", mUser != null && mUser.getInfo() != null ? mUser.getInfo().recommendNickName : "", "recommendContactSource", mUser != null && mUser.getInfo() != null ? mUser.getInfo().recommendContactSource : 0) : StringUtils2.toPipeString("id", Long.valueOf(this.mId), "headUrl", this.avatarUrl);
    }

    public boolean isFlag64Set() {
        // Tests mask 64 of the User info's attr, not this object's attr field. It is false when
        // there is no user or info.
        return mUser != null && mUser.getInfo() != null && (mUser.getInfo().attr & 64) == 64;
    }

    public boolean hasRealName() {
        return mUser != null ? mUser.isHasRealName() : false;
    }

    public boolean isPhoneHidden() {
        // Hidden when the SMS setting is off, or when the user marks the info item with this mask
        // as hidden. With no user, only the SMS setting decides.
        if (!SettingEngine.getInstance().isOpenSms() || (mUser != null && mUser.isInfoItemHide(1073741824))) {
            return true;
        }
        return false;
    }

    /**
     * Returns 1 when the user has a real name, 2 when only an under-verify name is set, and 3
     * otherwise, including when mUser is null.
     */
    public int getVerifyStatus() {
        int status = 3;
        if (mUser != null) {
            if (mUser.isHasRealName()) {
                status = 1;
            } else if (!StringUtils2.isBlankOrNull(mUser.getUnderVerifyName())) {
                status = 2;
            }
        }
        return status;
    }

    /**
     * Side effect: when this.mobile is blank, the user info's mobile is copied into it, so later
     * reads of mobile see that value.
     */
    public boolean isMobileAvailable() {
        if (!StringUtil3.isBlank(this.mobile)) {
            return true;
        }
        if (this.mUser == null || this.mUser.getInfo() == null) {
            return false;
        }
        this.mobile = this.mUser.getInfo().mobile;
        return StringUtil3.isBlank(this.mobile) ? false : true;
    }

    public boolean isMobileBindable() {
        return true;
    }

    /**
     * The first read only logs, and a failure there is logged and ignored. The return reads the
     * same profile chain again outside the try, so a failure there reaches the caller. Bound means
     * a non-blank email and a bind status of 1.
     */
    public boolean isEmailBound() {
        try {
            LogUtil.d("mail", "bindEmailStatus", this.email, Integer.valueOf(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bindEmailStatus));
        } catch (Exception e) {
            LogUtil.w("mail", e);
        }
        return hasEmail() && Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bindEmailStatus == 1;
    }

    public boolean isMailBound() {
        return isEmailBound();
    }

    public static String getInternationCode(User user) {
        return getSafeInternationCode(user);
    }

    /**
     * Unlike isEmailBound, this does not require a non-blank email; only a bind status of 3 is
     * checked.
     */
    public boolean isEmailStatusVerified() {
        try {
            LogUtil.d("mail", "bindEmailStatus", this.email, Integer.valueOf(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bindEmailStatus));
        } catch (Exception e) {
            LogUtil.w("mail", e);
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bindEmailStatus == 3;
    }

    /**
     * True only when the build-time multi-protocol flag is on and bit 1 of the protocol info flag
     * is set. Any throwable while reading the flag counts as unsupported.
     */
    public boolean supportsMultiProtocolMail() {
        boolean isMultiBind = false;
        boolean supportMultiProtocol = false;
        try {
            supportMultiProtocol = AppUtils.hasAnyFlag(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo().flag, 1L);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (MailAuthHelper.SUPPORT_MULTTY_PROTOCOL && supportMultiProtocol) {
            isMultiBind = true;
        }
        return isMultiBind;
    }

    /**
     * Pending means a non-blank email and a bind status of 4.
     */
    public boolean isEmailPendingStatus() {
        try {
            LogUtil.d("mail", "bindEmailStatus", this.email, Integer.valueOf(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bindEmailStatus));
        } catch (Exception e) {
            LogUtil.w("mail", e);
        }
        return hasEmail() && Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bindEmailStatus == 4;
    }

    public boolean isMailEnabled() {
        return true;
    }

    /**
     * isMailEnabled always returns true, so this gives the same result as isEmailBound.
     */
    public boolean canUseEmail() {
        return isEmailBound() && isMailEnabled();
    }

    public boolean hasEmail() {
        return !StringUtil3.isBlank(this.email);
    }

    /**
     * The protocol address is used only when bindSuccess is set; otherwise emailAddress stays "".
     * The result is true when the multi-protocol flag is on and MailUtil.isDifferentEmail(address,
     * null) is false. A throwable from the service leaves the address as "".
     */
    public boolean hasBoundEmailAddress() {
        boolean z = false;
        String emailAddress = "";
        try {
            MailConfig.MailConfigInfo protocolInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();
            if (protocolInfo.bindSuccess) {
                emailAddress = protocolInfo.emailAddress;
            } else {
                LogUtil.log(Log.INFO, "UserInfo", "bindSuccess: " + protocolInfo.bindSuccess + ", emailAddress: " + protocolInfo.emailAddress);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (MailAuthHelper.SUPPORT_MULTTY_PROTOCOL && !MailUtil.isDifferentEmail(emailAddress, null)) {
            z = true;
        }
        return z;
    }

    private long getMainDeptId() {
        return getMainPartyId(this.mUser);
    }

    /**
     * Returns the main department's party id, or -1 when getMainDepartmentInfo finds none.
     */
    private static long getMainPartyId(User override) {
        WwUser.UserDepartmentInfo dept = getMainDepartmentInfo(override);
        return dept != null ? dept.partyid : -1;
    }

    /**
     * A list with one entry returns that entry, whatever its attr. Longer lists return the first
     * non-null entry with attr mask 16 set. Setting i to length ends the loop at that entry. With
     * no match, or a null user, info or list, the result is null.
     */
    private static WwUser.UserDepartmentInfo getMainDepartmentInfo(User override) {
        WwUser.UserDepartmentInfo resultInfo = null;
        if (override == null) {
            return null;
        }
        if (override.getInfo() == null) {
            return null;
        }
        WwUser.UserDepartmentInfo[] dept = override.getInfo().userDeptInfoList;
        if (dept == null) {
            return null;
        }
        if (dept.length == 1) {
            return dept[0];
        }
        int i = 0;
        int length = dept.length;
        while (i < length) {
            WwUser.UserDepartmentInfo dp = dept[i];
            if (dp == null || (dp.attr & 16) != 16) {
                i++;
            } else {
                resultInfo = dp;
                i = length;
            }
        }
        return resultInfo;
    }

    /**
     * When isOnly is set and both names are non-blank, both go into contact_concate_name: English
     * first in English-name mode, Chinese first otherwise. Otherwise one name is picked: if either
     * is blank, the non-blank English name wins and the zh value is used as a fallback. For
     * example, zh "Li" with engname "" gives "Li", and both blank gives zh. When both are present,
     * the mode decides.
     */
    public static String getConcatName(String zh, String engname, boolean isOnly) {
        boolean eng_mode = SettingEngine.getInstance().isEngNameMode();
        if (isOnly && !StringUtils2.isBlankOrNull(engname) && !StringUtils2.isBlankOrNull(zh)) {
            if (eng_mode) {
                return AppUtils.appContext.getString(R.string.contact_concate_name, new Object[]{engname, zh});
            } else {
                return AppUtils.appContext.getString(R.string.contact_concate_name, new Object[]{zh, engname});
            }
        }
        String name;
        if (StringUtils2.isBlankOrNull(engname) || StringUtils2.isBlankOrNull(zh)) {
            name = !StringUtils2.isBlankOrNull(engname) ? engname : zh;
        } else {
            name = eng_mode ? engname : zh;
        }
        return name;
    }

    /**
     * mUser must be non-null here; the display-name logic is left to User.
     */
    public String getDisplayNameWith(String content, boolean isOnly) {
        return this.mUser.getDisplayName(content, isOnly, R.string.contact_concate_name);
    }

    public String getDisplayName(boolean isOnly) {
        return this.mUser.getDisplayName("", isOnly, R.string.contact_concate_name);
    }

    /**
     * A null user gives "".
     */
    public static String getDisplayName(User u) {
        return u != null ? u.getDisplayName() : "";
    }

    public String getUserRealName() {
        return this.mUser == null ? "" : this.mUser.getUserRealName();
    }

    /**
     * Null user or info gives "", and the info value is passed through toStringSafe.
     */
    public static String getSafeMobile(User user) {
        return StringUtils2.toStringSafe((user == null || user.getInfo() == null) ? "" : user.getInfo().mobile);
    }

    public static String getSafeInternationCode(User user) {
        return StringUtils2.toStringSafe((user == null || user.getInfo() == null) ? "" : user.getInfo().internationCode);
    }

    public String getNickName() {
        return StringUtils2.toStringSafe(this.englishName);
    }

    /**
     * A deptId of 0 or less means the user's main department. The loop stops at the first node
     * whose remote id matches. When none matches, the index ends equal to the list size and
     * nothing moves. This is a swap, not a move: [A, B, C] with C as main becomes [C, B, A]. Each
     * node's department and info must be non-null.
     */
    public void moveMainDeptFirst(long deptId) {
        int mainDeptIndex = 0;
        LogUtil.d("zxq", "mainDeptId = ", Long.valueOf(getMainDeptId()), "deptId =", Long.valueOf(deptId));
        if (deptId <= 0) {
            deptId = getMainDeptId();
        }
        Iterator it = this.deptInfos.iterator();
        while (it.hasNext()) {
            if (((DeptNode) it.next()).department.getInfo().remoteId == deptId) {
                break;
            }
            mainDeptIndex++;
        }
        if (mainDeptIndex > 0 && mainDeptIndex < this.deptInfos.size()) {
            Collections.swap(this.deptInfos, 0, mainDeptIndex);
        }
    }

    public String getJobByDept(long deptId) {
        return getJobInDepartment(deptId, true);
    }

    /**
     * Gives "" when there is no user or info, or when matchAttr is set and the attr hides the job.
     * Without a department list it returns this.job. With deptId of 0 or less, only an entry with
     * mask 16 matches, so a single unflagged entry is not picked, unlike in getMainDepartmentInfo.
     * A blank or missing match falls back to this.job.
     */
    public String getJobInDepartment(long deptId, boolean matchAttr) {
        if (this.mUser == null || this.mUser.getInfo() == null) {
            return "";
        }
        if (matchAttr && ContactAttrHelper.AttrFlags.isJobHidden(this.mUser.getInfo().attr)) {
            return "";
        }
        WwUser.UserDepartmentInfo[] dept = this.mUser.getInfo().userDeptInfoList;
        if (dept == null || dept.length == 0) {
            return this.job;
        }
        String targetJob = null;
        for (WwUser.UserDepartmentInfo dp : dept) {
            if (deptId <= 0) {
                if ((dp.attr & 16) == 16) {
                    targetJob = dp.job;
                    break;
                }
            } else if (dp.partyid == deptId) {
                targetJob = dp.job;
                break;
            }
        }
        if (StringUtils2.isBlankOrNull(targetJob)) {
            return this.job;
        }
        return targetJob;
    }

    /**
     * Copies only id, name, gender, alias-based addresses, English name and account id. It does
     * not call updateDeptInfos, so deptInfos stays empty. Null user or info gives null.
     */
    public static UserInfo fromUser(User user) {
        if (user == null || user.getInfo() == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.mId = user.getRemoteId();
        userInfo.mUser = user;
        userInfo.mName = user.getZhName();
        userInfo.gender = user.getGender();
        userInfo.email = user.getInfo().alias;
        userInfo.mailAddress = userInfo.emailAddress = userInfo.aliasAddress = userInfo.email;
        userInfo.englishName = user.getEnglishName();
        userInfo.acctId = user.getInfo().acctid;
        return userInfo;
    }

    /**
     * The returned object is filled at once from the given user, and the async paths may change it
     * later. With no callback, nothing more happens. With a null scene, the callback is posted to
     * the main looper with the data as loaded. With a scene, the user is first refreshed from the
     * server and then the departments are resolved.
     */
    public static UserInfo load(final User user, final UserInfoCallback cb, UserSceneType scene) {
        final UserInfo info = new UserInfo();
        fillFromUser(user, info);
        if (cb != null) {
            if (scene == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onUserInfoReady(user, info);
                    }
                });
            } else if (scene != null) {
                refreshUserByIds(info, scene, cb);
            } else {
                info.fetchDepartments(cb);
            }
        }
        return info;
    }

    public static UserInfo load(User user, UserInfoCallback cb) {
        return load(user, cb, null);
    }

    /**
     * Prefetches department chains for each member of the conversation, so later name and job
     * lookups can hit the cache. An unknown id or an empty member set does nothing.
     */
    public static void refreshConversationUsers(long conversationId) {
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        if (item != null) {
            Set<ConversationItem.ConversationMemberItem> members = item.getMemberSet();
            if (members != null) {
                for (MemberItem member : members) {
                    prefetchDepartments(member.getUser());
                }
            }
        }
    }

    /**
     * A user with no info or no department list counts as cached, so nothing is fetched. A single
     * department missing from the cache returns false.
     */
    private static boolean allDeptsCached(User u) {
        if (u == null || u.getInfo() == null) {
            return true;
        }
        WwUser.UserDepartmentInfo[] dept = u.getInfo().userDeptInfoList;
        if (dept == null) {
            return true;
        }
        for (WwUser.UserDepartmentInfo dp : dept) {
            if (deptCache.get(Long.valueOf(dp.partyid)) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * On success, resolveDeptChain runs with no callback and no info, so the only effect is
     * filling deptCache. A failure is only logged.
     */
    public static void prefetchDepartments(final User user) {
        if (user != null && !allDeptsCached(user)) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetUserDepartments(user, new IGetUserDepartmentsCallback() {
                @Override
                public void onResult(int code, Department[] departments) {
                    if (code == 0) {
                        UserInfo.resolveDeptChain(departments, null, null);
                    } else {
                        LogUtil.d("userInfo", "checkAndPreGetDeptFullInfo GetUserDepartments back", Integer.valueOf(code), Long.valueOf(user.getRemoteId()));
                    }
                }
            });
        }
    }

    public static DeptNode getCachedDept(long remoteId) {
        return deptCache.get(Long.valueOf(remoteId));
    }

    /**
     * A null user returns true, and no main department returns false. A main department missing
     * from the cache also returns false, and mFullJobName is left alone. If cached, fullName
     * "Org/Sales" and job "Lead" give "Org/Sales/Lead", and a job alone gives "Lead". When both
     * are empty it returns true without setting anything.
     */
    public static boolean fillFullJobName(User user) {
        if (user == null) {
            return true;
        }
        WwUser.UserDepartmentInfo dept = getMainDepartmentInfo(user);
        if (dept == null) {
            return false;
        }
        String job = dept.job;
        DeptNode deptNode = deptCache.get(Long.valueOf(dept.partyid));
        if (deptNode != null) {
            StringBuilder buf = new StringBuilder(16);
            if (!TextUtils.isEmpty(deptNode.fullName)) {
                buf.append(deptNode.fullName);
            }
            if (!TextUtils.isEmpty(job)) {
                if (buf.length() > 0) {
                    buf.append("/");
                }
                buf.append(job);
            }
            if (buf.length() > 0) {
                user.mFullJobName = buf.toString();
            }
            return true;
        }
        return false;
    }

    /**
     * With mainOnly the service returns one department, and DeptChainCallback treats it as main
     * and sets mFullJobName. Otherwise every department is handled with isMain false, which only
     * fills the cache.
     */
    public static void fetchMainDepartment(User user, boolean mainOnly) {
        if (user != null) {
            DeptChainCallback cb = new DeptChainCallback(user);
            if (mainOnly) {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetMainDepartmentWithUser(user, cb);
            } else {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetUserDepartments(user, cb);
            }
        }
    }

    public static void cacheDepartment(Department dept, String parentChain) {
        cacheDeptNode(dept, parentChain);
    }

    /**
     * Same as load with no callback: the object is filled at once from cached user data, with no
     * server calls.
     */
    public static UserInfo buildFromUser(User user) {
        UserInfo info = new UserInfo();
        fillFromUser(user, info);
        return info;
    }

    /**
     * When any input is null it logs and returns with info unchanged.
     */
    private static void fillFromUser(User user, UserInfo info) {
        if (user == null || info == null || user.getInfo() == null) {
            LogUtil.e("UserInfo", "genUserInfoWithUser user is null. ");
            return;
        }
        info.mId = user.getInfo().remoteId;
        info.mName = user.getZhName();
        info.alias = user.getInfo().alias;
        info.avatarUrl = user.getInfo().avatorUrl;
        info.email = info.alias;
        info.mailAddress = info.emailAddress = info.aliasAddress = info.email;
        info.internationCode = user.getInfo().internationCode;
        info.mobile = user.getInfo().mobile;
        info.phone = user.getInfo().phone;
        info.job = user.getInfo().job;
        info.birthday = user.getInfo().birthday;
        info.gender = user.getInfo().gender;
        info.englishName = user.getEnglishName();
        info.acctId = user.getInfo().acctid;
        // Turns the raw byte field into a String through StringUtils2.bytesToNormalizedString.
        info.gonganPartyName = StringUtils2.bytesToNormalizedString(user.getInfo().gonganParty);
        info.attr = user.getInfo().attr;
        if (user.getInfo().extras != null) {
            info.customInfo = user.getInfo().extras.customInfo;
        }
        if ((user.getInfo().attr & 32) == 32) {
        }
        info.mainDeptId = getMainPartyId(user);
        info.mainUnitPartyId = user.getInfo().mainUnitPartyid;
        // mUser must be set before updateDeptInfos, because that method reads the department list
        // from mUser.
        info.mUser = user;
        info.updateDeptInfos();
    }

    /**
     * When a callback is given, every path ends in one callback call. A null info gives a callback
     * with nulls. A failed or empty result reports the info as it was. Reaching the last user
     * without a match reports it unchanged. The first user whose id matches is copied in, and its
     * departments are fetched.
     */
    private static void refreshUserByIds(final UserInfo info, UserSceneType scene, final UserInfoCallback callback) {
        if (callback == null || info == null) {
            LogUtil.w("UserInfo", "refreshUserInfo info is null", callback, info);
            if (callback != null) {
                callback.onUserInfoReady(info != null ? info.mUser : null, info);
                return;
            }
            return;
        }
        UserManager.refreshUserByIdWithScene(info.mUser, scene, new IGetUserByIdCallback() {
            @Override
            public void onResult(int code, User[] users) {
                if (code != 0 || users == null || users.length <= 0) {
                    LogUtil.d("RefreshUserByIds", Integer.valueOf(code));
                    callback.onUserInfoReady(info.mUser, info);
                    return;
                }
                for (int u = 0; u < users.length; u++) {
                    User user = users[u];
                    if (user == null || user.getInfo() == null || user.getInfo().remoteId != info.mId) {
                        if (u == users.length - 1) {
                            callback.onUserInfoReady(info.mUser, info);
                        }
                    } else {
                        UserInfo.fillFromUser(user, info);
                        info.fetchDepartments(callback);
                        return;
                    }
                }
            }
        });
    }

    /**
     * On success, resolveDeptChain makes the callback once the chains arrive. On failure, the
     * callback gets the info with whatever deptInfos it already had.
     */
    private void fetchDepartments(final UserInfoCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetUserDepartments(this.mUser, new IGetUserDepartmentsCallback() {
            @Override
            public void onResult(int code, Department[] users) {
                if (code == 0) {
                    UserInfo.resolveDeptChain(users, callback, UserInfo.this);
                    return;
                }
                callback.onUserInfoReady(UserInfo.this.mUser, UserInfo.this);
                LogUtil.d("userInfo", "GetUserDepartments back", Integer.valueOf(code));
            }
        });
    }

    /**
     * Rebuilds the list from the cache in the user's department order, skipping departments not
     * yet cached. It replaces deptInfos only when the new list is longer, so a partly filled cache
     * never shrinks it. For example, with 2 existing nodes and 1 cached the list stays; with 3
     * cached it is replaced.
     */
    public void updateDeptInfos() {
        if (this.mUser == null || this.mUser.getInfo() == null) {
            return;
        }
        WwUser.UserDepartmentInfo[] dept = this.mUser.getInfo().userDeptInfoList;
        if (dept == null) {
            return;
        }
        List<DeptNode> deptNodes = new ArrayList<>();
        for (WwUser.UserDepartmentInfo dp : dept) {
            DeptNode deptNode = deptCache.get(Long.valueOf(dp.partyid));
            if (deptNode != null) {
                deptNodes.add(deptNode);
            }
        }
        if (deptNodes.size() > 0 && this.deptInfos.size() < deptNodes.size()) {
            this.deptInfos = deptNodes;
        }
    }

    /**
     * Prefers the resolved node count. When no nodes are resolved yet, it falls back to the raw
     * department count from the user info, then to 0.
     */
    public int getDeptCount() {
        if (this.deptInfos != null && this.deptInfos.size() > 0) {
            return this.deptInfos.size();
        }
        if (this.mUser == null || this.mUser.getInfo() == null || this.mUser.getInfo().userDeptInfoList == null || this.mUser.getInfo().userDeptInfoList.length <= 0) {
            return 0;
        }
        return this.mUser.getInfo().userDeptInfoList.length;
    }

    /**
     * Empty input makes the callback at once, but only when both callback and info are given.
     * Otherwise the department ids are collected and their parent chains requested from the
     * service's cache.
     */
    private static void resolveDeptChain(final Department[] departments, final UserInfoCallback callback, final UserInfo info) {
        if (departments == null || departments.length <= 0) {
            if (callback != null && info != null) {
                callback.onUserInfoReady(info.mUser, info);
                return;
            }
            return;
        }
        DepartmentService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        long[] deptIds = new long[departments.length];
        for (int i = 0; i < departments.length; i++) {
            deptIds[i] = departments[i].getInfo().remoteId;
        }
        service.GetParentDepartmentsChainUseCache(deptIds, new IGetParentDepartmentsChainStringCallback() {
            @Override
            public void onResult(int code, long[] parties, String[] names) {
                // The result code is not checked: any non-null arrays are used. parties[i] is
                // paired with names[i] up to the shorter length, and parties not in the input
                // array are skipped. When the arrays are non-null, info.deptInfos is replaced even
                // by an empty list. The callback runs whatever the result, if callback and info
                // are both set.
                if (parties != null && names != null) {
                    List<DeptNode> deptNodes = new ArrayList<>();
                    int i = 0;
                    while (i < parties.length && i < names.length) {
                        Department dept = UserInfo.findDepartment(parties[i], departments);
                        if (dept != null) {
                            // DeptNode is an inner class and needs an enclosing UserInfo, so a
                            // fresh empty instance is made just for that.
                            DeptNode deptNode = new UserInfo().new DeptNode(dept, dept.getInfo().name, names[i]);
                            UserInfo.deptCache.put(Long.valueOf(dept.getInfo().remoteId), deptNode);
                            deptNodes.add(deptNode);
                        }
                        i++;
                    }
                    if (info != null) {
                        info.deptInfos = deptNodes;
                    }
                }
                if (callback != null && info != null) {
                    callback.onUserInfoReady(info.mUser, info);
                }
            }
        });
    }

    /**
     * Null department or null chain gives null and nothing is cached. Otherwise the node replaces
     * any cached entry for the same remote id.
     */
    private static DeptNode cacheDeptNode(Department dept, String parentChain) {
        DeptNode deptNode = null;
        if (!(dept == null || parentChain == null)) {
            String name = dept.getInfo().name;
            deptNode = new UserInfo().new DeptNode(dept, name, parentChain);
            deptCache.put(Long.valueOf(dept.getInfo().remoteId), deptNode);
        }
        return deptNode;
    }

    /**
     * Returns the first department whose remote id matches, or null when none does or the array is
     * null.
     */
    private static Department findDepartment(long id, Department[] departments) {
        Department dept = null;
        if (departments != null) {
            for (Department whose : departments) {
                if (whose.getInfo().remoteId == id) {
                    dept = whose;
                    break;
                }
            }
        }
        return dept;
    }

    /**
     * Gives null when the department's member set has not been loaded by loadDepartmentUserCache.
     * The array order follows HashSet iteration and is not fixed.
     */
    public static long[] getFullUserIds(long partId) {
        if (departmentUserIds == null) {
            return null;
        }
        Set<Long> userSet = (Set) departmentUserIds.get(Long.valueOf(partId));
        if (userSet == null) {
            return null;
        }
        long[] userIds = new long[userSet.size()];
        int n = 0;
        for (Long uid : userSet) {
            userIds[n] = uid.longValue();
            n++;
        }
        LogUtil.d("UserInfo", "getFullUserIdsByDepartmentId", AppUtils.getLongArrayLength(userIds));
        return userIds;
    }

    /**
     * Returns 1 if all users of the department are in the set, -1 if only some are, 0 otherwise.
     */
    public static int compareDeptUsers(long deptId, Set<Long> userSet) {
        if (departmentUserIds == null) {
            return 0;
        }
        Set<Long> deptSet = (Set) departmentUserIds.get(Long.valueOf(deptId));
        if (deptSet == null) {
            return 0;
        }
        // An empty department set is contained in any set, so it returns 1. With department {1,
        // 2}: set {1, 2, 3} gives 1, set {2, 5} gives -1, and set {7} gives 0.
        if (userSet.containsAll(deptSet)) {
            return 1;
        }
        Iterator it = deptSet.iterator();
        while (it.hasNext()) {
            if (userSet.contains(Long.valueOf(((Long) it.next()).longValue()))) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Parses on a background thread. If parsing fails, the map is left as it was. Each parsed
     * department's set replaces the old one, and departments missing from the data keep their old
     * sets. The callback always runs on the main thread with code 0, even after a parse failure.
     */
    private static void parseDeptUserMap(final byte[] data, final CacheLoadCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("UserInfo", "asynUpdateCache", "parse start");
                Deptuser.DepartUserMap depMap = null;
                try {
                    depMap = Deptuser.DepartUserMap.parseFrom(data);
                    LogUtil.d("UserInfo", "asynUpdateCache", "parse end");
                } catch (Exception ex) {
                    LogUtil.w("UserInfo", "asynUpdateCache", ex);
                }
                if (!(depMap == null || depMap.departUsers == null || depMap.departUsers.length <= 0)) {
                    for (Deptuser.KeyValueItem item : depMap.departUsers) {
                        Set<Long> tmpSet = new HashSet<>();
                        if (item.userIds != null) {
                            for (long uid : item.userIds) {
                                tmpSet.add(Long.valueOf(uid));
                            }
                        }
                        UserInfo.departmentUserIds.put(Long.valueOf(item.deptId), tmpSet);
                    }
                }
                LogUtil.d("UserInfo", "asynUpdateCache", "loop stop");
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCacheLoaded(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the framework for id 0. On success, parsing is asynchronous, so the size logged
     * after it is the count before the new data arrives. On failure, or when there is no data, the
     * service code goes to the callback.
     */
    public static void loadDepartmentUserCache(Department dept, final CacheLoadCallback callback) {
        LogUtil.d("UserInfo", "updateFullDepartmentCache(): start");
        DepartmentService.getDepartmentService().GetDepartmentFramework(0L, new IGetDepartmentUserIDMapCallback() {
            @Override
            public void onResult(int code, byte[] data) {
                LogUtil.d("UserInfo", "updateFullDepartmentCache():", Integer.valueOf(code));
                if (code == 0 && data != null) {
                    UserInfo.parseDeptUserMap(data, callback);
                    LogUtil.d("UserInfo", "updateFullDepartmentCache(): end", Integer.valueOf(UserInfo.departmentUserIds.size()));
                } else if (callback != null) {
                    callback.onCacheLoaded(code);
                }
            }
        });
    }

    /**
     * Returns null when the user, info or extras is missing; otherwise returns the nick name held
     * on the info.
     */
    public String getRecommendNickName() {
        if (this.mUser == null || this.mUser.getInfo() == null || this.mUser.getInfo().extras == null) {
            return null;
        }
        return this.mUser.getInfo().recommendNickName;
    }

    /**
     * Returns 0 when the user, info or extras is missing.
     */
    public int getRecommendAttribute() {
        if (this.mUser == null || this.mUser.getInfo() == null || this.mUser.getInfo().extras == null) {
            return 0;
        }
        return this.mUser.getInfo().extras.attribute;
    }

    public int getRecommendContactSource() {
        int i = 0;
        if (this.mUser != null && this.mUser.getInfo() != null) {
            i = this.mUser.getInfo().recommendContactSource;
        }
        return i;
    }

    public long getCorpId() {
        return (this.mUser == null || this.mUser.getInfo() == null) ? 0 : this.mUser.getInfo().corpid;
    }

    public long getRemoteId() {
        return (this.mUser == null || this.mUser.getInfo() == null) ? 0 : this.mUser.getRemoteId();
    }

    /**
     * Returns 0 when the user, info or extras is missing.
     */
    public long getInviteVid() {
        long j = 0;
        if (!(this.mUser == null || this.mUser.getInfo() == null || this.mUser.getInfo().extras == null)) {
            j = this.mUser.getInfo().extras.inviteVid;
        }
        return j;
    }

    /**
     * Returns an empty list, never null, unless the recommend info has a non-zero type and a
     * non-empty friend vid array.
     */
    public List<Long> getFriendVids() {
        List<Long> vids = new ArrayList<>();
        if (!(this.mUser == null || this.mUser.getInfo() == null || this.mUser.getInfo().extras == null || this.mUser.getInfo().extras.vRecommendInfo == null)) {
            Common.VirtualRecommendInfo info = this.mUser.getInfo().extras.vRecommendInfo;
            if (!(info == null || info.type == 0 || info.friendVids == null || info.friendVids.length <= 0)) {
                for (long vid : info.friendVids) {
                    vids.add(Long.valueOf(vid));
                }
            }
        }
        return vids;
    }

    /**
     * False unless the recommend info exists with a non-zero type and a non-null friend vid array;
     * then its own flag decides.
     */
    public boolean hasMoreThanTwoFriends() {
        boolean more = false;
        if (!(this.mUser == null || this.mUser.getInfo() == null || this.mUser.getInfo().extras == null || this.mUser.getInfo().extras.vRecommendInfo == null)) {
            Common.VirtualRecommendInfo info = this.mUser.getInfo().extras.vRecommendInfo;
            if (!(info == null || info.type == 0 || info.friendVids == null)) {
                more = info.moreThanTwoFriend;
            }
        }
        return more;
    }

    /**
     * True for a null user or info; false only when the gender equals 2.
     */
    public static boolean isNotFemale(User u) {
        return u == null || u.getInfo() == null || 2 != u.getInfo().gender;
    }

    public static long getCorpIdOf(User u) {
        return (u == null || u.getInfo() == null) ? 0 : u.getInfo().corpid;
    }

    public static String getRemarks(User user) {
        return (user == null || user.getInfo() == null || user.getInfo().extras == null) ? "" : StringUtils2.toStringSafe(user.getInfo().extras.remarks);
    }

    public static String getRealRemark(User user) {
        return (user == null || user.getInfo() == null || user.getInfo().extras == null) ? "" : StringUtils2.bytesToStringSafe(user.getInfo().extras.realRemark);
    }

    public static long getRemoteIdOf(User user) {
        return user != null ? user.getRemoteId() : 0;
    }

    public boolean isWeixinXidUser() {
        return this.mUser == null ? false : this.mUser.isWeixinXidUser();
    }

    /**
     * False when mUser is null; otherwise compares the user's remote id with the current account's
     * user id.
     */
    public boolean isSelf() {
        return this.mUser != null && AccountManager.getCurrentUserId() == this.mUser.getRemoteId();
    }

    /**
     * Stores the given list as is into subDeptInfos; deptInfos is not touched.
     */
    public void setDeptInfos(List<DeptNode> deptInfos) {
        this.subDeptInfos = deptInfos;
    }

    /**
     * Resolves the parent chain of a user's departments, caches it and fills the user's full job name.
     */
    public static class DeptChainCallback implements IGetMainDepartmentWithUserCallback, IGetUserDepartmentsCallback {
        /**
         * The user whose mFullJobName and departments are filled; may be null, in which case chain
         * results are ignored.
         */
        public final User user;

        public DeptChainCallback(User user) {
            this.user = user;
        }

        @Override
        public void onResult(int code, Department department) {
            // A single-department result is treated as the main department, which sets the full
            // job name.
            handleResult(code, department, true);
        }

        @Override
        public void onResult(int code, Department[] departments) {
            // Each department goes through handleResult with the same code and isMain false, so
            // only the cache is filled; a null array does nothing.
            if (departments != null) {
                for (Department department : departments) {
                    handleResult(code, department, false);
                }
            }
        }

        /**
         * Ignores a null department or a non-zero code. It asks for the chain of this one
         * department and uses only the entry whose party id matches it. Throwables from either the
         * request or its result are logged and not passed on.
         */
        public void handleResult(int code, final Department department, final boolean isMain) {
            if (department == null || code != 0) {
                return;
            }
            try {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetParentDepartmentsChain(new Department[]{department}, new IGetParentDepartmentsChainStringCallback() {
                    @Override
                    public void onResult(int resultCode, long[] parties, String[] names) {
                        try {
                            if (resultCode == 0 && parties != null && names != null) {
                                String name = department.getInfo().name;
                                long remoteId = department.getInfo().remoteId;
                                int i = 0;
                                while (i < parties.length && i < names.length) {
                                    if (parties[i] == remoteId) {
                                        if (user != null) {
                                            // Builds the user's details with no callback, only to
                                            // read the main job through getJobByDept(-1).
                                            UserInfo info = UserInfo.load(user, null);
                                            if (isMain) {
                                                // With a blank chain, the full job name is just the
                                                // main job. Otherwise chain "Org", name "Sales" and
                                                // job "Lead" give "Org/Sales/Lead", and a blank name
                                                // gives "Org/Lead".
                                                if (StringUtils2.isBlankOrNull(names[i])) {
                                                    user.mFullJobName = info.getJobByDept(-1L);
                                                } else {
                                                    String chain = !StringUtils2.isBlankOrNull(name) ? names[i] + "/" + name : names[i];
                                                    user.mFullJobName = String.format("%s/%s", chain, info.getJobByDept(-1L));
                                                }
                                            }
                                            // The chain is cached as the department's full name,
                                            // for both main and non-main results.
                                            UserInfo.cacheDepartment(department, names[i]);
                                        }
                                        return;
                                    }
                                    i++;
                                }
                            }
                        } catch (Throwable e) {
                            LogUtil.w("UserInfo", "onResult", e);
                        }
                    }
                });
            } catch (Throwable e) {
                LogUtil.w("UserInfo", "handleResult", e);
            }
        }
    }

    /**
     * Told when a user's details are loaded. Implementers write it as onUserInfoReady or onLoaded;
     * each default hands on to the other, so the one written is called.
     */
    public interface UserInfoCallback {
        default void onUserInfoReady(User user, UserInfo info) {
            onLoaded(user, info);
        }

        default void onLoaded(User user, UserInfo info) {
            onUserInfoReady(user, info);
        }
    }

    /** The same callback under the name some callers use. */
    public interface ReadyCallback extends UserInfoCallback {
    }

    /** A department as the detail page shows it: its name and full path. */
    public interface Displayable {
        String getName();

        String getFullName();
    }

    /**
     * Equality and hash go by the wrapped Department only, so two nodes for the same department
     * with different names are equal. hashCode falls back to identity when the department is null.
     */
    public class DeptNode implements Displayable {
        private String name = null;
        private String fullName = null;
        private Department department = null;

        /**
         * fullName is the parent chain as returned by the department service, or as given to
         * cacheDepartment.
         */
        public DeptNode(Department department, String name, String fullName) {
            this.department = department;
            this.name = name;
            this.fullName = fullName;
        }

        @Override
        public String toString() {
            return StringUtils2.toPipeString("name", name, "full", fullName);
        }

        public Department getDepartment() {
            return department;
        }

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof DeptNode) {
                DeptNode other = (DeptNode) o;
                return department.equals(other.department);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return department == null ? super.hashCode() : department.hashCode();
        }
    }

    /**
     * Gets 0 after the department-user map parse is done, or the service's code when the request
     * fails or returns no data.
     */
    public interface CacheLoadCallback {
        void onCacheLoaded(int code);
    }
}
