/*
 * Runs the login screens' shared logic for several sign-in routes: a WeChat auth code, a
 * third-party app's auth result, account and password (alias login, or domain login when the
 * account mode's auth type is positive), two-step SMS, and forgot-password recovery. Each route
 * shows loading, calls LocalLoginEngine, and hands the result to a callback. The callback maps the
 * server code to the next screen or dialog, saves the login type, and for most unhandled codes
 * clears stored login info. State shared across calls includes isLoggingIn and mCode for WeChat
 * de-duplication, account for the last typed login name, the forgot-password contact fields, and
 * safeVerifyDialog. Loading, page closing and config changes are protected hooks that do nothing
 * here.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.IADDomainLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.IGetUserInfoByWxCodeCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPasswordInfoCallback;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.util.LoginModeUtil;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.File;
import java.util.List;

import unnamed.PhoneNumberValidator;
import unnamed.StringUtil3;
import unnamed.WWAPIHelper;
import unnamed.CountryCode;
import unnamed.ThreadUtil;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.InternationalPhoneInputDialog;
import unnamed.OnPhoneInputActionListener;
import unnamed.CustomProgressDialog;
import unnamed.BaseDialog;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.ActivityTracker;
import unnamed.LocalLoginEngine;
import unnamed.AccountManager;
import unnamed.AppConstants;
import unnamed.ProtoMessages;

/**
 * WXSDKEngine delivers WeChat results through onWxAuthCode and onWxAuthFailed. WWAPIHelper
 * delivers third-party app results through onAuthResult.
 */
public class SuperWxAuthActivity extends SuperActivity implements WWAPIHelper.AuthCallback, WXSDKEngine.WxAuthCallback {
    /**
     * Set to true when a WeChat code or a third-party account login starts. Cleared by
     * onWxAuthFailed and by thirdAppLoginCallback. Used with mCode to drop a code that is
     * delivered twice.
     */
    protected boolean isLoggingIn = false;
    /**
     * The WeChat code last passed to loginByWxCode. It starts empty, so the first code always goes
     * through.
     */
    private String mCode = "";
    /**
     * Created with the activity, so the domain-risk dialog in checkDomainsAndRun is posted to the
     * thread that built this activity rather than shown from the engine callback's thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Written by loginByAccount before the request is sent. It is read later, by the account and
     * domain callbacks to save the last login name, and by the forgot-password button in
     * showLoginError.
     */
    private String account;

