/*
 * Sets a new password entered twice, either as a first-time change after login or as the last step
 * of a forgotten-password flow, chosen by the "extra_from_forget_password" extra. initData reads
 * the flow flag, ticket, account, avatar value and sid mode from the intent, and initView picks
 * titles from the same flag. onNext checks both entries with checkPasswordMessage, then calls
 * loginForgetPasswordModifyPassword with an inline callback or modifyPassword with this activity
 * as callback. A successful modifyPassword reaches onLogin, which opens the enterprise info screen
 * with request 100, and onActivityResult ends this screen when that returns.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.login.views.MultiInputView;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.DialogUtil;
import unnamed.LayoutUtil;
import unnamed.LoginState;
import unnamed.LocalLoginEngine;
import unnamed.StringUtils;

public class LocalLoginPasswordInitializationActivity extends CommonActivity implements View.OnClickListener, ICommonLoginWithUserInfoCallback, MultiInputView.InputListener
{
    private BigTitleView mBigTitleView;
    private WWIconButton mIconButton;

    private MultiInputView multiInputView;

    /**
     * When true, onNext sends the ticket and account through the forgotten-password call, and
     * initView shows the set-new-password title with the account in the subtitle.
     */
    private boolean fromForgetPassword;
    private byte[] ticket;
    private String account;
    private boolean sidMode;

    /**
     * Stored with setWxAvatarUrl for the current vid after a successful modification; skipped when
     * blank or absent.
     */
    private String wxAvatarUrl;

    /**
     * The original password goes in non-null through toStringSafe; getOriginalPassword reads it
     * back for modifyPassword. Without the sid extra, initData leaves sidMode false.
     */
    public static Intent createIntent(Context context, String originalPassword)
    {
        Intent intent = new Intent(context, LocalLoginPasswordInitializationActivity.class);
        intent.putExtra("extra_key_original_password", StringUtils.toStringSafe(originalPassword));
        return intent;
    }

    /**
     * Same as createIntent plus the "extra_is_sid_mode" flag, which initData reads into sidMode
     * and onNext passes to modifyPassword.
     */
    public static Intent createSidModeIntent(Context context, String originalPassword,boolean sidMode) {
        Intent intent = new Intent(context, LocalLoginPasswordInitializationActivity.class);
        intent.putExtra("extra_key_original_password", StringUtils.toStringSafe(originalPassword));
        intent.putExtra("extra_is_sid_mode",sidMode);
        return intent;
    }

    public static void startForResult(Context context, Intent intent, int requestCode)
    {
        if (context == null) {
            context = AppContext.appContext;
        }
        AppContext.startActivitySafely(context, requestCode, intent);
    }

    /**
     * checkPasswordMessage returns empty text when the new and confirmation entries are
     * acceptable; any other text is shown as a tips dialog and nothing is sent. Before a request
     * the button is disabled, and the callback re-enables it.
     */
    private void onNext()
    {
        if (!NetworkUtil.isNetworkConnected())
        {
            DialogUtil.showConfirmDialog(this, getString(R.string.common_tips), AppContext.getString(R.string.wording_no_network_text), AppContext.getString(R.string.common_ok), null);
            return;
        }

        String pwd = StringUtils.toStringSafe(multiInputView.getUpperInfo());
        String tips = LocalLoginEngine.checkPasswordMessage(pwd, multiInputView.getLowerInfo());
        if (TextUtils.isEmpty(tips))
        {
            LayoutUtil.setViewEnabled(mIconButton, false);
            if (this.fromForgetPassword)
            {
                LocalLoginEngine.loginForgetPasswordModifyPassword(this.ticket, pwd, this.account, AppConfig.getPlatformInfo(), new ILoginCallback()
                {
                    // Re-enables the button for every code; only code 0 stores the account and
                    // opens the finish screen with TYPE_SUCCESS, and other codes show nothing
                    // further.
                    public void onLogin(int serverCode, int localCode, int step)
                    {
                        LayoutUtil.setViewEnabled(mIconButton, true);
                        if (serverCode == 0)
                        {
                            AppConfig.setLoginForgetPwdAccount(account);
                            Intent intent = LoginForgetPasswordFinishActivity.createIntent(LocalLoginPasswordInitializationActivity.this,
                                    LoginForgetPasswordFinishActivity.EnterType.TYPE_SUCCESS);
                            LocalLoginPasswordInitializationActivity.this.startActivity(intent);
                        }
                    }
                });
            }
            else {
                // The result comes back through onLogin in this activity.
                LocalLoginEngine.modifyPassword(this, getOriginalPassword(), pwd, this.sidMode, this);
            }

        }
        else {
            DialogUtil.showConfirmDialog(this, getString(R.string.common_tips), tips, AppContext.getString(R.string.common_ok), null);
        }
    }

    private String getOriginalPassword()
    {
        return StringUtils.toStringSafe(getIntent().getStringExtra("extra_key_original_password"));
    }

    @Override
    public boolean isLoginActivity()
    {
        return true;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.local_login_password_reset_layout;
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
        super.initData(context, attributeSet);
        this.fromForgetPassword = getIntent().getBooleanExtra("extra_from_forget_password", false);
        this.ticket = getIntent().getByteArrayExtra("extra_forget_password_ticket");
        this.account = getIntent().getStringExtra("extra_forget_password_account");
        this.wxAvatarUrl = getIntent().getStringExtra("extra_wx_bind_account_wx_avatar_url");
        this.sidMode = getIntent().getBooleanExtra("extra_is_sid_mode",false);
    }

    @Override
    public void initView()
    {
        super.initView();
        getTopBar().setDefaultWhiteStyle("");
        if (this.fromForgetPassword) {
            mBigTitleView.setMainTitle(getString(R.string.login_forget_password_set_new_pwd));
        } else {
            mBigTitleView.setMainTitle(AppContext.getString(R.string.login_password_first_modification));
        }
        // The first-time subtitle is always set first; in the forgotten-password flow it is
        // replaced by the tips text formatted with the account and shown on several lines.
        mBigTitleView.setSubTitle(AppContext.getString(R.string.login_password_modification_for_first_time));
        if (this.fromForgetPassword) {
            mBigTitleView.setSubTitle(String.format(getString(R.string.login_password_modification_tips), new Object[] { this.account }));
            mBigTitleView.setSubTitleMutiLine();
        }
        multiInputView.initInputViews();
        multiInputView.setUpperHint(AppContext.getString(R.string.setting_detail_password_modification_new_password));
        multiInputView.setLowerHint(AppContext.getString(R.string.setting_detail_password_modification_confirm_password));
        // Both fields are capped at 16 characters.
        multiInputView.setUpperInputLimit(16);
        multiInputView.setLowerInputLimit(16);
        multiInputView.setUpperInputType(129);
        multiInputView.setLowerInputType(129);
        multiInputView.setInputListener(this);
        mIconButton.setOnClickListener(this);
        LayoutUtil.setViewEnabled(mIconButton, false);
        // Focus and the soft keyboard go to the new-password field as soon as the view is set up.
        multiInputView.getmUpperEditText().requestFocus();
        AppContext.showKeyboardOnFocus(multiInputView.getmUpperEditText());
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
                onNext();
                break;

            default:
        }
    }

    /**
     * 100 is the enterprise info screen started from onLogin. For RESULT_OK, the
     * empty case leaves the inner switch and reaches setResult and finish, passing the result
     * back; any other result finishes without one.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            default:
                return;

            case 100:
                switch (resultCode)
                {
                    default:
                        finish();
                        return;

                    case RESULT_OK:
                }

                setResult(resultCode);
                finish();
        }
    }

    /**
     * Result of modifyPassword. The button is re-enabled for every code; code 0 stores the avatar
     * value when present and opens enterprise info with request 100, 166 starts the bind-phone
     * screen, and any other code shows the text built from the three codes and msg.
     */
    public void onLogin(int serverCode, int reserveCode1, int reserveCode2, String msg, Common.UserInfo userInfo)
    {
        LayoutUtil.setViewEnabled(this.mIconButton, true);
        switch (serverCode)
        {
            default:
                showError(LocalLoginEngine.getLoginErrorInfo(serverCode, reserveCode1, reserveCode2, msg));
                break;
            case 0:
                if (!StringUtils.isBlank(this.wxAvatarUrl))
                    AppConfig.setWxAvatarUrl(LoginState.getVid(), this.wxAvatarUrl);
                LocalNormalEnterpriseInfoActivity.start(this, 100);
                break;
            case 166:
                AppContext.startActivitySafely(LoginBindPhoneActivity.getStartIntent(this));

        }
    }

    @Override
    public void onUpperInputChanged()
    {
        // The button is enabled only while both the new and confirmation fields hold text; the
        // lower listener repeats the same check.
        LayoutUtil.setViewEnabled(this.mIconButton, !this.multiInputView.isAnyEmpty());
    }

    @Override
    public void onLowerInputChanged()
    {
        LayoutUtil.setViewEnabled(this.mIconButton, !this.multiInputView.isAnyEmpty());
    }

    @Override
    public void onInputDone()
    {
        onNext();
    }
}
