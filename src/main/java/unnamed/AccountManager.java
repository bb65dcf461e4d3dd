package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileManager;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.zhengwu.wuhan.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account that is logged in now: its profile, user, corp and the state of the login flow.
 * Every value is read from the current profile of the foundation layer when asked, so nothing
 * here goes stale across a switch of account. The login, captcha and enterprise calls are those
 * of EnterpriseService, which this class extends; getInstance() is that service.
 */
public class AccountManager extends EnterpriseService {
    private static final String KEY_LOGIN_STATE = "key_account_login_state";
    private static final String KEY_LOGIN_STATE_CODE = "key_account_login_state_code";
    private static final String KEY_LOGIN_FLAG = "key_account_login_flag";
    private static final String KEY_VERIFY_STATE = "key_account_verify_state";
    private static final String KEY_KICK_LOGOUT_MSG = "key_account_kick_logout_msg";

    private static final List<UserInfo.UserInfoCallback> userListeners = new CopyOnWriteArrayList<UserInfo.UserInfoCallback>();
    private static volatile boolean pcOnline = false;
    private static volatile int pcDeviceType = 0;
    private static volatile boolean dataLoaded = false;
    private static android.content.Intent pendingIntent;

    /** A login is under way; EnterpriseService sets it when one starts and ends. */
    public static volatile boolean isLoggingIn = false;
    /** When the last login succeeded, in milliseconds. */
    public static volatile long loginSuccessTime = 0;
    /** The account and corp as of the last data load, readable from any thread (crash reports). */
    public static volatile long currentVid = 0;
    public static volatile long mCorpid = 0;

    // ---- the current profile ----

    static Profile currentProfile() {
        Application app = Application.getInstance();
        ProfileManager manager = app == null ? null : app.GetProfileManager();
        return manager == null ? null : manager.GetCurrentProfile();
    }

    static Common.UserInfo selfInfo() {
        Profile profile = currentProfile();
        return profile == null ? null : profile.getUserInfo();
    }

    static Corpinfo.CorpConfig corpConfig() {
        Profile profile = currentProfile();
        return profile == null ? null : profile.getCorpInfo();
    }

    public static boolean hasCurrentProfile() {
        return currentProfile() != null;
    }

    public static boolean isProfileExist() {
        Application app = Application.getInstance();
        return app != null && app.GetProfileManager() != null && app.GetProfileManager().checkCurrentProfileExist();
    }

    public static boolean IsProfileExist() {
        return isProfileExist();
    }

