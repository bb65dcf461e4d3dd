/*
 * Shows the sign-in screen for an account already remembered on the device: an avatar, a name
 * line, and either a password field, an SMS code field or a single button for TYPE_WEIXIN or
 * TYPE_THIRD sign-in. initView collects the remembered account name, third-party name, mobile
 * number and country code, then initLoginType picks a login type and refreshLoginView redraws the
 * inputs to match it. The login button and the keyboard action both go through startLogin, which
 * checks the network and domain configuration before performLogin hands off to the inherited login
 * call for that type. The loginType field is the shared state: the More menu,
 * onLoginConfigChanged, showLoading and the key listener all read or change it.
 */
package com.tencent.wework.login.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.BadgeHelper;
import unnamed.ColorCompat;
import unnamed.CommonDialog;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

/**
 * 记住账号时的Login界面
 */
public class LoginRememberLocalAccountActivity extends SuperWxAuthActivity
{
    private String TAG = "LoginRememberLocalAccountActivity";

    /**
     * Filled with the raw text of the password field when an account login starts, and returned by
     * getDefaultAccount.
     */
    private String encryptedPassword = "";
    /**
     * Recomputed on each refreshLoginView; when true, the More link skips the menu and opens login
     * settings directly.
     */
    private boolean singleLoginMode = false;
    /**
     * Starts empty, so initView always fills this from LocalLoginEngine on first use.
     */
    private String accountName = "";
    private String thirdPartyName = "";
    private String phoneNumber = "";
    /**
     * Only assigned when the phone number is 11 characters long.
     */
    private String maskedPhoneNumber = "";
    private String countryCode = "";

    /**
     * Both come from the launching intent in initView; reasonCode is only read when the message is
     * not blank.
     */
    private String kickLogoutMsg;
    private int reasonCode;

    @BindView(R.id.root_layout)
    View mRootView;

    @BindView(R.id.avatar)
    PhotoImageView mAvatarView;

    @BindView(R.id.name)
    EmojiconTextView mNameTv;

