/*
 * Asks for the password of an account in a named corp and submits it through
 * LoginService.SidAuthVidPwd. The account and corp name arrive as intent extras from createIntent,
 * are read in initData and are shown in initView. The account is shown as the hint of the disabled
 * upper field, and the lower field takes the password. The next button is enabled only while the
 * password is non-empty, and both the button and the keyboard's done action run onNext. onNext
 * checks the network, shows progress and routes on the result: code 0 opens the enterprise info
 * page, 168 opens password initialization, and any other code shows a failure toast.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.ILoginCheckTokenCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.login.views.MultiInputView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class LoginSidAuthVidPwdActivity extends CommonActivity
        implements View.OnClickListener, MultiInputView.InputListener {

    private BigTitleView mBigTitleView;
    private WWIconButton mIconButton;
    private MultiInputView passwordInputView;
    private String mAccount;
    private String corpName;

    /**
     * These extra keys must match the ones read in initData.
     */
    public static Intent createIntent(Context context, String loginAccount, String corpName) {
        Intent intent = new Intent(context, LoginSidAuthVidPwdActivity.class);
        intent.putExtra("extra_key_account", loginAccount);
        intent.putExtra("extra_key_corp_name", corpName);
        return intent;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_sid_auth_vid_pwd_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        mBigTitleView = (BigTitleView) findViewById(R.id.big_title_view);
        mIconButton = (WWIconButton) findViewById(R.id.login_password_modification_button);
        passwordInputView = (MultiInputView) findViewById(R.id.password_input_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mAccount = getIntent().getStringExtra("extra_key_account");
        corpName = getIntent().getStringExtra("extra_key_corp_name");
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultWhiteStyle("");
        mBigTitleView.setMainTitle(getString(R.string.login_sid_auth_vid_pwd_title));
        mBigTitleView.setSubTitle(String.format(getString(R.string.login_sid_auth_vid_pwd_subtitle), corpName));

        passwordInputView.setUpperHint(mAccount);
        passwordInputView.setLowerHint(getString(R.string.login_password_input_hint));
        // The password is limited to 16 characters and masked.
        passwordInputView.setLowerInputLimit(16);
        passwordInputView.setLowerInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInputView.setInputListener(this);
        mIconButton.setOnClickListener(this);
        // The button starts disabled because the password field is empty; onLowerInputChanged
        // enables it.
        ViewUtil.setViewEnabled(mIconButton, false);

        // The upper field only displays the account, so it is disabled and focus and the keyboard
        // go to the password field.
        passwordInputView.getmUpperEditText().setEnabled(false);
        passwordInputView.getmLowerEditText().requestFocus();
        AppUtils.showKeyboardOnFocus(passwordInputView.getmLowerEditText());
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return AppUtils.getColor(com.tencent.R.color.white);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideSoftInput(this);
    }

    /**
     * Only the next button registers this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_password_modification_button: {
                onNext();
                break;
            }
        }
    }

    private void onNext() {
        // Without a network connection a confirm dialog is shown and no request is sent.
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showConfirmDialog(this,
                    getString(R.string.common_tips),
                    AppUtils.getString(R.string.wording_no_network_text),
                    AppUtils.getString(R.string.common_ok),
                    null);

            return;
        }

        final String password = StringUtils2.toStringSafe(passwordInputView.getLowerInfo());

        // The service comes from the current profile, so a profile must already be active at this
        // point.
        final LoginService loginService = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().GetLoginService();

        DialogUtil.showProgress(this, AppUtils.getString(R.string.logining));
        loginService.SidAuthVidPwd(password, new ILoginCheckTokenCallback() {
            @Override
            public void onLogin(int i, int subErrCode, int httpResponseCode, byte[] bytes, byte[] bytes1) {
                // The progress dialog is dismissed before branching, so every outcome starts with
                // no dialog showing.
                DialogUtil.dismissProgress3(LoginSidAuthVidPwdActivity.this);

                if (i == 0) {
                    LocalNormalEnterpriseInfoActivity.start(LoginSidAuthVidPwdActivity.this, 101);
                } else if (i == 168) {
                    // Code 168 opens password initialization in sid mode, with an empty string and
                    // true as its arguments, under request code 100.
                    Intent intent = LocalLoginPasswordInitializationActivity.createSidModeIntent(
                            LoginSidAuthVidPwdActivity.this,
                            "", true);
                    LocalLoginPasswordInitializationActivity.startForResult(
                            LoginSidAuthVidPwdActivity.this,
                            intent, 100);
                } else {
                    Toast.makeText(LoginSidAuthVidPwdActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onUpperInputChanged() {
    }

    @Override
    public void onLowerInputChanged() {
        // The button state follows the password field on every edit.
        ViewUtil.setViewEnabled(mIconButton, !passwordInputView.isLowerEmpty());
    }

    @Override
    public void onInputDone() {
        // The keyboard's done action submits the same way the button does.
        onNext();
    }
}
