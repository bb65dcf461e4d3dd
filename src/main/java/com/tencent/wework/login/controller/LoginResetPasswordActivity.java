/*
 * A password change screen: the user enters the old password, a new one and its confirmation, and
 * the code submits them through LocalLoginEngine. The activity itself watches the text of the new
 * and confirmation fields and enables the submit button only while both are non-empty. On submit,
 * the two new entries are checked first, then a progress indicator stays up until the engine's
 * callback either toasts success and closes the screen or shows the error in a dialog. The
 * forget-password link refreshes domains first, then routes to an error dialog, a web help page or
 * the account-based forget-password screen.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.StringUtil3;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.LocalLoginEngine;

public class LoginResetPasswordActivity extends CommonActivity implements TextWatcher {
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.login_reset_password_button)
    WWIconButton mIconButton;
    @BindView(R.id.login_reset_password_old)
    CommonEditTextItemView mOldPasswordItemView;
    @BindView(R.id.login_reset_password_new)
    CommonEditTextItemView mNewPasswordItemView;
    @BindView(R.id.login_reset_password_confirm)
    CommonEditTextItemView mPasswordConfirmItemView;

    /**
     * A null context falls back to the application context, so callers without an activity can
     * still open this screen.
     */
    public static void start(Context context) {
        if (context == null) {
            context = AppUtils.appContext;
        }

        Intent intent = new Intent(context, LoginResetPasswordActivity.class);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void bindView() {
        super.bindView();
        // Fills the @BindView fields and wires the @OnClick methods; the view fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        // The top bar gets an empty title because the big title view below carries the heading.
        getTopBar().setDefaultWhiteStyle("");
        mBigTitleView.setMainTitle(getString(R.string.login_forget_password_set_new_pwd));

        setupInputWatchers();
        // The button starts disabled and is only re-enabled by onTextChanged once both
        // new-password fields hold text.
        ViewUtil.setViewEnabled(mIconButton, false);
        LogUtil.log(Log.ERROR, "LoginResetPasswordActivity", "device:" + Application.getDevice() + ":" + Application.getDeviceId() + ":" + Application.getModel() + ":" + Application.getOs());
        LogUtil.log(Log.ERROR, "LoginResetPasswordActivity", "deviceInfo  model:" + AppUtils.getModel() + ":" + AppUtils.getOsVersion());
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return AppUtils.getColor(com.tencent.R.color.white);
    }

    @Override
    public boolean isLoginActivity() { return true; }

    @Override
    public int getLayoutId() {
        return R.layout.activitiy_login_reset_password_layout;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        AppUtils.hideSoftInput(this);
    }

    @OnClick(R.id.login_reset_password_button)
    void onClickSubmit() {
        submitPassword();
    }

    protected void submitPassword() {
        final String oldPassword = mOldPasswordItemView.getContentEditText();
        final String newPassword = mNewPasswordItemView.getContentEditText();
        final String newPasswordConfirm = mPasswordConfirmItemView.getContentEditText();
        // Only the new password and its confirmation are checked here; the old password goes to
        // the engine unchecked, and nothing is sent unless this check returns true.
        if(LocalLoginEngine.checkPasswordAndShowError(this, newPassword, newPasswordConfirm)) {
            showProgress(AppUtils.getString(R.string.common_waiting));
            LocalLoginEngine.loginReNewPassword(oldPassword, newPassword, ConfigFactory.getPlatformInfo(), new ICommonResultWithMessageCallback() {
                @Override
                public void onResult(int errorCode, String errorMessage) {
                    // Dismissed before branching, so the progress indicator clears on success and
                    // failure alike.
                    dismissProgress();
                    switch (errorCode) {
                        // Zero means success: a toast is shown and the activity closes.
                        case 0:
                            ToastUtil.show(AppUtils.getString(R.string.login_renew_password_success), 0);
                            finish();
                            break;
                        default:
                            LogUtil.log(Log.INFO, "LoginResetPasswordActivity", "loginReNewPassword errorCode:"+errorCode+" errorMessage:"+errorMessage);
                            // A blank or null server message falls back to the generic
                            // renew-failed text.
                            String msg = StringUtils2.isBlankOrNull(errorMessage) ? AppUtils.getString(R.string.login_password_renew_failed) : errorMessage;
                            DialogUtil.showConfirmDialog(LoginResetPasswordActivity.this, null,
                                    msg, AppUtils.getString(R.string.common_ok), null);
                            break;
                    }
                }
            });
        }
    }

    @OnClick(R.id.password_modification_forget)
    void onClickForgetPassword() {
        // Uses the account name stored locally by the engine, not anything typed on this screen.
        goForgetPassword(LocalLoginEngine.getLocalAccountName());
    }

    private void setupInputWatchers() {
        // Both new-password fields are capped at 16 characters; the old-password field gets no cap
        // here.
        mNewPasswordItemView.setInputLimit(16);
        mPasswordConfirmItemView.setInputLimit(16);
        // The same activity watches both fields, so every keystroke in either one re-evaluates
        // both.
        mNewPasswordItemView.addTextChangedListener(this);
        mPasswordConfirmItemView.addTextChangedListener(this);
    }

    protected void goForgetPassword(final String account) {
        LocalLoginEngine.refreshDomain(new LocalLoginEngine.DomainsCallback() {

            @Override
            public void onDomainsResult(int errorCode, int expTime, int maxRetryTimes, WwLoginKeys.DomainsInfo domainsInfo) {
                // 155: network error, 154: no valid public key
                if(errorCode == 155){
                    showError(R.string.common_tips, getString(R.string.login_config_failed_network_error));
                } else if(errorCode == 154){
                    showError(R.string.common_tips, getString(R.string.login_config_failed_no_pub_key));
                } else if (!WeworkUtil.shouldShowLoginMode()) {
                    showError(R.string.common_tips, getString(R.string.login_config_failed_no_pub_key));
                } else if (AppUtils.runtimeService.getAuthType() > 0) {
                    String url = AppUtils.runtimeService.getAuthHelpUrl();
                    if (!StringUtil3.isBlank(url)) {
                        CommonWebViewActivity.launchBasic(getString(R.string.login_password_forget),
                                UrlBuilder.buildUrl(url));
                    } else {
                        String err = AppUtils.runtimeService.getAuthErrMsg();
                        DialogUtil.showConfirmDialog(LoginResetPasswordActivity.this, getString(R.string.common_tips), err,
                                AppUtils.getString(R.string.common_ok), null);
                    }
                }else {
                    // Default path: the regular forget-password flow, prefilled with the account
                    // name passed in.
                    Intent intent = LoginForgetPasswordAccountActivity.createIntent(LoginResetPasswordActivity.this, account);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Required by TextWatcher; nothing is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: new field "abc" and confirmation empty leaves the button disabled; typing "a"
        // into the confirmation enables it, and clearing either field disables it again.
        if (mNewPasswordItemView.getContentEditText().length() > 0
                && mPasswordConfirmItemView.getContentEditText().length() > 0) {
            ViewUtil.setViewEnabled(mIconButton, true);
        } else {
            ViewUtil.setViewEnabled(mIconButton, false);
        }
    }

    /**
     * Required by TextWatcher; button state is already updated in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
