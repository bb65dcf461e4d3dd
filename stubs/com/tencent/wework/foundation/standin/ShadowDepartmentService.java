package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUpgradeInfoCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.callback.ISearchDepartmentCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.SyncDepartmentState;
import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;
import com.tencent.wework.foundation.logic.search.HighlightInfo;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Upgrade;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;
import com.tencent.wework.foundation.observer.IUserObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import unnamed.AppFeatureConfig;

/**
 * Stand-in for the native directory service: the logged-in user, the department tree and its
 * members, user lookup and search, and changes to the user's own card.
 */
@Implements(value = DepartmentService.class, isInAndroidSdk = false)
public class ShadowDepartmentService {

    @RealObject
    private DepartmentService mRealService;

    @Implementation
    protected User nativeLoginUser(long handle) {
        NativeCore.Account account = NativeCore.get().current();
        return account == null ? null : account.self;
    }

    @Implementation
    protected void nativeGetChildDepartments(long handle, Department department, final IGetChildDepartmentsCallback callback) {
        NativeCore core = NativeCore.get();
        long parent = department == null ? 0L : core.departmentInfo(department).remoteId;
        final Department[] children = core.childDepartments(parent);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, children);
            }
        });
    }

    @Implementation
    protected void nativeGetChildDepartmentsAndUsers(long handle, Department department,
            final IGetChildDepartmentsAndUsersCallback callback, boolean forceAsyncRemote) {
        NativeCore core = NativeCore.get();
        long parent = department == null ? 0L : core.departmentInfo(department).remoteId;
        final Department[] children = core.childDepartments(parent);
        final User[] users = core.departmentUsers(parent);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, children, users);
            }
        });
    }

    /**
     * One page of a department: its child departments on the first page (page token 0), and up to
     * pageSize members whose id follows the page token.
     */
    @Implementation
    protected void nativeGetChildDepartmentsAndUsersSub(long handle, Department department,
            final IGetChildDepartmentsAndUsersCallback callback, long pageToken, int pageSize, boolean forceAsyncRemote) {
        NativeCore core = NativeCore.get();
        long parent = department == null ? 0L : core.departmentInfo(department).remoteId;
        final Department[] children = pageToken == 0 ? core.childDepartments(parent) : new Department[0];
        final User[] users = usersPage(parent, pageToken, pageSize);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, children, users);
            }
        });
    }

    /** The next page of a department's members, which the list asks for once it is scrolled past its end. */
    @Implementation
    protected void nativeGetSubDepartmentUsers(long handle, Department department, final IGetDepartmentUsersCallback callback,
            long pageToken, int pageSize) {
        NativeCore core = NativeCore.get();
        final User[] users = usersPage(department == null ? 0L : core.departmentInfo(department).remoteId, pageToken, pageSize);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, users);
            }
        });
    }

    /**
     * Up to pageSize (no limit for 0) of the department's members, by id, whose id follows the page
     * token; each carries its id as its header id, the token the app asks the next page with.
     */
    private static User[] usersPage(long departmentRemoteId, long pageToken, int pageSize) {
        NativeCore core = NativeCore.get();
        java.util.List<User> members = new java.util.ArrayList<>(java.util.Arrays.asList(core.departmentUsers(departmentRemoteId)));
        members.sort(java.util.Comparator.comparingLong(user -> core.userInfo(user).remoteId));
        java.util.List<User> page = new java.util.ArrayList<>();
        for (User user : members) {
            WwUser.User info = core.userInfo(user);
            if (info.remoteId > pageToken && (pageSize <= 0 || page.size() < pageSize)) {
                if (info.extras == null || info.extras.headID != info.remoteId) {
                    info.extras = info.extras == null ? new WwUser.UserExtras() : info.extras;
                    info.extras.headID = info.remoteId;
                    core.setInfo(user.getNativeHandle(), MessageNano.toByteArray(info));
                    org.robolectric.util.ReflectionHelpers.setField(user, "mInfoChanged", true);
                }
                page.add(user);
            }
        }
        return page.toArray(new User[0]);
    }

    @Implementation
    protected void nativeGetParentDepartment(long handle, Department department, final IGetParentDepartmentCallback callback) {
        NativeCore core = NativeCore.get();
        final Department parent = department == null ? null
                : core.departmentById(core.departmentInfo(department).parentDepartmentRemoteId);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, parent);
            }
        });
    }

    @Implementation
    protected void nativeGetParentDepartmentsChain(long handle, Department department,
            final IGetParentDepartmentsChainCallback callback) {
        NativeCore core = NativeCore.get();
        final Department[] chain = core.departmentChain(department);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, chain);
            }
        });
    }

    /**
     * For each department id, its path below the enterprise's root, the top first ("Wuhan
     * Office/Hankou Depot" for a department under a top one); unknown ids are left out.
     */
    @Implementation
    protected void nativeGetParentDepartmentsChainUseCache(long handle, long[] departmentIds,
            final IGetParentDepartmentsChainStringCallback callback) {
        NativeCore core = NativeCore.get();
        java.util.List<Long> ids = new java.util.ArrayList<>();
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (long id : departmentIds == null ? new long[0] : departmentIds) {
            Department department = core.departmentById(id);
            if (department != null) {
                ids.add(id);
                paths.add(core.departmentPath(department));
            }
        }
        final long[] parties = new long[ids.size()];
        for (int i = 0; i < parties.length; i++) {
            parties[i] = ids.get(i);
        }
        final String[] names = paths.toArray(new String[0]);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, parties, names);
            }
        });
    }

    /** The directory sync is done once an account is logged in (2); before that it has not started (0). */
    @Implementation
    protected int nativeGetSyncState(long handle) {
        return NativeCore.get().current() == null ? 0 : 2;
    }

    @Implementation
    protected void nativeGetUserDepartments(long handle, User user, final IGetUserDepartmentsCallback callback) {
        NativeCore core = NativeCore.get();
        final Department[] departments = core.userDepartments(user);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, departments);
            }
        });
    }

    @Implementation
    protected void nativeGetMainDepartmentWithUser(long handle, User user, final IGetMainDepartmentWithUserCallback callback) {
        NativeCore core = NativeCore.get();
        Department[] departments = core.userDepartments(user);
        final Department main = departments.length > 0 ? departments[0] : null;
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, main);
            }
        });
    }

    /**
     * A lookup by scene or by conversation answers at once from the users the device holds, as the
     * core reads them from its store; the screens that ask while they build (a red envelope's
     * sender) read the answer right after the call.
     */
    @Implementation
    protected void nativeGetUserByIdWithScene1(long handle, long[] vids, int field, long type, String sceneValue,
            IGetUserByIdCallback callback) {
        callback.onResult(NativeCore.ERR_NONE, NativeCore.get().usersById(vids));
    }

    @Implementation
    protected void nativeGetUserByIdWithScene2(long handle, long[] vids, int field, long type, long sceneValue,
            IGetUserByIdCallback callback) {
        callback.onResult(NativeCore.ERR_NONE, NativeCore.get().usersById(vids));
    }

    /** The users as the directory knows them now, whatever the scene. */
    @Implementation
    protected void nativeRefreshUserByIdWithScene(long handle, long[] vids, User[] users, int sceneId, long sceneType,
            String sceneContent, IGetUserByIdCallback callback) {
        User[] fetched = NativeCore.get().usersById(vids);
        for (User user : fetched) {
            // fetched anew from the server: the user's wrapper reads its info again
            org.robolectric.util.ReflectionHelpers.setField(user, "mInfoChanged", true);
        }
        post(fetched, callback);
    }

    /** The users of a conversation's messages, as the directory knows them, answered at once. */
    @Implementation
    protected void nativeGetUserByIdWithConversation(long handle, long[] vids, int field, long conversationId,
            IGetUserByIdCallback callback) {
        callback.onResult(NativeCore.ERR_NONE, NativeCore.get().usersById(vids));
    }

    @Implementation
    protected void nativeSearchUserByMobileNumber(long handle, String phone, int sceneId, IGetUserByIdCallback callback) {
        post(NativeCore.get().usersByMobile(phone), callback);
    }

    @Implementation
    protected void nativeSearchUserByMailAddress(long handle, String mailAddress, int sceneId, IGetUserByIdCallback callback) {
        post(NativeCore.get().usersByMail(mailAddress), callback);
    }

    private static void post(final User[] users, final IGetUserByIdCallback callback) {
        NativeCore core = NativeCore.get();
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, users);
                }
            }
        });
    }

    @Implementation
    protected void nativeSearchHighlightContacts(long handle, String keyword, final ISearchUserCallback callback) {
        NativeCore core = NativeCore.get();
        long resultHandle = core.newHandle();
        core.searchResults.put(resultHandle, core.searchUsers(keyword));
        final SearchUserResult result = NativeCore.wrap(SearchUserResult.class, resultHandle);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, result);
            }
        });
    }

    /**
     * Colleagues whose name or mail alias holds the keyword, ignoring case, with the range that
     * matched, as the mail's recipient fields ask.
     */
    @Implementation
    protected void nativeSearchEmailNick(long handle, String address, final ISearchUserCallback callback) {
        NativeCore core = NativeCore.get();
        java.util.List<SearchedUser> found = new java.util.ArrayList<>();
        for (SearchedUser user : core.searchUsers(address)) {
            int at = core.userInfo(user.getUser()).alias.toLowerCase(java.util.Locale.ROOT).indexOf(address.toLowerCase(java.util.Locale.ROOT));
            found.add(at < 0 ? user : new SearchedUser(user.getUser(), user.getHighlightsOnName(),
                    new HighlightInfo[] { new HighlightInfo(at, at + address.length()) }));
        }
        long resultHandle = core.newHandle();
        core.searchResults.put(resultHandle, found.toArray(new SearchedUser[0]));
        final SearchUserResult result = NativeCore.wrap(SearchUserResult.class, resultHandle);
        core.post(() -> callback.onResult(NativeCore.ERR_NONE, result));
    }

    /** Colleagues and departments whose name holds the keyword, as the global search asks. */
    @Implementation
    protected void nativeSearchDepartmentAndHighlightContacts(long handle, String keywords,
            final ISearchUserCallback2 userCallback, final ISearchDepartmentCallback departmentCallback) {
        NativeCore core = NativeCore.get();
        long usersHandle = core.newHandle();
        core.searchResults.put(usersHandle, core.searchUsers(keywords));
        final SearchUserResult users = NativeCore.wrap(SearchUserResult.class, usersHandle);
        long departmentsHandle = core.newHandle();
        core.searchResults.put(departmentsHandle, core.searchDepartments(keywords));
        final SearchDepartmentResult departments = NativeCore.wrap(SearchDepartmentResult.class, departmentsHandle);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (userCallback != null) {
                    userCallback.onResult(NativeCore.ERR_NONE, "", users);
                }
                if (departmentCallback != null) {
                    departmentCallback.onResult(NativeCore.ERR_NONE, departments);
                }
            }
        });
    }

    /**
     * Sets the user's picture. With no upload server, the picture's address is the local file
     * that the user chose.
     */
    @Implementation
    protected void nativeModifyUserAvatar(long handle, String filePath, final IModifyAvatarCallback callback) {
        final NativeCore core = NativeCore.get();
        final NativeCore.Account account = core.current();
        final String url = filePath == null ? "" : new java.io.File(filePath).toURI().toString();
        if (account != null && filePath != null) {
            WwUser.User info = core.userInfo(account.self);
            info.avatorUrl = url;
            core.setInfo(account.self.getNativeHandle(), MessageNano.toByteArray(info));
            // the user's wrapper reads its info anew (the avatar picked on the profile)
            org.robolectric.util.ReflectionHelpers.setField(account.self, "mInfoChanged", true);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (account == null || filePath == null) {
                    callback.onResult(NativeCore.ERR_FAILED, "");
                    return;
                }
                Object bridge = NativeCore.bridgeOf(account.self, "mInternalObserver");
                if (bridge != null) {
                    ((IUserObserver) bridge).onPropertyChanged(account.self);
                }
                callback.onResult(NativeCore.ERR_NONE, url);
            }
        });
    }

    /** The update server offers its newest release to a client older than it (an optional update, type 2). */
    @Implementation
    protected void nativeGetUpgradeInfo(long handle, String version, String fullVersion, long versionCode,
            long cdnCheckInterval, final IGetUpgradeInfoCallback callback) {
        NativeCore core = NativeCore.get();
        final Upgrade.UpGradeInfoRsp info = new Upgrade.UpGradeInfoRsp();
        if (AppFeatureConfig.isNewerVersion(core.releaseVersion, fullVersion)) {
            info.upgradetype = 2;
            info.appversion = NativeCore.bytes(core.releaseVersion);
            info.upgradeUrl = NativeCore.bytes(core.releaseUrl);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, MessageNano.toByteArray(info));
            }
        });
    }

    /** The deployment's version check: its server is of this client's build, so every client is compatible (0). */
    @Implementation
    protected void nativeCloudCheckVersion(long handle, String version, String fullVersion, final ICommonResultDataCallback callback) {
        final Upgrade.CheckMinVersionRsp check = new Upgrade.CheckMinVersionRsp();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, MessageNano.toByteArray(check));
            }
        });
    }

    /** Sends a code to the phone that the user wants to move to. */
    @Implementation
    protected void nativeGetVerifyCode(long handle, byte[] phoneItem, final ICommonResultWithMessageCallback callback) {
        NativeCore core = NativeCore.get();
        core.sendCaptcha(NativeCore.phoneKey(phoneItem));
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, "");
            }
        });
    }

    /** The right code moves the user's card to the new phone; the user's observers hear of it. */
    @Implementation
    protected void nativeModifyMobileNumber(long handle, byte[] phoneItem, String code,
            final IModifyMobileNumberCallback callback) {
        final NativeCore core = NativeCore.get();
        // a phone that staff records awaiting an identity check hold is answered 103
        // with their enterprises, and is bound only on the user's choice (nativeModifyMobile)
        final byte[] records = LoginServer.get().identityRecords(NativeCore.phoneKey(phoneItem), code);
        if (records != null) {
            core.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(103, "", records);
                }
            });
            return;
        }
        final boolean ok = core.changeMobile(NativeCore.phoneKey(phoneItem), code);
        if (ok) {
            LoginServer.get().mobileBound(core.current().phone);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                NativeCore.Account account = core.current();
                if (ok && account != null) {
                    Object bridge = NativeCore.bridgeOf(account.self, "mInternalObserver");
                    if (bridge != null) {
                        ((IUserObserver) bridge).onPropertyChanged(account.self);
                    }
                }
                callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, "", null);
            }
        });
    }

    /**
     * Changes the logged-in user's own card. Empty text fields and an empty phone keep the old
     * value; the user's observers hear of the change before the callback.
     */
    @Implementation
    protected void nativeModifyUserInfoWithField(long handle, String nickname, byte[] mobileNum, String aliasName,
            int gender, String wechatAccount, String signature, byte[] customAttrInfo, int scene,
            final ICommonResultWithMessageCallback callback) {
        final NativeCore core = NativeCore.get();
        NativeCore.Account account = core.current();
        if (account == null) {
            core.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(NativeCore.ERR_FAILED, "");
                }
            });
            return;
        }
        final User self = account.self;
        WwUser.User info = core.userInfo(self);
        // The app's callers pass, in order: email, mobile, desk phone, gender, name, English name.
        if (nickname != null && !nickname.isEmpty()) {
            info.alias = nickname;
        }
        if (aliasName != null && !aliasName.isEmpty()) {
            info.phone = aliasName;
        }
        if (wechatAccount != null && !wechatAccount.isEmpty()) {
            info.name = wechatAccount;
        }
        if (signature != null && !signature.isEmpty()) {
            info.englishName = signature;
        }
        info.gender = gender;
        try {
            Common.PhoneItem phone = Common.PhoneItem.parseFrom(mobileNum);
            if (phone.phoneNumber != null && phone.phoneNumber.length > 0) {
                info.mobile = NativeCore.text(phone.phoneNumber);
            }
        } catch (Exception e) {
            // an unreadable phone item leaves the number as it was
        }
        core.setInfo(self.getNativeHandle(), MessageNano.toByteArray(info));
        // the user's wrapper reads its info anew, as for the avatar
        org.robolectric.util.ReflectionHelpers.setField(self, "mInfoChanged", true);
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(self, "mInternalObserver");
                if (bridge != null) {
                    ((IUserObserver) bridge).onPropertyChanged(self);
                }
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, "");
                }
            }
        });
    }

    // ---- mail binding and members ----

    /**
     * The user's own mail address, set on the profile: an empty one clears it, one without '@'
     * fails. The address is kept where the user's card is read from (the alias); no mailbox is
     * bound, so the status asks for no verification.
     */
    @Implementation
    protected void nativeSetUserEmail(long handle, String mailAddress, boolean isAuto, int customType,
            final com.tencent.wework.foundation.callback.SetUserEmailCallback callback) {
        NativeCore core = NativeCore.get();
        final boolean ok = core.current() != null && mailAddress != null
                && (mailAddress.isEmpty() || mailAddress.indexOf('@') > 0);
        if (ok) {
            WwUser.User user = core.userInfo(core.current().self);
            user.alias = mailAddress;
            core.setInfo(core.current().self.getNativeHandle(), MessageNano.toByteArray(user));
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, 0, "", "");
                }
            }
        });
    }

    /** The mailbox set up on the mail screens becomes the current user's address. */
    @Implementation
    protected void nativeSetEmailBind(long handle, String mailAddress, int customType, boolean alreadySavePwd,
            boolean isAuto, final com.tencent.wework.foundation.callback.SetUserEmailCallback callback) {
        NativeCore core = NativeCore.get();
        final boolean ok = core.current() != null && mailAddress != null && mailAddress.indexOf('@') > 0;
        if (ok) {
            WwUser.User user = core.userInfo(core.current().self);
            user.emailAddr = mailAddress;
            // the user's mail, which the app reads as bound
            user.alias = mailAddress;
            core.setInfo(core.current().self.getNativeHandle(), MessageNano.toByteArray(user));
            org.robolectric.util.ReflectionHelpers.setField(core.current().self, "mInfoChanged", true);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, 0, "", "");
                }
            }
        });
    }

    /**
     * The current user's mailbox is unbound: the address is dropped where the binds put it (the
     * mail address and the alias that the mail set-up gives); another address fails.
     */
    @Implementation
    protected void nativeSetEmailUnBind(long handle, String mailAddress,
            final com.tencent.wework.foundation.callback.ISuccessCallback callback) {
        NativeCore core = NativeCore.get();
        WwUser.User user = core.current() == null ? null : core.userInfo(core.current().self);
        final boolean ok = user != null && mailAddress != null && !mailAddress.isEmpty()
                && (mailAddress.equals(user.emailAddr) || mailAddress.equals(user.alias));
        if (ok) {
            user.emailAddr = mailAddress.equals(user.emailAddr) ? "" : user.emailAddr;
            user.alias = mailAddress.equals(user.alias) ? "" : user.alias;
            core.setInfo(core.current().self.getNativeHandle(), MessageNano.toByteArray(user));
            // the app's wrapper reads the new info on its next getInfo, as after a native update
            org.robolectric.util.ReflectionHelpers.setField(core.current().self, "mInfoChanged", true);
        }
        final User self = core.current() == null ? null : core.current().self;
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = ok ? NativeCore.bridgeOf(self, "mInternalObserver") : null;
                if (bridge != null) {
                    ((IUserObserver) bridge).onPropertyChanged(self);
                }
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
                }
            }
        });
    }

    /**
     * Removes a colleague from the enterprise (the directory's type 2): each department they were
     * in tells its observers of the members left; an unknown colleague, or the user, fails.
     */
    private static void removeMember(WwUser.User diff, final ICommonResultWithMessageCallback callback) {
        final NativeCore core = NativeCore.get();
        final Department[] left = diff == null || diff.remoteId == core.selfRemoteId()
                ? new Department[0] : core.removeUser(diff.remoteId);
        core.post(new Runnable() {
            @Override
            public void run() {
                tellMembersChanged(core, java.util.Arrays.asList(left));
                if (callback != null) {
                    callback.onResult(left.length > 0 ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, "");
                }
            }
        });
    }

    /** Each department's observers hear of its members as they now stand. */
    private static void tellMembersChanged(NativeCore core, Iterable<Department> departments) {
        for (Department department : departments) {
            Object bridge = NativeCore.bridgeOf(department, "mInternalObserver");
            if (bridge != null) {
                ((IDepartmentObserver) bridge).onMembersChanged(
                        core.departmentUsers(core.departmentInfo(department).remoteId));
            }
        }
    }

    /**
     * Moves the colleagues into the departments (the server's batch move): each department they
     * left or joined tells its observers of its members; an unknown colleague or department fails.
     */
    @Implementation
    protected void nativeBatchMoveMember(long handle, long[] vids, long[] toPartys,
            final IDepartmentManagerCallback callback) {
        final NativeCore core = NativeCore.get();
        final java.util.Set<Department> changed = new java.util.LinkedHashSet<>();
        boolean moved = vids != null && vids.length > 0 && toPartys != null && toPartys.length > 0;
        for (int i = 0; moved && i < vids.length; i++) {
            Department[] touched = core.moveUser(vids[i], toPartys);
            moved = touched.length > 0;
            changed.addAll(java.util.Arrays.asList(touched));
        }
        for (User user : core.usersById(vids)) {
            org.robolectric.util.ReflectionHelpers.setField(user, "mInfoChanged", true);
        }
        final int code = moved ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED;
        core.post(new Runnable() {
            @Override
            public void run() {
                tellMembersChanged(core, changed);
                if (callback != null) {
                    callback.onResult(code);
                }
            }
        });
    }

    /**
     * Adds a department named name under parentId (type 1), renames the department id (2) or
     * deletes it when it holds no one and no department (3); the parent's observers hear of its
     * children, and the service's observers of the directory synced with the change (state 3). A
     * blank name, an unknown department or one that is not empty fails.
     */
    @Implementation
    protected void nativeManagerDepartment(long handle, int type, long id, String name, long parentId,
            final IDepartmentManagerCallback callback) {
        final NativeCore core = NativeCore.get();
        Department department = core.departmentById(id);
        long parent = department == null ? parentId : core.departmentInfo(department).parentDepartmentRemoteId;
        boolean named = name != null && !name.trim().isEmpty();
        boolean done = type == 1 && named || department != null && (type == 2 && named
                || type == 3 && core.childDepartments(id).length == 0 && core.departmentUsers(id).length == 0);
        if (done && type == 1) {
            core.addDepartment(name.trim(), parentId);
        } else if (done && type == 2) {
            WwDepartment.Department info = core.departmentInfo(department);
            info.name = name.trim();
            core.setInfo(department.getNativeHandle(), MessageNano.toByteArray(info));
            org.robolectric.util.ReflectionHelpers.setField(department, "mInfoChanged", true);
        } else if (done) {
            core.removeDepartment(id);
        }
        final int code = done ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED;
        final Department above = done ? core.departmentById(parent) : null;
        final Department[] children = core.childDepartments(parent);
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = above == null ? null : NativeCore.bridgeOf(above, "mInternalObserver");
                if (bridge != null) {
                    long[] ids = new long[children.length];
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = core.departmentInfo(children[i]).remoteId;
                    }
                    ((IDepartmentObserver) bridge).onChildsDepartmentChanged(ids);
                }
                Object service = NativeCore.bridgeOf(mRealService, "mInternalObserver");
                if (code == NativeCore.ERR_NONE && service != null) {
                    SyncDepartmentState synced = new SyncDepartmentState();
                    synced.state = 3;
                    SyncDepartmentState before = new SyncDepartmentState();
                    before.state = nativeGetSyncState(handle);
                    ((IDepartmentServiceObserver) service).OnSyncStateChanged(before, synced);
                }
                if (callback != null) {
                    callback.onResult(code);
                }
            }
        });
    }

    /** The departments of the ids that are known, in the order asked. */
    @Implementation
    protected void nativeDepartmentsByIds(long handle, long[] ids, final IGetChildDepartmentsCallback callback) {
        NativeCore core = NativeCore.get();
        java.util.List<Department> found = new java.util.ArrayList<>();
        for (long id : ids == null ? new long[0] : ids) {
            Department department = core.departmentById(id);
            if (department != null) {
                found.add(department);
            }
        }
        final Department[] departments = found.toArray(new Department[0]);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, departments);
            }
        });
    }

    /** What the member editor sends for a field it clears. */
    static final String CLEARED_FIELD = "#meaningless#";

    /**
     * Changes a colleague's card (type 3): the fields the editor sends replace the stored ones
     * (a cleared field becomes empty), the departments sent become theirs; a mobile that another
     * user has is refused (101), and an unknown colleague or another type fails. Type 2 removes the colleague (removeMember).
     */
    @Implementation
    protected void nativeManagerMember(long handle, int type, byte[] userData, boolean isMoveUser,
            final ICommonResultWithMessageCallback callback) {
        final NativeCore core = NativeCore.get();
        WwUser.User diff;
        try {
            diff = WwUser.User.parseFrom(userData);
        } catch (Exception e) {
            diff = null;
        }
        if (type == 2) {
            removeMember(diff, callback);
            return;
        }
        User[] found = diff == null || type != 3 ? new User[0] : core.usersById(new long[] { diff.remoteId });
        int code = found.length == 0 ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        if (code == NativeCore.ERR_NONE && diff.mobile != null && !diff.mobile.isEmpty() && !CLEARED_FIELD.equals(diff.mobile)) {
            for (User other : core.usersByMobile(diff.mobile)) {
                if (core.userInfo(other).remoteId != diff.remoteId) {
                    code = 101;
                }
            }
        }
        final User user = code == NativeCore.ERR_NONE ? found[0] : null;
        if (user != null) {
            WwUser.User info = core.userInfo(user);
            try {
                MessageNano.mergeFrom(info, userData);
            } catch (Exception e) {
                // the diff was read above
            }
            info.name = CLEARED_FIELD.equals(info.name) ? "" : info.name;
            info.englishName = CLEARED_FIELD.equals(info.englishName) ? "" : info.englishName;
            info.mobile = CLEARED_FIELD.equals(info.mobile) ? "" : info.mobile;
            info.phone = CLEARED_FIELD.equals(info.phone) ? "" : info.phone;
            info.alias = CLEARED_FIELD.equals(info.alias) ? "" : info.alias;
            info.job = CLEARED_FIELD.equals(info.job) ? "" : info.job;
            core.setInfo(user.getNativeHandle(), MessageNano.toByteArray(info));
            org.robolectric.util.ReflectionHelpers.setField(user, "mInfoChanged", true);
        }
        long[] departments = new long[user == null ? 0 : diff.userDeptInfoList.length];
        for (int i = 0; i < departments.length; i++) {
            departments[i] = diff.userDeptInfoList[i].partyid;
        }
        final Department[] moved = departments.length > 0 ? core.moveUser(diff.remoteId, departments) : new Department[0];
        final int result = code;
        core.post(new Runnable() {
            @Override
            public void run() {
                tellMembersChanged(core, java.util.Arrays.asList(moved));
                if (user != null) {
                    Object bridge = NativeCore.bridgeOf(user, "mInternalObserver");
                    if (bridge != null) {
                        ((IUserObserver) bridge).onPropertyChanged(user);
                    }
                }
                if (callback != null) {
                    callback.onResult(result, "");
                }
            }
        });
    }

    /** The account's external contacts that the keyword finds (ShadowContactService keeps them). */
    @Implementation
    protected void nativeSearchExternalContacts(long handle, String keyword, final IGetUserByIdCallback callback) {
        final User[] users = ShadowContactService.searchContacts(keyword);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, users);
                }
            }
        });
    }

    // ---- the real-name review (kept by ShadowIDVerifyService) ----

    @Implementation
    protected void nativeUploadIdCardImage(long handle, String imagePath, final com.tencent.wework.foundation.callback.IUploadImageCallback callback) {
        final String mediaId = ShadowIDVerifyService.uploadImage(imagePath);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(mediaId == null ? com.tencent.wework.foundation.callback.IUploadImageCallback.UPLOAD_FAIL : NativeCore.ERR_NONE, mediaId);
            }
        });
    }

    /** A picture the app uploads (a board post's) is kept as an ID card's is: its copy's path is its url. */
    @Implementation
    protected void nativeUploadImage(long handle, String filePath, com.tencent.wework.foundation.callback.IUploadImageCallback callback) {
        nativeUploadIdCardImage(handle, filePath, callback);
    }

    @Implementation
    protected void nativeCheckUserRealName(long handle, String name, String frontId, String backId, String number,
            final com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        final int result = ShadowIDVerifyService.checkRealName(name, frontId, backId);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    @Implementation
    protected void nativeGetIDCardInfo(long handle, final com.tencent.wework.foundation.callback.ICommonResultDataCallback callback) {
        final Common.IDCardInfo info = ShadowIDVerifyService.underReview();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(info == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE,
                        info == null ? null : MessageNano.toByteArray(info));
            }
        });
    }

    @Implementation
    protected void nativeGetMediaImage(long handle, String mediaId, final com.tencent.wework.foundation.callback.ICommonResultDataCallback callback) {
        final byte[] data = ShadowIDVerifyService.image(mediaId);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(data == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, data);
            }
        });
    }

    @Implementation
    protected void nativeRevokeIDCardInfo(long handle, final com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        final boolean revoked = ShadowIDVerifyService.revoke();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(revoked ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
            }
        });
    }

    /** Red envelopes that the user sent are paid out through Wx: while any is out, Wx stays bound. */
    @Implementation
    protected void nativeHasAvailbleHongbao(long handle, final com.tencent.wework.foundation.callback.IHasAvailbleHongbaoCallBack callback) {
        final boolean out = !ShadowRedEnvelopesService.orders().isEmpty();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, "", out);
            }
        });
    }

    @Implementation
    protected void nativeSetUnBindWx(long handle, final ICommonResultWithMessageCallback callback) {
        final NativeCore.Account account = NativeCore.get().current();
        if (account != null) {
            LoginServer.get().unbindWx(account);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(account == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE, "");
            }
        });
    }

    // ---- the user's phone ----

    /**
     * Binds to the logged-in user the phone whose code the user typed back while staff records
     * held it (answered 103); another phone is refused. The user's observers hear of the change.
     */
    @Implementation
    protected void nativeModifyMobile(long handle, byte[] phoneItem, final ICommonResultWithMessageCallback callback) {
        final NativeCore core = NativeCore.get();
        final String phoneKey = NativeCore.phoneKey(phoneItem);
        final NativeCore.Account account = core.current();
        final boolean ok = account != null && LoginServer.get().useCheckedMobile(phoneKey);
        if (ok) {
            WwUser.User user = core.userInfo(account.self);
            user.internationCode = phoneKey.substring(0, phoneKey.indexOf('-'));
            user.mobile = phoneKey.substring(phoneKey.indexOf('-') + 1);
            core.setInfo(account.self.getNativeHandle(), MessageNano.toByteArray(user));
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    Object bridge = NativeCore.bridgeOf(account.self, "mInternalObserver");
                    if (bridge != null) {
                        ((IUserObserver) bridge).onPropertyChanged(account.self);
                    }
                }
                callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, ok ? "" : "The number is not verified");
            }
        });
    }

    // ---- mail addresses ----

    /** An address that another user of the enterprise has bound is taken (157, with their name); others are free. */
    @Implementation
    protected void nativeCheckEmailExist(long handle, String mailAddress, final com.tencent.wework.foundation.callback.CheckEmailExistCallback callback) {
        NativeCore core = NativeCore.get();
        User owner = core.otherUserByMail(mailAddress);
        final String name = owner == null ? "" : core.userInfo(owner).name;
        final int code = owner == null ? NativeCore.ERR_NONE : 157;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(code, name);
                }
            }
        });
    }
}