    /**
     * Receives the result of loginByVid started by handleWxAuthCodeRsp when the profile ret is 2.
     * Each handled code leads to its own screen or dialog.
     */
    ICommonLoginWithUserInfoCallback wxLoginCallback = new ICommonLoginWithUserInfoCallback() {
        @Override
        public void onLogin(int serverCode, int localCode, int step, String errMsg, final Common.UserInfo userInfo) {
            LogUtil.log(Log.INFO, "SuperWxAuthActivity", "loginWithWxLoginData callback serverCode:" + serverCode + ",localCode:" + localCode + ",step:" + step + ",errMsg:" + errMsg);
            // On success, the enterprise info screen opens with request 104 and WeChat is saved as
            // the login type. For 150, 151 and 156 the saved type is reset to unknown before the
            // follow-up screen or dialog.
            if(serverCode == 0) {
                LocalNormalEnterpriseInfoActivity.start(SuperWxAuthActivity.this, 104);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_WEIXIN);
            }else if(serverCode == 150) {
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_UNKNOWN);
                Intent intent = LocalLoginPasswordInitializationActivity.createIntent(SuperWxAuthActivity.this, "");
                LocalLoginPasswordInitializationActivity.startForResult(SuperWxAuthActivity.this, intent, 100);
            }else if(serverCode == 151) {
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_UNKNOWN);
                startSafeVerify(userInfo);
            }else if(serverCode == 153) {
                // The name is read null-safely because the engine may return no user info. A null
                // name is passed on to the error screen as is.
                String name = userInfo == null || userInfo.name == null ? null : new String(userInfo.name);
                Intent intent = LoginSafeVerifyInfoActivity.createErrorIntent(SuperWxAuthActivity.this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, name);
                startActivity(intent);
            }else if(serverCode == 156) {
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_UNKNOWN);
                showResetPasswordTips();
            }else if(serverCode == 157) {
                // A blank server message falls back to the generic login-failure string. For
                // example, errMsg "" shows R.string.login_fail.
                String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
                showLoginError(R.string.login_fail, tips, serverCode);
            }else {
                String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
                DialogUtil.showConfirmDialog(SuperWxAuthActivity.this, getString(R.string.common_tips), tips, AppUtils.getString(R.string.common_ok), null);
            }
            // Loading is hidden only after branching. This is needed because handleWxAuthCodeRsp
            // leaves it visible while loginByVid runs.
            showLoading(false);
            // Codes with a dedicated branch keep the stored login info. Any other code clears it
            // after its dialog. For example, serverCode 42 shows the confirm dialog, then
            // clearLoginInfo runs.
            switch(serverCode) {
                case 0:
                case 150:
                case 151:
                case 153:
                case 156:
                case 157:
                    break;
                default:
                    AccountManager.clearLoginInfo();
                    break;
            }
        }
    };

    /**
     * Set by loginForgetPasswordResult and read again inside its auth-code callback, so the
     * verify-code screen gets the same values that were sent.
     */
    String internationCode;
    String mobile;
    String email;
    /**
     * Used by onAuthResult. It clears isLoggingIn and the loading state first, then hands routing
     * to handleLoginResult with the user's name pulled out null-safely.
     */
    protected ICommonLoginWithUserInfoCallback thirdAppLoginCallback = new ICommonLoginWithUserInfoCallback() {
        @Override
        public void onLogin(int serverCode, int localCode, int step, String errMsg, final Common.UserInfo userInfo) {
            isLoggingIn = false;
            showLoading(false);
            LogUtil.logFormatted(Log.INFO, "SuperWxAuthActivity", "Login by 3rd app code :", serverCode);
            String name = userInfo == null || userInfo.name == null ? null : new String(userInfo.name);
            handleLoginResult(serverCode, errMsg, name);
        }
    };

    /**
     * Receives the result of loginByAlias, the account/password route used when the account mode's
     * auth type is not positive.
     */
    ICommonLoginWithUserInfoCallback accountLoginCallback = new ICommonLoginWithUserInfoCallback() {
        @Override
        public void onLogin(int serverCode, int localCode, int step, String errMsg, final Common.UserInfo userInfo) {
            // Codes 0, 150 and 151 each record login type 2, the account login mode and the last
            // login name, then branch. Codes 153 and 166 record nothing. The default branch builds
            // text from all four values and routes it through showLoginError, so codes 2, 157, 159
            // and 164 get their special dialogs.
            switch(serverCode) {
                case 0:
                    LocalNormalEnterpriseInfoActivity.start(SuperWxAuthActivity.this, 101);
                    ConfigFactory.setLoginType(2);
                    LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                    LoginModeUtil.saveLastLoginName(account);
                    break;
                case 150:
                    openPasswordInitialization();
                    ConfigFactory.setLoginType(2);
                    LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                    LoginModeUtil.saveLastLoginName(account);
                    break;
                case 151:
                    ConfigFactory.setLoginType(2);
                    LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                    LoginModeUtil.saveLastLoginName(account);
                    startSafeVerify(userInfo);
                    break;
                case 153:
                    String name = userInfo == null || userInfo.name == null ? null : new String(userInfo.name);
                    Intent intent = LoginSafeVerifyInfoActivity.createErrorIntent(SuperWxAuthActivity.this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, name);
                    startActivity(intent);
                    break;
                case 166:
                    startActivity(LoginBindPhoneActivity.getStartIntent(SuperWxAuthActivity.this));
                    break;
                default:
                    String errorInfo = LocalLoginEngine.getLoginErrorInfo(serverCode, localCode, step, errMsg);
                    showLoginError(R.string.login_fail, errorInfo, serverCode);
                    break;
            }
            showLoading(false);
            // Unlike wxLoginCallback, this keeps the login info for 166 and clears it for 156 and
            // 157.
            switch(serverCode) {
                case 0:
                case 150:
                case 151:
                case 153:
                case 166:
                    break;
                default:
                    AccountManager.clearLoginInfo();
                    break;
            }
        }};

    /**
     * Receives loginByVid's result after a successful domain login in loginByAccount. It differs
     * from accountLoginCallback in three ways: success uses request 104, code 166 launches through
     * startActivitySafely, and other codes go straight to showError, so no code-specific dialog
     * appears.
     */
    ICommonLoginWithUserInfoCallback adDomainLoginCallback = new ICommonLoginWithUserInfoCallback() {
        @Override
        public void onLogin(int serverCode, int localCode, int step, String errMsg, final Common.UserInfo userInfo) {
            LogUtil.log(Log.INFO, "SuperWxAuthActivity", "loginWithWxLoginData callback serverCode:" + serverCode + ",localCode:" + localCode + ",step:" + step + ",errMsg:" + errMsg);
            if(serverCode == 0) {
                LocalNormalEnterpriseInfoActivity.start(SuperWxAuthActivity.this, 104);
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(account);
            }else if(serverCode == 150) {
                openPasswordInitialization();
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(account);
            }else if(serverCode == 151) {
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(account);
                startSafeVerify(userInfo);
            }else if(serverCode == 153) {
                String name = userInfo == null || userInfo.name == null ? null : new String(userInfo.name);
                Intent intent = LoginSafeVerifyInfoActivity.createErrorIntent(SuperWxAuthActivity.this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, name);
                startActivity(intent);
            }else if(serverCode == 166) {
                AppUtils.startActivitySafely(LoginBindPhoneActivity.getStartIntent(SuperWxAuthActivity.this));
            }else {
                String errorInfo = LocalLoginEngine.getLoginErrorInfo(serverCode, localCode, step, errMsg);
                showError(R.string.login_fail, errorInfo);
            }
            showLoading(false);
            switch(serverCode) {
                case 0:
                case 150:
                case 151:
                case 153:
                case 166:
                    break;
                default:
                    AccountManager.clearLoginInfo();
                    break;
            }
        }};

    /**
     * Returns true so that SuperActivity can tell this is a login screen.
     */
    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes to the login event channel. onDestroy must remove the same event name before
        // super.onDestroy runs.
        AppUtils.getInstance().register(this, new String[]{"wework.login.event"});
    }

    @Override
    public void onDestroy() {
        AppUtils.getInstance().unregister(new String[]{"wework.login.event"}, this);

        super.onDestroy();
    }

    /**
     * On event type 1 of the login channel, this screen closes. If it is not the top tracked
     * activity, or none is tracked, it finishes at once. If it is on top, it finishes 2000 ms
     * later through a Handler on the calling thread.
     */
    @Override
    public void onTPFEvent(String event, int eventType, int arg1, int arg2, Object obj) {
        if("wework.login.event".equals(event)) {
            if(1 == eventType) {
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                if(topActivity == null || topActivity != this) {
                    finish();
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * A code is acted on unless a login is already running with that same non-blank code. For
     * example, while "A" is in flight, a second "A" is ignored, but "B" or a blank code starts a
     * new loginByWxCode.
     */
    @Override
    public void onWxAuthCode(String wxCode) {
        if (!isLoggingIn || StringUtils2.isBlankOrNull(wxCode) || !StringUtils2.equalsNullSafe(wxCode, mCode)) {
            isLoggingIn = true;
            mCode = wxCode;
            loginByWxCode(wxCode);

            // Login type 1 is recorded when the request is sent, before any result comes back.
            ConfigFactory.setLoginType(1);
        }
    }

    /**
     * Clearing the flag lets the next delivered code through even if it equals mCode.
     * handleWxAuthFailed is the subclass hook for showing the failure.
     */
    @Override
    public void onWxAuthFailed(boolean isUserCanceled) {
        isLoggingIn = false;
        handleWxAuthFailed();
    }

    /**
     * No-op hooks. Every loading toggle in this class goes through showLoading, so a subclass must
     * override it for any indicator to appear.
     */
    protected void showLoading(boolean isShow) {}

    protected void onLoginStateChanged(boolean isSuccess, boolean canOperate) {}

    /**
     * Shows loading, then exchanges the code. The response's authType picks the parser: 1 sends
     * authStr to handleWxAuthCodeRsp, any other value sends wxLoginData to handleWxLoginRsp.
     */
    protected void loginByWxCode(String wxCode) {
        showLoading(true);

        LocalLoginEngine.getUserInfoByWxCode(
                AppConstants.APP_ID,
                wxCode,
                ConfigFactory.getPlatformInfo(),
                new IGetUserInfoByWxCodeCallback() {
                    @Override
                    public void onResult(int serverCode, int localCode, String errMsg, int iapRet, byte[] authStr, byte[] wxLoginData, int authType) {
                        if (authType == 1) {
                            handleWxAuthCodeRsp(serverCode, localCode, errMsg, iapRet, authStr);
                        } else {
                            handleWxLoginRsp(serverCode, localCode, errMsg, iapRet, wxLoginData);
                        }
                    }
                });

    }

    /**
     * Handles the session-style WeChat response. It either opens account binding or moves to
     * enterprise selection.
     */
    private void handleWxLoginRsp(int serverCode, int localCode, String errMsg, int iapRet, byte[] wxLoginData) {
        showLoading(false);

        // The payload is parsed only when serverCode is 0 and data is present. Every other case
        // falls to the error dialogs below.
        if (serverCode == 0 && wxLoginData != null) {
            try {
                ProtoMessages.SidInfo sidInfo = ProtoMessages.SidInfo.parseFrom(wxLoginData);
                // Ret 1 opens the bind-account screen with the raw response bytes and extra_type
                // 2, using request 103. Any other ret moves to enterprise selection.
                if (sidInfo.ret == 1) {
                    showLoading(false);
                    Intent intent = LocalLoginInitialBindAccountActivity.createIntent(this);
                    intent.putExtra("extra_wx_info_rsp", wxLoginData);
                    intent.putExtra("extra_type", 2);
                    LocalLoginInitialBindAccountActivity.startForResult(this, intent, 103);
                } else {
                    // With exactly one enterprise, it is auto-selected and no login type is saved
                    // here. Otherwise the list opens with request 1 and WeChat is saved as the
                    // login type.
                    if (!tryAutoSelectEnterprise()) {
                        // 选择企业
                        Intent intent = LocalLoginEnterpriseListActivity.createIntent(this, 4);
                        startActivityForResult(intent, 1);
                        LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_WEIXIN);
                    }
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            // Code 157 gets the reset-password dialog through showLoginError. Other codes get a
            // mapped message, except code 26 with a non-blank errMsg. For example, (26, "x") shows
            // "x" and (26, "") shows the mapped text.
            if (serverCode == 157) {
                String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
                showLoginError(R.string.login_fail, tips, serverCode);
            }else {
                String tips = AccountManager.getErrorMessage(serverCode, localCode, iapRet);
                showError(R.string.login_fail, (serverCode == 26 && !StringUtils2.isBlankOrNull(errMsg)) ? errMsg : tips);
            }
        }
    }

    /**
     * Returns true exactly when the session list has one entry, and selection of it has started.
     */
    private boolean tryAutoSelectEnterprise() {
        boolean b = false;
        final List<EnterpriseEntity> list = EnterpriseService.getInstance().getSidEnterpriseList();
        // Lists of 0 or 3 entries return false, and the caller must open the list screen. The true
        // result is returned before selectEnterprise's callback fires, so the caller stops without
        // knowing the outcome.
        if (list.size() == 1) {
            b = true;
            EnterpriseService.getInstance().selectEnterprise(this, list.get(0), false,
                    new ICommonLoginWithUserInfoCallback() {
                        @Override
                        public void onLogin(int serverCode, int localCode, int step, String errMsg, final Common.UserInfo userInfo) {
                            if (serverCode == 0) {
                                LocalNormalEnterpriseInfoActivity.startWithEnterprise(SuperWxAuthActivity.this, list.get(0), 101);
                            } else {
                                // A failed auto-selection only shows a short toast. The enterprise
                                // list is not opened as a fallback.
                                ToastUtil.showTextWithDuration(AppUtils.getString(R.string.login_fail), 0);
                            }
                        }
                    });
        }

        return b;
    }

    /**
     * Handles the profile-style WeChat response: bind a new account, log in by session vid, or
     * show an error.
     */
    private void handleWxAuthCodeRsp(int serverCode, int localCode, String errMsg, int iapRet, byte[] wxAuthCodeRsp) {
        if (serverCode == 0 && wxAuthCodeRsp != null) {
            ProtoMessages.ProfileResponse wxProfileResponse = GrandProfileService.parseLocalWxAuthCodeRsp(wxAuthCodeRsp);

            // Ret 1 opens binding with extra_type 1 and request 103. Ret 2 starts loginByVid and
            // leaves loading visible until wxLoginCallback hides it.
            if (wxProfileResponse.ret == 1) {
                showLoading(false);
                Intent intent = LocalLoginInitialBindAccountActivity.createIntent(this);
                intent.putExtra("extra_wx_info_rsp", wxAuthCodeRsp);
                intent.putExtra("extra_type", 1);
                LocalLoginInitialBindAccountActivity.startForResult(this, intent, 103);
            } else if(wxProfileResponse.ret == 2) {
                ProtoMessages.SessionKey sessionKey = wxProfileResponse.session;
                LocalLoginEngine.loginByVid(this, sessionKey, wxLoginCallback);

                // The string built from profile.unionId is stored under the session vid as soon as
                // the login request is sent, without waiting for its result.
                String avatarUrl = new String(wxProfileResponse.profile.unionId);
                ConfigFactory.setWxAvatarUrl(sessionKey.vid, avatarUrl);
            }else {
                showLoading(false);
                showError(R.string.login_fail, AccountManager.getErrorMessage(serverCode, localCode, iapRet));
            }
        } else {
            // The failure branch matches handleWxLoginRsp: code 157 gets the reset dialog, and
            // code 26 prefers a non-blank server message.
            showLoading(false);
            if (serverCode == 157) {
                String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
                showLoginError(R.string.login_fail, tips, serverCode);
            }else {
                String tips = AccountManager.getErrorMessage(serverCode, localCode, iapRet);
                showError(R.string.login_fail, (serverCode == 26 && !StringUtils2.isBlankOrNull(errMsg)) ? errMsg : tips);
            }
        }
    }

    /**
     * No-op hook, called from onWxAuthFailed after isLoggingIn is cleared.
     */
    protected void handleWxAuthFailed() {}

    /**
     * Back on a tablet keeps the default behavior. On a phone it sends the task to the background
     * instead of finishing this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (AppUtils.isPad()) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    // mBackToFinish is an inherited field. It is set before the task moves so the
                    // parent class can see it.
                    mBackToFinish = true;
                    try {
                        // If moveTaskToBack returns false or throws, the app goes to its home page
                        // instead. Both paths consume the key by returning true.
                        if (!moveTaskToBack(true)) {
                            AppUtils.goHomePage(this);
                        }
                    } catch (Throwable throwable) {
                        AppUtils.goHomePage(this);
                        LogUtil.logFormatted(Log.WARN,
                                "SuperWxAuthActivity", "onKeyDown moveTaskToBack: ",
                                throwable);
                    }
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The checks run in a fixed order: login mode not allowed, then an external auth type with a
     * help URL or error text, then a blank account opening the find-account screen, and only then
     * a server lookup of the account.
     */
    protected void goForgetPassword(final String account) {
        if (!WeworkUtil.shouldShowLoginMode()) {
            showError(R.string.common_tips, this.getString(R.string.login_config_failed_no_pub_key));
        } else if (AppUtils.runtimeService.getAuthType() > 0) {
            String url = AppUtils.runtimeService.getAuthHelpUrl();
            if (!StringUtil3.isEmpty(url)) {
                CommonWebViewActivity.launchBasic(getString(R.string.login_password_forget), UrlBuilder.buildUrl(url));
            } else {
                String errorMsg = AppUtils.runtimeService.getAuthErrMsg();
                DialogUtil.showConfirmDialog(this, getString(R.string.common_tips), errorMsg, AppUtils.getString(R.string.common_ok), null);
            }
        } else if (StringUtils2.isBlankOrNull(account)) {
            startActivity(LoginForgetPasswordChooseTypeActivity.createFindAccountIntent(this, true));
        } else {
            // 直接检测账号类型
            LocalLoginEngine.loginForgetPasswordInfo(account, new ILoginForgetPasswordInfoCallback() {
                @Override
                public void onResult(int serverCode, int localCode, int step, String errMsg, byte[] contactsData) {
                    if(serverCode == 0) {
                        ProtoMessages.ContactInfo info = null;
                        try {
                            // Parse errors are swallowed and info stays null.
                            // isForgetPasswordAccountEmpty treats null as empty, which leads to
                            // the finish screen with TYPE_INFO.
                            info = ProtoMessages.ContactInfo.parseFrom(contactsData);
                        } catch (Throwable e) {}

                        if(isForgetPasswordAccountEmpty(info)) {
                            Intent intent = LoginForgetPasswordFinishActivity.createIntent(SuperWxAuthActivity.this, LoginForgetPasswordFinishActivity.EnterType.TYPE_INFO);
                            startActivity(intent);
                            overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.persistent);
                        }else {
                            // When info has a mobile or email, types 1 and 2 request a code at
                            // once. Any other type opens the choice screen with the raw
                            // contactsData.
                            if(!loginForgetPasswordResult(info, account)) {
                                Intent intent = LoginForgetPasswordChooseTypeActivity.createIntentWithInfo(SuperWxAuthActivity.this, account, contactsData);
                                startActivity(intent);
                            }
                        }
                    }else {
                        // Any non-zero code shows the server text, or "account does not exist"
                        // when the server text is blank.
                        DialogUtil.showConfirmDialog(SuperWxAuthActivity.this, getString(R.string.common_tips), StringUtils2.isBlankOrNull(errMsg) ? getString(R.string.login_forget_password_account_not_exist) : errMsg, AppUtils.getString(R.string.common_ok), null);
                    }
                }
            });
        }
    }

    /**
     * Requires non-null info, which the caller guarantees by testing emptiness first. Returns true
     * only for types 1 and 2, after starting the auth-code request.
     */
    private boolean loginForgetPasswordResult(ProtoMessages.ContactInfo info, String account) {
        int type = info.type;
        switch(type) {
            case 1:
            case 2:
                // Type 1 treats the typed account as a mobile number, with the country code taken
                // from info. Type 2 treats it as an email. The field not written keeps the value
                // from an earlier call.
                if(type == 1) {
                    internationCode = new String(info.internationCode);
                    mobile = account;
                }else{
                    email = account;
                }
                // The user id from info and the platform info go with the contact fields. The
                // callback reads the same fields again.
                LocalLoginEngine.loginForgetPasswordGetAuthCode(
                        type,
                        internationCode,
                        mobile,
                        email,
                        new String(info.userid),
                        ConfigFactory.getPlatformInfo(),
                        new ICommonLoginCallback() {
                    @Override
                    public void onLogin(int serverCode, int localCode, int step, String errMsg) {
                        // Success opens the verify-code screen with the same user id, type and
                        // contact values. Failure shows the server text, or the generic
                        // operation-failed string.
                        if(serverCode == 0) {
                            Intent intent = LoginForgetPasswordVerifyCodeActivity.createIntent(
                                    SuperWxAuthActivity.this,
                                    new String(info.userid),
                                    type,
                                    internationCode,
                                    mobile,
                                    email);
                            startActivity(intent);
                        }else {
                            showError(R.string.common_tips, StringUtils2.isBlankOrNull(errMsg) ? getString(R.string.common_operate_fail) : errMsg);
                        }
                    }
                });
                // Reached only by the cases 1 and 2 above. Every other type falls to the false
                // below.
                return true;
        }
        return false;
    }

    /**
     * Returns false as soon as either the mobile or the email is non-blank. For example, mobile ""
     * with email "a@b" gives false, both blank gives true, and null info gives true.
     */
    private boolean isForgetPasswordAccountEmpty(ProtoMessages.ContactInfo info) {
        if(info != null) {
            String mobile = new String(info.mobile);
            String email = new String(info.email);
            if(!StringUtils2.isBlankOrNull(mobile) || !StringUtils2.isBlankOrNull(email)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the reset-password screen. It is used by the 157 dialog in showLoginError.
     */
    protected void openResetPassword() {
        LoginResetPasswordActivity.start(this);
    }

    /**
     * Forces the window out of fullscreen, then opens login config with request 108.
     * onActivityResult handles the result.
     */
    protected void openLoginConfig() {
        Intent intent = LoginConfigActivity.createIntent(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        AppUtils.startActivitySafely(this, 108, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 108:
                if(resultCode == RESULT_OK) {
                    // A RESULT_OK from login config runs the onLoginConfigChanged hook, posted to
                    // the UI thread.
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLoginConfigChanged();
                        }
                    });
                }
                break;
            // Only safeVerifyListener action 3 starts this request. That listener belongs to the
            // dialog that showSafeVerifyDialog creates, so safeVerifyDialog has been set by the
            // time the result arrives.
            case REQUEST_CODE_SAFE_VERIFY_INTERNATIONAL_CODE:
                if(resultCode == RESULT_OK) {
                    safeVerifyDialog.setCountryCode(CountryCode.fromIntent(data));
                }
                break;
        }
    }

    /**
     * No-op hook, run after login config returns RESULT_OK.
     */
    protected void onLoginConfigChanged() {
    }

    /**
     * Starts WeChat auth only when the network check passes and WeChat mode is supported. A false
     * from sendAuth shows the "invalid install" error. The result arrives later in onWxAuthCode or
     * onWxAuthFailed.
     */
    protected void checkWxEnvironment() {
        if (checkNetWorkConnected(true)) {
            if (!LoginModeUtil.getWeixinMode().isSupport()) {
                showError(getString(R.string.login_login_unsupport_wechat));
            } else if (!WXSDKEngine.getInstance().sendAuth(this)) {
                showError(AppUtils.getString(R.string.login_tips_wx_invalid_installed));
            }
        }
    }

    protected void requestThirdAppLogin() {
        // The third-party mode's scheme is ensured to end in a colon before launching. For
        // example, "app" becomes "app:" and "app:x" is left unchanged. An empty scheme launches
        // nothing.
        String packageName = LoginModeUtil.getThirdAppMode().getScheme();
        LogUtil.log(Log.INFO, "SuperWxAuthActivity", "Request 3rd app to login:" + packageName);
        if (!TextUtils.isEmpty(packageName)) {
            WWAPIHelper.launchAuth(
                    packageName.contains(":") ? packageName : (packageName + ":"),
                    this);
        }
    }

    /**
     * Only success 0 with a non-empty account starts a login. Any other result is logged and
     * otherwise ignored, leaving isLoggingIn and loading as they were.
     */
    @Override
    public void onAuthResult(int success, String account) {
        LogUtil.logFormatted(Log.INFO, "SuperWxAuthActivity", "Request login from 3rd app finish:", success, account);
        if (success == 0 && !TextUtils.isEmpty(account)) {
            isLoggingIn = true;
            showLoading(true);
            LocalLoginEngine.loginWithAccount(this, account, thirdAppLoginCallback);
        }
    }

    /**
     * The branch order matters: 152 is checked first, then 153, then 156, then any other non-zero
     * code (a confirm dialog only), and finally success, which opens enterprise info with request
     * 101. This path never clears stored login info.
     */
    public void handleLoginResult(int serverCode, String errMsg, String name) {
        // Used for third-app logins, which mark the login type as 3. Code 153 opens the failure
        // screen only.
        if (serverCode == 152) {
            // 需要二次验证
            showSafeVerifyDialog();
        } else if(serverCode == 153) {
            startActivity(LoginSafeVerifyInfoActivity.createErrorIntent(this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, name));
            LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_UNKNOWN);
            ConfigFactory.setLoginType(3);
        } else if(serverCode == 156) {
            // 需要重设密码
            LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_UNKNOWN);
            ConfigFactory.setLoginType(3);
            showResetPasswordTips();
        } else if(serverCode != 0) {
            String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
            DialogUtil.showConfirmDialog(this, getString(R.string.common_tips), tips, AppUtils.getString(R.string.common_ok), null);
        } else {
            LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_UNKNOWN);
            ConfigFactory.setLoginType(3);
            LocalNormalEnterpriseInfoActivity.start(this, 101);
        }
    }

    /**
     * Keeps the login name for the later callbacks, then picks the route by the account mode's
     * auth type. Each route ends in a LocalLoginEngine login whose callback hides loading.
     */
    protected void loginByAccount(String loginName, String loginPasswd) {
        showLoading(true);
        this.account = loginName;
        // A positive auth type means domain login. The returned AccountInfo's session is used for
        // loginByVid, whose result goes to adDomainLoginCallback.
        if (LoginModeUtil.getAccountMode().getAuthType() > 0) {
            LocalLoginEngine.adDomainLogin(loginName, loginPasswd, null, ConfigFactory.getPlatformInfo(), new IADDomainLoginCallback() {
                @Override
                public void onLogin(int serverCode, int localCode, int step, byte[] logoInfo, byte[] result) {
                    // On code 0, loading stays visible until adDomainLoginCallback hides it.
                    if (serverCode == 0) {
                        try {
                            ProtoMessages.AccountInfo accountInfo = ProtoMessages.AccountInfo.parseFrom(result);
                            if (accountInfo != null) {
                                ProtoMessages.SessionKey session = accountInfo.session;
                                LocalLoginEngine.loginByVid(SuperWxAuthActivity.this, session, adDomainLoginCallback);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            showLoading(false);
                            String errorInfo = LocalLoginEngine.getLoginErrorInfo(serverCode, localCode, step, StringUtils2.bytesToStringSafe(logoInfo));
                            showLoginError(R.string.login_fail, errorInfo, serverCode);
                        }
                    } else {
                        showLoading(false);
                        String errorInfo = LocalLoginEngine.getLoginErrorInfo(serverCode, localCode, step, StringUtils2.bytesToStringSafe(logoInfo));
                        showLoginError(R.string.login_fail, errorInfo, serverCode);
                    }
                }
            });
        } else {
            // Any other auth type uses alias login, whose result goes to accountLoginCallback.
            LocalLoginEngine.loginByAlias(this, loginName, loginPasswd, accountLoginCallback);
        }
    }

    /**
     * With null user info, the screen still opens, with all flag false and empty code, phone and
     * name.
     */
    private void startSafeVerify(Common.UserInfo userInfo) {
        // 跳转到需要二次验证界面
        boolean all = false;
        String code = "";
        String phone = "";
        String name = "";
        if(userInfo != null) {
            // The all flag is the result of testing that bit in userInfo.attr. It is passed
            // straight to the start screen.
            all = AppUtils.hasAnyFlag(userInfo.attr, 1073741824L);
            code = new String(userInfo.internationCode);
            phone = new String(userInfo.mobile);
            name = new String(userInfo.name);
        }
        Intent intent = LoginSafeVerifyInfoActivity.createMobileIntent(this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_START.ordinal(), all, code, phone, name);
        startActivity(intent);
    }

    /**
     * Account prefilled on the password-initialization screen. It is empty here, and subclasses
     * may override it.
     */
    protected String getDefaultAccount() {
        return "";
    }

    protected void openPasswordInitialization() {
        Intent intent = LocalLoginPasswordInitializationActivity.createIntent(this, getDefaultAccount());
        LocalLoginPasswordInitializationActivity.startForResult(this, intent, 100);
    }

    /**
     * Step one sends code and account to request an SMS code. On success, step two opens with the
     * same smsLoginType, code and account. On failure, the server text or the login-fail text is
     * shown.
     */
    protected void loginBySmsStep1(String account, String code, final int smsLoginType) {
        showLoading(true);
        LocalLoginEngine.requestSmsLoginCode(code, account, new ICommonLoginCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int step, String errMsg) {
                showLoading(false);
                if(serverCode != 0) {
                    String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
                    showError(R.string.common_tips, tips);
                }else {
                    Intent intent = LoginSmsStep2Activity.createIntent(SuperWxAuthActivity.this, smsLoginType, code, account);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Verifies the SMS code and routes by server code. The closing switch clears login info for
     * any code that has no dedicated branch.
     */
    protected void smsLoginStep2(String account, String code, String verifyCode) {
        showLoading(true);
        LogUtil.log(Log.INFO, "SuperWxAuthActivity", "handleSmsLoginStep2");
        LocalLoginEngine.smsLoginVerify(this, account, code, verifyCode, new ICommonLoginWithUserInfoCallback() {
            @Override
            public void onLogin(int serverCode, int localCode, int step, String errMsg, final Common.UserInfo userInfo) {
                LogUtil.log(Log.INFO, "SuperWxAuthActivity", "handleSmsLoginStep2 smsLoginVerifyAuthCode, serverCode:" + serverCode + ", localCode:" + localCode);
                showLoading(false);
                if (serverCode == 0) {
                    // The login page is closed before routing, in both the success and 150 cases.
                    closeLoginPage();
                    // 登录成功，选择企业或者进入正常主流程
                    if (AppUtils.runtimeService.isWw210Sid()) {
                        if (tryAutoSelectEnterprise()) {
                            return;
                        }
                        Intent intent = LocalLoginEnterpriseListActivity
                                .createIntent(SuperWxAuthActivity.this, 4);
                        startActivityForResult(intent, 1);
                    } else {
                        LocalNormalEnterpriseInfoActivity.start(SuperWxAuthActivity.this, 101);
                    }
                    LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_SMS);
                } else if(serverCode == 150) {
                    // 需要重设密码
                    closeLoginPage();
                    openPasswordInitialization();
                    LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_SMS);
                } else if(serverCode == 152) {
                    showSafeVerifyDialog();
                }else if(serverCode == 153) {
                    String name = userInfo == null || userInfo.name == null ? null : new String(userInfo.name);
                    Intent intent = LoginSafeVerifyInfoActivity.createErrorIntent(SuperWxAuthActivity.this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, name);
                    startActivity(intent);
                } else if(serverCode == 156) {
                    LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_SMS);
                    showResetPasswordTips();
                }else if(serverCode == 157) {
                    String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
                    showLoginError(R.string.login_fail, tips, serverCode);
                }else {
                    String tips = StringUtils2.isBlankOrNull(errMsg) ? AppUtils.getString(R.string.login_fail) : errMsg;
                    ToastUtil.showTextWithDuration(tips, Toast.LENGTH_SHORT);
                }
                // Codes 0, 150, 152, 153, 156 and 157 keep stored login info. Every other code,
                // including those shown only as a toast, clears it.
                switch(serverCode) {
                    case 0:
                    case 150:
                    case 152:
                    case 153:
                    case 156:
                    case 157:
                        break;
                    default:
                        AccountManager.clearLoginInfo();
                }
            }
        });
    }

    /**
     * No-op hook, called by smsLoginStep2 before it leaves the login page.
     */
    protected void closeLoginPage() {}

    /**
     * The only button is OK. Pressing it opens password initialization with an empty account and
     * request 100.
     */
    protected void showResetPasswordTips() {
        DialogUtil.showSimpleDialog(
                SuperWxAuthActivity.this,
                getString(R.string.common_tips),
                getString(R.string.login_need_reset_pwd_tips),
                getString(R.string.common_ok),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // 跳转到重设密码界面
                                Intent intent = LocalLoginPasswordInitializationActivity
                                        .createIntent(SuperWxAuthActivity.this, "");
                                LocalLoginPasswordInitializationActivity.startForResult(SuperWxAuthActivity.this, intent, 100);
                                break;
                        }
                    }
                });
    }

    /**
     * Refreshes domain info, then reports through callback whether the login type may proceed,
     * together with the server code.
     */
    protected void checkDomainsAndRun(final LoginModeUtil.LoginType mode, final ResultCallback callback) {
        LocalLoginEngine.refreshDomain(new LocalLoginEngine.DomainsCallback() {
            @Override
            public void onDomainsResult(final int serverCode, int localCode, int localErrCode, WwLoginKeys.DomainsInfo domainsInfo) {
                // Codes 161 to 163 show a risk dialog posted through mHandler. The fourth argument
                // is the positive button, so "cancel" is positive and only hides loading.
                // "Continue to login" is negative and reports onResult3(true, 0).
                if (serverCode == 163 || serverCode == 162 || serverCode == 161) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.showSimpleDialog(
                                    SuperWxAuthActivity.this,
                                    SuperWxAuthActivity.this.getString(R.string.login_err_safe_risk),
                                    SuperWxAuthActivity.this.getString(R.string.login_err_corp_cer_expire),
                                    SuperWxAuthActivity.this.getString(R.string.common_cancel),
                                    SuperWxAuthActivity.this.getString(R.string.login_err_continue_to_login),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int item) {
                                            switch(item) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    showLoading(false);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    callback.onResult3(true, 0);
                                                    break;
                                            }
                                        }
                                    });
                        }
                    });
                } else if (serverCode == 155) {
                    // Codes 155 and 154 report not allowed, with the code, so the caller can show
                    // the reason.
                    callback.onResult3(false, serverCode);
                } else if (serverCode == 154) {
                    callback.onResult3(false, serverCode);
                } else {
                    // Any other code, including non-zero ones, reports whether the mode is
                    // supported, passing serverCode through unchanged.
                    boolean support = LoginModeUtil.isLoginTypeSupported(mode);
                    callback.onResult3(support, serverCode);
                }
            }
        });
    }

    /**
     * The boolean tells whether login may proceed. The int carries the server code, or 0 when the
     * risk dialog is confirmed.
     */
    interface ResultCallback {
        void onResult3(boolean f, int code);
    }

    /**
     * True when the running app type is the ANXIN variant.
     */
    protected boolean isAnxinApp() {
        return WwAppType.ANXIN == AppUtils.appType;
    }

    /**
     * Picks a dialog by code: 2 offers forgot-password, 157 offers reset, 159 clears the device,
     * 164 may show the update dialog, and the rest show a plain error.
     */
    protected void showLoginError(int title, final String msg, int code) {
        switch(code) {
            // If login mode is not shown, the break is skipped and control falls into case 157.
            // Code 2 then offers a password reset instead of forgot-password.
            case 2:
                if(WeworkUtil.shouldShowLoginMode()) {
                    DialogUtil.showSimpleDialog(this, getString(title), msg, getString(R.string.login_password_forget), getString(R.string.common_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            switch (item) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    goForgetPassword(account);
                                    break;
                            }
                        }
                    });
                    break;
                }
            case 157:
                DialogUtil.showSimpleDialog(this,
                        getString(title),
                        msg,
                        getString(R.string.login_password_reset),
                        getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                switch (item) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        openResetPassword();
                                        onPasswordReset();
                                        break;
                                }
                            }
                        });
                break;
            // Code 159 deletes local files first, then shows the error.
            case 159:
                //设备被清理
                clearDeviceAndShowError(title, msg);
                break;
            // Code 164 shows the update dialog only when cached domain info has a minimum-version
            // check. Otherwise it falls back to a plain error.
            case 164:
                WwLoginKeys.DomainsInfo domainInfo = DomainInfo.get();
                if (domainInfo != null
                        && domainInfo.minPermitVerCheck != null) {
                    showMinVersionUpdate();
                } else {
                    showError(title, msg);
                }
                break;
            default:
                showError(title, msg);
        }
    }

    /**
     * Reads DomainInfo again, relying on the caller's non-null check for both the info and its
     * version check. The title, content and URL are decoded as UTF-8.
     */
    private void showMinVersionUpdate() {
        WwLoginKeys.MinPermitVerCheck minPermitVerCheck = DomainInfo.get().minPermitVerCheck;
        final String title = StringUtils2.bytesToUtf8String(minPermitVerCheck.title);
        final String content = StringUtils2.bytesToUtf8String(minPermitVerCheck.content);
        final String url = StringUtils2.bytesToUtf8String(minPermitVerCheck.androidDownloadUrl);
        // Only a positive button is given. Together with the two cancel settings below, that makes
        // updating the only way out of the dialog.
        BaseDialog dlg = DialogUtil.showSimpleDialog(this, title, content, AppUtils.getString(R.string.version_go_to_update), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == DialogInterface.BUTTON_POSITIVE) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    AppUtils.startActivitySafely(intent);
                }
            }
        });
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
    }

    /**
     * No-op hook, called right after openResetPassword from the 157 dialog.
     */
    protected void onPasswordReset() {
    }

    interface SuccessCallback {
        void onVerified();
    }

    /**
     * Does nothing unless the network check passes and phone is non-empty. The button stays
     * disabled and a progress dialog shows until the domain search returns.
     */
    protected void requestAndCallback(String phone, QMUIRoundButton phoneTxt, SuccessCallback callback) {
        if (checkNetWorkConnected(true) && !StringUtil3.isEmpty(phone)) {
            AppUtils.hideSoftInput(this);
            ViewUtil.setViewEnabled(phoneTxt, false);
            showProgress(AppUtils.getString(R.string.common_waiting));
            LocalLoginEngine.searchLocalDomains(phone, new LocalLoginEngine.ResultCallback() {
                @Override
                public void onCallback(int errorCode, String errMsg) {
                    dismissProgress();
                    // The button is re-enabled on every result before branching, so a failure
                    // leaves it usable.
                    ViewUtil.setViewEnabled(phoneTxt, true);
                    if (errorCode == 0) {
                        if (callback != null) {
                            callback.onVerified();
                        }
                    } else {
                        // Code -1001 shows a confirm dialog, using the server text or the generic
                        // domain error. Other non-zero codes toast errMsg as given.
                        if (-1001 == errorCode) {
                            String msg = StringUtils2.isBlankOrNull(errMsg)
                                    ? getString(R.string.login_org_domain_common_error_tips) : errMsg;
                            DialogUtil.showConfirmDialog(SuperWxAuthActivity.this, getString(R.string.reminder), msg, getString(R.string.common_ok), null);
                        } else {
                            ToastUtil.showText(errMsg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Request code that links the country selector's result back to safeVerifyDialog in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SAFE_VERIFY_INTERNATIONAL_CODE = 109;
    private InternationalPhoneInputDialog safeVerifyDialog = null;
    /**
     * Loads country-code data first, then builds a new dialog on every call, replacing the
     * previous reference.
     */
    private void showSafeVerifyDialog() {
        InternationalCodeEngine.INSTANCE.initData(this);
        safeVerifyDialog = new InternationalPhoneInputDialog(this);
        safeVerifyDialog.setParams(getString(R.string.login_safe_verify_identity_verify),
                getString(R.string.login_safe_verify_identity_verify_tips),
                CountryCode.getDefault(),
                getString(R.string.login_verify_str),
                getString(R.string.common_cancel),
                safeVerifyListener);
        // Errors from show are ignored. The keyboard request below still runs.
        try {
            safeVerifyDialog.show();
        } catch (Exception ignored) {}

        AppUtils.showKeyboardOnFocus(safeVerifyDialog.getPhoneInput());
    }

    /**
     * Action 1 verifies the number, action 2 closes the dialog, and action 3 opens the country
     * selector.
     */
    OnPhoneInputActionListener safeVerifyListener = new OnPhoneInputActionListener() {
        @Override
        public void onPhoneInputAction(int actionCode, String internationalCode, String phone) {
            switch (actionCode) {
                case 1:
                    if (!PhoneNumberValidator.isValid(internationalCode, phone)) {
                        ToastUtil.showTextRes(R.string.phonenumber_format_error_tips);
                        return;
                    }
                    showProgress(getString(R.string.common_waiting));
                    // The number is validated first, then sent as "+" followed by code and phone.
                    // For example, code "44" with phone "2079460000" becomes "+442079460000".
                    LocalLoginEngine.loginSafeVerifyAuthUserIDCode(
                            "+" + internationalCode + phone, new ICommonLoginWithUserInfoCallback() {
                                @Override
                                public void onLogin(int serverCode, int localCode, int step, String errMsg, final Common.UserInfo userinfo) {
                                    dismissProgress();
                                    // Success is judged by localCode, not serverCode. It shows a
                                    // success toast, starts enterprise info with request 0, and
                                    // calls onLoginSuccess with no callback.
                                    if (localCode == 0) {
                                        ToastUtil.showTextWithIcon(getString(R.string.login_safe_verify_verify_success), com.tencent.R.drawable.icon_success);
                                        // 进入启动主流程
                                        LocalNormalEnterpriseInfoActivity.start(SuperWxAuthActivity.this, 0);
                                        EnterpriseService.onLoginSuccess(0, 0, (ICommonLoginWithUserInfoCallback) null);
                                    } else if (localCode == -2032) {
                                        final String name = userinfo == null || userinfo.name == null ? null : new String(userinfo.name);
                                        Intent intent = LoginSafeVerifyInfoActivity.createErrorIntent(SuperWxAuthActivity.this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, name);
                                        startActivity(intent);
                                    } else {
                                        errMsg = StringUtils2.isBlankOrNull(errMsg) ? getString(R.string.login_safe_verify_verify_code_error) : errMsg;
                                        ToastUtil.showText(errMsg);
                                    }
                                }

                            });
                    break;
                case 2:
                    safeVerifyDialog.dismiss();
                    break;
                case 3:
                    Intent intent = InternationalCodeSelectorActivity.createIntent(SuperWxAuthActivity.this, 1);
                    startActivityForResult(intent, REQUEST_CODE_SAFE_VERIFY_INTERNATIONAL_CODE);
                    break;
            }
        }
    };

    /**
     * Shows a progress dialog, deletes local files in the background, then shows the given error
     * on the UI thread.
     */
    public void clearDeviceAndShowError(final int title, final String msg) {

        final CustomProgressDialog progressDialog = CustomProgressDialog.create(this ,AppUtils.getString(R.string.logout_device_clear_progress), null);
        try {
            progressDialog.show();
        } catch (Throwable ignored) {
        }

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Each folder is deleted inside its own try, so a failure on the download base
                // path still lets the app data root be deleted.
                try {
                    String downloadFilePath = FileUtil.getFileBasePath();
                    File file = new File(downloadFilePath);
                    boolean b = FileUtil.deleteRecursively(file);
                    LogUtil.log(Log.INFO, "SuperWxAuthActivity", "deviceCleared delDir Path: " + downloadFilePath + ":" + b);

                } catch (Throwable throwable) {
                    LogUtil.logFormatted(Log.WARN, "SuperWxAuthActivity", "deviceCleared delDir getRootDirPath: ", throwable);
                }

                try {
                    String externalFilePath = FileUtil.getAppDataRootPath();
                    File file = new File(externalFilePath);
                    boolean b = FileUtil.deleteRecursively(file);
                    LogUtil.log(Log.INFO, "SuperWxAuthActivity", "deviceCleared delDir Path: " + externalFilePath + ":" + b);

                } catch (Throwable throwable) {
                    LogUtil.logFormatted(Log.WARN, "SuperWxAuthActivity", "deviceCleared delDir getInternal: ", throwable);
                }

                // Back on the UI thread, the progress dialog is dismissed only if it is still
                // showing, then the error appears. Exceptions from either step are ignored.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            showError(title, msg);
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }
        });
    }
}
