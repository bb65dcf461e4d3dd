/*
 * Runs a login screen with two modes, account and password or phone number by SMS, in one activity
 * that shows only the container for the current mode. initData reads the starting mode and the
 * display flags from the intent. initView then sets up the top bar, shows the matching container,
 * wires both sets of inputs and checks which modes the login configuration still supports. Both
 * submit paths lock the inputs through showLoading and ask checkDomainsAndRun to confirm the mode.
 * On success they pass the entered values to loginByAccount or loginBySmsStep1; on failure they
 * unlock the inputs and show an error or re-check the configuration. Results from the country
 * picker and from later screens come back through onActivityResult.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ColorCompat;
import unnamed.ConfigFactory;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;

/**
 * Implements the container-click listener so that tapping the country part of the phone row opens
 * the country picker.
 */
public class LocalLoginAuthActivity extends SuperWxAuthActivity implements InternationalPhoneNumberLineView.OnContainerClickListener {
    @BindView(R.id.root_layout)
    View mRootView;
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.account_login_container)
    LinearLayout mAccountLoginContainer;
    @BindView(R.id.local_login_input_name_view)
    ClearableTextInputEditText mLocalLoginInputNameView;
    @BindView(R.id.local_login_input_password_view)
    ClearableTextInputEditText mLocalLoginInputPasswordView;
    @BindView(R.id.password_forget)
    QMUIAlphaTextView mForgetPasswordView;
    @BindView(R.id.login_with_sms_view)
    QMUIAlphaTextView mLoginWithSmsView;
    @BindView(R.id.login_btn)
    QMUIRoundButton mLoginBtn;
    @BindView(R.id.warning_tips)
    TextView mWarningTips;
    @BindView(R.id.split_line)
    View mSplitLineView;
    @BindView(R.id.more)
    QMUIAlphaTextView mMoreTv;
    @BindView(R.id.sms_login_container)
    LinearLayout mSmsLoginContainer;
    @BindView(R.id.login_with_sms_wrapper)
    LinearLayout mPhoneViewWrapper;
    @BindView(R.id.login_with_account_view)
    QMUIAlphaTextView loginWithAccountTxtView;
    @BindView(R.id.phone_number_view)
    InternationalPhoneNumberLineView mInternationalPhoneView;
    @BindView(R.id.action_btn)
    QMUIRoundButton nextStepBtn;
    /**
     * Filled from the password field only when the account check succeeds, just before
     * loginByAccount, and returned by getDefaultAccount; it stays empty until the first such
     * attempt.
     */
    private String mPassword = "";
    /**
     * When true, the account field starts empty instead of holding the name stored by
     * LocalLoginEngine; it is read once from the intent in initData.
     */
    private boolean ignoreLocalName;
    // 0: account login, 1: SMS login
    private int loginType = 0;
    /**
     * Set from the intent. It decides whether the top bar is shown and whether the Back key
     * finishes this screen directly.
     */
    protected boolean topBarVisible;
    /**
     * Both account fields share this watcher, so after an edit to either one the login button is
     * enabled only while both the name and the password are non-empty.
     */
    private TextWatcher loginInputWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            ViewUtil.setViewEnabled(LocalLoginAuthActivity.this.mLoginBtn, LocalLoginAuthActivity.this.isAccountInputFilled());
        }
    };

    public LocalLoginAuthActivity() {
    }

    /**
     * Sets the layout directly and returns null, so bindView finds its views in the activity's own
     * content.
     */
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.local_login_auth_layout);
        return null;
    }

    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    /**
     * Missing extras default to false, false and 0, which means the name is prefilled, the top bar
     * is hidden and the screen starts in account mode.
     */
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.ignoreLocalName = this.getIntent().getBooleanExtra("extra_ignore_local_name", false);
        this.topBarVisible = this.getIntent().getBooleanExtra("extra_top_bar_visibility", false);
        this.loginType = this.getIntent().getIntExtra("extra_login_type", 0);
    }

    /**
     * Attached again on every mode switch by updateLoginModeViews.
     */
    private void setupRootTouchListener() {
        this.mRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideSoftInput(LocalLoginAuthActivity.this);
                // Returning false leaves the touch unconsumed, so child views still receive it
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    protected String getDefaultAccount() {
        return this.mPassword;
    }

    /**
     * Locks or unlocks only the widgets of the current mode. In account mode the button text
     * switches between the logging-in and login strings. On unlock the button comes back only if
     * both fields are filled, so a failed attempt with an empty field leaves it disabled. In SMS
     * mode the next-step button, the phone row and the link to account login all simply follow
     * enable.
     */
    public void showLoading(boolean display) {
        boolean enable = (!display);
        if (this.loginType == 0) {
            this.mLoginBtn.setText(display ? R.string.logining : R.string.login_login);
            ViewUtil.setViewEnabled(this.mLoginBtn, !display && this.isAccountInputFilled());
            ViewUtil.setViewEnabled(this.mLocalLoginInputNameView, !display);
            ViewUtil.setViewEnabled(this.mLocalLoginInputPasswordView, !display);
        } else {
            nextStepBtn.setEnabled(enable);
            ViewUtil.setViewEnabled(mInternationalPhoneView, enable);
            ViewUtil.setViewEnabled(loginWithAccountTxtView, enable);
        }
    }

    /**
     * The order matters. The mode views are set before the inputs, and filling the account field
     * fires the watcher. showLoading(false) then sets the starting button states, and
     * onLoginConfigChanged runs last, which may show the unsupported-mode dialog.
     */
    public void initView() {
        super.initView();
        this.setupTopBar();
        updateLoginModeViews();
        this.setupAccountInputs();
        this.setupPhoneInputs();
        this.showLoading(false);
        this.onLoginConfigChanged();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppTheme_Compact);
    }

    private void toggleLoginType() {
        // Alternates between the two modes: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
        loginType = (loginType + 1) % 2;
        updateLoginModeViews();
    }

    /**
     * Hides the keyboard, then shows one container and sets the big title for the current mode.
     * The warning tips are set only in account mode, where they are shown when isAnxinApp() is
     * true; in SMS mode they keep whatever visibility they had.
     */
    private void updateLoginModeViews() {
        AppUtils.hideSoftInput(this);
        if (loginType == 0) {
            mBigTitleView.setMainTitle(AppUtils.getString(R.string.login_login_by_account));
            ViewUtil.setVisible(mSmsLoginContainer, false);
            ViewUtil.setVisible(mAccountLoginContainer, true);
            ViewUtil.setVisible(mWarningTips, isAnxinApp());
        } else {
            mBigTitleView.setMainTitle(getString(R.string.login_by_sms_title));
            ViewUtil.setVisible(mAccountLoginContainer, false);
            ViewUtil.setVisible(mSmsLoginContainer, true);
        }
        setupRootTouchListener();
    }

    /**
     * SMS submit path. It returns early when checkNetWorkConnected(true) fails. After a successful
     * check it passes the phone number, the country code and the wrapper's measured height to
     * loginBySmsStep1 and keeps the inputs locked. After a failure it unlocks them: code 155 shows
     * the network-error message, 154 shows the no-public-key message, and any other code re-runs
     * onLoginConfigChanged.
     */
    @OnClick({R.id.action_btn})
    void clickNextStepBtn() {
        if (!checkNetWorkConnected(true)) {
            return;
        }

        showLoading(true);
        checkDomainsAndRun(LoginModeUtil.LoginType.TYPE_SMS, new ResultCallback() {
            @Override
            public void onResult3(boolean succ, int errCode) {
                if (!succ) {
                    showLoading(false);
                    if (errCode == 155) {
                        showError(R.string.common_tips, getString(R.string.login_config_failed_network_error));
                    } else if (errCode == 154) {
                        showError(R.string.common_tips, getString(R.string.login_config_failed_no_pub_key));
                    } else {
                        onLoginConfigChanged();
                    }
                } else {
                    loginBySmsStep1(mInternationalPhoneView.getController().getPhoneNumber(), mInternationalPhoneView.getController().getCountryCode(), mPhoneViewWrapper.getMeasuredHeight());
                }
            }
        });
    }

    /**
     * Account submit path, with the same network check and error handling as clickNextStepBtn.
     */
    @OnClick({R.id.login_btn})
    void handleLoginClick() {
        if (!checkNetWorkConnected(true)) {
            return;
        }

        showLoading(true);
        checkDomainsAndRun(LoginModeUtil.LoginType.TYPE_ACCOUNT, new ResultCallback() {
            @Override
            public void onResult3(boolean succ, int errCode) {
                if (succ) {
                    // The name is trimmed but the password is passed as typed, so spaces inside a
                    // password are kept.
                    final String accountName = mLocalLoginInputNameView.getText().toString().trim();
                    mPassword = mLocalLoginInputPasswordView.getText().toString();
                    loginByAccount(accountName, mPassword);
                } else {
                    showLoading(false);
                    if (errCode == 155) {
                        showError(R.string.common_tips, getString(R.string.login_config_failed_network_error));
                    } else if (errCode == 154) {
                        showError(R.string.common_tips, getString(R.string.login_config_failed_no_pub_key));
                    } else {
                        onLoginConfigChanged();
                    }
                }
            }
        });
        // The clear buttons are hidden once the check has been started, whatever its result.
        mLocalLoginInputNameView.setClearButtonVsible(false);
        mLocalLoginInputPasswordView.setClearButtonVsible(false);
    }

    @OnClick({R.id.password_forget})
    void onPasswordForgetClick() {
        // Passes the untrimmed text of the account field to the superclass's forgot-password flow.
        goForgetPassword(mLocalLoginInputNameView.getText().toString());
    }

    @OnClick({R.id.login_with_sms_view})
    void onLoginWithSmsClick() {
        toggleLoginType();
    }

    @OnClick({R.id.login_with_account_view})
    void onLoginWithAccountClick() {
        toggleLoginType();
    }

    @OnClick({R.id.more})
    void onMoreLinkClicked() {
        this.openLoginConfig();
    }

    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Request 1 comes from the country picker started in onContainerClicked; on OK the chosen
     * country is applied to the phone row. For requests 100 and 101, OK passes the result on,
     * calls ConfigFactory.setLoginType(2) and finishes, and any other result calls
     * onLoginStateChanged(false, false). Request 107 with OK opens the forgot-password flow again.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        CountryCode countryCode = CountryCode.fromIntent(data);
                        this.mInternationalPhoneView.getController().setCountry(countryCode);
                        break;
                    default:
                        break;
                }
                break;
            case 100:
            case 101:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setResult(resultCode);
                        ConfigFactory.setLoginType(2);
                        this.finish();
                        break;
                    default:
                        onLoginStateChanged(false, false);
                        break;
                }
                break;
            case 107:
                if (resultCode == Activity.RESULT_OK) {
                    onPasswordForgetClick();
                }
                break;
            default:
                break;
        }

    }

    // The actual finish runs 500 ms later.
    public void finish() {
        // The Back key, the top-bar button and the unsupported-mode dialog all close the screen
        // through this override, so every one of them waits for the delay.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalLoginAuthActivity.super.finish();
            }
        }, 500L);
    }

    /**
     * Back closes the screen here only when the top bar is visible; otherwise the key goes to the
     * superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (topBarVisible) {
                    finish();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks whether LoginModeUtil still supports the current mode. If it does not, a dialog is
     * shown, and its confirm button restarts login by domain and finishes this screen. If it does,
     * the link to the other mode is shown only when that mode is supported too; INVISIBLE keeps
     * the link's layout space. The forgot-password link and split line follow
     * WeworkUtil.shouldShowLoginMode.
     */
    protected void onLoginConfigChanged() {
        boolean supportMode = false;
        if (loginType == 0) {
            supportMode = LoginModeUtil.getAccountMode().isSupport();
        } else {
            supportMode = LoginModeUtil.getSmsMode().isSupport();
        }

        if (!supportMode) {
            DialogUtil.showSimpleDialog(this, getString(R.string.reminder), getString(R.string.login_type_changed),
                    getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WeworkUtil.startLoginByDomain(LocalLoginAuthActivity.this, false);
                    LocalLoginAuthActivity.this.finish();
                }
            });
        } else {
            if (this.loginType == 0) {
                if (LoginModeUtil.getSmsMode().isSupport()) {
                    mLoginWithSmsView.setVisibility(View.VISIBLE);
                } else {
                    mLoginWithSmsView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (LoginModeUtil.getAccountMode().isSupport()) {
                    this.loginWithAccountTxtView.setVisibility(View.VISIBLE);
                } else {
                    this.loginWithAccountTxtView.setVisibility(View.INVISIBLE);
                }
            }


            if (WeworkUtil.shouldShowLoginMode()) {
                ViewUtil.show(mForgetPasswordView);
                ViewUtil.show(mSplitLineView);
            } else {
                ViewUtil.hide(mForgetPasswordView);
                ViewUtil.hide(mSplitLineView);
            }
        }
    }

    /**
     * Caps the name at 50 characters and the password at 16, and takes both hints from the account
     * mode. The name comes from LocalLoginEngine unless ignoreLocalName is set. If ConfigFactory
     * marks a return from forgot-password, that mark is cleared and its saved account is used
     * instead, even when ignoreLocalName is set.
     */
    private void setupAccountInputs() {
        mLocalLoginInputPasswordView.addTextChangedListener(this.loginInputWatcher);
        mLocalLoginInputNameView.addTextChangedListener(this.loginInputWatcher);
        mLocalLoginInputNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mLocalLoginInputPasswordView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        mLocalLoginInputNameView.setHint(LoginModeUtil.getAccountMode().getNameHint());
        mLocalLoginInputPasswordView.setHint(LoginModeUtil.getAccountMode().getPwdHint());
        String accountName = this.ignoreLocalName ? "" : LocalLoginEngine.getAccountName();
        if (ConfigFactory.isFromLoginForgetPwd()) {
            ConfigFactory.setFromLoginForgetPwd(false);
            accountName = ConfigFactory.getLoginForgetPwdAccount();
        }

        mLocalLoginInputNameView.setText(accountName);
        mLocalLoginInputPasswordView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mLocalLoginInputPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Done, Next, Go, Send or an Enter key-down clicks the login button, but only when
            // both fields are filled and the screen is in account mode. Returning false lets the
            // editor's default handling continue.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (LocalLoginAuthActivity.this.isAccountInputFilled() && loginType == 0) {
                        LocalLoginAuthActivity.this.mLoginBtn.performClick();
                    }
                }
                return false;
            }
        });
    }

    /**
     * The phone row starts with country code "86", sends its container clicks to
     * onContainerClicked and hides its top divider.
     */
    private void setupPhoneInputs() {
        mInternationalPhoneView.getController().setCountry(CountryCode.fromCode("86"));
        mInternationalPhoneView.getController().setOnContainerClickListener(this);
        mInternationalPhoneView.getController().getTopDivider().setVisibility(View.GONE);
        mInternationalPhoneView.getController().bindFocusListener();

        mInternationalPhoneView.getController().setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the next-step button; the number's format is not
                // checked here.
                if (null != s && s.length() > 0) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
        mInternationalPhoneView.getController().getPhoneNumberInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // A number that StringUtils2.isBlankOrNull reports as blank is ignored; any
                    // other number takes the same path as tapping the next-step button.
                    if (!StringUtils2.isBlankOrNull(mInternationalPhoneView.getController().getPhoneNumberInput().getText().toString())) {
                        clickNextStepBtn();
                    }

                }
                return false;
            }
        });
    }

    /**
     * Checks raw length, so a name made only of spaces counts as filled even though
     * handleLoginClick trims it to empty.
     */
    private boolean isAccountInputFilled() {
        return this.mLocalLoginInputNameView.getText().toString().length() > 0 && this.mLocalLoginInputPasswordView.getText().toString().length() > 0;
    }

    /**
     * After the superclass handles the reset, only the password is cleared. The null check covers
     * a call made before the views are bound.
     */
    protected void onPasswordReset() {
        super.onPasswordReset();
        if (this.mLocalLoginInputPasswordView != null) {
            this.mLocalLoginInputPasswordView.getText().clear();
        }

    }

    public void onContainerClicked() {
        // Request code 1 sends the picker's result to the country case in onActivityResult.
        this.startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, 0), 1);
    }

    /**
     * When topBarVisible is set, button 1 shows the close icon if mPopAnimation is set and the
     * back icon otherwise, and tapping it hides the keyboard and finishes. When it is not set, the
     * bar is made INVISIBLE, which keeps its space in the layout.
     */
    private void setupTopBar() {
        if (this.topBarVisible) {
            this.mTopBarView.setVisibility(View.VISIBLE);
            mTopBarView.setBackgroundResource(com.tencent.R.color.white);
            this.mTopBarView.setButton(1, this.mPopAnimation ? R.drawable.top_bar_close_blue : R.drawable.top_bar_back_blue, -1);
            this.mTopBarView.getButton(1).setBackgroundResource(0);
            this.mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
                public void onTopBarViewButtonClicked(View v, int type) {
                    if (type == 1) {
                        AppUtils.hideSoftInput(LocalLoginAuthActivity.this);
                        LocalLoginAuthActivity.this.finish();
                    }
                }
            });
        } else {
            this.mTopBarView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the popupAnimation and extra_show_logo_animation extras only. The extras that initData
     * reads are left out, so a screen started this way takes their defaults: account mode, top bar
     * hidden and the stored name prefilled.
     */
    public static Intent createIntent(Context context, boolean actIn, boolean hasLast) {
        Intent intent = new Intent();
        intent.putExtra("popupAnimation", actIn);
        intent.putExtra("extra_show_logo_animation", hasLast);
        intent.setClass(context, LocalLoginAuthActivity.class);
        return intent;
    }
}
