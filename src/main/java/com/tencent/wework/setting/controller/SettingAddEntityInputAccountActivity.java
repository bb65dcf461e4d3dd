/*
 * Lets a user add another entity by typing an account name and password, then sends the login
 * result on to the matching follow-up screen. A button click passes both fields to
 * loginWithAccount, which shows progress, stores the name in accountName and chooses a path by the
 * account mode's auth type. A positive type runs AD domain login, parses the returned account info
 * and logs in with its session, with the result going to wxLoginCallback. Any other type runs
 * alias login, which reports to passwordLoginCallback. Both callbacks switch on the server code to
 * open enterprise info, password initialization, safe verification, phone binding or an error
 * dialog, and save the login type and name for the success-like codes.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.IADDomainLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.controller.LocalLoginPasswordInitializationActivity;
import com.tencent.wework.login.controller.LoginBindPhoneActivity;
import com.tencent.wework.login.controller.LoginResetPasswordActivity;
import com.tencent.wework.login.controller.LoginSafeVerifyInfoActivity;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.LoginAccountManager;
import unnamed.ProtoMessages;
import unnamed.StringUtils2;

public class SettingAddEntityInputAccountActivity extends CommonActivity {

    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;

    @BindView(R.id.login_btn)
    QMUIRoundButton mActionButton;

    @BindView(R.id.local_login_input_name_view)
    ClearableTextInputEditText nameInput;

    @BindView(R.id.local_login_input_password_view)
    ClearableTextInputEditText passwordInput;

    /**
     * Set on every submit so that both login callbacks save the name as it was when submitted.
     */
    private String accountName;

    /**
     * Builds an explicit intent with no extras, since all input comes from the two fields on this
     * screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SettingAddEntityInputAccountActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_add_entity_input_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The BindView fields stay null until ButterKnife.bind fills them, so any code that
        // touches them must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarButtons();

        mBigTitleView.setMainTitle(getString(R.string.switch_entity_input_title));
        // The text is read at click time, so the current field contents are sent. Empty fields are
        // passed on as empty strings with no check here.
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithAccount(nameInput.getText().toString(), passwordInput.getText().toString());
            }
        });
    }

    private void loginWithAccount(String name, String password) {
        showProgress(getString(R.string.common_waiting));
        accountName = name;

        // An auth type above zero selects AD domain login. Zero or a negative type falls back to
        // alias login with the same name and password.
        if (LoginModeUtil.getAccountMode().getAuthType() > 0) {
            LocalLoginEngine.adDomainLogin(name, password, null, ConfigFactory.getPlatformInfo(), new IADDomainLoginCallback() {
                @Override
                public void onLogin(int serverCode, int client, int step, byte[] eBuff, byte[] domainData) {
                    // On success the domain data is parsed as account info and only its session is
                    // passed on. The progress dialog stays up until wxLoginCallback dismisses it.
                    if (serverCode == 0) {
                        try {
                            ProtoMessages.AccountInfo accountInfo = ProtoMessages.AccountInfo.parseFrom(domainData);
                            if (accountInfo != null) {
                                ProtoMessages.SessionKey session = accountInfo.session;
                                LocalLoginEngine.loginByVid(SettingAddEntityInputAccountActivity.this, session, wxLoginCallback);
                            }
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                            dismissProgress();
                            String errDesc = LocalLoginEngine.getLoginErrorInfo(serverCode, client, step, StringUtils2.bytesToStringSafe(eBuff));
                            showLoginError(R.string.login_fail, errDesc, serverCode);
                        }
                    } else {
                        dismissProgress();
                        String errDesc = LocalLoginEngine.getLoginErrorInfo(serverCode, client, step, StringUtils2.bytesToStringSafe(eBuff));
                        showLoginError(R.string.login_fail, errDesc, serverCode);
                    }
                }
            });
        } else {
            // Progress is dismissed and the result handled in passwordLoginCallback.
            LocalLoginEngine.loginByAlias(this, name, password, passwordLoginCallback);
        }
    }

    private void initTopBarButtons() {
        // Button 1 is the back arrow handled in onTopBarViewButtonClicked. Button 2 shows only a
        // title string, and a click on it falls into the default case, which does nothing.
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.switch_account_add_account);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBar, int id) {
        switch (id) {
        case 1:
            onFinish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    private void openPasswordInitialization() {
        // Starts password initialization for a result with request code 100.
        LocalLoginPasswordInitializationActivity.startForResult(this, LocalLoginPasswordInitializationActivity.createIntent(this, ""), 100);
    }

    /**
     * With null user info the verify screen still opens, with the contact flag false and the
     * country code, mobile and name empty. The contact flag is one bit of attr, tested through
     * AppUtils.hasAnyFlag.
     */
    private void startSafeVerify(Common.UserInfo myInfo) {
        boolean hasContact = false;
        String countryCode = "";
        String mobile = "";
        String userName = "";
        if (myInfo != null) {
            hasContact = AppUtils.hasAnyFlag(myInfo.attr, 0x40000000L);
            // These byte fields are decoded with the platform default charset.
            countryCode = new String(myInfo.internationCode);
            mobile = new String(myInfo.mobile);
            userName = new String(myInfo.name);
        }
        startActivity(LoginSafeVerifyInfoActivity.createMobileIntent(this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_START.ordinal(), hasContact, countryCode, mobile, userName));
    }

    /**
     * Result of alias login. Progress is dismissed first, then the code picks the next screen: 0
     * opens enterprise info with request code 101, 150 opens password initialization, 151 opens
     * safe verification, 153 opens the failure screen with the server message, 166 opens phone
     * binding, and any other code goes to showLoginError.
     */
    ICommonLoginWithUserInfoCallback passwordLoginCallback = new ICommonLoginWithUserInfoCallback() {

        @Override
        public void onLogin(int serverCode, int client, int step, String extraMsg, Common.UserInfo myInfo) {

            // Taken as it was at submit, so an edit made during the request is not what gets
            // saved.
            String name = accountName;

            dismissProgress();
            switch (serverCode) {
            // Codes 0, 150 and 151 each record login type 2, the account login mode and the
            // submitted name. Codes 153 and 166 save none of these.
            case 0:
                LocalNormalEnterpriseInfoActivity.start(SettingAddEntityInputAccountActivity.this, 101);
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(name);

                break;
            case 150:
                // 尝试初始化密码
                openPasswordInitialization();
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(name);
                break;
            case 151:
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(name);

                startSafeVerify(myInfo);
                break;
            case 153:
                // The name is decoded only when both the user info and its name are present.
                // Otherwise the failure screen gets null.
                String userName = null;
                if (myInfo != null && myInfo.name != null) {
                    userName = new String(myInfo.name);
                } else {
                    userName = null;
                }
                Intent intent = LoginSafeVerifyInfoActivity.createErrorIntent(SettingAddEntityInputAccountActivity.this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), extraMsg, userName);
                startActivity(intent);
                break;
            case 166:
                startActivity(LoginBindPhoneActivity.getStartIntent(SettingAddEntityInputAccountActivity.this));
                break;
            default:
                String errDesc = LocalLoginEngine.getLoginErrorInfo(serverCode, client, step, extraMsg);
                showLoginError(R.string.login_fail, errDesc, serverCode);
                break;
            }
        }
    };

    /**
     * Result of the session login after AD domain login. It handles the same codes as
     * passwordLoginCallback, also saves accountName, and it reports failures through
     * LoginAccountManager.
     */
    ICommonLoginWithUserInfoCallback wxLoginCallback = new ICommonLoginWithUserInfoCallback() {

        @Override
        public void onLogin(int serverCode, int client, int step, String extraMsg, Common.UserInfo myInfo) {

            // Every result is logged before branching, failures included. The client code is
            // logged under the label localCode.
            LogUtil.log(Log.INFO, TAG, "loginWithWxLoginData callback serverCode:" + serverCode + ",localCode:" + client + ",step:" + step + ",errMsg:" + extraMsg);
            if (serverCode == 0) {
                // Uses request code 104 here, where the alias path uses 101.
                LocalNormalEnterpriseInfoActivity.start(SettingAddEntityInputAccountActivity.this, 104);
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(accountName);
            } else if (serverCode == 150) {
                openPasswordInitialization();
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(accountName);
            } else if (serverCode == 151) {
                ConfigFactory.setLoginType(2);
                LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                LoginModeUtil.saveLastLoginName(accountName);

                startSafeVerify(myInfo);
            } else if (serverCode == 153) {
                String userName = null;
                if (myInfo != null && myInfo.name != null) {
                    userName = new String(myInfo.name);
                } else {
                    userName = null;
                }
                Intent intent = LoginSafeVerifyInfoActivity.createErrorIntent(SettingAddEntityInputAccountActivity.this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), extraMsg, userName);
                startActivity(intent);
            } else if (serverCode == 166) {
                AppUtils.startActivitySafely(LoginBindPhoneActivity.getStartIntent(SettingAddEntityInputAccountActivity.this));
            } else {
                String errDesc = LocalLoginEngine.getLoginErrorInfo(serverCode, client, step, extraMsg);
                // Code 157 gets no reset-password dialog on this path, because showError is called
                // directly rather than through showLoginError.
                showError(R.string.login_fail, errDesc);
            }
            // Progress is dismissed only after the branch above has started its next screen.
            dismissProgress();

            // Only codes other than 0, 150, 151 and 153 reach onLoginFailed. For example, a 166
            // result opens phone binding and then also calls onLoginFailed.
            switch (serverCode) {
            case 0:
                break;

            case 150:
            case 151:
            case 153:
                break;

            default:
                LoginAccountManager.onLoginFailed();
                break;
            }
        }

    };

    /**
     * Code 157 gets a two-button dialog whose positive button opens password reset and whose
     * cancel button does nothing. Every other code falls through to the plain showError with the
     * same title and message.
     */
    protected void showLoginError(int titleId, String message, int errorCode) {
        switch (errorCode) {
        case 157:
            DialogUtil.showSimpleDialog(this, getString(titleId), message, getString(R.string.login_password_reset), getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        LoginResetPasswordActivity.start(SettingAddEntityInputAccountActivity.this);
                        break;
                    default:
                        break;
                    }
                }
            });
            // Returning here keeps the plain error dialog from also being shown alongside the
            // reset dialog.
            return;
        default:
            break;
        }
        showError(titleId, message);
    }
}
