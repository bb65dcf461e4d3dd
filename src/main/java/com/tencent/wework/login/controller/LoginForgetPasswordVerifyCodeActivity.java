/*
 * Runs the verification-code step of password recovery, by SMS or by email. createIntent packs the
 * account, channel type and contact details into extras, and initData reads them back. initView
 * then builds the titles and wires the input, resend and keyboard actions. Submitting sends the
 * typed code to LocalLoginEngine with authToken. On success the returned ticket is passed on to
 * LocalLoginPasswordInitializationActivity. The next button is disabled while a request is in
 * flight, so it doubles as a guard against repeated submission.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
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
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPwdVerifyCodeCallback;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.LocalLoginEngine;
import unnamed.ProtoMessages;
import unnamed.StringUtils2;

public class LoginForgetPasswordVerifyCodeActivity extends LightSuperActivity {
    @BindView(R.id.topbar)
    TopBarView mTopbar;
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.verify_code_input)
    VerifyInputLayout mVerifyInputView;
    @BindView(R.id.next_action)
    Button mActionBtn;
    /**
     * Overwritten in initData, where a missing extra yields 1 rather than this 0; only the value 2
     * selects the email wording.
     */
    private int verifyType = 0;
    private String mAccount;

    String internationalCode;
    String email;
    String mobile;

    /**
     * Read once when the activity is constructed and sent with both the verify and the resend
     * requests.
     */
    private String authToken = ConfigFactory.getPlatformInfo();

    @OnClick(R.id.next_action)
    void clickNextAction() {
        // Nothing is sent and the button keeps its state when there is no network.
        if (checkNetWorkConnected(true)) {
            String code = mVerifyInputView.getInputView().getText().toString();
            // Disabling here also blocks the keyboard submit path, which checks isEnabled before
            // calling this method again.
            mActionBtn.setEnabled(false);
            LocalLoginEngine.loginForgetPasswordVerifyAuthCode(
                    mAccount,
                    verifyType,
                    code,
                    authToken,
                    new ILoginForgetPwdVerifyCodeCallback() {
                        @Override
                        public void onResult(int errorCode, int invalidTryCount, int resetTime, String desc, byte[] data) {
                            try {
                                // Only errorCode 0 carries a payload; data is parsed as a
                                // TicketRequest and its ticket moves the flow on.
                                if (errorCode == 0) {
                                    ProtoMessages.TicketRequest request = ProtoMessages.TicketRequest.parseFrom(data);
                                    byte[] ticket = request.ticket;
                                    startPasswordInit(ticket);
                                } else {
                                    // A blank or null desc from the server falls back to the
                                    // generic safe-verify error text.
                                    showError(R.string.common_tips, StringUtils2.isBlankOrNull(desc) ? getString(R.string.login_safe_verify_common_error) : desc);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showError(R.string.common_tips, StringUtils2.isBlankOrNull(desc) ? getString(R.string.login_safe_verify_common_error) : desc);
                            }
                            // Reached on every path, including after startPasswordInit, so the
                            // button is usable again if the user returns to this screen.
                            mActionBtn.setEnabled(true);
                        }
                    }
            );
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of handing a view back to the
        // caller.
        setContentView(R.layout.login_forget_password_verify_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // These keys must match the ones written by createIntent, or the fields stay null.
        verifyType = getIntent().getIntExtra("extra_forget_pwd_verify_code_type", 1);
        mAccount = getIntent().getStringExtra("extra_forget_pwd_verify_code_account");
        internationalCode = getIntent().getStringExtra("extra_forget_pwd_verify_code_international_code");
        mobile = getIntent().getStringExtra("extra_forget_pwd_verify_code_mobile");
        email = getIntent().getStringExtra("extra_forget_pwd_verify_code_email");
    }

    @Override
    public void bindView() {
        super.bindView();
        // The @BindView fields are null until this runs, so any code touching the views must come
        // after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();

        // Relies on initData having already filled verifyType, email, internationalCode and
        // mobile.
        String subTitle;
        // type 2 is email verification, otherwise SMS
        if (verifyType == 2) {
            mBigTitleView.setMainTitle(AppUtils.getString(R.string.login_forget_password_email_verify));
            String hideEmail = email;
            subTitle = String.format(getString(R.string.login_forget_password_verify_sub_title), hideEmail);
        } else {
            mBigTitleView.setMainTitle(AppUtils.getString(R.string.login_forget_password_sms_verify));
            // For internationalCode "86" and mobile "13800000000" this gives "+86 13800000000".
            String hideMobile = "+" + internationalCode + " " + mobile;
            subTitle = String.format(getString(R.string.login_forget_password_verify_sub_title), hideMobile);
        }
        mBigTitleView.setSubTitle(subTitle);

        mVerifyInputView.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the button enabled exactly while the input holds at least one character;
                // clearing the field disables it.
                if (s != null && s.length() > 0) {
                    mActionBtn.setEnabled(true);
                } else {
                    mActionBtn.setEnabled(false);
                }
            }
        });

        // Resends a code over the same channel, using every contact field, whichever verifyType
        // selected.
        mVerifyInputView.setActionListener(new VerifyInputLayout.ClickGetCodeListener() {
            @Override
            public void onClickGetCode() {
                if (checkNetWorkConnected(true)) {
                    LocalLoginEngine.loginForgetPasswordGetAuthCode(verifyType, internationalCode, mobile, email, mAccount, authToken,
                            new ICommonLoginCallback() {
                                @Override
                                public void onLogin(int errorCode, int invalidTryCount, int resetTime, String desc) {
                                }
                            }
                    );
                }
            }
        });

        mVerifyInputView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any confirm action, or an Enter key-down, submits the code, but only when it is
                // not blank and the next button is enabled.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The isEnabled check stops a second submit while a request is pending, and
                    // the blank check skips whitespace-only input.
                    if (mActionBtn.isEnabled() && !StringUtils2.isBlankOrNull(mVerifyInputView.getInputView().getText().toString())) {
                        clickNextAction();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Button 1 gets the back icon with its background cleared.
     */
    private void setupTopBar() {
        mTopbar.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopbar.getButton(1).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        // The listener ignores buttonId, so any top bar button closes this screen.
        mTopbar.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                finish();
            }
        });
    }

    /**
     * This screen is not finished, so backing out of password setup returns here.
     */
    private void startPasswordInit(byte[] ticket) {
        Intent intent = LocalLoginPasswordInitializationActivity.createIntent(this, "");
        // The flag, ticket and account tell the next screen it was reached through password
        // recovery.
        intent.putExtra("extra_from_forget_password", true);
        intent.putExtra("extra_forget_password_ticket", ticket);
        intent.putExtra("extra_forget_password_account", mAccount);
        startActivity(intent);
    }

    /**
     * Builds the only intent this activity reads; verifyType 2 gives the email flow and any other
     * value gives SMS.
     */
    public static Intent createIntent(Context context,
                                      String account,
                                      int verifyType,
                                      String internationalCode,
                                      String mobile,
                                      String email) {
        Intent intent = new Intent();
        intent.putExtra("extra_forget_pwd_verify_code_account", account);
        intent.putExtra("extra_forget_pwd_verify_code_type", verifyType);
        intent.putExtra("extra_forget_pwd_verify_code_international_code", internationalCode);
        intent.putExtra("extra_forget_pwd_verify_code_mobile", mobile);
        intent.putExtra("extra_forget_pwd_verify_code_email", email);
        intent.setClass(context, LoginForgetPasswordVerifyCodeActivity.class);
        return intent;
    }

    @Override
    public boolean isLoginActivity() {
        // Marks this screen as part of the login flow for the base class.
        return true;
    }
}