    /** A current profile that belongs to an account (its vid is set). */
    public static boolean isLoggedIn() {
        Profile profile = currentProfile();
        return profile != null && profile.vid() != 0;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isLogined() {
        return isLoggedIn();
    }

    public static boolean isAccountActive() {
        return isLoggedIn();
    }

    public static boolean isAccountReady() {
        return isLoggedIn() && selfInfo() != null;
    }

    public static boolean isProfileValid() {
        return isAccountReady();
    }

    public static boolean isProfileReady() {
        return isAccountReady();
    }

    public static boolean isProfileAvailable() {
        return isAccountReady();
    }

    public static boolean isCurrentProfileLogin() {
        return isLoggedIn();
    }

    public static boolean isEnabled() {
        return isLoggedIn();
    }

    /** The contacts can be read once the account's data has loaded after login. */
    public static boolean isContactReady() {
        return isLoggedIn() && dataLoaded;
    }

    /** The current profile holds the keys of a user's session (the guest profile's keys are empty). */
    public static boolean hasLoginSession() {
        Profile profile = currentProfile();
        WwLoginKeys.LoginKeys keys = profile == null ? null : profile.getLoginKeys();
        return keys != null && keys.vid != 0;
    }

    // ---- ids ----

    public static long getVid() {
        Profile profile = currentProfile();
        return profile == null ? 0 : profile.vid();
    }

    public static long getSelfVid() {
        return getVid();
    }

    public static long getCurrentVid() {
        return getVid();
    }

    public static long getLoginVid() {
        return getVid();
    }

    public static long getOwnerVid() {
        return getVid();
    }

    public static long getCorpId() {
        Common.UserInfo info = selfInfo();
        return info == null ? 0 : info.corpid;
    }

    public static long getCurrentCorpId() {
        return getCorpId();
    }

    public static long getBbsCorpId() {
        return getCorpId();
    }

    public static long getOwnBbsId() {
        Corpinfo.CorpConfig config = corpConfig();
        return config == null ? 0 : config.bbsId;
    }

    public static long getGid() {
        Common.UserInfo info = selfInfo();
        return info == null ? 0 : info.gid;
    }

    public static long getLoginGid() {
        return getGid();
    }

    // ---- the user ----

    public static User getCurrentUser() {
        return isLoggedIn() ? DepartmentService.getDepartmentService().LoginUser() : null;
    }

    /** The current user's details, loaded for the callback when they change. */
    public static UserInfo getCurrentUser(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static User getLoginUser() {
        return getCurrentUser();
    }

    public static User getSelfUser() {
        return getCurrentUser();
    }

    public static User getCurrentAccount() {
        return getCurrentUser();
    }

    public static User getCurrentContact() {
        return getCurrentUser();
    }

    public static User getLoginProfile() {
        return getCurrentUser();
    }

    public static User getRealNameStatus() {
        return getCurrentUser();
    }

    /** Loads the user again when forced or when there is none yet. */
    public static User fetchCurrentUser(Object caller, boolean force) {
        User user = getCurrentUser();
        if (user != null && force) {
            UserInfo.load(user, caller instanceof UserInfo.UserInfoCallback ? (UserInfo.UserInfoCallback) caller : null);
        }
        return user;
    }

    public static void requestCurrentUser(UserInfo.UserInfoCallback callback, boolean force) {
        fetchCurrentUser(callback, force);
    }

    public static long getCurrentUserId() {
        User user = getCurrentUser();
        return user == null ? 0 : user.getRemoteId();
    }

    public static long getLoginUserId() {
        return getCurrentUserId();
    }

    public static long getSelfId() {
        return getCurrentUserId();
    }

    public static long getSelfRemoteId() {
        return getCurrentUserId();
    }

    public static long getSelfUserId() {
        return getCurrentUserId();
    }

    public static long getUserId() {
        return getCurrentUserId();
    }

    public static long getCurrentUserRemoteId() {
        return getCurrentUserId();
    }

    public static long getCurrentAccountId() {
        return getCurrentUserId();
    }

    /** The details of the current user, loaded for the callback when they change. */
    public static UserInfo getUserInfo(UserInfo.UserInfoCallback callback) {
        User user = getCurrentUser();
        return user == null ? new UserInfo() : UserInfo.load(user, callback);
    }

    public static UserInfo getUserInfo(UserInfo.UserInfoCallback callback, boolean force) {
        return getUserInfo(callback);
    }

    /** The current user (the user itself; the callback forms give its details). */
    public static User getCurrentUserInfo() {
        return getCurrentUser();
    }

    public static UserInfo getCurrentUserInfo(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo getCurrentUserInfo(UserInfo.UserInfoCallback callback, boolean force) {
        return getUserInfo(callback);
    }

    public static UserInfo getLoginUserInfo(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo getAccountInfo(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo getAccount(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo loadUserInfo(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo loadUserInfo(UserInfo.UserInfoCallback callback, boolean force) {
        return getUserInfo(callback);
    }

    public static UserInfo loadCurrentUserInfo(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo fetchUserInfo(UserInfo.UserInfoCallback callback, boolean force) {
        return getUserInfo(callback);
    }

    public static UserInfo requestUserInfo(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo requestUserInfo(UserInfo.UserInfoCallback callback, boolean force) {
        return getUserInfo(callback);
    }

    public static UserInfo requestCurrentUserInfo(UserInfo.UserInfoCallback callback, boolean force) {
        return getUserInfo(callback);
    }

    /** Forced, the user is fetched anew from the server (scene 7, as the user's own card does). */
    public static UserInfo refreshUserInfo(UserInfo.UserInfoCallback callback, boolean force) {
        User user = getCurrentUser();
        return force && user != null ? UserInfo.load(user, callback, new UserSceneType(7, 0L)) : getUserInfo(callback);
    }

    public static void refresh(UserInfo.UserInfoCallback callback, boolean force) {
        getUserInfo(callback);
    }

    /** Listeners told when the current user's details load; also loads them once now. */
    public static void addUserListener(UserInfo.UserInfoCallback callback, boolean loadNow) {
        if (callback != null && !userListeners.contains(callback)) {
            userListeners.add(callback);
        }
        if (loadNow) {
            getUserInfo(callback);
        }
    }

    public static void removeUserListener(UserInfo.UserInfoCallback callback) {
        userListeners.remove(callback);
    }

    public static String getName(boolean english) {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        return english ? StringUtils2.nullToEmpty(user.getEnglishName()) : StringUtils2.nullToEmpty(user.getName());
    }

    public static String getUserName() {
        User user = getCurrentUser();
        return user == null ? "" : StringUtils2.nullToEmpty(user.getDisplayName());
    }

    public static String getUsername() {
        return getUserName();
    }

    public static String getCurrentUserName() {
        return getUserName();
    }

    public static String getLoginUserName() {
        return getUserName();
    }

    public static String getAccountName() {
        return getUserName();
    }

    public static String getAvatarUrl() {
        User user = getCurrentUser();
        return user == null ? "" : StringUtils2.nullToEmpty(user.getHeadUrl());
    }

    public static String getHeadUrl() {
        return getAvatarUrl();
    }

    public static String getPhotoUrl() {
        return getAvatarUrl();
    }

    public static String getMyPhoto() {
        return getAvatarUrl();
    }

    public static String getLoginUserPhoto() {
        return getAvatarUrl();
    }

    public static String getBoundWxName() {
        User user = getCurrentUser();
        return user == null ? "" : StringUtils2.nullToEmpty(user.getExtraWechatName());
    }

    public static String getWxNickname() {
        return getBoundWxName();
    }

    public static String getCorpName() {
        Corpinfo.CorpConfig config = corpConfig();
        return config == null ? "" : StringUtils2.nullToEmpty(config.name);
    }

    public static EnterpriseEntity getCurrentCorpInfo() {
        return getInstance().getCurrentEnterpriseEntity2();
    }

    // ---- who a user is ----

    public static boolean isCurrentUser(ContactItem item) {
        return item != null && item.getItemId() == getCurrentUserId();
    }

    public static boolean isSelf(ContactItem item) {
        return isCurrentUser(item);
    }

    public static boolean isSelfItem(ContactItem item) {
        return isCurrentUser(item);
    }

    public static boolean isCurrentCorpUser(User user) {
        return user != null && user.getInfo() != null && user.getInfo().corpid == getCorpId();
    }

    public static boolean isInnerUser(User user) {
        return isCurrentCorpUser(user) && !user.isOutFriend();
    }

    /** Users of no corp: WeChat stranger or id-only users. */
    public static boolean isVirtualUser(User user) {
        return user != null && user.getInfo() != null && user.getInfo().corpid == 0;
    }

    public static boolean isUserVisible(User user) {
        return user != null && user.getInfo() != null && user.getInfo().isValid;
    }

    public static boolean isUserSelectable(User user) {
        return isUserVisible(user) && user.getRemoteId() != getCurrentUserId();
    }

    // ---- the corp and what the account may do ----

    public static boolean isAdmin() {
        return isLoggedIn() && EnterpriseManager.isEnterpriseAdmin(EnterpriseService.getInstance().getCurrentEnterpriseEntity());
    }

    public static boolean isCurrentUserAdmin() {
        return isAdmin();
    }

    public static boolean isEnterpriseAdmin() {
        return isAdmin();
    }

    public static boolean hasManagePermission() {
        return isAdmin();
    }

    public static boolean isEnterpriseOwner() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.superadminVid != 0 && config.superadminVid == getVid();
    }

    public static boolean isCreator() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.bIsCreator;
    }

    /** The account is in a corp of its own rather than a virtual one made at sign-up. */
    public static boolean isRealCorp() {
        Common.UserInfo info = selfInfo();
        return info != null && info.corpid != 0 && info.vCorpUseStatus == 0;
    }

    public static boolean hasJoinedRealCorp() {
        return isRealCorp();
    }

    public static boolean isEnterpriseAccount() {
        return isRealCorp();
    }

    public static boolean isGuestAccount() {
        return isLoggedIn() && !isRealCorp();
    }

    public static boolean isRestrictedGuestAccount() {
        return isGuestAccount() && !isAuthed();
    }

    public static boolean isRestrictedAccount() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.isCloseChat;
    }

    public static boolean isOperationAllowed() {
        return isLoggedIn() && !isRestrictedAccount();
    }

    /** The corp holds a licence; this reads the corp's own flag and grants nothing itself. */
    public static boolean isAuthed() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.bAuthedLicence;
    }

    public static boolean isBbsEnabled() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.hasBbs;
    }

    public static boolean isBbsNoticeEnabled() {
        return isBbsEnabled();
    }

    public static boolean canJumpToPostDetail() {
        return isBbsEnabled();
    }

    public static boolean isBizMailUser() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.hasBizmail;
    }

    public static boolean isCorpMailUser() {
        return isBizMailUser();
    }

    public static boolean isMailEnabled() {
        return isLoggedIn() && getUserInfo(null).isMailEnabled();
    }

    public static boolean isMailSupported() {
        return isMailEnabled();
    }

    public static boolean canUseEmail() {
        return isLoggedIn() && getUserInfo(null).canUseEmail();
    }

    public static boolean canSendToMail() {
        return canUseEmail();
    }

    public static boolean canSyncMailContacts() {
        return canUseEmail();
    }

    public static boolean isAsyncMailCheckEnabled() {
        return canUseEmail();
    }

    public static boolean hasMailAccount() {
        return isLoggedIn() && getUserInfo(null).hasEmail();
    }

    public static boolean isMailAccount() {
        return hasMailAccount();
    }

    public static boolean isMailBound() {
        return isLoggedIn() && getUserInfo(null).isEmailBound();
    }

    public static boolean isMailAccountBound() {
        return isMailBound();
    }

    public static boolean isMailLogin() {
        return isMailBound();
    }

    public static boolean isQqMailLogin() {
        Common.UserInfo info = selfInfo();
        return info != null && info.qqmailUin != 0;
    }

    public static boolean canSendToFileAssistant() {
        return isLoggedIn();
    }

    public static boolean canUseContacts() {
        return isLoggedIn();
    }

    public static boolean isContactAddMode() {
        return isGuestAccount();
    }

    public static boolean isWxContactEnabled() {
        return EnterpriseManager.isExternalContactOpen();
    }

    public static boolean isBoundAccount() {
        User user = getCurrentUser();
        return user != null && user.hasWechatInfo();
    }

    public static boolean isWxLogin() {
        return isBoundAccount();
    }

    public static boolean isDirectBindEnabled() {
        return !isBoundAccount();
    }

    public static boolean isRealNameLocked() {
        Common.UserInfo info = selfInfo();
        return info != null && info.isNameVerified;
    }

    /** Contacts come from the corp's directory sync: by API, by RTX, or either. */
    public static boolean isApiSyncEnabled() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.hasBind && config.bindType == 1;
    }

    public static boolean isApiSyncedCorp() {
        return isApiSyncEnabled();
    }

    public static boolean isRtxSyncEnabled() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.hasBind && config.bindType == 2;
    }

    public static boolean isSyncEnabled() {
        return isApiSyncEnabled() || isRtxSyncEnabled();
    }

    public static boolean isSyncManaged() {
        return isSyncEnabled();
    }

    public static boolean isEditDisabled() {
        return isSyncEnabled();
    }

    public static boolean isContactSyncNeeded() {
        return isLoggedIn() && !dataLoaded;
    }

    public static boolean isDisasterNoticeEnabled() {
        return isLoggedIn();
    }

    public static boolean isOpenApiMode() {
        return isApiSyncEnabled();
    }

    public static boolean isVidMode() {
        return getVid() != 0;
    }

    public static boolean isNewVersionLogin() {
        return hasLoginSession();
    }

    /** The device's login config keeps a local account: the name its last local login used. */
    public static boolean hasLocalLoginConfig() {
        WwLoginKeys.LocalLoginInfo info = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        return info != null && !TextUtils.isEmpty(info.accountName);
    }

    public static boolean hasMultiPstnCall() {
        return PstnCallManager.getInstance().isCallBusy();
    }

    public static boolean isAttachmentLocal() {
        return AppConfig.useWWFile;
    }

    public static boolean isAttachmentCached() {
        return AppConfig.useHttpDownload;
    }

    // ---- PC client ----

    public static boolean isPcOnline() {
        return pcOnline;
    }

    public static void setPcOnline(boolean online) {
        pcOnline = online;
    }

    /** A login event of the PC client: state 5 is online. */
    public static void updatePcLoginState(int state, int deviceType, boolean silent) {
        pcDeviceType = deviceType;
        pcOnline = state == 5;
    }

    public static void notifyPcLoginEvent(int state, int deviceType) {
        updatePcLoginState(state, deviceType, false);
    }

    // ---- the login flow's state, kept for the next login screen ----

    private static Preferences prefs() {
        return ConfigFactory.getInstance().getCommonConfig();
    }

    public static void setLoginState(int state, int code) {
        prefs().setInt(KEY_LOGIN_STATE, state);
        prefs().setInt(KEY_LOGIN_STATE_CODE, code);
    }

    public static int getLoginState() {
        return prefs().getInt(KEY_LOGIN_STATE, 0);
    }

    public static void setLoginStatus(int state, int code) {
        setLoginState(state, code);
    }

    public static void updateLoginState(int state, int code) {
        setLoginState(state, code);
    }

    public static void updateLoginStatus(int state, int code) {
        setLoginState(state, code);
    }

    public static void setAccountState(int state, int code) {
        setLoginState(state, code);
    }

    public static void updateAccountState(int state, int code) {
        setLoginState(state, code);
    }

    public static void setLogoutState(int state, int code) {
        setLoginState(state, code);
    }

    public static void resetLoginState(int state, int code) {
        setLoginState(state, code);
    }

    public static void resetAccount(int state, int code) {
        setLoginState(state, code);
    }

    public static void setLoginType(int state, int code) {
        setLoginState(state, code);
    }

    public static void setPageType(int state, int code) {
        setLoginState(state, code);
    }

    public static void setSyncAccountStatus(int state, int code) {
        setLoginState(state, code);
    }

    /** The kick-out message shown on the login screen; null clears it. */
    public static void resetLoginState(String kickMessage, int code) {
        setKickLogoutInfo(kickMessage, code);
    }

    public static void setKickLogoutInfo(String kickMessage, int code) {
        prefs().setString(KEY_KICK_LOGOUT_MSG, StringUtils2.nullToEmpty(kickMessage));
        prefs().setInt(KEY_LOGIN_STATE_CODE, code);
    }

    public static void setLoginFlag(int flag) {
        prefs().setInt(KEY_LOGIN_FLAG, flag);
    }

    public static void updateVerifyState(int state) {
        prefs().setInt(KEY_VERIFY_STATE, state);
    }

    public static void refreshAccountState() {
        dataLoaded = false;
        getUserInfo(null);
    }

    public static void clearLoginInfo() {
        prefs().setInt(KEY_LOGIN_STATE, 0);
        prefs().setInt(KEY_LOGIN_STATE_CODE, 0);
        prefs().setString(KEY_KICK_LOGOUT_MSG, "");
        dataLoaded = false;
        pcOnline = false;
    }

    /** The account's data has loaded after login: the contacts are ready. */
    public static void onDataLoaded() {
        dataLoaded = true;
        currentVid = getVid();
        mCorpid = getCorpId();
        for (UserInfo.UserInfoCallback listener : userListeners) {
            getUserInfo(listener);
        }
        // The call service of this account listens for the calls that ring it.
        ((ContextBase.Listener) VoipSdkStub.instance).onTopicChanged(String.valueOf(currentVid), true);
    }

    // ---- WeChat binding ----

    public static void onWxBound() {
        getUserInfo(null);
    }

    public static void onWxUnbind() {
        getUserInfo(null);
    }

    public static void onWxAuthSuccess() {
        getUserInfo(null);
    }

    public static void onWxAuthSucceeded() {
        getUserInfo(null);
    }

    public static void onLocalBindWxFinished() {
        getUserInfo(null);
    }

    // ---- the names that LoginState, CurrentLoginState and AccountInfo callers use ----

    public static boolean isSameCorp(User user) {
        return isCurrentCorpUser(user);
    }

    public static boolean isAuthorized() {
        return isAccountReady();
    }

    public static boolean isWxAuthorized() {
        return isBoundAccount();
    }

    public static void setState(int state, int code) {
        setLoginState(state, code);
    }

    public static UserInfo getMailAccount(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo getLoginUserContact(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo getLoginContact(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static UserInfo getContactInfo(UserInfo.UserInfoCallback callback) {
        return getUserInfo(callback);
    }

    public static String getLoginUserPhotoUrl() {
        return getAvatarUrl();
    }

    /** The mail box of the account is bound and usable. */
    public static boolean isMailValid() {
        return isMailBound();
    }

    public static boolean isMailAccountValid() {
        return isMailBound();
    }

    public static boolean hasVerifyInfo() {
        return hasMailAccount();
    }

    public static boolean hasEmail() {
        return hasMailAccount();
    }

    public static boolean isEmailFeatureOn() {
        return canUseEmail();
    }

    /** The bound mailbox's protocol settings, or null without one. */
    static com.tencent.wework.foundation.model.pb.MailConfig.MailConfigInfo mailConfig() {
        Profile profile = currentProfile();
        if (profile == null || profile.getServiceManager() == null || profile.getServiceManager().GetMailService() == null) {
            return null;
        }
        return profile.getServiceManager().GetMailService().GetProtocolInfo();
    }

    private static int mailProtocol() {
        com.tencent.wework.foundation.model.pb.MailConfig.MailConfigInfo config = mailConfig();
        return config == null ? com.tencent.wework.foundation.model.pb.MailConfig.PT_UNKNOWN : config.type;
    }

    private static boolean hasMailFlag(int flag) {
        com.tencent.wework.foundation.model.pb.MailConfig.MailConfigInfo config = mailConfig();
        return config != null && (config.flag & flag) != 0;
    }

    /** Mail can't be synced: no usable mailbox, or the mail service reports it cannot sync. */
    public static boolean isSyncDisabled() {
        return !canUseEmail() || hasMailFlag(com.tencent.wework.foundation.model.pb.MailConfig.MailCouldNotSync);
    }

    public static boolean isActiveSyncMail() {
        return mailProtocol() == com.tencent.wework.foundation.model.pb.MailConfig.PT_ACTIVESYNC;
    }

    /** The corp's business mail, whose server the app's own server manages. */
    public static boolean isServerManagedMail() {
        return mailProtocol() == com.tencent.wework.foundation.model.pb.MailConfig.PT_BIZMAIL;
    }

    /** QQ mail, whose servers are fixed. */
    public static boolean isServerFixedMail() {
        return mailProtocol() == com.tencent.wework.foundation.model.pb.MailConfig.PT_QQMAIL;
    }

    /** Mail that the app's own servers hold (business or QQ mail), not reached over IMAP, POP3 or EAS. */
    public static boolean isInternalMail() {
        return isServerManagedMail() || isServerFixedMail();
    }

    /** New-mail tips come with the conversation sync for internal mail. */
    public static boolean isMailTipsSyncEnabled() {
        return isInternalMail();
    }

    /** The mailbox notifies new mail itself (QQ mail with SMS notice on), so no polling interval. */
    public static boolean hasMailCapacity() {
        return hasMailFlag(com.tencent.wework.foundation.model.pb.MailConfig.QQSMSOpened);
    }

    /** A special mailbox (set up by the corp) that has been authenticated. */
    public static boolean isSpecialMailAuthed() {
        com.tencent.wework.foundation.model.pb.MailConfig.MailConfigInfo config = mailConfig();
        return config != null && config.specialEmail && config.bindSuccess;
    }

    /**
     * Attachments are forwarded without downloading them here: as links (QQ mail) or by the mail
     * server (business mail). isPstnOrNotBonded and isSomeOtherState are the same two tests.
     */
    public static boolean isAttachForwardByLink() {
        return isServerFixedMail();
    }

    public static boolean isAttachForwardByServer() {
        return isServerManagedMail();
    }

    public static boolean isPstnOrNotBonded() {
        return isAttachForwardByLink();
    }

    public static boolean isSomeOtherState() {
        return isAttachForwardByServer();
    }

    /** The account's corp is in a corp group: the group service holds group roots for it. */
    public static boolean isCorpGroupEnabled() {
        if (!isLoggedIn()) {
            return false;
        }
        com.tencent.wework.foundation.model.Department[] roots =
                com.tencent.wework.foundation.logic.CorpGroupService.getService().GetCachedGroupRootList();
        return roots != null && roots.length > 0;
    }

    /** Circle corps (corps linked to the account's own) need an account in a real corp. */
    public static boolean isCircleCorpEnabled() {
        return isRealCorp();
    }

    /** The user turned off app pushes in the profile settings. */
    public static boolean isPushDisabled() {
        Profile profile = currentProfile();
        return profile != null && profile.getSettings().getBool(
                com.tencent.wework.foundation.logic.ProfileSettings.KEY_STOP_APP_PUSH);
    }

    /** The screen a link opened before login; it opens again once the account is ready. */
    public static void setPendingIntent(android.content.Intent intent) {
        pendingIntent = intent;
    }

    public static android.content.Intent getPendingIntent() {
        return pendingIntent;
    }

    /** Logs out and opens the login screen. */
    public static void relogin(final android.content.Context context) {
        logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                clearLoginInfo();
                WeworkUtil.startLoginActivity(context, false, AppUtils.isPad());
            }
        });
    }

    // ---- leaving and switching ----

    /** Leaves the account from a screen: logs out and opens the login screen. */
    public static void logout(Activity activity) {
        relogin(activity);
    }

    public static void gotoCorpSelect(Activity activity) {
        jumpToEnterpriseHome(activity, false);
    }

    public static void gotoCorpList(Activity activity, List<EnterpriseEntity> enterprises) {
        jumpToEnterpriseSearchResult(activity, enterprises);
    }

    public static void searchCorpCaptcha(String internationalCode, String extension, String phone,
                                         com.tencent.wework.foundation.callback.ICommonLoginCallback callback) {
        getCaptcha(phone, internationalCode, extension, callback);
    }

    /** The text for a failed login: the server's code first, then the local one. */
    public static String getErrorMessage(int serverCode, int localCode, int iapRet) {
        int code = serverCode != 0 ? serverCode : (localCode != 0 ? localCode : iapRet);
        return AppUtils.getString(R.string.login_fail) + (code != 0 ? " (" + code + ")" : "");
    }
}
