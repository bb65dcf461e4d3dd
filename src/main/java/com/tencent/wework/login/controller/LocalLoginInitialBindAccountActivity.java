/*
 * Lets a user who arrived with a WeChat login response bind it to an account by typing an account
 * name and password. initData reads the raw response bytes and a type flag from the intent, and
 * doLogin parses those bytes into a profile on each attempt. A domain-login build runs
 * adDomainLogin and then loginByVid, whose result goes to loginCallback; otherwise
 * loginByAliasWithMode reports to this activity's onLogin. Both result handlers open the
 * enterprise info screen (request 104) on code 0 and the password initialization screen (request
 * 100) on code 150, and onActivityResult finishes this screen when either returns. The bind button
 * stays disabled until both fields hold text and shows a busy label while a login is pending.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.IADDomainLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.login.views.MultiInputView;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.BuildConfig;
import unnamed.DialogUtil;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.LocalLoginEngine;
import unnamed.StringUtils;
import unnamed.ProtoMessages;

public class LocalLoginInitialBindAccountActivity extends CommonActivity implements View.OnClickListener, ICommonLoginCallback, MultiInputView.InputListener
{
    private BigTitleView mBigTitleView;
    private WWIconButton mIconButton;
    private MultiInputView multiInputView;

    /**
     * Raw WeChat response bytes from the "extra_wx_info_rsp" extra; doLogin parses them again on
     * every attempt, choosing the parser by mType.
     */
    private byte[] wxInfoRsp;
    /**
     * Set only by doLogin; onLogin, loginCallback and gotoPasswordInitialization read its unionId,
     * so they rely on doLogin having run first.
     */
    private ProtoMessages.WxProfile wxLoginInfo;
    /**
     * Kept from the last doLogin so a code-150 result can hand it to the password initialization
     * screen as the original password; cleared to "" after that hand-off.
     */
    private String mPassword;
    /**
     * A value of 1 selects the auth-code response parser in doLogin; any other value, including
     * the default 0 when the extra is absent, selects the sid parser.
     */
    private int mType;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, LocalLoginInitialBindAccountActivity.class);
    }

    /**
     * A null context falls back to the application context held by AppContext before the activity
     * is started with the request code.
     */
    public static void startForResult(Context context, Intent intent, int requestCode)
    {
        if (context == null) {
            context = AppContext.appContext;
        }
        AppContext.startActivitySafely(context, requestCode, intent);
    }

    @Override
    public boolean isLoginActivity()
    {
        return true;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.local_login_wechat_first_bind_layout;
    }

    @Override
    public void bindView()
    {
        super.bindView();
        mBigTitleView = (BigTitleView)findViewById(R.id.big_title_view);
        mIconButton = (WWIconButton)findViewById(R.id.login_password_modification_button);
        multiInputView = (MultiInputView)findViewById(R.id.password_input_view);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet)
    {
        wxInfoRsp = getIntent().getByteArrayExtra("extra_wx_info_rsp");
        mType = getIntent().getIntExtra("extra_type", 0);
    }

    @Override
    public void initView()
    {
        super.initView();
        getTopBar().setDefaultWhiteStyle("");
        mBigTitleView.setMainTitle(AppContext.getString(R.string.login_wechat_first_bind));
        multiInputView.initInputViews();
        multiInputView.setUpperHint(AppContext.getString(R.string.login_wechat_first_bind_account));
        multiInputView.setLowerHint(AppContext.getString(R.string.login_wechat_first_bind_password));
        // When the account mode reports support, its own name and password hints replace the
        // default hints set just above.
        if (LoginModeUtil.getAccountMode().isSupport())
        {
            multiInputView.setUpperHint(LoginModeUtil.getAccountMode().getNameHint());
            multiInputView.setLowerHint(LoginModeUtil.getAccountMode().getPwdHint());
        }
        // Limits of 50 characters for the account field and 16 for the password field are passed
        // to the input view.
        multiInputView.setUpperInputLimit(50);
        multiInputView.setLowerInputLimit(16);
        multiInputView.setUpperInputType(17);
        multiInputView.setLowerInputType(129);
        multiInputView.setInputListener(this);
        mIconButton.setOnClickListener(this);
        // The button starts disabled; onUpperInputChanged and onLowerInputChanged enable it once
        // neither field is empty.
        LayoutUtil.setViewEnabled(mIconButton, false);
    }

    @Override
    protected int getTopBarBackgroundColor()
    {
        return AppContext.getColor(com.tencent.R.color.white);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AppContext.hideSoftInput(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.login_password_modification_button:
                doLogin();
                break;

            default:
        }
    }

    /**
     * Reached from the button and from onInputDone; with no network it shows a dialog and returns
     * before reading the fields or touching the button state.
     */
    private void doLogin()
    {
        if (!NetworkUtil.isNetworkConnected())
        {
            DialogUtil.showConfirmDialog(this, null, AppContext.getString(R.string.wording_no_network_text), AppContext.getString(R.string.common_ok), null);
            return;
        }

        String account = StringUtils.toStringSafe(multiInputView.getUpperInfo());
        mPassword = StringUtils.toStringSafe(multiInputView.getLowerInfo());
        // mType decides which of the two response formats the stored bytes are parsed as, and only
        // the profile part of the parsed response is kept.
        if (mType == 1)
            wxLoginInfo = GrandProfileService.parseLocalWxAuthCodeRsp(wxInfoRsp).profile;
        else
            wxLoginInfo = GrandProfileService.parseSidWeixinLoginRsp(wxInfoRsp).profile;

        // 域登录密码登录支持
        if (AppContext.runtimeService.getAuthType() > 0 && BuildConfig.isAdDomainLoginEnabled())
        {
            // Taken only when the runtime auth type is positive and the build enables domain
            // login; the callback parses userInfo as AccountInfo and passes its session to
            // loginByVid, so the final result arrives in loginCallback rather than onLogin.
            LocalLoginEngine.adDomainLogin(account, mPassword, wxLoginInfo, AppConfig.getPlatformInfo(), new IADDomainLoginCallback()
            {
                @Override
                public void onLogin(int serverCode, int reserveCode1, int reserveCode2, byte[] msg, byte[] userInfo)
                {
                    setLoginingState(false);
                    if(serverCode == 0)
                    {
                        try {
                            // On a parse failure the stack trace is printed and nothing else
                            // happens, and a null accountInfo also ends the callback; the button
                            // was already reset at the top.
                            ProtoMessages.AccountInfo accountInfo = ProtoMessages.AccountInfo.parseFrom(userInfo);
                            if (accountInfo != null) {
                                ProtoMessages.SessionKey session = accountInfo.session;
                                LocalLoginEngine.loginByVid(LocalLoginInitialBindAccountActivity.this, session, loginCallback);
                            }
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String errMsg = LocalLoginEngine.getLoginErrorInfo(serverCode, reserveCode1, reserveCode2,
                                StringUtils.bytesToStringSafe(msg));
                        showError(errMsg);
                    }
                }
            });
        }
        else
            // use login server apis
            LocalLoginEngine.loginByAliasWithMode(this, account, mPassword, wxLoginInfo, this);

        // The busy state is set right after the request is issued; onLogin resets it after every
        // result, while loginCallback resets it only in its error branch.
        setLoginingState(true);
    }

    /**
     * Starts the password initialization screen with request 100, passing the typed password and
     * the profile's unionId as the "extra_wx_bind_account_wx_avatar_url" extra, which that screen
     * stores with setWxAvatarUrl after its own success.
     */
    private void gotoPasswordInitialization()
    {
        Intent intent = LocalLoginPasswordInitializationActivity.createIntent(this, mPassword);
        intent.putExtra("extra_wx_bind_account_wx_avatar_url", new String(wxLoginInfo.unionId));
        LocalLoginPasswordInitializationActivity.startForResult(this, intent, 100);
        mPassword = "";
    }

    /**
     * Result of loginByAliasWithMode. Code 0 opens enterprise info with request 104 and stores the
     * unionId for the current vid, 150 goes to password initialization, 157 shows a dialog
     * offering password reset, and any other code shows the text built from all three codes and
     * msg; the button is reset after every branch.
     */
    @Override
    public void onLogin(int serverCode, int reserveCode1, int reserveCode2, String msg)
    {
        switch (serverCode)
        {
            case 0:
                LocalNormalEnterpriseInfoActivity.start(this, 104);
                String unionId = new String(wxLoginInfo.unionId);
                AppConfig.setWxAvatarUrl(LoginState.getVid(), unionId);
                break;
            case 150:
                gotoPasswordInitialization();
                break;
            case 157:
                showLoginFailDialog(R.string.login_fail, LocalLoginEngine.getLoginErrorInfo(serverCode, reserveCode1, reserveCode2, msg));
                break;
            default:
                showError(LocalLoginEngine.getLoginErrorInfo(serverCode, reserveCode1, reserveCode2, msg));
        }
        setLoginingState(false);
    }

    /**
     * Shows a dialog whose positive button is labelled password reset and whose negative button is
     * cancel.
     */
    protected void showLoginFailDialog(int titleResId, String message)
    {
        DialogUtil.showSimpleDialog(this, getString(titleResId), message, getString(R.string.login_password_reset), getString(R.string.common_cancel), new DialogInterface.OnClickListener()
        {
            // Only the positive button leads to password reset and clears the password field.
            public void onClick(DialogInterface dialogInterface, int which)
            {
                switch (which)
                {
                    default:
                        return;

                    case DialogInterface.BUTTON_POSITIVE:
                        gotoResetPassword();
                        clearPassword();
                }
            }
        });
    }

    @Override
    public void onUpperInputChanged()
    {
        // Both input listeners run the same check, so editing either field re-evaluates whether
        // both are filled.
        LayoutUtil.setViewEnabled(mIconButton, !multiInputView.isAnyEmpty());
    }

    @Override
    public void onLowerInputChanged()
    {
        LayoutUtil.setViewEnabled(mIconButton, !multiInputView.isAnyEmpty());
    }

    @Override
    public void onInputDone()
    {
        doLogin();
    }

    protected void gotoResetPassword()
    {
        LoginResetPasswordActivity.start(this);
    }

    private void clearPassword()
    {
        // Empties only the lower, password field; the account text stays.
        multiInputView.getmLowerEditText().setText("");
    }

    /**
     * true disables the button and shows the logining label; false re-enables it and restores the
     * bind label.
     */
    private void setLoginingState(boolean state)
    {
        mIconButton.setEnabled(!state);
        mIconButton.setText(state ? R.string.logining : R.string.login_wechat_first_bind_button);
    }

    /**
     * Both child screens, password initialization (100) and enterprise info (104), end this screen
     * when they return; only RESULT_OK is passed on to this activity's caller through setResult,
     * and any other result finishes without one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 100:
            case 104:

                switch (resultCode)
                {
                    case Activity.RESULT_OK:
                        setResult(resultCode);
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Receives the loginByVid result from the domain-login path. Unlike onLogin it starts the
     * bind-phone screen on code 166, and it resets the button only in its error branch, where a
     * blank msg is replaced by the generic login-failed string.
     */
    ICommonLoginWithUserInfoCallback loginCallback = new ICommonLoginWithUserInfoCallback()
    {
        @Override
        public void onLogin(int serverCode, int reserveCode1, int reserveCode2, String msg, Common.UserInfo userInfo)
        {
            Logger2.log(Log.INFO, "LocalLoginInitialBindAccountActivity", "loginWithWxLoginData callback serverCode:" + serverCode + ",localCode:" + reserveCode1 + ",step:" + reserveCode2 + ",errMsg:" + msg);
            if (serverCode == 0) {
                LocalNormalEnterpriseInfoActivity.start(LocalLoginInitialBindAccountActivity.this, 104);
                String unionId = new String(wxLoginInfo.unionId);
                AppConfig.setWxAvatarUrl(LoginState.getVid(), unionId);
            }
            else if (serverCode == 150) {
                gotoPasswordInitialization();
            } else if (serverCode == 166) {
                AppContext.startActivitySafely(LoginBindPhoneActivity.getStartIntent(LocalLoginInitialBindAccountActivity.this));
            } else {
                setLoginingState(false);
                String msg2 = StringUtils.isBlankOrNull(msg) ? AppContext.getString(R.string.login_fail) : msg;
                showError(msg2);
            }
        }
    };
}
