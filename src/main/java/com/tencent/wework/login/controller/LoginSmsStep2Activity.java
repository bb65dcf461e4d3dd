/*
 * Second step of SMS login: the user enters the verification code sent to a phone number. The
 * screen reads the country code, phone and wrapper height from intent extras written by
 * createIntent. It shows the number in the subtitle and matches the input wrapper's height to the
 * given value when that value is positive. The verify layout's get-code action asks
 * LocalLoginEngine for a new SMS code, and the next button sends the typed code through
 * smsLoginStep2. onPasswordReset clears the input and ends the countdown so the user can request
 * and enter a fresh code.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.LocalLoginEngine;
import unnamed.ViewUtil;

public class LoginSmsStep2Activity extends SuperWxAuthActivity {
    @BindView(R.id.topbar)
    TopBarView mTopBarView;

    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;

    @BindView(R.id.verify_code_input)
    VerifyInputLayout mVerifyInputView;

    @BindView(R.id.login_with_sms_wrapper)
    FrameLayout mPhoneViewWrapper;

    /**
     * 下一步
     */
    @BindView(R.id.next_action)
    Button nextStepBtn;

    /**
     * A value of zero, the default when the extra is absent, means the wrapper keeps its layout
     * height.
     */
    int wrapperHeight;

    String internationalCode;

    String phone;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.login_sms_step2);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // These keys must match the ones written in createIntent, or the fields stay at 0 or null.
        wrapperHeight = getIntent().getIntExtra("extra_login_with_sms_view_wrapper_height", 0);
        internationalCode = getIntent().getStringExtra("extra_login_by_sms_international_code");
        phone = getIntent().getStringExtra("extra_login_by_sms_phone");
    }

    @Override
    public void initView() {
        setupTopBar();
        mBigTitleView.setMainTitle(getString(R.string.login_by_sms_title));

        // phone must be present in the intent, since initView calls phone.length() without a null
        // check.
        String fmtPhone = phone;

        // 11-digit numbers are shown as "xxx xxxx xxxx"
        if (phone.length() == 11) {
            // For example, "12345678901" becomes "123 4567 8901"; numbers of any other length are
            // shown unchanged.
            fmtPhone = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
        }

        // With code "86" the subtitle reads the sent-code text, then " +86 ", then the formatted
        // number.
        mBigTitleView.setSubTitle(String.format("%s +%s %s", getString(R.string.login_by_sms_code_been_sent), internationalCode, fmtPhone));

        mVerifyInputView.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
        mVerifyInputView.setActionListener(new VerifyInputLayout.ClickGetCodeListener() {
            @Override
            public void onClickGetCode() {
                if (checkNetWorkConnected(true)) {
                    LocalLoginEngine.requestSmsLoginCode(internationalCode, phone, new ICommonLoginCallback() {
                        @Override
                        public void onLogin(int ret, int errCode, int status, String errMsg) {
                            // A non-zero ret shows errMsg; a success is silent, and the verify
                            // layout handles its own countdown.
                            if (ret != 0) {
                                showError(errMsg);
                            }
                        }
                    });
                }
            }
        });
        // This sets the starting button state, because the text watcher fires only on later edits.
        nextStepBtn.setEnabled(mVerifyInputView.getInputView().getText().length() > 0);
        applyWrapperHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppUtils.showKeyboardOnFocus(mVerifyInputView.getInputView());
    }

    @Override
    public void showLoading(boolean busy) {
        nextStepBtn.setEnabled(!busy);
        ViewUtil.setViewEnabled(mVerifyInputView, !busy);
    }

    private void setupTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Any top bar button finishes the screen, because only button 1 is set up and the
                // id is not checked.
                finish();
            }
        });
    }

    private void applyWrapperHeight() {
        // Only a positive height is applied; the wrapper's existing layout params are changed and
        // set again so the new height takes effect.
        if (wrapperHeight > 0) {
            ViewGroup.LayoutParams param = mPhoneViewWrapper.getLayoutParams();
            param.height = wrapperHeight;
            mPhoneViewWrapper.setLayoutParams(param);
        }
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @OnClick(R.id.next_action)
    void clickNextAction() {
        if (checkNetWorkConnected(true)) {
            String verifyCode = mVerifyInputView.getInputView().getText().toString();
            smsLoginStep2(internationalCode, phone, verifyCode);
        }
    }

    @Override
    protected void closeLoginPage() {
        // This override only hides the keyboard and does not call the superclass method.
        AppUtils.hideSoftInput(this);
    }

    public static Intent createIntent(Context context, int wrapperHeight, String internationalCode, String phone) {
        Intent intent = new Intent();
        intent.putExtra("extra_login_with_sms_view_wrapper_height", wrapperHeight);
        intent.putExtra("extra_login_by_sms_international_code", internationalCode);
        intent.putExtra("extra_login_by_sms_phone", phone);
        intent.setClass(context, LoginSmsStep2Activity.class);
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consider = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen and consumes the key; other keys go to the superclass.
                finish();
                break;
            default:
                consider = super.onKeyDown(keyCode, event);
        }
        return consider;
    }

    @Override
    protected void onPasswordReset() {
        super.onPasswordReset();
        // Clearing the text also disables the next button through the text watcher.
        mVerifyInputView.getInputView().setText("");
        // Ending the countdown lets the get-code action be used again at once.
        mVerifyInputView.onCountDownFinished();
    }
}
