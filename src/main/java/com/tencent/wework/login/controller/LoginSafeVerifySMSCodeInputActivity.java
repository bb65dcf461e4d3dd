/*
 * Confirms a phone number with an SMS code during the login safety check. createIntent and
 * initData carry isAuth, the international code, the number and a hide flag into fields that
 * initView uses to build the subtitle. initView also enables the next button only for non-empty
 * input, lets the get-code action request another SMS, and routes keyboard actions to
 * clickNextAction. clickNextAction submits the number and code through
 * loginSafeVerifyModifyMobile, and handleServiceResult picks the next screen from the result
 * codes. When the check succeeds and isAuth is false, a dialog asks for a phone number for
 * loginSafeVerifyAuthUserIDCode. Its result returns to handleServiceResult with isLoginSuccess
 * true, and its country picker reports back through onActivityResult with request code 1.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppContext;
import unnamed.CountryCode;
import unnamed.InternationalPhoneInputDialog;
import unnamed.Logger2;
import unnamed.OnPhoneInputActionListener;
import unnamed.LocalLoginEngine;
import unnamed.PhoneNumberValidator;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class LoginSafeVerifySMSCodeInputActivity extends LightSuperActivity {

    /**
     * Both come from the launch extras and feed the subtitle and every PhoneItem request. getBytes
     * is called on them, so the launching intent must supply both.
     */
    String internationalCode;
    String mobileNumber;

    /**
     * These fields are filled by ButterKnife.bind in bindView. initView dereferences them, so it
     * depends on that binding having run first.
     */
    @BindView(R.id.topbar)
    TopBarView mTopbar;
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.verify_code_input)
    VerifyInputLayout mVerifyInputView;
    @BindView(R.id.next_action)
    Button mActionBtn;

    boolean isAuth;
    /**
     * Affects only how the number is shown in the subtitle; requests always use the full number.
     */
    boolean hideMobile;
    /**
     * Stays null until showVerifyDialog runs. onActivityResult and the dialog listener's dismiss
     * action both use it.
     */
    private InternationalPhoneInputDialog verifyDialog = null;

    @OnClick(R.id.next_action)
    void clickNextAction() {
        // When offline it returns before the button or progress state is touched.
        if (!checkNetWorkConnected(true)) {
            return;
        }
        // Disabled to block repeat submissions while the request runs. The callback re-enables it
        // whatever the result.
        mActionBtn.setEnabled(false);
        showProgress(getString(R.string.common_waiting));
        final Common.PhoneItem phoneItem = new Common.PhoneItem();
        phoneItem.internationalCode = internationalCode.getBytes();
        phoneItem.phoneNumber = mobileNumber.getBytes();
        LocalLoginEngine.loginSafeVerifyModifyMobile(phoneItem, mVerifyInputView.getInputView().getText().toString(), new ICommonLoginWithUserInfoCallback() {

            public void onLogin(int serverResult, int localResult, int extra, String errMsg, Common.UserInfo userInfo) {
                mActionBtn.setEnabled(true);
                LoginSafeVerifySMSCodeInputActivity.this.dismissProgress();
                // false marks this as the SMS step, so a plain success leads either to the
                // identity dialog or, with isAuth, to finishing the login.
                LoginSafeVerifySMSCodeInputActivity.this.handleServiceResult(serverResult, localResult, errMsg, userInfo, false);
            }
        });
    }

    private void showVerifyDialog() {
        InternationalCodeEngine.INSTANCE.initData(this);
        verifyDialog = new InternationalPhoneInputDialog(this);
        // The dialog opens with CountryCode.getDefault() and sends every button action to
        // dialogListener.
        verifyDialog.setParams(getString(R.string.login_safe_verify_identity_verify), getString(R.string.login_safe_verify_identity_verify_tips),
                CountryCode.getDefault(), getString(R.string.login_verify_str), getString(R.string.common_cancel), dialogListener);
        // A failure in show() is swallowed so the keyboard request below still runs.
        try {
            verifyDialog.show();
        } catch (Exception ignore) {
        }
        AppContext.showKeyboardOnFocus(verifyDialog.getPhoneInput());
    }

    private void handleServiceResult(int serverResult, int localResult, String errMsg, Common.UserInfo userInfo, boolean isLoginSuccess) {
        Logger2.log(Log.INFO, "LoginSafeVerifySMSCodeInputActivity", "handlerServiceResult: serverCode : " + serverResult + " localCode: " + localResult + " errMsg:" + errMsg);
        // Server codes 153 and 150 are checked before localResult, so they win even when a local
        // error is also reported. Trace: server 0, local 0, isLoginSuccess false, isAuth false
        // leads to the dialog. The same values with isAuth true show success, open the enterprise
        // info screen and call onLoginSuccess, just like the isLoginSuccess branch.
        if (serverResult == 153) {
            startVerifyFailActivity(userInfo, errMsg);
        } else if (serverResult == 150) {
            startLoginPasswordInit();
        } else if (localResult != 0) {
            String showMsg = StringUtils.isBlankOrNull(errMsg) ? getString(R.string.login_safe_verify_verify_code_error) : errMsg;
            ToastUtil.showText(showMsg);
        } else if (isLoginSuccess) {
            ToastUtil.showWithIcon(getString(R.string.login_safe_verify_verify_success), com.tencent.R.drawable.icon_success);
            LocalNormalEnterpriseInfoActivity.start(this, 0);
            AccountManager.onLoginSuccess(0, 0, (ICommonLoginWithUserInfoCallback)null);
        } else if (!isAuth) {
            showVerifyDialog();
        } else {
            ToastUtil.showWithIcon(getString(R.string.login_safe_verify_verify_success), com.tencent.R.drawable.icon_success);
            LocalNormalEnterpriseInfoActivity.start(this, 0);
            AccountManager.onLoginSuccess(0, 0, (ICommonLoginWithUserInfoCallback)null);
        }
    }

    /**
     * The extra keys must match those read in initData. isHideMobile only controls masking in the
     * subtitle.
     */
    public static Intent createIntent(Context context, boolean isAuth, String internationalCode, String mobileNumber, boolean isHideMobile) {
        Intent intent = new Intent(context, LoginSafeVerifySMSCodeInputActivity.class);
        intent.putExtra("extra_key_is_auth", isAuth);
        intent.putExtra("extra_key_international_code", internationalCode);
        intent.putExtra("extra_key_mobile", mobileNumber);
        intent.putExtra("extra_key_is_hide_mobile", isHideMobile);
        return intent;
    }

    private void startVerifyFailActivity(Common.UserInfo userInfo, String errMsg) {
        String userName = null;
        // userName stays null when userInfo or its name is missing. Otherwise the name bytes are
        // decoded with the platform default charset.
        if (userInfo != null && userInfo.name != null) {
            userName = new String(userInfo.name);
        }
        startActivity(LoginSafeVerifyInfoActivity.createErrorIntent(this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, userName));
    }

    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.login_safe_verify_sms_code_input_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.internationalCode = getIntent().getStringExtra("extra_key_international_code");
        this.mobileNumber = getIntent().getStringExtra("extra_key_mobile");
        this.isAuth = getIntent().getBooleanExtra("extra_key_is_auth", false);
        this.hideMobile = getIntent().getBooleanExtra("extra_key_is_hide_mobile", false);
        Logger2.log(Log.INFO, "LoginSafeVerifySMSCodeInputActivity", "isAuth : " + this.isAuth);
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        mBigTitleView.setMainTitle(AppContext.getString(R.string.login_forget_password_sms_verify));
        // For example, code "86", number "12345" and hideMobile false give "+86 12345". With
        // hideMobile true, the number part comes from PhoneNumberValidator.maskNumber.
        String mobileDisplayString = "+" + internationalCode + " " + (hideMobile ? PhoneNumberValidator.maskNumber(mobileNumber) : mobileNumber);
        String showSubTitle = String.format(getString(R.string.login_forget_password_verify_sub_title), mobileDisplayString);
        mBigTitleView.setSubTitle(showSubTitle);
        mVerifyInputView.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, even whitespace only. The keyboard path
                // below also rejects blank text.
                if (s != null && s.length() > 0) {
                    LoginSafeVerifySMSCodeInputActivity.this.mActionBtn.setEnabled(true);
                } else {
                    LoginSafeVerifySMSCodeInputActivity.this.mActionBtn.setEnabled(false);
                }
            }
        });
        mVerifyInputView.setActionListener(new VerifyInputLayout.ClickGetCodeListener() {
            @Override
            public void onClickGetCode() {
                if (checkNetWorkConnected(true)) {
                    Common.PhoneItem phoneItem = new Common.PhoneItem();
                    phoneItem.internationalCode = internationalCode.getBytes();
                    phoneItem.phoneNumber = mobileNumber.getBytes();
                    // The callback body is empty, so the outcome of the resend, success or error,
                    // is never shown to the user.
                    LocalLoginEngine.loginSafeVerifyGetVerifyCode(phoneItem, new ICommonLoginCallback() {
                        @Override
                        public void onLogin(int serverCode, int localCode, int step, String errMsg) {

                        }
                    });
                }
            }
        });

        mVerifyInputView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this matches any of the four IME action ids,
                // or a non-null event that is an Enter key-down.
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_GO)
                        || (actionId == EditorInfo.IME_ACTION_NEXT)
                        || (actionId == EditorInfo.IME_ACTION_SEND)
                        || ((event != null)) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // Submits only when the button is enabled and the text is not blank. This
                    // keeps the keyboard path from bypassing the button's state.
                    if (mActionBtn.isEnabled() && !StringUtils.isBlankOrNull(mVerifyInputView.getInputView().getText().toString())) {
                        clickNextAction();
                    }
                }

                // Returning false leaves the event unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
        });
    }

    private void initTopBar() {
        mTopbar.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopbar.getButton(1).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        // Every top bar button finishes the screen; buttonId is not checked.
        mTopbar.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View sender, int buttonId) {
                finish();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // This request comes only from the dialog's country action. The chosen country
                // updates the dialog rather than this screen's fields.
                if (resultCode == Activity.RESULT_OK) {
                    CountryCode code = CountryCode.fromIntent(data);
                    verifyDialog.setCountryCode(code);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Action 1 validates the dialog number and submits it. Action 2 dismisses the dialog, resets
     * the countdown and clears the code, and clearing the text also disables next through the text
     * watcher. Action 3 opens the country selector.
     */
    OnPhoneInputActionListener dialogListener = new OnPhoneInputActionListener() {
        @Override
        public void onPhoneInputAction(int action, String countryCode, final String phoneNumber) {
            switch (action) {
                case 1:
                    if (!PhoneNumberValidator.isValidNumber(countryCode, phoneNumber)) {
                        ToastUtil.showTextRes(R.string.phonenumber_format_error_tips);
                        return;
                    }
                    showProgress(getString(R.string.common_waiting));
                    // Code and number are joined with no separator: "86" and "12345" become
                    // "+8612345". The dialog stays open while the request runs.
                    LocalLoginEngine.loginSafeVerifyAuthUserIDCode("+" + countryCode + phoneNumber, new ICommonLoginWithUserInfoCallback() {
                        @Override
                        public void onLogin(int serverCode, int localCode, int extraCode, String errMsg, Common.UserInfo userInfo) {
                            dismissProgress();
                            handleServiceResult(serverCode, localCode, errMsg, userInfo, true);
                        }
                    });
                    break;
                case 2:
                    verifyDialog.dismiss();
                    mVerifyInputView.onCountDownFinished();
                    mVerifyInputView.getInputView().setText("");
                    break;
                case 3:
                    // Request code 1 is the one handled in onActivityResult, where the result goes
                    // to verifyDialog.
                    startActivityForResult(InternationalCodeSelectorActivity.createIntent(LoginSafeVerifySMSCodeInputActivity.this, 1), 1);
                default:
                    break;
            }
        }
    };

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    protected void startLoginPasswordInit() {
        Intent intent = LocalLoginPasswordInitializationActivity.createIntent(this, "");
        // Started with request code 100. This class's onActivityResult handles only request code
        // 1, so it does nothing with this result.
        LocalLoginPasswordInitializationActivity.startForResult(this, intent, 100);
    }
}
