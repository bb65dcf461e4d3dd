/*
 * Drives enterprise login, password checks, server-domain setup and device and account requests by
 * looking up the current profile's LoginService and forwarding to it. Alias logins first resolve
 * the alias to a user id, switch the process-wide profile to that account, and only then hand the
 * password to EnterpriseService, whose result is relayed to the caller. Domain setup fetches
 * domain info for given intranet and extranet endpoints and records them in HostInfo on success;
 * the host and port getters read HostInfo back and fall back to AppUtils fields until it has been
 * set. When an agency name is configured, searchLocalDomains stores the agency name and RSA key
 * and then calls setDomainWithCallback itself, so the search leads into domain setup. Service
 * results reach the caller only through callbacks.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.foundation.callback.IADDomainLoginCallback;
import com.tencent.wework.foundation.callback.IApplyDeviceListCallback;
import com.tencent.wework.foundation.callback.ICommonDataListCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IFetchDomainsCallback;
import com.tencent.wework.foundation.callback.IFindUserAccountCallBack;
import com.tencent.wework.foundation.callback.IGetUserIdByAliasCallBack;
import com.tencent.wework.foundation.callback.IGetUserInfoByWxCodeCallback;
import com.tencent.wework.foundation.callback.ILocalBeforeLoginSearchCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPasswordInfoCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPwdVerifyCodeCallback;
import com.tencent.wework.foundation.callback.ISmsLoginVerifyCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.HostInfo;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.util.LoginModeUtil;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class LocalLoginEngine {
    /**
     * Process-wide flag visible to any code that uses this class; the static block sets it false
     * on class load, and nothing in this class changes it afterwards.
     */
    public static boolean loggingIn;

    static {
        LocalLoginEngine.loggingIn = false;
    }

    /**
     * Every member is static, so an instance carries no state.
     */
    public LocalLoginEngine() {
        super();
    }

    /**
     * Walks Application, profile manager, current profile and service manager to reach the
     * LoginService of whichever profile is current at call time. A profile switch made just before
     * a call therefore changes which service that call reaches. An exception anywhere along the
     * chain is swallowed and yields null.
     */
    private static LoginService getLoginService() {
        LoginService service;
        try {
            service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
        }
        catch(Exception e) {
            service = null;
        }

        return service;
    }

    /**
     * Resolves the alias to a user id, then logs in with the password. On a nonzero server code
     * the alias itself is used as the account name. On success the returned bytes are parsed as
     * CorpUser, and its userid becomes the account. For example, alias "a1" resolving to userid
     * "u1001" leads to switchProfileAndLogin with "u1001". A parse failure reports onLogin(1, 1,
     * 0, ...) with no user info.
     */
    public static void loginByAlias(final Activity activity, final String aliasName, final String password, final ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        LocalLoginEngine.getLoginService().getUserIdByAlias(aliasName, 0, "", new IGetUserIdByAliasCallBack() {
            @Override
            public void onResult(int serverCode, String errorMessage, byte[] data) {
                String userId;
                ProtoMessages.CorpUser corpUser;
                if(serverCode != 0) {
                    // A failed lookup does not end the flow: the raw alias is tried as the login
                    // name, so accounts without an alias mapping still reach the password login.
                    LocalLoginEngine.switchProfileAndLogin(activity, aliasName, password, loginWithUserInfoCallback);
                    return;
                }

                if(data != null) {
                    try {
                        corpUser = ProtoMessages.CorpUser.parseFrom(data);
                        if(corpUser != null) {
                            // userid is a byte array in the message; new String decodes it with
                            // the platform default charset.
                            userId = new String(corpUser.userid);
                            LogUtil.log(Log.INFO, "LocalLoginEngine", "loginByAlias account:" + userId);
                            LocalLoginEngine.switchProfileAndLogin(activity, userId, password, loginWithUserInfoCallback);
                        }
                    }
                    catch(Throwable e) {
                        e.printStackTrace();
                        // The caller's callback is invoked directly here, not through
                        // switchProfileAndLogin, so no profile switch happens on this path.
                        loginWithUserInfoCallback.onLogin(1, 1, 0, "loginByAlias parse error", null);
                    }
                }
            }
        }
        );
    }

    /**
     * Switches the profile manager to the named account and refreshes it before logging in, so
     * getLoginService and EnterpriseService see that account's profile. If the switch throws, the
     * exception is only logged and the password login still runs against whatever profile is
     * current. The name is passed as both of the first two string arguments to loginWithPassword.
     */
    private static void switchProfileAndLogin(Activity activity, String aliasName, String password, ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        try {
            Application.getInstance().GetProfileManager().ChangeProfile(aliasName);
            Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        }
        catch(Exception e) {
            LogUtil.warn("LocalLoginEngine", "login", e);
        }

        EnterpriseService.loginWithPassword(activity, aliasName, aliasName, password, false, new ICommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int localErrorCode, String errorMessage, Common.UserInfo userInfo) {
                // Every result is logged with the account name and all codes, even when the caller
                // passed no callback; the five values are then forwarded unchanged.
                LogUtil.info("LocalLoginEngine", "login", "onLogin", "name", aliasName, "serverCode", serverCode, "localCode", localCode, "step", localErrorCode, "errMsg", errorMessage);
                if(loginWithUserInfoCallback != null) {
                    loginWithUserInfoCallback.onLogin(serverCode, localCode, localErrorCode, errorMessage, userInfo);
                }
            }
        }
        , false);
    }

    /**
     * Relays the WeChat-code lookup through the RSA variant of the service call. The wrapper
     * forwards all seven values unchanged and drops them when the caller passed null.
     */
    public static void getUserInfoByWxCode(String wxCode, String appId, String rawData, IGetUserInfoByWxCodeCallback userInfoByWxCodeCallback) {
        LocalLoginEngine.getLoginService().GetUserInfoByWxCodeRsa(wxCode, appId, rawData, new IGetUserInfoByWxCodeCallback() {
            @Override
            public void onResult(int serverCode, int localCode, String errorMessage, int userId, byte[] sessionId, byte[] randomSessionId, int flag) {
                if(userInfoByWxCodeCallback != null) {
                    userInfoByWxCodeCallback.onResult(serverCode, localCode, errorMessage, userId, sessionId, randomSessionId, flag);
                }
            }
        }
        );
    }

    /**
     * Logs in through EnterpriseService.loginBy3rdApp. Results go to the callback held by the weak
     * reference while it is still reachable, otherwise to the captured parameter when it is
     * non-null. Because the anonymous class captures the same parameter that was wrapped, both
     * branches name the same object.
     */
    public static void loginWithAccount(Activity activity, String accountName, ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        final WeakReference callbackRef = new WeakReference(loginWithUserInfoCallback);
        EnterpriseService.loginBy3rdApp(activity, accountName, new ICommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int localErrorCode, String errorMessage, Common.UserInfo userInfo) {
                if(callbackRef.get() != null) {
                    ((ICommonLoginWithUserInfoCallback)callbackRef.get()).onLogin(serverCode, localCode, localErrorCode, errorMessage, userInfo);
                } else if(loginWithUserInfoCallback != null) {
                    loginWithUserInfoCallback.onLogin(serverCode, localCode, localErrorCode, errorMessage, userInfo);
                }
            }
        }
        );
    }

    /**
     * Same delivery rule as loginWithAccount, but the request goes through
     * checkThirdPartyAppAuth.
     */
    public static void loginWithAccountSecondary(Activity activity, String accountName, ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        // Wrapping a null callback gives a reference whose get() returns null, so a null callback
        // falls to the second branch and is skipped there as well.
        final WeakReference callbackRef = new WeakReference(loginWithUserInfoCallback);
        EnterpriseService.checkThirdPartyAppAuth(activity, accountName, new ICommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int localErrorCode, String errorMessage, Common.UserInfo userInfo) {
                if(callbackRef.get() != null) {
                    ((ICommonLoginWithUserInfoCallback)callbackRef.get()).onLogin(serverCode, localCode, localErrorCode, errorMessage, userInfo);
                } else if(loginWithUserInfoCallback != null) {
                    loginWithUserInfoCallback.onLogin(serverCode, localCode, localErrorCode, errorMessage, userInfo);
                }
            }
        }
        );
    }

    /**
     * Same alias resolution as loginByAlias, but the login goes through loginByWxInfoAndPsw with a
     * WxProfile, and the caller receives the four-value ICommonLoginCallback form without user
     * info. A successful lookup that carries no data is reported as onLogin(serverCode, 1, 0, "").
     */
    public static void loginByAliasWithMode(final Activity activity, String aliasName, String password, ProtoMessages.WxProfile wxProfile, ICommonLoginCallback loginWithUserInfoCallback) {
        LocalLoginEngine.getLoginService().getUserIdByAlias(aliasName, 0, "", new IGetUserIdByAliasCallBack() {
            @Override
            public void onResult(int serverCode, String errorMessage, byte[] data) {
                if(serverCode != 0) {
                    LocalLoginEngine.switchProfileAndLoginWithMode(activity, aliasName, password, wxProfile, loginWithUserInfoCallback);
                } else if(data != null) {
                    ProtoMessages.CorpUser corpUser;
                    try {
                        corpUser = ProtoMessages.CorpUser.parseFrom(data);
                        // The parsed message is not null-checked here, so any failure in parsing
                        // or in reading userid lands in the catch below.
                        LocalLoginEngine.switchProfileAndLoginWithMode(activity, new String(corpUser.userid), password, wxProfile, loginWithUserInfoCallback);
                    }
                    catch(Throwable e) {
                        e.printStackTrace();
                        // Reports serverCode as received, which is 0 on this path, with localCode
                        // 1 and an empty message. For example, a lookup returning 0 with
                        // unparseable bytes gives onLogin(0, 1, 0, "").
                        loginWithUserInfoCallback.onLogin(serverCode, 1, 0, "");
                    }
                } else {
                    loginWithUserInfoCallback.onLogin(serverCode, 1, 0, "");
                }
            }
        }
        );
    }

    /**
     * Same profile switch as switchProfileAndLogin, followed by a login with the password plus the
     * WeChat profile. EnterpriseService returns user info, which is dropped when relaying to the
     * four-argument callback. The cast matches the type that was wrapped on the first line.
     */
    private static void switchProfileAndLoginWithMode(Activity activity, String name, String password, ProtoMessages.WxProfile wxProfile, ICommonLoginCallback loginWithUserInfoCallback) {
        final WeakReference callbackRef = new WeakReference(loginWithUserInfoCallback);
        try {
            Application.getInstance().GetProfileManager().ChangeProfile(name);
            Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        }
        catch(Exception e) {
            LogUtil.warn("LocalLoginEngine", "login", e);
        }

        EnterpriseService.loginByWxInfoAndPsw(activity, name, password, wxProfile, new ICommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int localErrorCode, String errorMessage, Common.UserInfo userInfo) {
                if(callbackRef.get() != null) {
                    ((ICommonLoginCallback)callbackRef.get()).onLogin(serverCode, localCode, localErrorCode, errorMessage);
                } else if(loginWithUserInfoCallback != null) {
                    loginWithUserInfoCallback.onLogin(serverCode, localCode, localErrorCode, errorMessage);
                }
            }
        }
        );
    }

    /**
     * Switches the profile by the vid in the session key rather than by name, refreshes it, then
     * logs in with the whole session key through loginWithWxData. smsLoginVerify calls this with
     * the session from a parsed UserIdRequest. A failed switch is only logged, and the login still
     * runs.
     */
    public static void loginByVid(Activity activity, ProtoMessages.SessionKey sessionKey, ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        final WeakReference callbackRef = new WeakReference(loginWithUserInfoCallback);
        try {
            Application.getInstance().GetProfileManager().ChangeProfileByVid(sessionKey.vid);
            Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        }
        catch(Exception e) {
            LogUtil.warn("LocalLoginEngine", "login", e);
        }

        EnterpriseService.loginWithWxData(activity, sessionKey, new ICommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int localErrorCode, String errorMessage, Common.UserInfo userInfo) {
                if(callbackRef.get() != null) {
                    ((ICommonLoginWithUserInfoCallback)callbackRef.get()).onLogin(serverCode, localCode, localErrorCode, errorMessage, userInfo);
                } else if(loginWithUserInfoCallback != null) {
                    loginWithUserInfoCallback.onLogin(serverCode, localCode, localErrorCode, errorMessage, userInfo);
                }
            }
        }
        );
    }

    /**
     * Delegates to AccountManager; this is also the last fallback in getLocalAccountName.
     */
    public static String getAccountName() {
        return AccountManager.getAccountName();
    }

    /**
     * Tries three sources in order: the stored local login info, then LoginModeUtil's last login
     * name, then AccountManager. Each later source is consulted only if the earlier result is
     * empty per StringUtil3.isEmpty. For example, stored info with an empty accountName and a last
     * login name "a1" returns "a1" without asking AccountManager.
     */
    public static String getLocalAccountName() {
        String accountName = "";
        WwLoginKeys.LocalLoginInfo loginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        if(loginInfo != null) {
            accountName = loginInfo.accountName;
        }

        if(StringUtil3.isEmpty(accountName)) {
            accountName = LoginModeUtil.getLastLoginName();
        }

        if(StringUtil3.isEmpty(accountName)) {
            accountName = LocalLoginEngine.getAccountName();
        }

        return accountName;
    }

    /**
     * Returns "" when no local login info is stored; otherwise it returns the stored mobile field
     * as it is.
     */
    public static String getLocalMobile() {
        String mobile = "";
        WwLoginKeys.LocalLoginInfo loginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        if(loginInfo != null) {
            mobile = loginInfo.mobile;
        }

        return mobile;
    }

    /**
     * Same lookup as getLocalMobile, reading the stored internationCode field instead.
     */
    public static String getLocalInternationCode() {
        String internationCode = "";
        WwLoginKeys.LocalLoginInfo loginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        if(loginInfo != null) {
            internationCode = loginInfo.internationCode;
        }

        return internationCode;
    }

    /**
     * Returns "" when the pair is acceptable, otherwise the message for the first rule that fails.
     * The checks run in this order: mismatch, length outside 8 to 16 as counted by length2, any
     * space, a missing digit or letter, any non-visible character. For example, "abc12345" entered
     * twice passes every check and yields "". "abcdefgh" entered twice passes the length and space
     * checks but has no digit, so the too-weak message is returned. toStringSafe lets either input
     * be null.
     */
    public static String checkPasswordMessage(CharSequence passwordText, CharSequence confirmPasswordText) {
        String password = StringUtils2.toStringSafe(passwordText);
        String confirmPassword = StringUtils2.toStringSafe(confirmPasswordText);
        String errMsg = "";
        if(TextUtils.equals(password, confirmPassword)) {
            int length2 = StringUtils2.length2(password);
            if(length2 < 8 || length2 > 16) {
                // The bounds are passed as format arguments so the message shows the same 8 and 16
                // used in the test; changing one place without the other makes the text disagree
                // with the rule.
                errMsg = AppUtils.getString(R.string.login_password_length_limit, Integer.valueOf(8), Integer.valueOf(16));
            }
            else if(StringUtils2.containsSpace(password)) {
                errMsg = AppUtils.getString(R.string.login_password_cannot_has_space);
            }
            else if(!StringUtils2.containsDigit(password) || !StringUtils2.containsLetter(password)) {
                errMsg = AppUtils.getString(R.string.login_password_too_weak);
            }
            else if(StringUtils2.hasNonVisibleChar(password)) {
                errMsg = AppUtils.getString(R.string.login_password_cannot_has_special_char);
            }
        }
        else {
            errMsg = AppUtils.getString(R.string.login_password_different);
        }

        return errMsg;
    }

    /**
     * Returns true only when checkPasswordMessage returns an empty string. The dialog appears only
     * when an activity is given; with a null activity the check still runs and the boolean is
     * still meaningful.
     */
    public static boolean checkPasswordAndShowError(Activity activity, CharSequence passwordText, CharSequence confirmPasswordText) {
        String errMsg = LocalLoginEngine.checkPasswordMessage(passwordText, confirmPasswordText);
        if(activity != null && !TextUtils.isEmpty(errMsg)) {
            DialogUtil.showConfirmDialog(activity, AppUtils.getString(R.string.common_tips), errMsg, AppUtils.getString(R.string.common_ok), null);
        }

        return TextUtils.isEmpty(errMsg);
    }

    /**
     * Sends the old and new passwords, passed through toStringSafe, to the service. The four-value
     * result goes to EnterpriseService.handleLoginResult with an empty account, the tag
     * "LOGIN_PSW" and null user info, and that method decides how the caller's callback is
     * invoked.
     */
    public static void modifyPassword(final Activity activity, String oldPasswordText, String newPasswordText, boolean isResetPassword, final ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        LocalLoginEngine.getLoginService().ModifyPassword(StringUtils2.toStringSafe(oldPasswordText), StringUtils2.toStringSafe(newPasswordText), isResetPassword, new ICommonLoginCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int localErrorCode, String errorMessage) {
                EnterpriseService.handleLoginResult(activity, "", false, loginWithUserInfoCallback, serverCode, localCode, localErrorCode, errorMessage, "LOGIN_PSW", null);
            }
        }
        );
    }

    /**
     * Maps codes to user-facing text by serverCode alone; localCode and localErrorCode are logged
     * but do not affect the result. Codes 0 and 150 give "", codes 3 and 4 give the no-network
     * string whatever errorMessage says, and any other code keeps errorMessage unless it is empty.
     * For example, (5, 0, 0, "") returns the generic operate-fail string, while (5, 0, 0, "bad")
     * returns "bad".
     */
    public static String getLoginErrorInfo(int serverCode, int localCode, int localErrorCode, String errorMessage) {
        LogUtil.debug("LocalLoginEngine", "getLoginErrorInfo", "serverCode", serverCode, "localCode", localCode, "step", localErrorCode, "errorMsg", errorMessage);
        switch(serverCode) {
            case 0:
            case 150: {
                errorMessage = "";
                break;
            }
            case 3:
            case 4: {
                errorMessage = AppUtils.getString(R.string.wording_no_network_text);
                break;
            }
            default: {
                if(TextUtils.isEmpty(errorMessage)) {
                    errorMessage = AppUtils.getString(R.string.common_operate_fail);
                }

                break;
            }
        }

        return errorMessage;
    }

    /**
     * HostInfo is filled by createDomainCallback after a successful fetch; until then
     * AppUtils.sessionKey serves as the intranet host. All four host and port getters follow this
     * rule, and refreshDomain reads them together.
     */
    public static String getIntranetHost() {
        String host;
        if(HostInfo.hasSet()) {
            host = HostInfo.getIntranetHost();
        }
        else {
            host = AppUtils.sessionKey;
        }

        return host;
    }

    /**
     * Falls back to AppUtils.launchCount while HostInfo is not set.
     */
    public static int getIntranetPort() {
        int port = HostInfo.hasSet() ? HostInfo.getIntranetPort() : AppUtils.launchCount;
        return port;
    }

    /**
     * Falls back to AppUtils.serverHost while HostInfo is not set.
     */
    public static String getExtranetHost() {
        String host;
        if(HostInfo.hasSet()) {
            host = HostInfo.getExtranetHost();
        }
        else {
            host = AppUtils.serverHost;
        }

        return host;
    }

    /**
     * Falls back to AppUtils.bootCount while HostInfo is not set.
     */
    public static int getExtranetPort() {
        int port = HostInfo.hasSet() ? HostInfo.getExtranetPort() : AppUtils.bootCount;
        return port;
    }

    /**
     * Forwards the agency name to the current profile's service.
     */
    public static void UpdateCurrentAgencyName(String agencyName) {
        LocalLoginEngine.getLoginService().UpdateCurrentAgencyName(agencyName);
    }

    /**
     * Fetches domains for the given intranet and extranet endpoints through the admin host. The
     * shared domain callback decides whether the fetch succeeded and, if so, stores these four
     * values in HostInfo before notifying domainsCallback.
     */
    public static void setDomain(String intranet_domain_name, int intranet_domain_port, String extranet_domain_name, int extranet_domain_port, String adminHost, DomainsCallback domainsCallback) {
        LogUtil.log(Log.INFO, "LocalLoginEngine", "setDomain, intranetHost: " + intranet_domain_name + ", intranetPort: " + intranet_domain_port + ", extranetHost: " + extranet_domain_name + ", extranetPort: " + extranet_domain_port);
        LocalLoginEngine.getLoginService().FetchDomainsByAdminHost(intranet_domain_name, intranet_domain_port, extranet_domain_name, extranet_domain_port, adminHost, LocalLoginEngine.createDomainCallback(intranet_domain_name, intranet_domain_port, extranet_domain_name, extranet_domain_port, domainsCallback));
    }

    /**
     * Same as setDomain but uses the FetchDomainsByAdminHost overload that takes no admin host;
     * searchLocalDomains uses this variant. The log text is identical to setDomain's, so log lines
     * do not tell the two apart.
     */
    public static void setDomainWithCallback(String intranet_domain_name, int intranet_domain_port, String extranet_domain_name, int extranet_domain_port, DomainsCallback domainsCallback) {
        LogUtil.log(Log.INFO, "LocalLoginEngine", "setDomain, intranetHost: " + intranet_domain_name + ", intranetPort: " + intranet_domain_port + ", extranetHost: " + extranet_domain_name + ", extranetPort: " + extranet_domain_port);
        LocalLoginEngine.getLoginService().FetchDomainsByAdminHost(intranet_domain_name, intranet_domain_port, extranet_domain_name, extranet_domain_port, LocalLoginEngine.createDomainCallback(intranet_domain_name, intranet_domain_port, extranet_domain_name, extranet_domain_port, domainsCallback));
    }

    /**
     * Builds the fetch callback that both setDomain variants share. It captures the requested
     * endpoints so they are stored only after the server accepts them.
     */
    private static IFetchDomainsCallback createDomainCallback(final String intranet_domain_name, final int intranet_domain_port,
              final String extranet_domain_name, final int extranet_domain_port, final DomainsCallback domainsCallback) {
        return new IFetchDomainsCallback() {
            @Override
            public void onResult(int serverCode, int localCode, int localErrorCode, byte[] fetchDomainsResult) {
                boolean result;
                // Besides 0, the codes 161-163 also count as a successful domain fetch
                switch(serverCode) {
                case 0:
                case 161:
                case 162:
                case 163: {
                    result = true;
                    break;
                }
                default: {
                    result = false;
                    break;
                }
                }

                // 4 and 5 are the values of Log.INFO and Log.WARN, so failed fetches are logged at
                // warn level.
                LogUtil.log(result ? 4 : 5, "LocalLoginEngine", "setDomain onResult, serverCode: " + serverCode + ", localCode: " + localCode + ", step: " + localErrorCode);
                if(result) {
                    // Stored before domainsCallback runs, so a callback that calls getIntranetHost
                    // or the other getters already sees the new endpoints.
                    HostInfo.setHostInfo(intranet_domain_name, intranet_domain_port, extranet_domain_name, extranet_domain_port);
                }

                // Parsing happens only when there is a listener. If fetchDomainsResult cannot be
                // parsed, a warning is logged and the callback still runs with null domainsInfo,
                // so listeners must accept null even when the result counts as success.
                if(domainsCallback != null) {
                    WwLoginKeys.DomainsInfo domainInfo = null;
                    try {
                        domainInfo = WwLoginKeys.DomainsInfo.parseFrom(fetchDomainsResult);
                        LogUtil.log(Log.INFO, "LocalLoginEngine", "setDomain domainInfo: " + LocalLoginEngine.domainsInfoToString(domainInfo));
                    }
                    catch(Exception e) {
                        LogUtil.logWithThrowable(Log.WARN, "LocalLoginEngine", "parse domaininfo failed", e);
                    }

                    domainsCallback.onDomainsResult(serverCode, localCode, localErrorCode, domainInfo);
                }
            }
        };
    }

    /**
     * Refreshes domains in one of two ways. With no agency name, or when AppConfig says to skip
     * the agency search, it refetches using the current host and port getters. Otherwise it reruns
     * the agency search for the stored name, which ends in setDomainWithCallback.
     */
    public static void refreshDomain(final DomainsCallback domainsCallback) {
        String agencyName = ConfigFactory.getAgencyName();
        if(StringUtils2.isBlankOrNull(agencyName) || AppConfig.skipAgencySearch()) {
            String intranetHost = LocalLoginEngine.getIntranetHost();
            int intranetPort = LocalLoginEngine.getIntranetPort();
            String extranetHost = LocalLoginEngine.getExtranetHost();
            int extranetPort = LocalLoginEngine.getExtranetPort();
            LogUtil.log(Log.INFO, "LocalLoginEngine", "refreshDomain, intranetHost: " + intranetHost + ", intranetPort: " + intranetPort + ", extranetHost: " + extranetHost + ", extranetPort: " + extranetPort);
            LocalLoginEngine.getLoginService().FetchDomainsByAdminHost(intranetHost, intranetPort, extranetHost, extranetPort, new IFetchDomainsCallback() {
                @Override
                public void onResult(int serverCode, int localCode, int localErrorCode, byte[] fetchDomainsResult) {
                    boolean success;
                    // Only 0 counts as success here, unlike the 161 to 163 codes accepted in
                    // createDomainCallback, and HostInfo is not written on this path.
                    if(serverCode == 0) {
                        success = true;
                    }
                    else {
                        success = false;
                    }

                    LogUtil.log(success ? 4 : 5, "LocalLoginEngine", "refreshDomain onResult, serverCode: " + serverCode + ", localCode: " + localCode + ", step: " + localErrorCode);
                    if(domainsCallback != null) {
                        WwLoginKeys.DomainsInfo domainInfo = null;
                        try {
                            domainInfo = WwLoginKeys.DomainsInfo.parseFrom(fetchDomainsResult);
                            LogUtil.log(Log.INFO, "LocalLoginEngine", "refreshDomain domainInfo: " + LocalLoginEngine.domainsInfoToString(domainInfo));
                        }
                        catch(Exception e) {
                            LogUtil.logWithThrowable(Log.WARN, "LocalLoginEngine", "parse domaininfo failed", e);
                        }

                        domainsCallback.onDomainsResult(serverCode, localCode, localErrorCode, domainInfo);
                    }
                }
            }
            );
        }
        else {
            LocalLoginEngine.searchLocalDomains(agencyName, new ResultCallback() {
                @Override
                public void onCallback(int resultCode, String result) {
                    // The search result code is reported as both serverCode and localCode, with
                    // step 0 and null domainsInfo, and the message string is not passed on. A 0
                    // therefore means that both the search and the domain setup succeeded, while 1
                    // or -1001 means a failure.
                    domainsCallback.onDomainsResult(resultCode, resultCode, 0, null);
                }
            }
            );
        }
    }

    /**
     * Forwards the confirm flag to FetchDomainsConfirmLogin.
     */
    public static void setDomainConfirmLogin(boolean confirm) {
        LocalLoginEngine.getLoginService().FetchDomainsConfirmLogin(confirm);
    }

    /**
     * Builds a one-line log string, or "" for null. A missing intranet or extranet sub-message
     * prints as null for its lists and ports, because Arrays.toString(null) returns "null" and
     * each port is boxed only when its sub-message exists.
     */
    private static String domainsInfoToString(WwLoginKeys.DomainsInfo domainInfo) {
        String result = "";
        if(domainInfo != null) {
            WwLoginKeys.IntranetDomainsInfo intranetInfo = domainInfo.intranetDomainsInfo;
            WwLoginKeys.ExtranetDomainsInfo extranetInfo = domainInfo.extranetDomainsInfo;
            result = "{corpid: " + domainInfo.corpid + ", shortHost: " + domainInfo.shortHost + ", shortPort" + domainInfo.shortPort + ", intranetShortHostList: " + Arrays.toString((intranetInfo == null ? null : intranetInfo.shortHostList)) + ", intranetShortPort: " + (intranetInfo == null ? null : Integer.valueOf(intranetInfo.shortPort)) + ", extranetShortHostList: " + Arrays.toString((extranetInfo == null ? null : extranetInfo.shortHostList)) + ", extranetShortPort: " + (extranetInfo == null ? null : Integer.valueOf(extranetInfo.shortPort)) + ", longHost: " + domainInfo.longHost + ", longPort: " + domainInfo.longPort + ", intrenetLongHostList: " + Arrays.toString((intranetInfo == null ? null : intranetInfo.longHostList)) + ", intranetLongPort: " + (intranetInfo == null ? null : Integer.valueOf(intranetInfo.longPort)) + ", extrenetLongHostList: " + Arrays.toString((extranetInfo == null ? null : extranetInfo.longHostList)) + ", extranetLongPort: " + (extranetInfo == null ? null : Integer.valueOf(extranetInfo.longPort)) + "}";
        }

        return result;
    }

    /**
     * Seeds the agency-name configuration with fixed values before each search, as
     * searchLocalDomains does, and passes the raw callback through so the caller parses the
     * response itself.
     */
    @Deprecated
    public static void localBeforeLoginSearch(final String key, final ILocalBeforeLoginSearchCallback localBeforeLoginSearchCallback) {
        Util.InitAgencyNameConfig("exampleagency", "10.41.75.5", 80, "203.0.113.10", 80);
        LocalLoginEngine.getLoginService().localBeforeLoginSearch(key, localBeforeLoginSearchCallback);
    }

    /**
     * Searches by agency key and, when the server finds a match, configures domains from the
     * result. It seeds the configuration, searches, and parses LocalSearchRsp; errcode 0 stores
     * the agency name and RSA key, then calls setDomainWithCallback with the returned endpoints.
     * The callback receives 0 with "" on full success. It receives 1 with a message when both
     * domains are empty, when the fetch fails, when the response is null or when anything throws.
     * It receives -1001 with the server's errmsg when errcode is nonzero.
     */
    public static void searchLocalDomains(final String key, final ResultCallback callback) {
        Util.InitAgencyNameConfig("exampleagency", "10.41.75.5", 80, "203.0.113.10", 80);
        LocalLoginEngine.getLoginService().localBeforeLoginSearch(key, new ILocalBeforeLoginSearchCallback() {
            @Override
            public void onResult(int serverCode, int localCode, int localErrorCode, String errorMessage, byte[] localSearchRspResult) {
                try {
                    WwLoginKeys.LocalSearchRsp localSearchRsp = WwLoginKeys.LocalSearchRsp.parseFrom(localSearchRspResult);
                    if(localSearchRsp != null) {
                        if(localSearchRsp.errcode == 0) {
                            WwLoginKeys.LocalDomin localIntranetDomain = localSearchRsp.intranetDomains;
                            WwLoginKeys.LocalDomin localExtranetDomain = localSearchRsp.extranetDomains;
                            ConfigFactory.setAgencyName(new String(localSearchRsp.agencyname));
                            String keyExp = new String(localSearchRsp.rsapubkey);
                            // A blank key skips the setter, so the previously stored key stays in
                            // place.
                            if(!StringUtils2.isBlankOrNull(keyExp)) {
                                ConfigFactory.setRsaPublicKeyForEas(keyExp);
                            }

                            // A missing domain message becomes an empty name with port 0, so
                            // either side may be absent; only when both names are blank does the
                            // flow stop. For example, an absent intranet side and extranet "x" on
                            // 443 give setDomainWithCallback("", 0, "x", 443, ...).
                            String intranetDomainName = localIntranetDomain == null ? "" : new String(localIntranetDomain.domin);
                            int intranetDomainPort = localIntranetDomain == null ? 0 : localIntranetDomain.port;
                            String extranetDomainName = localExtranetDomain == null ? "" : new String(localExtranetDomain.domin);
                            int extranetDomainPort = localExtranetDomain == null ? 0 : localExtranetDomain.port;
                            if(StringUtils2.isBlankOrNull(intranetDomainName) && StringUtils2.isBlankOrNull(extranetDomainName)) {
                                if(callback != null) {
                                    callback.onCallback(1, AppUtils.getString(R.string.common_set_failed));
                                }
                            }
                            else {
                                LocalLoginEngine.setDomainWithCallback(intranetDomainName, intranetDomainPort, extranetDomainName, extranetDomainPort, new DomainsCallback() {
                                    @Override
                                    public void onDomainsResult(int serverCode, int localCode, int localErrorCode, WwLoginKeys.DomainsInfo domainsInfo) {
                                        String getSearchFailMessage;
                                        // Only 0 counts as success here. createDomainCallback
                                        // already stores HostInfo for 161 to 163, so those codes
                                        // record the endpoints yet report 1 to this callback.
                                        if(serverCode == 0) {
                                            if(!StringUtils2.isBlankOrNull(AppUtils.getCorpId())) {
                                                // A known corp id is written through the same
                                                // setter, after the key taken from the search
                                                // response.
                                                ConfigFactory.setRsaPublicKeyForEas(AppUtils.getCorpId());
                                            }

                                            // The login domain type is set to 1 only after the
                                            // domain fetch succeeds.
                                            ConfigFactory.migrateLoginDomainType(1);
                                            if(callback != null) {
                                                callback.onCallback(0, "");
                                            }
                                        }
                                        else {
                                            // Code 155 gets a network-error message; every other
                                            // nonzero code gets the generic set-failed text.
                                            if(serverCode == 155) {
                                                getSearchFailMessage = AppUtils.getString(R.string.login_config_failed_network_error);
                                            }
                                            else {
                                                getSearchFailMessage = AppUtils.getString(R.string.common_set_failed);
                                            }

                                            if(callback != null) {
                                                callback.onCallback(1, getSearchFailMessage);
                                            }
                                        }
                                    }
                                }
                                );
                            }
                        }
                        else if(callback != null) {
                            // -1001 marks a search rejected by the server, while local failures
                            // use 1.
                            callback.onCallback(-1001, new String(localSearchRsp.errmsg));
                        }
                    }
                    else if(callback != null) {
                        callback.onCallback(1, AppUtils.getString(R.string.common_set_failed));
                    }
                }
                catch(Throwable e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onCallback(1, AppUtils.getString(R.string.common_set_failed));
                    }
                }
            }
        }
        );
    }

    /**
     * This method and the following service calls forward their arguments unchanged and pass the
     * caller's callback straight through, so results arrive without the logging or wrapping used
     * above.
     */
    public static void loginForgetPasswordInfo(String mobileNumber, ILoginForgetPasswordInfoCallback loginForgetPasswordInfoCallback) {
        LocalLoginEngine.getLoginService().loginForgetPasswordInfo(mobileNumber, loginForgetPasswordInfoCallback);
    }

    /**
     * The int parameter named mobileNumber goes first and the string mobile second, in the same
     * order as the service method.
     */
    public static void loginForgetPasswordGetAuthCode(int mobileNumber, String mobile, String aCode, String vid, String strIP, String manufacture, ICommonLoginCallback commonLoginCallback) {
        LocalLoginEngine.getLoginService().loginForgetPasswordGetAuthCode(mobileNumber, mobile, aCode, vid, strIP, manufacture, commonLoginCallback);
    }

    public static void loginForgetPasswordVerifyAuthCode(String mobile, int verifyType, String verifyCode, String aCode, ILoginForgetPwdVerifyCodeCallback loginCallback) {
        LocalLoginEngine.getLoginService().loginForgetPasswordVerifyAuthCode(mobile, verifyType, verifyCode, aCode, loginCallback);
    }

    public static void loginForgetPasswordModifyPassword(byte[] checkResult, String currentAccount, String strMobile, String strNewPwd, ILoginCallback loginCallback) {
        LocalLoginEngine.getLoginService().loginForgetPasswordModifyPassword(checkResult, currentAccount, strMobile, strNewPwd, loginCallback);
    }

    public static void adDomainLogin(String strAESSessionKey, String strUserName, ProtoMessages.WxProfile wxProfile, String strRsaKey, IADDomainLoginCallback adDomainLoginCallback) {
        LocalLoginEngine.getLoginService().adDomainLogin(strAESSessionKey, strUserName, wxProfile, strRsaKey, adDomainLoginCallback);
    }

    /**
     * Sends an empty third argument and the platform info; smsLoginVerify sends the same platform
     * info when it checks the code.
     */
    public static void requestSmsLoginCode(String mobile, String internationCode, ICommonLoginCallback commonLoginCallback) {
        LocalLoginEngine.getLoginService().smsLoginGetAuthCode(mobile, internationCode, "", ConfigFactory.getPlatformInfo(), commonLoginCallback);
    }

    /**
     * Verifies the SMS code and completes the login. A positive serverCode is relayed with null
     * user info. A zero code is relayed directly when the current profile is already logged in.
     * Otherwise, whether the code is zero or negative, data is parsed as UserIdRequest and its
     * session is passed to loginByVid, whose result reaches the caller.
     */
    public static void smsLoginVerify(final Activity activity, String mobile, String internationCode, String verifyCode, final ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        LocalLoginEngine.getLoginService().smsLoginVerifyAuthCode(mobile, internationCode, verifyCode, ConfigFactory.getPlatformInfo(), new ISmsLoginVerifyCodeCallback() {
            @Override
            public void onResult(int serverCode, int localCode, int localErrorCode, String errorMessage, byte[] data) {
                if(serverCode > 0) {
                    if(loginWithUserInfoCallback != null) {
                        loginWithUserInfoCallback.onLogin(serverCode, localCode, localErrorCode, errorMessage, null);
                    }
                }
                else if(AppUtils.runtimeService.isCurrentProfileLogin() && serverCode == 0) {
                    loginWithUserInfoCallback.onLogin(serverCode, localCode, localErrorCode, errorMessage, null);
                }
                else {
                    ProtoMessages.UserIdRequest request;
                    if(data != null) {
                        try {
                            request = ProtoMessages.UserIdRequest.parseFrom(data);
                            LocalLoginEngine.loginByVid(activity, request.session, loginWithUserInfoCallback);
                            return;
                        }
                        catch(Throwable e) {
                            e.printStackTrace();
                            // Failures on this path are reported with serverCode 1 and step 0,
                            // keeping localCode and errorMessage from the verify response.
                            loginWithUserInfoCallback.onLogin(1, localCode, 0, errorMessage, null);
                            return;
                        }
                    }

                    // Reached when the response carries no data.
                    loginWithUserInfoCallback.onLogin(1, localCode, 0, errorMessage, null);
                }
            }
        }
        );
    }

    /**
     * Forwards the phone item and verify code; the service reports through the caller's callback.
     */
    public static void loginSafeVerifyModifyMobile(Common.PhoneItem phoneItem, String localVerifyCode, ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        LocalLoginEngine.getLoginService().loginSafeVerifyModifyMobile(phoneItem, localVerifyCode, loginWithUserInfoCallback);
    }

    public static void loginSafeVerifyGetVerifyCode(Common.PhoneItem phoneItem, ICommonLoginCallback commonLoginCallback) {
        LocalLoginEngine.getLoginService().loginSafeVerifyGetVerifyCode(phoneItem, commonLoginCallback);
    }

    public static void loginSafeVerifyAuthUserIDCode(String idNo, ICommonLoginWithUserInfoCallback loginWithUserInfoCallback) {
        LocalLoginEngine.getLoginService().loginSafeVerifyAuthUserIDCode(idNo, loginWithUserInfoCallback);
    }

    /**
     * Forwards the pad-login flag to the current profile's service.
     */
    public static void setPadLoginSelf(boolean isLoginSelf) {
        LocalLoginEngine.getLoginService().setPadLoginSelf(isLoginSelf);
    }

    /**
     * This method and the device calls below go straight to the service with their arguments
     * unchanged.
     */
    public static void loginReNewPassword(String uin, String newPassword, String renewShowOldPassword, ICommonResultWithMessageCallback commonResultWithMessageCallback) {
        LocalLoginEngine.getLoginService().loginReNewPassword(uin, newPassword, renewShowOldPassword, commonResultWithMessageCallback);
    }

    public static void applyNewDevice(String checkCode, ICommonResultWithMessageCallback commonResultWithMessageCallback) {
        LocalLoginEngine.getLoginService().applyNewDevice(checkCode, commonResultWithMessageCallback);
    }

    public static void getDeviceList(ICommonDataListCallback commonDataListCallback) {
        LocalLoginEngine.getLoginService().getDeviceList(commonDataListCallback);
    }

    public static void deleteDevice(List<Common.CliInfo> list, ICommonResultCallback commonResultCallback) {
        LocalLoginEngine.getLoginService().deleteDevice(list, commonResultCallback);
    }

    public static void setDeviceAlias(String uin, Common.CliInfo cliInfo, ICommonResultCallback commonResultCallback) {
        LocalLoginEngine.getLoginService().setDeviceAlias(uin, cliInfo, commonResultCallback);
    }

    public static void adminCheckDevice(boolean checkPass, long w_uin, long approvalUin, ICommonResultWithMessageCallback commonResultWithMessageCallback) {
        LocalLoginEngine.getLoginService().adminCheckDevice(checkPass, w_uin, approvalUin, commonResultWithMessageCallback);
    }

    public static void getCheckDeviceState(long last_uiTime, int explicit, IApplyDeviceListCallback applyDeviceListCallback) {
        LocalLoginEngine.getLoginService().getCheckDeviceState(last_uiTime, explicit, applyDeviceListCallback);
    }

    public static void findUserAccount(String corpid, String username, String mobile, String aCode, IFindUserAccountCallBack findUserAccountCallBack) {
        LocalLoginEngine.getLoginService().findUserAccount(corpid, username, mobile, aCode, findUserAccountCallBack);
    }

    /**
     * Receives domain-fetch results; step carries localErrorCode. domainsInfo is null when parsing
     * fails, and it is always null from the agency-search branch of refreshDomain.
     */
    public interface DomainsCallback {
        void onDomainsResult(int serverCode, int localCode, int step, WwLoginKeys.DomainsInfo domainsInfo);
    }


    /**
     * Code 0 means success; searchLocalDomains uses 1 and -1001 for failures, with a message for
     * display.
     */
    public interface ResultCallback {
        void onCallback(int code, String message);
    }

}
