package com.tencent.wework.foundation.standin;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.foundation.logic.search.HighlightInfo;
import com.tencent.wework.foundation.logic.search.SearchedConversationUsers;
import com.tencent.wework.foundation.logic.search.SearchedDepartment;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ServerConfigStorage;

/**
 * Stand-in for the native core (wework_framework) and the server behind it, which are not part of
 * this build. The shadows in this package route the app's native calls here. It starts empty and
 * logged out, and keeps in memory only what the app hands it (protobuf bytes behind handles, the
 * accounts that log in, created enterprises, each with its top department, and conversations, sent
 * messages, settings) or what a test puts in through its own calls (departments and colleagues of
 * the directory). Results and
 * events go back on the main looper, as the native core posts them, to the callbacks the app
 * passed and to the observer bridges it registered.
 */
public final class NativeCore {
    public static final int ERR_NONE = 0;
    public static final int ERR_FAILED = 1;

    private static NativeCore sCore = new NativeCore();

    /** One logged-in account: its profile, the service manager behind it, and its own user. */
    static final class Account {
        final String phone;
        final long profileHandle;
        final long serviceHandle;
        final User self;
        final List<GrandLogin.CorpBriefInfo> corps = new ArrayList<>();
        final long loginTime = nowSeconds();
        /** The conversations opened from the search, the latest first (ShadowConversationService). */
        final List<com.tencent.wework.foundation.model.pb.ConversationExtra.RecentSearchData> recentSearches = new ArrayList<>();

        Account(String phone, long profileHandle, long serviceHandle, User self) {
            this.phone = phone;
            this.profileHandle = profileHandle;
            this.serviceHandle = serviceHandle;
            this.self = self;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();
    // Handles and ids go on across resets, so that nothing a test left in a cache names another
    // test's object.
    private static long sNextHandle = 1;
    private static long sNextRemoteId = 1688850000000001L;
    private static long sNextLocalId = 1;

    final Map<Long, byte[]> infos = new HashMap<>();
    final Map<Long, Object> searchResults = new HashMap<>();

    private final Map<Long, ShadowProfileSettings.Settings> mSettings = new HashMap<>();
    private final Map<String, String> mCaptchas = new HashMap<>();
    private final Map<String, Account> mAccounts = new HashMap<>();
    private Account mCurrent = null;

    private final Map<Long, Department> mDepartments = new LinkedHashMap<>();
    private final Map<Long, User> mUsers = new LinkedHashMap<>();
    private final Map<Long, List<Long>> mMembers = new HashMap<>();
    // the top department of each enterprise created here, by the enterprise's id
    private final Map<Long, Long> mRootDepartments = new HashMap<>();
    private final List<Conversation> mConversations = new ArrayList<>();
    private final Map<Long, List<Message>> mMessages = new HashMap<>();

    public static NativeCore get() {
        return sCore;
    }

    /** Forgets everything, as a fresh install with no server data would. */
    public static void reset() {
        sCore = new NativeCore();
    }

    // ---- handles and the objects behind them ----

    long newHandle() {
        synchronized (NativeCore.class) {
            return sNextHandle++;
        }
    }

    long newRemoteId() {
        synchronized (NativeCore.class) {
            return sNextRemoteId++;
        }
    }

    long newLocalId() {
        synchronized (NativeCore.class) {
            return sNextLocalId++;
        }
    }

    /** Builds the app's wrapper around a handle through its private (long) constructor. */
    static <T> T wrap(Class<T> type, long handle) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(handle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot wrap handle in " + type.getName(), e);
        }
    }

    <T> T newObject(Class<T> type, MessageNano info) {
        long handle = newHandle();
        if (info != null) {
            infos.put(handle, MessageNano.toByteArray(info));
        }
        return wrap(type, handle);
    }

    byte[] getInfo(long handle) {
        byte[] data = infos.get(handle);
        return data == null ? new byte[0] : data;
    }

    void setInfo(long handle, byte[] data) {
        infos.put(handle, data);
    }

