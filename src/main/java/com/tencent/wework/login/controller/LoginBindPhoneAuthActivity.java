/*
 * Runs the second step of binding a phone number: the user enters the verification code sent to
 * the number chosen on the previous screen. createIntent stores the wrapper height, country code
 * and phone as extras, initData reads them back into fields, and initView relies on those fields
 * to format the subtitle and build requests. The get-code action re-sends a code through the
 * shared VerifyCodeCallback, which only shows toasts. The Next button submits the code through
 * ModifyMobileNumber. On a success result it re-fetches corporate brief info and, if that
 * succeeds, opens LocalNormalEnterpriseInfoActivity; other results show error toasts.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.ILoginCheckTokenCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class LoginBindPhoneAuthActivity extends SuperWxAuthActivity {

    /**
     * These three fields are filled only from intent extras in initData. phone and
     * internationalCode must not be null, because initView and the request builders call length()
     * and getBytes() on them.
     */
    int wrapperHeight;
    String internationalCode;
    String phone;

    @BindView(R.id.login_with_sms_wrapper)
    FrameLayout mPhoneViewWrapper;
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;

    @BindView(R.id.verify_code_input)
    VerifyInputLayout mVerifyInputView;
    @BindView(R.id.next_action)
    Button nextStepBtn;

    @BindView(R.id.topbar)
    TopBarView mTopBarView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.login_bind_phone_auth_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs){
        // The default 0 means no height was passed, and applyWrapperHeight then leaves the
        // layout's own height alone.
        wrapperHeight = getIntent().getIntExtra("extra_login_with_sms_view_wrapper_height", 0);
        internationalCode = getIntent().getStringExtra("extra_login_by_sms_international_code");
        phone = getIntent().getStringExtra("extra_login_by_sms_phone");
    }

    @Override
    public void initView() {
        setupTopBar();
        mBigTitleView.setMainTitle(getString(R.string.login_by_sms_title));

        String phoneForDisplay = phone;
        // Only 11-digit numbers are split, using substrings 0–3, 3–7 and 7 to the end; for example
        // "12345678901" becomes "123 4567 8901". Numbers of any other length are shown unchanged.
        if (phone.length() == 11) {
            // 1xx xxxx yyyy
            phoneForDisplay = phone.substring(0, 3)
                    + " " + phone.substring(3, 7) + " " + phone.substring(7);
        }
        // The subtitle joins the sent-notice text, a plus sign with the country code, and the
        // formatted number, for example "<notice> +86 123 4567 8901".
        mBigTitleView.setSubTitle(String.format("%s +%s %s"
                ,getString(R.string.login_by_sms_code_been_sent)
                , internationalCode, phoneForDisplay));
        mVerifyInputView.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s != null && s.length() > 0) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
        // Re-sending a code reuses the single resultCallback instance and does not call
        // showLoading, so the button and input stay enabled while the request runs.
        mVerifyInputView.setActionListener(new VerifyInputLayout.ClickGetCodeListener() {
            @Override
            public void onClickGetCode() {
                if (checkNetWorkConnected(true)) {
                    Common.PhoneItem phoneItem = new Common.PhoneItem();
                    phoneItem.phoneNumber = phone.getBytes();
                    phoneItem.internationalCode = internationalCode.getBytes();
                    Application.getInstance()
                            .GetProfileManager()
                            .GetCurrentProfile()
                            .getServiceManager()
                            .GetDepartmentService()
                            .GetVerifyCode(
                                    phoneItem,
                                    resultCallback);
                }
            }
        });
        // The initial button state comes from the text already in the input, so the button is
        // disabled until a code is typed.
        nextStepBtn.setEnabled(mVerifyInputView.getInputView().getText().length() > 0);
        applyWrapperHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to this screen brings the keyboard back to the
        // code input.
        AppUtils.showKeyboardOnFocus(mVerifyInputView.getInputView());
    }

    @Override
    public void showLoading(boolean show) {
        nextStepBtn.setEnabled(!show);
        ViewUtil.setViewEnabled(mVerifyInputView, !show);
    }

    private void setupTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener(){
            @Override
            public void onTopBarViewButtonClicked(View topBarButton,int buttonId){
                // The button id is not checked, so any top bar button closes the screen.
                LoginBindPhoneAuthActivity.this.finish();
            }
        });
    }

    private void applyWrapperHeight() {
        // Only a positive height overrides the wrapper; zero or a negative value keeps the
        // layout's own height.
        if (wrapperHeight > 0) {
            ViewGroup.LayoutParams params = mPhoneViewWrapper.getLayoutParams();
            params.height = wrapperHeight;
            mPhoneViewWrapper.setLayoutParams(params);
        }
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @OnClick(R.id.next_action)
    void clickNextAction() {
        if (checkNetWorkConnected(true)) {
            showLoading(true);
            String verifyCode = mVerifyInputView.getInputView().getText().toString();

            Common.PhoneItem phoneItem = new Common.PhoneItem();
            phoneItem.phoneNumber = phone.getBytes();
            phoneItem.internationalCode = internationalCode.getBytes();

            Application.getInstance()
                    .GetProfileManager()
                    .GetCurrentProfile()
                    .getServiceManager()
                    .GetDepartmentService()
                    .ModifyMobileNumber(phoneItem, verifyCode, new IModifyMobileNumberCallback() {
                        @Override
                        public void onResult(int result, String msg, byte[] verificationToken) {
                            // Loading is cleared before any branch, so the button and input are
                            // enabled again whatever the result is.
                            showLoading(false);

                            // Both 0 and 10 are treated as success; the keyboard is hidden before
                            // the corporate info is re-fetched.
                            if (result == 0 || result == 10) {
                                AppUtils.hideSoftInput(LoginBindPhoneAuthActivity.this);
                                Application.getInstance()
                                        .GetProfileManager()
                                        .GetCurrentProfile()
                                        .getServiceManager()
                                        .GetLoginService().ReGetGetCorpBriefInfo(new ILoginCheckTokenCallback() {
                                    @Override
                                    public void onLogin(int ret, int corpId, int ver, byte[] token, byte[] byteToken) {
                                        // Only ret 0 moves on to the enterprise info screen; any
                                        // other value shows the login-failure toast and stays
                                        // here.
                                        if (ret == 0) {
                                            LocalNormalEnterpriseInfoActivity.start(LoginBindPhoneAuthActivity.this, 101);
                                        } else {
                                            Toast.makeText(LoginBindPhoneAuthActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else if (result == 155) {// 155 验证码过期
                                Toast.makeText(LoginBindPhoneAuthActivity.this
                                        , getString(R.string.obile_verify_error_tips_expired)
                                        , Toast.LENGTH_SHORT).show();
                            } else if (result == 156) {// 156 验证码输入超过最大次数
                                Toast.makeText(LoginBindPhoneAuthActivity.this
                                        , getString(R.string.obile_verify_error_tips_freq)
                                        , Toast.LENGTH_SHORT).show();
                            } else {
                                // An empty server message falls back to the generic verify-error
                                // text, so the toast is never blank.
                                if (StringUtils2.isEmpty(msg)) {
                                    msg = getString(R.string.login_mobile_verify_error_tips);
                                }
                                Toast.makeText(LoginBindPhoneAuthActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * The extra keys must match the ones read in initData; a missing phone or code extra comes
     * back as null there.
     */
    public static Intent createIntent(Context context, int wrapperHeight, String internationalCode, String phone) {
        Intent intent = new Intent();
        intent.putExtra("extra_login_with_sms_view_wrapper_height", wrapperHeight);
        intent.putExtra("extra_login_by_sms_international_code", internationalCode);
        intent.putExtra("extra_login_by_sms_phone", phone);
        intent.setClass(context, LoginBindPhoneAuthActivity.class);
        return intent;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final android.view.KeyEvent keyEvent) {
        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                result = super.onKeyDown(keyCode, keyEvent);
                break;
        }

        return result;
    }

    /**
     * One instance handles every get-code request from this screen; as an inner class it holds a
     * reference to the activity.
     */
    private VerifyCodeCallback resultCallback = new VerifyCodeCallback();
    final class VerifyCodeCallback implements ICommonResultWithMessageCallback {

        @Override
        public void onResult(int errorCode, String msg) {
            // The result is handled by dismissing the inherited progress indicator and then
            // showing a toast. Button and input states are left as they are, which matches the
            // get-code path never calling showLoading.
            dismissProgress();
            if (errorCode != 0) {
                if (101 == errorCode) {//101 手机号已存在
                    ToastUtil.show(AppUtils.getString(R.string.modify_member_exist_mobile_failed),
                            2);
                } else {
                    ToastUtil.show(AppUtils.getString(R.string.login_get_verify_code_failed),
                            2);
                }
            } else {
                // Here a success only confirms with a toast; navigation happens only after the
                // code is submitted through Next.
                ToastUtil.show(AppUtils.getString(R.string.tip_verify_code_have_been_sent),
                        2);
            }
        }
    }

    @Override
    protected void onPasswordReset() {
        // Clearing the text triggers afterTextChanged, which disables the Next button, and the
        // code input is told its countdown has finished.
        super.onPasswordReset();
        mVerifyInputView.getInputView().setText("");
        mVerifyInputView.onCountDownFinished();
    }
}