    @BindView(R.id.input_password_wrapper)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.input_password)
    ClearableTextInputEditText mPasswordInput;

    @BindView(R.id.sms_verify_code_input)
    VerifyInputLayout mSmsVerifyInputLayout;

    @BindView(R.id.auth_btn)
    Button mLoginBtn;

    @BindView(R.id.password_forget)
    TextView mForgetPassowordTv;

    @BindView(R.id.split_line)
    View mSplitLineView;

    @BindView(R.id.more)
    TextView mMoreTv;

    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;

    /**
     * Starts as TYPE_UNKNOWN so that the first initLoginType call adopts the saved type. Later
     * calls keep whatever is already set here.
     */
    private LoginModeUtil.LoginType loginType = LoginModeUtil.LoginType.TYPE_UNKNOWN;

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        setContentView(R.layout.login_remember_wx_account_layout);
        return null;
    }

    @OnClick({
            R.id.auth_btn
    })
    void onLoginBtnClick()
    {
        // Logs in with the type currently shown, then hides the clear button on the password
        // field.
        startLogin(loginType);
        mPasswordInput.setClearButtonVsible(false);
    }

    @OnClick({
            R.id.more
    })
    void onShowMoreDialog()
    {
        // With only one other sign-in path there is no menu to build, so the settings screen opens
        // at once.
        if (singleLoginMode)
        {
            openLoginConfig();
            return;
        }

        // Builds one menu item per other supported type; each item's listener captures its own
        // type in item.
        final List<LoginModeUtil.LoginType> loginTypes = LoginModeUtil.getOtherSupportedLoginTypes(loginType);
        CommonDialog.MenuBuilder builder = new CommonDialog.MenuBuilder(this);
        for (int i = 0; i < loginTypes.size(); i++)
        {
            final LoginModeUtil.LoginType item = loginTypes.get(i);
            builder.addItem(new QMUIDialogMenuItemView.TextItemView(this, LoginModeUtil.getLoginTypeTitle(item)), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    // TYPE_WEIXIN and TYPE_THIRD start their flows immediately and leave loginType
                    // as it was. Any other type becomes the current type, and the screen is
                    // redrawn so the inputs match it.
                    if (item == LoginModeUtil.LoginType.TYPE_WEIXIN)
                    {
                        checkWxEnvironment();
                    } else if (item == LoginModeUtil.LoginType.TYPE_THIRD)
                    {
                        requestThirdAppLogin();
                    } else
                    {
                        loginType = loginTypes.get(which);
                        refreshLoginView();
                    }
                }
            });
        }

        // The change-account item is only offered when account mode is supported. It opens
        // LocalLoginAuthActivity with the top bar shown and the local name ignored.
        if (LoginModeUtil.getAccountMode().isSupport())
        {
            builder.addItem(new QMUIDialogMenuItemView.TextItemView(this, getString(R.string.login_change_account)), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    Intent i = LocalLoginAuthActivity.createIntent(LoginRememberLocalAccountActivity.this, true, false);
                    i.putExtra("extra_top_bar_visibility", true);
                    i.putExtra("extra_ignore_local_name", true);
                    startActivity(i);
                }
            });
        }

        // The settings item is always added last; create().show() on the same chain displays the
        // finished menu.
        builder.addItem(new QMUIDialogMenuItemView.TextItemView(this, getString(R.string.login_setting)), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                openLoginConfig();
            }
        }).create().show();
    }

    @OnClick({
            R.id.password_forget
    })
    void onClickForgetPassword()
    {
        goForgetPassword(accountName);
    }

    @Override
    public void bindView()
    {
        ButterKnife.bind(this);
    }

    @Override
    public void initView()
    {
        // With no current contact the avatar gets a null URL and falls back to the default avatar
        // drawable.
        User currentContact = AccountManager.getCurrentContact();
        mAvatarView.setContact(currentContact == null ? null : currentContact.getHeadUrl(), R.drawable.contact_avatar_default, false);

        // Values already set are kept; blank ones are filled from the local login engine.
        accountName = StringUtils2.isBlankOrNull(accountName) ? LocalLoginEngine.getLocalAccountName() : accountName;
        thirdPartyName = StringUtils2.isBlankOrNull(thirdPartyName) ? LocalLoginEngine.getAccountName() : thirdPartyName;
        phoneNumber = LocalLoginEngine.getLocalMobile();
        countryCode = LocalLoginEngine.getLocalInternationCode();

        // A stored mobile that is blank or not purely numeric is replaced, together with its
        // country code, by the current user's values from UserInfo.
        if (StringUtils2.isBlankOrNull(phoneNumber) || !StringUtils2.isNumeric(phoneNumber))
        {
            phoneNumber = UserInfo.getSafeMobile(AccountManager.getCurrentUser());
            countryCode = UserInfo.getSafeInternationCode(AccountManager.getCurrentUser());
        }

        // The login type must be settled before refreshLoginView, because the redraw branches on
        // it.
        initLoginType();
        refreshLoginView();

        kickLogoutMsg = getIntent().getStringExtra("extra_kick_logout_msg");
        // A kick-out message from the intent is shown at once. Reason code 8 also clears the
        // device, 5 offers a password-reset button, and any other code shows a plain error.
        if (!StringUtil3.isBlank(kickLogoutMsg))
        {
            reasonCode = getIntent().getIntExtra("extra_logout_reason_code", -1);
            if (reasonCode == 8)
            {
                clearDeviceAndShowError(R.string.common_tips, kickLogoutMsg);
            } else if (reasonCode == 5)
            {
                DialogUtil.showSimpleDialog(this, getString(R.string.common_tips), kickLogoutMsg, getString(R.string.login_password_reset),
                        getString(R.string.common_cancel), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only the positive button opens password reset; cancel just
                                // closes the dialog.
                                switch (which)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        openResetPassword();
                                        break;
                                }
                            }
                        });
            } else
            {
                showError(R.string.common_tips, kickLogoutMsg);
            }
        }

        // Removes the first tracked LocalNormalEnterpriseInfoActivity, then hides the top bar on
        // this screen.
        ActivityTracker.getInstance().clearFirstActivityByClass(LocalNormalEnterpriseInfoActivity.class);
        hideTopBar();
    }

    private void hideTopBar()
    {
        mTopBarView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate returns, and badges are cleared each time the
        // screen is created.
        setTheme(R.style.AppTheme_Compact);
        BadgeHelper.clear();
    }

    private void initLoginType()
    {
        // The saved ordinal is mapped to an enum value. Example: if the saved value equals
        // TYPE_UNKNOWN's ordinal, TYPE_ACCOUNT's ordinal is used instead, so values()[...] yields
        // TYPE_ACCOUNT.
        int loginType = LoginModeUtil.getNewLoginType();
        if (loginType == LoginModeUtil.LoginType.TYPE_UNKNOWN.ordinal())
        {
            loginType = LoginModeUtil.LoginType.TYPE_ACCOUNT.ordinal();
        }

        // Only an unset field is overwritten. A type picked from the More menu therefore survives
        // the call made in onResume.
        if (this.loginType == LoginModeUtil.LoginType.TYPE_UNKNOWN)
        {
            this.loginType = LoginModeUtil.LoginType.values()[loginType];
        }
    }

    private void refreshLoginView()
    {
        // Third-party types show the third-party name, hide both inputs, and label the
        // always-enabled button with that type's name.
        if (loginType == LoginModeUtil.LoginType.TYPE_WEIXIN || loginType == LoginModeUtil.LoginType.TYPE_THIRD)
        {
            mNameTv.setText(thirdPartyName);
            setInputVisibility(false, false, true);

            mLoginBtn.setText(LoginModeUtil.getLoginTypeName(loginType));
            ViewUtil.setViewEnabled(mLoginBtn, true);
        } else if (loginType == LoginModeUtil.LoginType.TYPE_SMS)
        {
            // SMS login needs both a phone number and a country code; otherwise this screen cannot
            // send a code.
            if (!StringUtil3.isBlank(phoneNumber) && !StringUtil3.isBlank(countryCode))
            {
                if (phoneNumber.length() == 11)
                {
                    // Keeps the first three and last four digits. Example: "13812345678" becomes
                    // "138****5678".
                    maskedPhoneNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }

                // Example: countryCode "86" with the masked number above gives "+86 138****5678".
                mNameTv.setText(String.format("+%s %s", countryCode, maskedPhoneNumber));
                setInputVisibility(false, true, true);

                mLoginBtn.setText(R.string.login_login);
                // Starts disabled; the SMS code watcher enables it once a code is typed.
                ViewUtil.setViewEnabled(mLoginBtn, false);
            } else
            {
                // Without a number, sign-in moves to LocalLoginAuthActivity with login type extra
                // 1. loginType is reset to TYPE_UNKNOWN so the next initLoginType loads the saved
                // type again.
                Intent intent = LocalLoginAuthActivity.createIntent(this, true, false);
                intent.putExtra("extra_top_bar_visibility", true);
                intent.putExtra("extra_login_type", 1);
                startActivity(intent);
                loginType = LoginModeUtil.LoginType.TYPE_UNKNOWN;
            }

        } else
        {
            // Account login shows the account name and the password field. The button is enabled
            // only if password text is already present.
            mNameTv.setText(accountName);
            setInputVisibility(true, false, true);

            mLoginBtn.setText(R.string.login_login);
            ViewUtil.setViewEnabled(mLoginBtn, !TextUtils.isEmpty(mPasswordInput.getText()));
        }

        // The forgot-password link and its divider are shown or hidden together.
        if (WeworkUtil.shouldShowLoginMode())
        {
            ViewUtil.show(mForgetPassowordTv);
            ViewUtil.show(mSplitLineView);

        } else
        {
            ViewUtil.hide(mForgetPassowordTv);
            ViewUtil.hide(mSplitLineView);
        }

        // Other types are listed relative to TYPE_UNKNOWN, so none is excluded. Single mode means
        // third-app mode is supported and exactly one type is returned.
        List<LoginModeUtil.LoginType> types = LoginModeUtil.getOtherSupportedLoginTypes(LoginModeUtil.LoginType.TYPE_UNKNOWN);
        singleLoginMode = LoginModeUtil.getThirdAppMode().isSupport() && types.size() == 1;
        if (singleLoginMode)
        {
            mMoreTv.setText(R.string.login_setting);
        }

        // Listeners are attached after the visibilities above are set, because setupInputListeners
        // only wires the inputs that are visible.
        setupInputListeners();
    }

    private void setupInputListeners()
    {
        // Only visible inputs get their type, filters and listeners configured.
        if (ViewUtil.isVisible(mPasswordLayout))
        {
            setupPasswordInput();
        }

        if (ViewUtil.isVisible(mSmsVerifyInputLayout))
        {
            setupSmsInput();
        }

        // Hides the keyboard now and on every touch of the root view. The touch listener returns
        // false, so the touch still reaches the views below.
        AppUtils.hideSoftInput(this);
        mRootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                AppUtils.hideSoftInput(LoginRememberLocalAccountActivity.this);
                return false;
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-reads the saved type in case the field was reset to TYPE_UNKNOWN, as the SMS fallback
        // does; otherwise the current type is kept.
        initLoginType();

        // When the config factory reports that the user came from the forgot-password flow, the
        // full login screen is opened with its top bar.
        if (ConfigFactory.isFromLoginForgetPwd())
        {
            final Intent i = LocalLoginAuthActivity.createIntent(this, true, false);
            i.putExtra("extra_top_bar_visibility", true);
            startActivity(i);
        }
    }

    @Override
    protected int getTopBarBackgroundColor()
    {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @Override
    protected void showLoading(boolean b)
    {
        // While loading, the button reads as logging in, and the button, More link and
        // forgot-password link are all disabled. Afterwards the label is restored per type: the
        // plain login text for account and SMS, otherwise the type's own name.
        if (b)
        {
            mLoginBtn.setText(R.string.logining);
        } else
        {
            if (loginType == LoginModeUtil.LoginType.TYPE_ACCOUNT || loginType == LoginModeUtil.LoginType.TYPE_SMS)
            {
                mLoginBtn.setText(R.string.login_login);
            } else
            {
                mLoginBtn.setText(LoginModeUtil.getLoginTypeName(loginType));
            }
        }
        ViewUtil.setViewEnabled(mLoginBtn, !b);
        ViewUtil.setViewEnabled(mMoreTv, !b);
        ViewUtil.setViewEnabled(mForgetPassowordTv, !b);
    }

    private void startLogin(final LoginModeUtil.LoginType loginType)
    {
        // Without a network connection nothing else happens, and the loading state is never
        // entered.
        if (!checkNetWorkConnected(true))
        {
            return;
        }

        // Loading is shown before the domain check, so every failure path below must call
        // showLoading(false).
        showLoading(true);

        checkDomainsAndRun(loginType, new ResultCallback()
        {
            @Override
            public void onResult3(boolean success, int code)
            {
                if (success)
                {
                    performLogin(loginType);
                } else
                {
                    showLoading(false);
                    // Code 155 shows the network-error message and 154 the missing-key message.
                    // Any other failure re-validates the login type through onLoginConfigChanged.
                    if (code == 155)
                    {
                        showError(R.string.common_tips, getString(R.string.login_config_failed_network_error));
                    } else if (code == 154)
                    {
                        showError(R.string.common_tips, getString(R.string.login_config_failed_no_pub_key));
                    } else
                    {
                        onLoginConfigChanged();
                    }
                }
            }
        });
    }

    private void performLogin(LoginModeUtil.LoginType loginType)
    {
        if (loginType == LoginModeUtil.LoginType.TYPE_ACCOUNT)
        {
            // The field is updated before loginByAccount so that getDefaultAccount returns the
            // same text.
            encryptedPassword = StringUtils2.toStringSafe(mPasswordInput.getText());
            loginByAccount(accountName, encryptedPassword);
        } else if (loginType == LoginModeUtil.LoginType.TYPE_SMS)
        {
            // Sends the stored country code and phone number with the code typed into the SMS
            // field.
            smsLoginStep2(countryCode, phoneNumber, mSmsVerifyInputLayout.getInputView().getText().toString());
        } else if (loginType == LoginModeUtil.LoginType.TYPE_WEIXIN)
        {
            checkWxEnvironment();
        } else if (loginType == LoginModeUtil.LoginType.TYPE_THIRD)
        {
            requestThirdAppLogin();
        }
    }

    private void dismissLoginTips()
    {
        // Dismisses the progress dialog on the UI thread, so it is safe to call from any callback
        // thread.
        ThreadUtil.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                DialogUtil.dismissProgress3(LoginRememberLocalAccountActivity.this);
            }
        });
    }

    @Override
    public boolean isFullScreen()
    {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // For these three request codes, the progress dialog and loading state are always
            // cleared. The screen closes only on RESULT_OK, so a failed or cancelled login leaves
            // the user here to retry.
            case 100:
            case 103:
            case 104:
                dismissLoginTips();
                showLoading(false);
                if (resultCode == RESULT_OK)
                {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void setInputVisibility(boolean passwordVisible, boolean smsVisible, boolean loginVisible)
    {
        ViewUtil.setVisible(mPasswordLayout, passwordVisible);
        ViewUtil.setVisible(mSmsVerifyInputLayout, smsVisible);
        ViewUtil.setVisible(mLoginBtn, loginVisible);
    }

    private void setupPasswordInput()
    {
        // The password variation masks the typed characters.
        mPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs on each edit, keeping the button enabled only while the field holds at
                // least one character.
                ViewUtil.setViewEnabled(mLoginBtn, !TextUtils.isEmpty(mPasswordInput.getText()));
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Limits the password to at most 16 characters.
        mPasswordInput.setFilters(new InputFilter.LengthFilter[] {
                new InputFilter.LengthFilter(16)
        });

        mPasswordInput.setHint(LoginModeUtil.getAccountMode().getPwdHint());
        mPasswordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Any of the send, next, done or go actions, or an Enter key-down, counts as a
                // submit. The login only starts if the button is enabled and the screen is in
                // account mode. Returning false leaves the event unconsumed in every case.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN))
                {
                    if (ViewUtil.isViewEnabled(mLoginBtn) && loginType == LoginModeUtil.LoginType.TYPE_ACCOUNT)
                    {
                        startLogin(LoginModeUtil.LoginType.TYPE_ACCOUNT);
                    }
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    protected String getDefaultAccount()
    {
        return encryptedPassword;
    }

    private void setupSmsInput()
    {
        // Copies are taken when the listener is set up, so a code request uses the number and
        // country code as they were at that moment.
        final String countryCode = this.countryCode;
        final String phoneNum = this.phoneNumber;
        mSmsVerifyInputLayout.getInputView().addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Do nothing.
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The button follows whether any code text is present: empty or null text disables
                // it.
                if (s != null && s.length() > 0)
                {
                    mLoginBtn.setEnabled(true);
                } else
                {
                    mLoginBtn.setEnabled(false);
                }
            }
        });

        mSmsVerifyInputLayout.setActionListener(new VerifyInputLayout.ClickGetCodeListener()
        {
            @Override
            public void onClickGetCode()
            {
                // A code is requested only when the network is connected. On a nonzero errCode,
                // the callback's message is shown, or a default failure text if that message is
                // blank.
                if (checkNetWorkConnected(true))
                {
                    LocalLoginEngine.requestSmsLoginCode(countryCode, phoneNum, new ICommonLoginCallback()
                    {
                        @Override
                        public void onLogin(int errCode, int strErrCode, int reason, String s)
                        {
                            if (errCode != 0)
                            {
                                String str = StringUtils2.isBlankOrNull(s) ? AppUtils.getString(R.string.login_get_verify_code_failed) : s;
                                showError(str);
                            }
                        }
                    });
                }
            }
        });

        // Clears any earlier error and calls onCountDownFinished, as onPasswordReset also does.
        mSmsVerifyInputLayout.setError(null);
        mSmsVerifyInputLayout.onCountDownFinished();
    }

    @Override
    protected void onLoginConfigChanged()
    {
        // If the current type is still supported, the screen is simply redrawn. Otherwise the
        // saved type is reset to TYPE_UNKNOWN, the config login type is set to 1, and a dialog is
        // shown whose OK button starts domain login and closes this screen.
        if (LoginModeUtil.isLoginTypeSupported(loginType))
        {
            refreshLoginView();
        } else
        {
            LoginModeUtil.saveLoginType(LoginModeUtil.LoginType.TYPE_UNKNOWN);
            ConfigFactory.setLoginType(1);
            DialogUtil.showCancelableIconDialog(this,
                    null,
                    getString(R.string.reminder),
                    getString(R.string.login_type_changed),
                    0x7FFF,
                    getString(R.string.common_ok),
                    null,
                    false,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            WeworkUtil.startLoginByDomain(LoginRememberLocalAccountActivity.this, false);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onPasswordReset()
    {
        // The base handling runs first; then both input fields are emptied, each guarded by a null
        // check.
        super.onPasswordReset();

        if (mPasswordInput != null)
        {
            mPasswordInput.getText().clear();
        }

        if (mSmsVerifyInputLayout != null)
        {
            // After the SMS text is cleared, onCountDownFinished is called, as in setupSmsInput.
            mSmsVerifyInputLayout.getInputView().setText("");
            mSmsVerifyInputLayout.onCountDownFinished();
        }
    }

    @Override
    public boolean isSwipeBackEnabled()
    {
        return false;
    }
}