    /** A wrapper's finalizer frees its handle on the collector's thread: the maps change on the main looper only. */
    void free(final long handle) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    free(handle);
                }
            });
            return;
        }
        infos.remove(handle);
        searchResults.remove(handle);
    }

    /**
     * The bridge observer that the app's wrapper registered with the native side (it keeps it in
     * the given field once it has outside observers), or null while none is registered.
     */
    static Object bridgeOf(Object wrapper, String field) {
        for (Class<?> type = wrapper.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field f = type.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(wrapper);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The settings of the profile behind the handle, empty at first. */
    ShadowProfileSettings.Settings settingsOf(long profileHandle) {
        ShadowProfileSettings.Settings settings = mSettings.get(profileHandle);
        if (settings == null) {
            settings = new ShadowProfileSettings.Settings();
            mSettings.put(profileHandle, settings);
        }
        return settings;
    }

    // ---- accounts ----

    static String phoneKey(byte[] phoneItemBytes) {
        try {
            Common.PhoneItem item = Common.PhoneItem.parseFrom(phoneItemBytes);
            return text(item.internationalCode) + "-" + text(item.phoneNumber);
        } catch (Exception e) {
            return "";
        }
    }

    static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Sends a new six-digit code to the phone; the server would deliver it by SMS. */
    String sendCaptcha(String phoneKey) {
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        mCaptchas.put(phoneKey, code);
        return code;
    }

    /** The update server's newest release (version and download address); none until one is published. */
    String releaseVersion;
    String releaseUrl;

    /** Publishes a release on the update server, which offers it to the clients that check for updates. */
    public void publishRelease(String version, String url) {
        releaseVersion = version;
        releaseUrl = url;
    }

    /** The last code sent to the phone (a test reads it, as a user reads the SMS). */
    public String lastCaptcha(String internationalCode, String phoneNumber) {
        return mCaptchas.get(internationalCode + "-" + phoneNumber);
    }

    /**
     * Checks the code sent to the phone. On a match the code is used up and the phone's account
     * becomes the current one; the first login of a phone creates its account and its own user.
     */
    boolean login(String phoneKey, String code) {
        String sent = mCaptchas.get(phoneKey);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        mCaptchas.remove(phoneKey);
        Account account = mAccounts.get(phoneKey);
        if (account == null) {
            String number = phoneKey.substring(phoneKey.indexOf('-') + 1);
            WwUser.User info = new WwUser.User();
            info.remoteId = newRemoteId();
            info.mobile = number;
            info.name = number;
            info.internationCode = phoneKey.substring(0, phoneKey.indexOf('-'));
            User self = newObject(User.class, info);
            mUsers.put(info.remoteId, self);
            account = new Account(phoneKey, newHandle(), newHandle(), self);
            mAccounts.put(phoneKey, account);
            CorpApplications.joinPassed(account);
        }
        mCurrent = account;
        // the server's configs reach the device with the login: the mini-program launch config
        // (type 3) lets every client version launch mini programs
        ServerConfigStorage.getInstance().save(3, bytes("[{\"version\":\"\",\"preload\":true,\"forceDisabled\":false}]"));
        return true;
    }

    /**
     * Moves the current user to the phone the code was sent to, when the code matches; the code
     * is used up.
     */
    boolean changeMobile(String phoneKey, String code) {
        String sent = mCaptchas.get(phoneKey);
        if (mCurrent == null || sent == null || !sent.equals(code)) {
            return false;
        }
        mCaptchas.remove(phoneKey);
        WwUser.User user = userInfo(mCurrent.self);
        user.internationCode = phoneKey.substring(0, phoneKey.indexOf('-'));
        user.mobile = phoneKey.substring(phoneKey.indexOf('-') + 1);
        setInfo(mCurrent.self.getNativeHandle(), MessageNano.toByteArray(user));
        org.robolectric.util.ReflectionHelpers.setField(mCurrent.self, "mInfoChanged", true);
        return true;
    }

    void logout() {
        mKept.remove(mCurrent);
        mCurrent = null;
    }

    /** The accounts switched away from (to add or enter another): still signed in on the device. */
    private final Set<Account> mKept = new LinkedHashSet<>();

    /** The current account stays signed in while the user adds or enters another. */
    void keepSignedIn() {
        if (mCurrent != null) {
            mKept.add(mCurrent);
        }
    }

    /** The accounts signed in on the device, the current one first. */
    List<Account> signedIn() {
        Set<Account> accounts = new LinkedHashSet<>();
        if (mCurrent != null) {
            accounts.add(mCurrent);
        }
        accounts.addAll(mKept);
        return new ArrayList<>(accounts);
    }

    Account current() {
        return mCurrent;
    }

    /**
     * The profile the core holds while no account is logged in, as the native core keeps one from
     * its start: it has a service manager but no user, and login replaces it as the current one.
     */
    private long mGuestProfile = 0L;
    private long mGuestService = 0L;

    synchronized long guestProfile() {
        if (mGuestProfile == 0L) {
            mGuestProfile = newHandle();
            mGuestService = newHandle();
        }
        return mGuestProfile;
    }

    synchronized long guestService(long profileHandle) {
        return profileHandle != 0L && profileHandle == mGuestProfile ? mGuestService : 0L;
    }

    /** The profiles the core holds: that of each account logged in on this device. */
    long[] profiles() {
        long[] handles = new long[mAccounts.size()];
        int i = 0;
        for (Account account : mAccounts.values()) {
            handles[i++] = account.profileHandle;
        }
        return handles;
    }

    Account accountOf(long handle) {
        for (Account account : mAccounts.values()) {
            if (account.profileHandle == handle || account.serviceHandle == handle) {
                return account;
            }
        }
        return null;
    }

    WwUser.User userInfo(User user) {
        try {
            return WwUser.User.parseFrom(getInfo(user.getNativeHandle()));
        } catch (Exception e) {
            return new WwUser.User();
        }
    }

    long selfRemoteId() {
        return mCurrent == null ? 0 : userInfo(mCurrent.self).remoteId;
    }

    /**
     * The account's member id (vid) in the enterprise its user is in, which the enterprise gave
     * it; the user's own id when the enterprise gave none of its own (or the user is in none).
     */
    long memberVid(Account account) {
        WwUser.User user = userInfo(account.self);
        for (GrandLogin.CorpBriefInfo corp : account.corps) {
            if (corp.corpid == user.corpid && corp.vid != 0) {
                return corp.vid;
            }
        }
        return user.remoteId;
    }

    Common.UserInfo profileUserInfo(Account account) {
        WwUser.User user = userInfo(account.self);
        Common.UserInfo info = new Common.UserInfo();
        info.name = bytes(user.name);
        info.englishName = bytes(user.englishName);
        info.mobile = bytes(user.mobile);
        info.internationCode = bytes(user.internationCode);
        info.alias = bytes(user.alias);
        info.gender = user.gender;
        info.corpid = user.corpid;
        return info;
    }

    static byte[] bytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The current user creates an enterprise and becomes its administrator, under the given
     * name when one is given. Returns the user's id, or 0 when nobody is logged in.
     */
    long createCorp(String corpName, String ownerName) {
        if (mCurrent == null) {
            return 0;
        }
        GrandLogin.CorpBriefInfo corp = new GrandLogin.CorpBriefInfo();
        corp.corpid = newRemoteId();
        corp.corpName = corpName;
        // the user's id is its member's vid in its first enterprise; each other one gets its own
        corp.vid = corpOfVid(mCurrent, selfRemoteId()) == null ? selfRemoteId() : newRemoteId();
        corp.adminVid = corp.vid;
        // corp state 2 is what the app reads as its administrator's (EnterpriseManager.isCurrentEnterpriseAdmin)
        corp.corpStat = GrandLogin.CorpBriefInfo.AUTH_CORP;
        corp.status = GrandLogin.MBRSTAT_ACTIVE;
        corp.createTime = (int) (System.currentTimeMillis() / 1000);
        mCurrent.corps.add(corp);
        enterCorp(mCurrent, corp);
        WwUser.User user = userInfo(mCurrent.self);
        if (ownerName != null && !ownerName.isEmpty()) {
            user.name = ownerName;
        }
        corp.ownername = user.name;
        // the creator's staff record in the new enterprise
        corp.staffInfo = new GrandLogin.StaffInfo();
        corp.staffInfo.name = user.name;
        corp.staffInfo.phone = user.mobile;
        corp.staffInfo.internationCode = user.internationCode;
        corp.staffInfo.localUserid = bytes(String.valueOf(user.remoteId));
        setInfo(mCurrent.self.getNativeHandle(), MessageNano.toByteArray(user));
        joinRootDepartment(corp.corpid, corpName, user.remoteId);
        return user.remoteId;
    }

    /**
     * As a server gives it: the enterprise's top department, named after it, made once with the
     * enterprise; the member (by its vid there) is in it, once.
     */
    void joinRootDepartment(long corpId, String corpName, long vid) {
        if (!mRootDepartments.containsKey(corpId)) {
            mRootDepartments.put(corpId, addDepartment(corpName, 0));
        }
        if (!members(mRootDepartments.get(corpId)).contains(vid)) {
            members(mRootDepartments.get(corpId)).add(vid);
        }
    }

    /** The account's enterprise where its member has the vid, or null. */
    static GrandLogin.CorpBriefInfo corpOfVid(Account account, long vid) {
        for (GrandLogin.CorpBriefInfo corp : account.corps) {
            if (corp.vid == vid) {
                return corp;
            }
        }
        return null;
    }

    /**
     * The account's user works in the enterprise now, as its member there: the user's id becomes
     * the member's vid (the profile's vid), so that the enterprise list marks it current.
     */
    void enterCorp(Account account, GrandLogin.CorpBriefInfo corp) {
        WwUser.User user = userInfo(account.self);
        user.corpid = corp.corpid;
        if (corp.vid != 0L && corp.vid != user.remoteId) {
            mUsers.remove(user.remoteId);
            user.remoteId = corp.vid;
            mUsers.put(user.remoteId, account.self);
        }
        setInfo(account.self.getNativeHandle(), MessageNano.toByteArray(user));
        org.robolectric.util.ReflectionHelpers.setField(account.self, "mInfoChanged", true);
    }

    /** The enterprises of the current user and of the other accounts signed in, serialized; null when nobody is logged in. */
    byte[] corpList() {
        if (mCurrent == null) {
            return null;
        }
        GrandLogin.CorpInfoList list = new GrandLogin.CorpInfoList();
        List<GrandLogin.CorpBriefInfo> corps = new ArrayList<>(mCurrent.corps);
        // the phone's applications to join enterprises are listed with its enterprises
        corps.addAll(CorpApplications.applied(mCurrent.phone));
        // the enterprises of the other accounts signed in on the device, to switch to
        for (Account other : mKept) {
            if (other != mCurrent) {
                corps.addAll(other.corps);
            }
        }
        for (GrandLogin.CorpBriefInfo corp : corps) {
            corp.staffnum = memberCount(corp.corpid);
        }
        list.corps = corps.toArray(new GrandLogin.CorpBriefInfo[0]);
        return MessageNano.toByteArray(list);
    }

    /**
     * The members of the enterprise: the accounts that are its active members (or enrolled, status
     * 1, as the login server enrolls them) and the colleagues its directory holds, each once.
     */
    int memberCount(long corpId) {
        java.util.Set<User> members = new java.util.HashSet<>();
        for (Account account : mAccounts.values()) {
            for (GrandLogin.CorpBriefInfo corp : account.corps) {
                if (corp.corpid == corpId && (corp.status == GrandLogin.MBRSTAT_ACTIVE || corp.status == GrandLogin.MBRSTAT_APPLYING)) {
                    members.add(account.self);
                }
            }
        }
        for (User user : mUsers.values()) {
            if (userInfo(user).corpid == corpId) {
                members.add(user);
            }
        }
        return members.size();
    }

    /**
     * The enterprise's administrator, the current account's member of the vid, dismisses it: it
     * leaves every account's enterprises. False, and nothing changes, for anyone else.
     */
    boolean dismissCorp(long corpId, long vid) {
        GrandLogin.CorpBriefInfo corp = mCurrent == null ? null : corpOfVid(mCurrent, vid);
        if (corp == null || corp.corpid != corpId || corp.adminVid != vid) {
            return false;
        }
        for (Account account : mAccounts.values()) {
            account.corps.removeIf(each -> each.corpid == corpId);
        }
        return true;
    }

    /** The enterprise of the id, as the account of one of its members holds it; null when none does. */
    GrandLogin.CorpBriefInfo corpOfId(long corpId) {
        for (Account account : mAccounts.values()) {
            for (GrandLogin.CorpBriefInfo corp : account.corps) {
                if (corp.corpid == corpId) {
                    return corp;
                }
            }
        }
        return null;
    }

    // ---- the directory: departments and colleagues ----

    /** Adds a department under parentRemoteId (0 for a top department) and returns its id. */
    public long addDepartment(String name, long parentRemoteId) {
        WwDepartment.Department info = new WwDepartment.Department();
        info.remoteId = newRemoteId();
        info.name = name;
        info.parentDepartmentRemoteId = parentRemoteId;
        mDepartments.put(info.remoteId, newObject(Department.class, info));
        return info.remoteId;
    }

    /** Adds a colleague to a department and returns the colleague's id. */
    public long addUser(String name, String mobile, long departmentRemoteId) {
        return addUser(name, mobile, departmentRemoteId, "");
    }

    /**
     * Adds a colleague with a job to a department, their main one (attr 16), and returns the
     * colleague's id; the colleague is of the current user's enterprise.
     */
    public long addUser(String name, String mobile, long departmentRemoteId, String job) {
        WwUser.User info = new WwUser.User();
        info.remoteId = newRemoteId();
        info.corpid = mCurrent == null ? 0 : userInfo(mCurrent.self).corpid;
        info.name = name;
        info.mobile = mobile;
        info.job = job;
        info.parentIds = new long[] { departmentRemoteId };
        WwUser.UserDepartmentInfo department = new WwUser.UserDepartmentInfo();
        department.partyid = departmentRemoteId;
        department.vid = info.remoteId;
        department.job = job;
        department.attr = 16;
        info.userDeptInfoList = new WwUser.UserDepartmentInfo[] { department };
        mUsers.put(info.remoteId, newObject(User.class, info));
        members(departmentRemoteId).add(info.remoteId);
        return info.remoteId;
    }

    /**
     * The colleague leaves the enterprise: out of the directory and of each department; returns
     * the departments they were in (none for an unknown id).
     */
    Department[] removeUser(long remoteId) {
        List<Department> left = new ArrayList<>();
        if (mUsers.remove(remoteId) != null) {
            leaveDepartments(remoteId, left);
        }
        return left.toArray(new Department[0]);
    }

    /** The colleague leaves each department they are in, which joins left. */
    private void leaveDepartments(long remoteId, java.util.Collection<Department> left) {
        for (Map.Entry<Long, List<Long>> members : mMembers.entrySet()) {
            if (members.getValue().remove(remoteId) && mDepartments.containsKey(members.getKey())) {
                left.add(mDepartments.get(members.getKey()));
            }
        }
    }

    /**
     * The colleague's departments become the given ones (the first their main one); returns the
     * departments they left and joined (none for an unknown colleague or department).
     */
    Department[] moveUser(long remoteId, long[] departmentRemoteIds) {
        Set<Department> changed = new LinkedHashSet<>();
        User user = mUsers.get(remoteId);
        for (long id : departmentRemoteIds) {
            if (user == null || !mDepartments.containsKey(id)) {
                return new Department[0];
            }
        }
        leaveDepartments(remoteId, changed);
        WwUser.User info = userInfo(user);
        info.parentIds = departmentRemoteIds;
        info.userDeptInfoList = new WwUser.UserDepartmentInfo[departmentRemoteIds.length];
        for (int i = 0; i < departmentRemoteIds.length; i++) {
            members(departmentRemoteIds[i]).add(remoteId);
            changed.add(mDepartments.get(departmentRemoteIds[i]));
            info.userDeptInfoList[i] = new WwUser.UserDepartmentInfo();
            info.userDeptInfoList[i].partyid = departmentRemoteIds[i];
            info.userDeptInfoList[i].vid = remoteId;
            info.userDeptInfoList[i].job = info.job;
            info.userDeptInfoList[i].attr = i == 0 ? 16 : 0;
        }
        setInfo(user.getNativeHandle(), MessageNano.toByteArray(info));
        return changed.toArray(new Department[0]);
    }

    private List<Long> members(long departmentRemoteId) {
        List<Long> list = mMembers.get(departmentRemoteId);
        if (list == null) {
            list = new ArrayList<>();
            mMembers.put(departmentRemoteId, list);
        }
        return list;
    }

    /** The colleagues of the department and of the departments under it, as the server counts them. */
    int userCount(long departmentRemoteId) {
        int count = members(departmentRemoteId).size();
        for (Department child : childDepartments(departmentRemoteId)) {
            count += userCount(departmentInfo(child).remoteId);
        }
        return count;
    }

    WwDepartment.Department departmentInfo(Department department) {
        try {
            return WwDepartment.Department.parseFrom(getInfo(department.getNativeHandle()));
        } catch (Exception e) {
            return new WwDepartment.Department();
        }
    }

    /** Removes the department (the caller checks that it is empty). */
    void removeDepartment(long remoteId) {
        mDepartments.remove(remoteId);
    }

    /** The top department of the current user's enterprise; 0 when it has none. */
    public long rootDepartment() {
        Long root = mCurrent == null ? null : mRootDepartments.get(userInfo(mCurrent.self).corpid);
        return root == null ? 0L : root;
    }

    /** The departments under the parent; of the top ones, those of no other enterprise than the current one. */
    Department[] childDepartments(long parentRemoteId) {
        List<Department> children = new ArrayList<>();
        for (Department department : mDepartments.values()) {
            long id = departmentInfo(department).remoteId;
            if (departmentInfo(department).parentDepartmentRemoteId == parentRemoteId
                    && (parentRemoteId != 0 || id == rootDepartment() || !mRootDepartments.containsValue(id))) {
                children.add(department);
            }
        }
        return children.toArray(new Department[0]);
    }

    Department departmentById(long remoteId) {
        return mDepartments.get(remoteId);
    }

    /**
     * The department's parents, the nearest first, ending with the enterprise's root: the top
     * department of an enterprise created here, else one (id 0, named after the current
     * enterprise) that holds the top departments; the app leaves the root out of the paths it shows.
     */
    Department[] departmentChain(Department department) {
        List<Department> chain = new ArrayList<>();
        for (Department current = department == null ? null : mDepartments.get(departmentInfo(department).parentDepartmentRemoteId);
                current != null && current != department && !chain.contains(current);
                current = mDepartments.get(departmentInfo(current).parentDepartmentRemoteId)) {
            chain.add(current);
        }
        Department top = chain.isEmpty() ? department : chain.get(chain.size() - 1);
        if (top != null && mRootDepartments.containsValue(departmentInfo(top).remoteId)) {
            return chain.toArray(new Department[0]);
        }
        WwDepartment.Department root = new WwDepartment.Department();
        GrandLogin.CorpBriefInfo corp = mCurrent == null ? null : corpOfId(userInfo(mCurrent.self).corpid);
        root.name = corp == null ? "" : corp.corpName;
        chain.add(newObject(Department.class, root));
        return chain.toArray(new Department[0]);
    }

    /** The names of the department's parents below the root and its own, the top first, joined by "/". */
    String departmentPath(Department department) {
        Department[] chain = departmentChain(department);
        StringBuilder path = new StringBuilder();
        for (int i = chain.length - 2; i >= 0; i--) {
            path.append(departmentInfo(chain[i]).name).append('/');
        }
        return path.append(departmentInfo(department).name).toString();
    }

    /**
     * The departments that the user belongs to, in the order of the user's card, then those that
     * hold them and their card does not list (an enterprise's creator is in its top department).
     */
    Department[] userDepartments(User user) {
        List<Department> departments = new ArrayList<>();
        long[] parentIds = userInfo(user).parentIds;
        if (parentIds != null) {
            for (long id : parentIds) {
                Department department = mDepartments.get(id);
                if (department != null) {
                    departments.add(department);
                }
            }
        }
        for (Map.Entry<Long, List<Long>> members : mMembers.entrySet()) {
            Department department = mDepartments.get(members.getKey());
            if (department != null && !departments.contains(department) && members.getValue().contains(userInfo(user).remoteId)) {
                departments.add(department);
            }
        }
        return departments.toArray(new Department[0]);
    }

    User[] departmentUsers(long departmentRemoteId) {
        List<User> users = new ArrayList<>();
        for (long id : members(departmentRemoteId)) {
            // the creator of another enterprise of the account is its member there by another vid now
            if (mUsers.containsKey(id)) {
                users.add(mUsers.get(id));
            }
        }
        return users.toArray(new User[0]);
    }

    /** The users of the ids, those of other enterprises too, as the server knows them. */
    User[] usersById(long[] remoteIds) {
        List<User> users = new ArrayList<>();
        if (remoteIds != null) {
            for (long id : remoteIds) {
                User user = user(id);
                if (user != null) {
                    users.add(user);
                }
            }
        }
        return users.toArray(new User[0]);
    }

    /** The conversation's members among the users that a search for the keyword finds. */
    SearchedUser[] searchMembers(Conversation conversation, String keyword) {
        java.util.Set<Long> memberIds = new java.util.HashSet<>();
        for (WwConversation.Conversation.Member member : conversationInfo(conversation).memberList) {
            memberIds.add(member.userRemoteId);
        }
        List<SearchedUser> found = new ArrayList<>();
        for (SearchedUser user : searchUsers(keyword)) {
            if (memberIds.contains(userInfo(user.getUser()).remoteId)) {
                found.add(user);
            }
        }
        return found.toArray(new SearchedUser[0]);
    }

    /** Users whose mobile number is the given one. */
    User[] usersByMobile(String mobile) {
        List<User> users = new ArrayList<>();
        for (User user : mUsers.values()) {
            if (mobile != null && !mobile.isEmpty() && mobile.equals(userInfo(user).mobile)) {
                users.add(user);
            }
        }
        return users.toArray(new User[0]);
    }

    /** Users whose mail address or alias is the address, ignoring case. */
    User[] usersByMail(String address) {
        List<User> users = new ArrayList<>();
        for (User user : mUsers.values()) {
            WwUser.User info = userInfo(user);
            if (address != null && !address.isEmpty()
                    && (address.equalsIgnoreCase(info.emailAddr) || address.equalsIgnoreCase(info.alias))) {
                users.add(user);
            }
        }
        return users.toArray(new User[0]);
    }

    /**
     * Users whose name holds the keyword or matches it by pinyin (full syllables, initials or a
     * mix), or whose English name, alias or mobile holds it, ignoring case; apps' users are no
     * colleagues.
     */
    SearchedUser[] searchUsers(String keyword) {
        List<SearchedUser> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return new SearchedUser[0];
        }
        AtomicInteger start = new AtomicInteger();
        AtomicInteger length = new AtomicInteger();
        for (User user : mUsers.values()) {
            WwUser.User info = userInfo(user);
            if (CorpAppStore.isAppUser(info.remoteId)) {
                // an app is found by its conversation, among the apps
                continue;
            }
            int at = lower(info.name).indexOf(key);
            int end = at + key.length();
            // a key of digits is a number, not the letters of the dial pad's keys
            if (at < 0 && !key.matches("[0-9]+") && PinYinMatch.pinyinMatch(info.name, key, start, length)) {
                at = start.get();
                end = at + length.get();
            }
            if (at >= 0) {
                found.add(new SearchedUser(user, new HighlightInfo[] { new HighlightInfo(at, end) }, null));
            } else if (lower(info.englishName).contains(key) || lower(info.alias).contains(key)
                    || lower(info.mobile).contains(key)) {
                found.add(new SearchedUser(user, null, null));
            }
        }
        return found.toArray(new SearchedUser[0]);
    }

    /** Departments whose name holds the keyword, ignoring case, with the matched range. */
    SearchedDepartment[] searchDepartments(String keyword) {
        List<SearchedDepartment> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return new SearchedDepartment[0];
        }
        for (Department department : mDepartments.values()) {
            int at = lower(departmentInfo(department).name).indexOf(key);
            if (at >= 0) {
                found.add(new SearchedDepartment(department,
                        new HighlightInfo[] { new HighlightInfo(at, at + key.length()) }));
            }
        }
        return found.toArray(new SearchedDepartment[0]);
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    // ---- conversations and messages ----

    WwConversation.Conversation conversationInfo(Conversation conversation) {
        try {
            return WwConversation.Conversation.parseFrom(getInfo(conversation.getNativeHandle()));
        } catch (Exception e) {
            return new WwConversation.Conversation();
        }
    }

    WwMessage.Message messageInfo(Message message) {
        try {
            return WwMessage.Message.parseFrom(getInfo(message.getNativeHandle()));
        } catch (Exception e) {
            return new WwMessage.Message();
        }
    }

    /** A new conversation of the current user with the given members. */
    Conversation createConversation(String name, User[] members) {
        long self = selfRemoteId();
        WwConversation.Conversation info = new WwConversation.Conversation();
        // the core's local id is the server's id, which the messages in it name
        info.id = info.remoteId = newRemoteId();
        info.name = name == null ? "" : name;
        info.creatorId = self;
        info.createTime = nowSeconds();
        info.modifyTime = info.createTime;
        List<WwConversation.Conversation.Member> list = new ArrayList<>();
        list.add(member(self, info.createTime));
        if (members != null) {
            for (User user : members) {
                long id = userInfo(user).remoteId;
                if (id != self) {
                    list.add(member(id, info.createTime));
                }
            }
        }
        info.memberList = list.toArray(new WwConversation.Conversation.Member[0]);
        // its extras (counts, draft) are there from the start
        extras(info);
        Conversation conversation = newObject(Conversation.class, info);
        mConversations.add(conversation);
        mMessages.put(info.id, new ArrayList<Message>());
        return conversation;
    }

    private static WwConversation.Conversation.Member member(long remoteId, long joinTime) {
        WwConversation.Conversation.Member member = new WwConversation.Conversation.Member();
        member.userRemoteId = remoteId;
        member.joinTime = joinTime;
        return member;
    }

    /** The app's member objects for the listed members, each with the user the directory knows. */
    ConversationMember[] conversationMembers(WwConversation.Conversation.Member[] members) {
        ConversationMember[] out = new ConversationMember[members.length];
        try {
            Constructor<ConversationMember> constructor = ConversationMember.class.getDeclaredConstructor(
                    User.class, User.class, long.class, int.class, String.class, int.class);
            constructor.setAccessible(true);
            for (int i = 0; i < members.length; i++) {
                User user = user(members[i].userRemoteId);
                out[i] = constructor.newInstance(user, user, members[i].joinTime, members[i].banType,
                        text(members[i].nickName), (int) members[i].dispOrder);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /**
     * Adds the users to the conversation (add true) or removes them, and returns the members that
     * changed.
     */
    WwConversation.Conversation.Member[] changeMembers(Conversation conversation, User[] users, boolean add) {
        WwConversation.Conversation info = conversationInfo(conversation);
        List<WwConversation.Conversation.Member> members = new ArrayList<>(java.util.Arrays.asList(info.memberList));
        List<WwConversation.Conversation.Member> changed = new ArrayList<>();
        long now = nowSeconds();
        for (User user : users == null ? new User[0] : users) {
            long id = userInfo(user).remoteId;
            WwConversation.Conversation.Member existing = null;
            for (WwConversation.Conversation.Member member : members) {
                if (member.userRemoteId == id) {
                    existing = member;
                }
            }
            if (add && existing == null) {
                WwConversation.Conversation.Member member = member(id, now);
                members.add(member);
                changed.add(member);
            } else if (!add && existing != null) {
                members.remove(existing);
                changed.add(existing);
            }
        }
        info.memberList = members.toArray(new WwConversation.Conversation.Member[0]);
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(info));
        return changed.toArray(new WwConversation.Conversation.Member[0]);
    }

    Conversation[] conversations() {
        return mConversations.toArray(new Conversation[0]);
    }

    /**
     * Stores a message sent in a conversation: it gets its ids, sender, time and the sent state,
     * and becomes the conversation's last message.
     */
    void storeMessage(Conversation conversation, Message message) {
        WwConversation.Conversation convInfo = conversationInfo(conversation);
        WwMessage.Message info = messageInfo(message);
        info.id = newLocalId();
        info.remoteId = newRemoteId();
        info.conversationId = convInfo.id;
        info.sender = selfRemoteId();
        info.sendTime = (int) nowSeconds();
        info.ackSendState = WwMessage.Message.ACK_SENT;
        setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
        List<Message> list = mMessages.get(convInfo.id);
        if (list == null) {
            list = new ArrayList<>();
            mMessages.put(convInfo.id, list);
        }
        list.add(message);
        convInfo.lastMessage = info;
        convInfo.modifyTime = info.sendTime;
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(convInfo));
    }

    /**
     * Removes the messages from the conversation and returns those that were there; when its last
     * message goes, the newest one left (or none) becomes its last message.
     */
    Message[] deleteMessages(Conversation conversation, Message[] messages) {
        WwConversation.Conversation convInfo = conversationInfo(conversation);
        List<Message> list = mMessages.get(convInfo.id);
        List<Message> removed = new ArrayList<>();
        boolean lastRemoved = false;
        if (list != null && messages != null) {
            for (Message message : messages) {
                long id = messageInfo(message).id;
                for (java.util.Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                    Message stored = it.next();
                    if (messageInfo(stored).id == id) {
                        it.remove();
                        removed.add(stored);
                        lastRemoved |= convInfo.lastMessage != null && convInfo.lastMessage.id == id;
                    }
                }
            }
        }
        if (lastRemoved) {
            convInfo.lastMessage = list.isEmpty() ? null : messageInfo(list.get(list.size() - 1));
            setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(convInfo));
        }
        return removed.toArray(new Message[0]);
    }

    /** Up to count messages before the given one (or the newest), oldest first. */
    Message[] history(Conversation conversation, Message from, int count, boolean includeFrom) {
        List<Message> list = mMessages.get(conversationInfo(conversation).id);
        if (list == null) {
            return new Message[0];
        }
        int end = list.size();
        if (from != null) {
            long fromId = messageInfo(from).id;
            for (int i = 0; i < list.size(); i++) {
                if (messageInfo(list.get(i)).id == fromId) {
                    end = includeFrom ? i + 1 : i;
                    break;
                }
            }
        }
        int begin = Math.max(0, end - Math.max(count, 0));
        return list.subList(begin, end).toArray(new Message[0]);
    }

    /**
     * Group chats whose name holds the keyword (ignoring case), with the members whose name
     * holds it too; a single chat is found by its colleague, among the users.
     */
    Map<Conversation, SearchedConversationUsers> searchConversations(String keyword) {
        Map<Conversation, SearchedConversationUsers> found = new LinkedHashMap<>();
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return found;
        }
        for (Conversation conversation : mConversations) {
            WwConversation.Conversation info = conversationInfo(conversation);
            if (info.type == 0) {
                continue;
            }
            List<User> members = new ArrayList<>();
            for (WwConversation.Conversation.Member member : info.memberList) {
                User user = mUsers.get(member.userRemoteId);
                if (user != null && lower(userInfo(user).name).contains(key)) {
                    members.add(user);
                }
            }
            int at = lower(info.name).indexOf(key);
            if (at >= 0 || !members.isEmpty()) {
                HighlightInfo[] highlights = at >= 0 ? new HighlightInfo[] { new HighlightInfo(at, at + key.length()) } : null;
                found.put(conversation, new SearchedConversationUsers(members.toArray(new User[0]), highlights));
            }
        }
        return found;
    }

    /** For each conversation (all when conversation is null), the messages that hold the keyword. */
    Map<Conversation, SearchedMessage[]> searchMessages(Conversation conversation, String keyword, boolean all) {
        Map<Conversation, SearchedMessage[]> found = new LinkedHashMap<>();
        for (Conversation conv : all ? mConversations : java.util.Collections.singletonList(conversation)) {
            SearchedMessage[] hits = searchMessages(conv, keyword);
            if (hits.length > 0) {
                found.put(conv, hits);
            }
        }
        return found;
    }

    /** The messages of a conversation whose text holds the keyword, ignoring case, as the search server matches. */
    SearchedMessage[] searchMessages(Conversation conversation, String keyword) {
        List<SearchedMessage> found = new ArrayList<>();
        List<Message> list = mMessages.get(conversationInfo(conversation).id);
        if (list == null || keyword == null || keyword.isEmpty()) {
            return new SearchedMessage[0];
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        for (Message message : list) {
            if (wordsOf(messageInfo(message)).toLowerCase(Locale.ROOT).contains(key)) {
                found.add(new SearchedMessage(message, null));
            }
        }
        return found.toArray(new SearchedMessage[0]);
    }

    /**
     * The words of a message that the search server indexes: the text parts (0, 3) and file names
     * (2) of a rich message (content types 0 to 3), the name of a file, a new mail's subject and
     * sender (10); other payloads hold none, nor does a message that its sender took back (kRevoke).
     */
    static String wordsOf(WwMessage.Message info) {
        if ((info.flag & WwMessage.kRevoke) != 0) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try {
            if (info.contentType >= 0 && info.contentType < 4) {
                for (com.tencent.wework.foundation.model.pb.WwRichmessage.Message part
                        : com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage.parseFrom(info.content).messages) {
                    if (part.contentType == 0 || part.contentType == 3) {
                        text.append(text(com.tencent.wework.foundation.model.pb.WwRichmessage.TextMessage.parseFrom(part.data).content)).append(' ');
                    } else if (part.contentType == 2) {
                        text.append(text(com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage.parseFrom(part.data).fileName)).append(' ');
                    }
                }
            } else if (info.contentType == 8 || info.contentType == 15 || info.contentType == 20
                    || info.contentType == 34 || info.contentType == 49) {
                text.append(text(com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage.parseFrom(info.content).fileName));
            } else if (info.contentType == 10) {
                com.tencent.wework.foundation.model.pb.WwMail.NewMailTips tips = com.tencent.wework.foundation.model.pb.WwMail.NewMailTips.parseFrom(info.content);
                text.append(text(tips.subject)).append(' ').append(text(tips.senderName));
            }
        } catch (java.io.IOException e) {
            // a payload that is not of its type's form holds no words
        }
        return text.toString();
    }

    // ---- the login server's logins in two steps (a code or password, then a session) ----

    /**
     * Checks the code sent to the phone as login() does (the code is used up, and a first login
     * creates the phone's account), but leaves the current account as it was: the session that the
     * login server hands out logs the account in later.
     */
    boolean checkCaptcha(String phoneKey, String code) {
        Account before = mCurrent;
        boolean ok = login(phoneKey, code);
        mCurrent = before;
        return ok;
    }

    /** The account of the phone, or null before its first login. */
    Account accountOfPhone(String phoneKey) {
        return mAccounts.get(phoneKey);
    }

    /** Makes the account the current one, as a session login does. */
    void enter(Account account) {
        mCurrent = account;
    }

    // ---- groups and their settings ----

    /** A chat of more than two people is a group (type 1); one of two people is a single chat (0). */
    void setConversationType(Conversation conversation) {
        WwConversation.Conversation info = conversationInfo(conversation);
        info.type = info.memberList.length > 2 ? 1 : 0;
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(info));
    }

    /** The conversation's extras, made when it has none yet. */
    WwConversation.Extras extras(WwConversation.Conversation info) {
        if (info.extras == null) {
            info.extras = new WwConversation.Extras();
        }
        return info.extras;
    }

    /** Sets or clears a flag of the conversation (WwConversation.Conversation.FLAG_MASK_...). */
    void setFlag(Conversation conversation, int mask, boolean on) {
        WwConversation.Conversation info = conversationInfo(conversation);
        WwConversation.Extras extras = extras(info);
        extras.flag = on ? extras.flag | mask : extras.flag & ~mask;
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(info));
    }

    boolean hasFlag(Conversation conversation, int mask) {
        WwConversation.Extras extras = conversationInfo(conversation).extras;
        return extras != null && (extras.flag & mask) != 0;
    }

    /** Changes the listed member of the conversation; nothing happens when the user is not one. */
    void setMemberField(Conversation conversation, long userRemoteId,
            java.util.function.Consumer<WwConversation.Conversation.Member> change) {
        WwConversation.Conversation info = conversationInfo(conversation);
        for (WwConversation.Conversation.Member member : info.memberList) {
            if (member.userRemoteId == userRemoteId) {
                change.accept(member);
            }
        }
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(info));
        // the app's member objects are read anew, with the changed field
        org.robolectric.util.ReflectionHelpers.setField(conversation, "mMemberChanged", true);
    }

    /** The members whose ban state is (banned true) or is not forbidden to speak. */
    ConversationMember[] membersByBan(Conversation conversation, boolean banned) {
        List<WwConversation.Conversation.Member> found = new ArrayList<>();
        for (WwConversation.Conversation.Member member : conversationInfo(conversation).memberList) {
            if ((member.banType != 0) == banned) {
                found.add(member);
            }
        }
        return conversationMembers(found.toArray(new WwConversation.Conversation.Member[0]));
    }

    /** The groups saved to the contact list whose name holds the keyword, ignoring case. */
    Conversation[] savedConversations(String keyword) {
        List<Conversation> found = new ArrayList<>();
        for (Conversation conversation : mConversations) {
            WwConversation.Conversation info = conversationInfo(conversation);
            if (info.extras != null && info.extras.isCollected && !info.exited
                    && lower(info.name).contains(lower(keyword))) {
                found.add(conversation);
            }
        }
        return found.toArray(new Conversation[0]);
    }

    /**
     * Now, in seconds, on the wall clock that the app's screens read. Robolectric gives the
     * instrumented packages (this one among them) its own clock, so System.currentTimeMillis()
     * here would not match the times the screens compare with.
     */
    static long nowSeconds() {
        return java.time.Instant.now().getEpochSecond();
    }

    // ---- enterprises ----

    /** The enterprises that the server keeps for the phone's account, logged in or not. */
    public List<GrandLogin.CorpBriefInfo> corpsOf(String internationalCode, String phoneNumber) {
        Account account = mAccounts.get(internationalCode + "-" + phoneNumber);
        return account == null ? new ArrayList<GrandLogin.CorpBriefInfo>() : new ArrayList<>(account.corps);
    }

    // ---- messages that other members send ----

    /**
     * A message that another member sent arrives in the conversation, as the server pushes it: it
     * is stored with its ids, that sender and the content, becomes the conversation's last message
     * and counts as unread until the app marks the conversation read (a file goes to "my files"; a
     * hidden conversation shows again);
     * the conversation's observers hear of the message and of the new count.
     */
    public Message receiveMessage(final Conversation conversation, long senderRemoteId, int contentType, byte[] content) {
        final Message message = Message.NewMessage();
        WwMessage.Message info = messageInfo(message);
        info.contentType = contentType;
        info.content = content;
        setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
        storeMessage(conversation, message);
        info = messageInfo(message);
        info.sender = senderRemoteId;
        info.ackSendState = 0;
        setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
        WwConversation.Conversation convInfo = conversationInfo(conversation);
        convInfo.lastMessage = info;
        final int unread = ++extras(convInfo).unreadCount;
        countMentions(extras(convInfo), info);
        // a hidden chat shows again on the list with the new message
        final boolean wasHidden = convInfo.hidden;
        convInfo.hidden = false;
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(convInfo));
        ShadowCollectionProtocol.keepFile(convInfo, info);
        post(() -> {
            Object bridge = bridgeOf(conversation, "mInternalObserver");
            if (bridge != null) {
                ((com.tencent.wework.foundation.observer.IConversationObserver) bridge).onAddMessages(conversation, new Message[] { message }, false);
                ((com.tencent.wework.foundation.observer.IConversationObserver) bridge).onUnReadCountChanged(conversation, unread - 1, unread);
            }
            // the core tells the app of each new message with the text that its notification shows
            unnamed.AppUtils.getInstance().sendEvent("wework.msg.event", 1, 0, 0,
                    new com.tencent.wework.foundation.notification.NotificationInfo(message, notificationText(conversation, message)));
        });
        if (wasHidden) {
            announceConversation(conversation);
        }
        return message;
    }

    /**
     * A received text's mentions of the user and of everyone, and a message of an important
     * (starred) contact, the latest sender first, count until the conversation is read.
     */
    private void countMentions(WwConversation.Extras extras, WwMessage.Message info) {
        if (info.sender != selfRemoteId() && com.tencent.wework.foundation.logic.Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getSettings().isContactStar(info.sender)) {
            extras.starContactsUnreadCount++;
            extras.unreadStarContactsRemoteId = new long[] { info.sender };
        }
        if (info.contentType != 0 || info.sender == selfRemoteId()) {
            return;
        }
        try {
            for (com.tencent.wework.foundation.model.pb.WwRichmessage.Message part
                    : com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage.parseFrom(info.content).messages) {
                if (part.contentType == 5) {
                    long uin = com.tencent.wework.foundation.model.pb.WwRichmessage.AtMessage.parseFrom(part.data).uin;
                    extras.atMeCount += uin == selfRemoteId() ? 1 : 0;
                    extras.atAllCount += uin == 0 ? 1 : 0;
                }
            }
        } catch (java.io.IOException e) {
            // not a rich text: no mention
        }
    }

    /** A new message's notification text: its summary, in a group after its sender's name. */
    private CharSequence notificationText(Conversation conversation, Message message) {
        WwConversation.Conversation convInfo = conversationInfo(conversation);
        WwMessage.Message info = messageInfo(message);
        User[] sender = usersById(new long[] { info.sender });
        String prefix = convInfo.type == 0 || sender.length == 0 ? "" : userInfo(sender[0]).name;
        return unnamed.MessageItem2.messageSummary(convInfo.id, info, false, prefix);
    }

    /**
     * The server records a one-to-one call in the single chat of its two members (made, and shown
     * to the app, when there is none), sent by the caller: a call record (content type 30) of the
     * call's type and the server's wording. The own call is read already.
     */
    public Message recordCall(long callerRemoteId, long otherRemoteId, int inviteType, String wording) {
        User[] other = usersById(new long[] { otherRemoteId });
        Conversation chat = ShadowConversationService.withMembers(this, other);
        if (chat == null || conversationInfo(chat).type != 0) {
            chat = createConversation("", other);
            setConversationType(chat);
            announceConversation(chat);
        }
        com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeSingleConvMsg record =
                new com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeSingleConvMsg();
        record.invitetype = inviteType;
        record.recordwording = wording;
        return receiveRecord(chat, callerRemoteId, 30, record);
    }

    /**
     * The server records a group's call in the group's chat, sent by the caller: a call record
     * (content type 1018) of the call's type and the server's wording. The own call is read already.
     */
    public Message recordGroupCall(long groupRemoteId, long callerRemoteId, int inviteType, String wording) {
        Conversation group = cachedConversation(1, groupRemoteId);
        if (group == null) {
            return null;
        }
        com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeMultiConvMsg record =
                new com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeMultiConvMsg();
        record.invitetype = inviteType;
        record.recordwording = wording;
        return receiveRecord(group, callerRemoteId, 1018, record);
    }

    /** A call's record reaches its chat from the caller; the user's own call is read already. */
    Message receiveRecord(Conversation chat, long callerRemoteId, int contentType, MessageNano record) {
        Message message = receiveMessage(chat, callerRemoteId, contentType, MessageNano.toByteArray(record));
        if (callerRemoteId == selfRemoteId()) {
            markRead(chat);
        }
        return message;
    }

    /** All of the conversation's messages are read: its unread count goes to 0 and its observers hear of it. */
    void markRead(final Conversation conversation) {
        WwConversation.Conversation info = conversationInfo(conversation);
        final int before = info.extras == null ? 0 : info.extras.unreadCount;
        if (before == 0) {
            return;
        }
        info.extras.unreadCount = 0;
        info.extras.atMeCount = 0;
        info.extras.atAllCount = 0;
        info.extras.starContactsUnreadCount = 0;
        info.extras.unreadStarContactsRemoteId = new long[0];
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(info));
        post(() -> {
            Object bridge = bridgeOf(conversation, "mInternalObserver");
            if (bridge != null) {
                ((com.tencent.wework.foundation.observer.IConversationObserver) bridge).onUnReadCountChanged(conversation, before, 0);
            }
        });
    }

    /** The running app's conversation list hears of a conversation the server added or changed. */
    void announceConversation(final Conversation conversation) {
        post(() -> {
            Object bridge = bridgeOf(com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager()
                    .GetCurrentProfile().getServiceManager().GetConversationService(), "m_internalObserver");
            if (bridge != null) {
                ((com.tencent.wework.foundation.observer.IConversationListObserver) bridge).onAddConversations(new Conversation[] { conversation });
            }
        });
    }

    /**
     * The group of a department, as the server makes it when the enterprise opens one: named after
     * the department, of the current user and the department's members, flagged as a department
     * group (extras flag 1); the running app hears of it.
     */
    public Conversation addDepartmentGroup(long departmentRemoteId) {
        Conversation group = createConversation(departmentInfo(departmentById(departmentRemoteId)).name,
                departmentUsers(departmentRemoteId));
        setConversationType(group);
        WwConversation.Conversation info = conversationInfo(group);
        extras(info).flag |= 1;
        setInfo(group.getNativeHandle(), MessageNano.toByteArray(info));
        announceConversation(group);
        return group;
    }

    // ---- the special conversations of server notices ----

    /** The names that the server gives the special conversations it posts notices in. */
    private static final Map<Long, String> SPECIAL_CONVERSATION_NAMES = Map.of(
            ShadowMailService.MAIL_CONVERSATION, "Email", ShadowPstnService.MISSED_CALL_CONVERSATION, "Missed calls",
            10031L, "Other enterprises", 10011L, "Check-in", 10017L, "Approval", 10041L, "Work log", 10006L, "File Transfer",
            ShadowCalendarService.SCHEDULE_ASSISTANT, "Schedule assistant", ShadowAnnouncementService.ANNOUNCEMENTS, "Announcement");

    /**
     * The special conversation of the type and serial number (the mail notices are (3, 10004)),
     * made on first use under the server's name for it; its id is the serial number, as the
     * notices in it name it.
     */
    Conversation specialConversation(int type, long serialNo) {
        Conversation conversation = cachedConversation(type, serialNo);
        if (conversation != null) {
            return conversation;
        }
        conversation = createConversation(SPECIAL_CONVERSATION_NAMES.getOrDefault(serialNo, ""), null);
        WwConversation.Conversation info = conversationInfo(conversation);
        mMessages.remove(info.id);
        info.id = serialNo;
        info.remoteId = serialNo;
        info.type = type;
        User app = type == 6 ? mUsers.get(serialNo) : null;
        if (app != null) {
            // an app's conversation: under the app's name, the app's user its first member
            info.name = userInfo(app).name;
            info.memberList = new WwConversation.Conversation.Member[] { member(serialNo, info.createTime), info.memberList[0] };
        }
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(info));
        mMessages.put(serialNo, new ArrayList<Message>());
        return conversation;
    }

    /** The conversation of the type and remote id that the core holds, or null. */
    Conversation cachedConversation(int type, long remoteId) {
        for (Conversation conversation : mConversations) {
            WwConversation.Conversation info = conversationInfo(conversation);
            if (info.type == type && info.remoteId == remoteId) {
                return conversation;
            }
        }
        return null;
    }

    /** A notice that the server posts in a special conversation: it keeps its own content and sender. */
    Message postNotice(Conversation conversation, WwMessage.Message notice) {
        WwConversation.Conversation convInfo = conversationInfo(conversation);
        notice.id = newLocalId();
        notice.remoteId = newRemoteId();
        notice.conversationId = convInfo.id;
        notice.convType = convInfo.type;
        notice.sendTime = (int) nowSeconds();
        Message message = newObject(Message.class, notice);
        mMessages.get(convInfo.id).add(message);
        convInfo.lastMessage = notice;
        convInfo.modifyTime = notice.sendTime;
        setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(convInfo));
        return message;
    }

    /**
     * A notice that the server brings the administrators in the team's chat (a single chat, type 0,
     * whose id is the team's, made on first use); the running app hears of the chat and the notice.
     */
    Message noticeAdministrators(WwMessage.Message notice) {
        Conversation found = cachedConversation(0, LoginServer.TEAM_VID);
        boolean made = found == null;
        if (made) {
            addAppUser(LoginServer.TEAM_VID, "Team");
            found = createConversation("", usersById(new long[] { LoginServer.TEAM_VID }));
            WwConversation.Conversation info = conversationInfo(found);
            info.remoteId = LoginServer.TEAM_VID;
            info.type = 0;
            setInfo(found.getNativeHandle(), MessageNano.toByteArray(info));
        }
        notice.sender = LoginServer.TEAM_VID;
        return deliverNotice(found, made, notice);
    }

    /**
     * A notice posted in the conversation, which the running app hears of: the conversation first
     * when it was just made, then the notice.
     */
    Message deliverNotice(final Conversation conversation, boolean made, WwMessage.Message notice) {
        final Message message = postNotice(conversation, notice);
        if (made) {
            announceConversation(conversation);
        }
        post(() -> {
            Object bridge = bridgeOf(conversation, "mInternalObserver");
            if (bridge != null) {
                ((com.tencent.wework.foundation.observer.IConversationObserver) bridge).onAddMessages(conversation, new Message[] { message }, false);
            }
        });
        return message;
    }

    /** The server changes a notice's content; a shown notice hears of it. */
    void updateNotice(Message message, byte[] content) {
        WwMessage.Message info = messageInfo(message);
        info.content = content;
        setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
        org.robolectric.util.ReflectionHelpers.setField(message, "mInfoChanged", true);
        Object bridge = bridgeOf(message, "mInternalObserver");
        if (bridge instanceof com.tencent.wework.foundation.observer.IMessageObserver) {
            ((com.tencent.wework.foundation.observer.IMessageObserver) bridge).onMsgUpdate(message);
        }
    }

    // ---- login codes ----

    /** Checks the code last sent to the key (a phone or a mail) and uses it up; no account is touched. */
    boolean useCaptcha(String key, String code) {
        String sent = mCaptchas.get(key);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        mCaptchas.remove(key);
        return true;
    }

    // ---- message receipts ----

    /**
     * A message sent asking for a receipt (flag 2) waits to be read by the other members of its
     * conversation: they are its unread members, and none has read it yet.
     */
    void askReceipt(Conversation conversation, Message message) {
        WwMessage.Message info = messageInfo(message);
        if ((info.flag & 2) == 0) {
            return;
        }
        List<Long> others = new ArrayList<>();
        for (WwConversation.Conversation.Member member : conversationInfo(conversation).memberList) {
            if (member.userRemoteId != info.sender) {
                others.add(member.userRemoteId);
            }
        }
        if (info.extras == null) {
            info.extras = new WwMessage.MessageExtras();
        }
        info.extras.unreaduins = new long[others.size()];
        for (int i = 0; i < others.size(); i++) {
            info.extras.unreaduins[i] = others.get(i);
        }
        info.extras.readuins = new long[0];
        setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
    }

    /**
     * The member reads the message: it moves from its unread members to its read ones, and the
     * message's observers hear of the change. False when the member had no receipt to give.
     */
    public boolean readBy(Message message, long userRemoteId) {
        WwMessage.Message info = messageInfo(message);
        if (info.extras == null) {
            return false;
        }
        List<Long> unread = new ArrayList<>();
        boolean found = false;
        for (long uin : info.extras.unreaduins) {
            if (uin == userRemoteId) {
                found = true;
            } else {
                unread.add(uin);
            }
        }
        if (!found) {
            return false;
        }
        info.extras.unreaduins = new long[unread.size()];
        for (int i = 0; i < unread.size(); i++) {
            info.extras.unreaduins[i] = unread.get(i);
        }
        long[] read = java.util.Arrays.copyOf(info.extras.readuins, info.extras.readuins.length + 1);
        read[read.length - 1] = userRemoteId;
        info.extras.readuins = read;
        setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
        org.robolectric.util.ReflectionHelpers.setField(message, "mInfoChanged", true);
        Object bridge = bridgeOf(message, "mInternalObserver");
        if (bridge instanceof com.tencent.wework.foundation.observer.IMessageObserver) {
            ((com.tencent.wework.foundation.observer.IMessageObserver) bridge).onMsgUpdate(message);
        }
        return true;
    }

    /** The words of the conversation's messages that the server holds (a remote id), as its other members get them. */
    public List<String> delivered(Conversation conversation) {
        List<String> words = new ArrayList<>();
        for (Message message : history(conversation, null, Integer.MAX_VALUE, true)) {
            if (messageInfo(message).remoteId != 0) {
                words.add(wordsOf(messageInfo(message)).trim());
            }
        }
        return words;
    }

    /** The stored message with this remote id, or else this local id; null when none has it. */
    Message findMessage(long id) {
        for (List<Message> list : mMessages.values()) {
            for (Message message : list) {
                WwMessage.Message info = messageInfo(message);
                if (info.remoteId == id || info.id == id) {
                    return message;
                }
            }
        }
        return null;
    }

    // ---- the users that apps send as ----

    /** The user that an app of the enterprise sends its messages as: named after the app, in no department. */
    void addAppUser(long remoteId, String name) {
        WwUser.User info = new WwUser.User();
        info.remoteId = remoteId;
        info.name = name;
        mUsers.put(remoteId, newObject(User.class, info));
    }

    // ---- people of other enterprises in groups ----

    /**
     * A person of another enterprise whom the server knows by id, as a member of the groups they
     * are in: their enterprise's id is their own, and they are in none of the directory's departments.
     */
    public long addOutsider(String name, String mobile) {
        WwUser.User info = new WwUser.User();
        info.remoteId = newRemoteId();
        info.name = name;
        info.mobile = mobile;
        info.corpid = newRemoteId();
        mUsers.put(info.remoteId, newObject(User.class, info));
        return info.remoteId;
    }

    /** The user of the id: of the directory, or a person of another enterprise that the server knows; null for none. */
    User user(long remoteId) {
        User user = mUsers.get(remoteId);
        return user != null ? user : ShadowContactService.person(remoteId);
    }

    /** The conversation holds a person of another enterprise: a member whose corp id is set and not the account's. */
    boolean hasOutsider(Conversation conversation) {
        long own = mCurrent == null ? 0 : userInfo(mCurrent.self).corpid;
        for (WwConversation.Conversation.Member member : conversationInfo(conversation).memberList) {
            User user = user(member.userRemoteId);
            long corp = user == null ? 0 : userInfo(user).corpid;
            if (corp != 0 && corp != own) {
                return true;
            }
        }
        return false;
    }

    // ---- mail addresses ----

    /** Another user than the current one whose bound mail address (or mail alias) is the given one, or null. */
    User otherUserByMail(String address) {
        for (User user : mUsers.values()) {
            WwUser.User info = userInfo(user);
            boolean self = mCurrent != null && info.remoteId == userInfo(mCurrent.self).remoteId;
            if (!self && address != null && !address.isEmpty()
                    && (address.equalsIgnoreCase(info.emailAddr) || address.equalsIgnoreCase(info.alias))) {
                return user;
            }
        }
        return null;
    }
}
