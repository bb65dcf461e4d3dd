/*
 * Lets the signed-in user change their password through three input rows and a top-bar confirm
 * button. On confirm, the new password is checked against its confirmation locally, then the old
 * and new passwords are sent to EnterpriseService.modifyPassword. The confirm button (top-bar id
 * 8) starts disabled and is toggled by onTextChanged from the new and confirmation fields. A
 * forgot-password link opens a dialog: when shouldShowLoginMode() is true it offers logging out
 * and reopening the login screen, otherwise it only tells the user to ask an administrator. The
 * soft keyboard is hidden on every pause.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IModifyPasswordCallback;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.WeworkUtil;

public class PasswordModificationActivity extends CommonActivity implements TextWatcher {
    private CommonEditTextItemView mOldPasswordItemView;
    private CommonEditTextItemView mNewPasswordItemView;
    private CommonEditTextItemView mPasswordConfirmItemView;
    private QMUIAlphaTextView forgetPasswordView;

    /**
     * The dialog's message, button texts and listener all come from the same shouldShowLoginMode()
     * check. In the admin-tips case the dialog has only an OK button and a null listener, so
     * nothing is logged out.
     */
    private View.OnClickListener forgetPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    switch (i) {
                        // The cancel button does nothing
                        // here.
                        case DialogInterface.BUTTON_POSITIVE:
                            LogUtil.debug("PasswordModificationActivity", "onLogout()");
                            // Setting the login status, starting the login screen and finishing
                            // all wait for the logout callback, so this screen stays open until
                            // the logout has completed.
                            EnterpriseService.logout(new ILogoutCallback() {
                                @Override
                                public void onLogout() {
                                    AccountManager.setLoginStatus(2, -1);
                                    WeworkUtil.startLoginByDomain(PasswordModificationActivity.this, false);
                                    PasswordModificationActivity.this.finish();
                                }
                            });
                        default:
                    }
                }
            };
            String message = WeworkUtil.shouldShowLoginMode() ? getString(R.string.setting_detail_password_modification_forget_pwd_logout_tips) : getString(R.string.setting_detail_password_modification_forget_pwd_admin_tips);
            String positiveText = WeworkUtil.shouldShowLoginMode() ? getString(R.string.exit) : getString(R.string.common_ok);
            String negativeText = WeworkUtil.shouldShowLoginMode() ? getString(R.string.cancel) : null;
            DialogUtil.showSimpleDialog(PasswordModificationActivity.this, getString(R.string.common_tips), message, positiveText, negativeText, WeworkUtil.shouldShowLoginMode() ? listener : null);
        }
    };

    public static Intent createIntent(Context context) {
        // A null context falls back to the application context, so the Intent can still be built.
        context = context == null ? AppUtils.appContext : context;
        Intent intent = new Intent(context, PasswordModificationActivity.class);
        return intent;
    }

    public static void start(Context context) {
        startWithIntent(context, createIntent(context));
    }

    public static void startWithIntent(Context context, Intent intent) {
        AppUtils.startActivitySafely(context, intent);
    }

    private void initTopBar() {
        this.getTopBar().setDefaultStyle(R.string.setting_detail_password_modification);
        // Button id 8 is the confirm action that onTopBarViewButtonClicked routes to onConfirm; it
        // starts disabled until a watched field gets text.
        this.getTopBar().setButton(8, 0, R.string.common_ok);
        this.getTopBar().setButtonEnabled(8, false);
    }

    private void setTopBarConfirmEnabled(boolean bEnabled) {
        this.getTopBar().setButtonEnabled(8, bEnabled);
    }

    private void onConfirm() {
        String mOldPwd = this.mOldPasswordItemView.getContentEditText();
        String mNewPwd = this.mNewPasswordItemView.getContentEditText();
        // Only the new password and its confirmation are checked here; the old password is sent as
        // typed and judged by the server. When the check returns false, no request is sent and no
        // progress is shown.
        if (LocalLoginEngine.checkPasswordAndShowError(this, mNewPwd, this.mPasswordConfirmItemView.getContentEditText())) {
            this.showProgress(AppUtils.getString(R.string.common_waiting));
            EnterpriseService.getInstance().modifyPassword(mOldPwd, mNewPwd, new IModifyPasswordCallback() {
                @Override
                public void onResult(int resultCode, String errorMsg) {
                    // The progress shown before the request is dismissed first on every result
                    // code. A result of 0 means success; any other code shows a dialog with the
                    // server's message, or with the old-password-error text when that message is
                    // blank or null.
                    PasswordModificationActivity.this.dismissProgress();
                    switch (resultCode) {
                        case 0:
                            ToastUtil.showToast(AppUtils.getString(R.string.common_modification_success));
                            PasswordModificationActivity.this.finish();
                            break;
                        default:
                            String errorText;
                            if (StringUtils2.isBlankOrNull(errorMsg)) {
                                errorText = AppUtils.getString(R.string.setting_detail_old_password_error);
                            } else {
                                errorText = errorMsg;
                            }

                            DialogUtil.showConfirmDialog(PasswordModificationActivity.this, null, errorText, AppUtils.getString(R.string.common_ok), null);
                    }

                }
            });
        }
    }

    private void initInputViews() {
        this.mOldPasswordItemView.setTopDividerVisible(true);
        this.mNewPasswordItemView.setDividerIndented(true);
        this.mNewPasswordItemView.setTopDividerVisible(true);
        // Only the new and confirmation fields are watched, and onTextChanged looks only at
        // whichever one changed. Typing "a" in the new field enables confirm; clearing the
        // confirmation field afterwards disables it even though the new field still holds "a".
        this.mNewPasswordItemView.addTextChangedListener(this);
        this.mPasswordConfirmItemView.addTextChangedListener(this);
        // Both new-password fields accept at most 16 characters; the old-password field gets no
        // limit here.
        this.mNewPasswordItemView.setInputLimit(16);
        this.mPasswordConfirmItemView.setInputLimit(16);
    }

    @Override
    public int getLayoutId() {
        return R.layout.password_modification_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mOldPasswordItemView = this.findViewById(R.id.password_modification_old);
        this.mNewPasswordItemView = this.findViewById(R.id.password_modification_new);
        this.mPasswordConfirmItemView = this.findViewById(R.id.password_modification_confirm);
        this.forgetPasswordView = this.findViewById(R.id.password_modification_forget);
        this.forgetPasswordView.setOnClickListener(this.forgetPasswordClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        this.initTopBar();
        this.initInputViews();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // The superclass handles the click first. Id 8 then runs onConfirm, and other ids get no
        // further handling here.
        super.onTopBarViewButtonClicked(topBarView, buttonId);
        switch (buttonId) {
            case 8:
                this.onConfirm();
            default:
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.setTopBarConfirmEnabled(s != null && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including after finish()
        // on a successful change.
        AppUtils.hideSoftInput(this);
    }
}
