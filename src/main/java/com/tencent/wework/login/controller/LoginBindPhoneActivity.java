/*
 * Runs the first step of binding a phone number: the user enters a number and a country code, and
 * the screen asks the department service for a verification code. initView builds the screen in a
 * fixed order: top bar, title and container, then the phone input. After that the Next button
 * stays disabled until the input holds text. Tapping Next, or pressing an editor action key with a
 * non-empty number, disables the button and input through showLoading(true) and calls
 * requestVerifyCode. A successful result opens LoginBindPhoneAuthActivity with the number, country
 * code and wrapper height. The country picker is opened with request code 1, and onActivityResult
 * only handles that code.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.CountryCode;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class LoginBindPhoneActivity extends SuperWxAuthActivity
        implements InternationalPhoneNumberLineView.OnContainerClickListener {

    @BindView(R.id.bind_phone_container)
    LinearLayout mBindPhoneContainer;
    @BindView(R.id.bind_phone_wrapper)
    LinearLayout mPhoneViewWrapper;
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.phone_number_view)
    InternationalPhoneNumberLineView mInternationalPhoneView;
    @BindView(R.id.action_btn)
    QMUIRoundButton nextStepBtn;
    @BindView(R.id.root_layout)
    View mRootView;

    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.login_bind_phone_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    /**
     * Any touch on the root layout hides the soft keyboard, so tapping outside the input dismisses
     * it.
     */
    private void setupRootTouchListener() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AppUtils.hideSoftInput(LoginBindPhoneActivity.this);
                // Returning false leaves the touch unconsumed, so child views and later handlers
                // still receive the event.
                return false;
            }
        });
    }

    @Override
    public void showLoading(boolean show) {
        // The button is re-enabled on show=false whatever the input holds, so callers that need it
        // disabled for empty input must set that afterwards.
        nextStepBtn.setEnabled(!show);
        ViewUtil.setViewEnabled(mInternationalPhoneView, !show);
    }


    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        setupBindPhoneViews();
        setupPhoneInput();
        // showLoading(false) enables the phone input, but it also enables the button, so the next
        // line disables the button again until the TextWatcher sees a number.
        showLoading(false);
        nextStepBtn.setEnabled(false);
        onLoginConfigChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Compact);
    }

    private void setupBindPhoneViews() {
        AppUtils.hideSoftInput(this);
        mBigTitleView.setMainTitle(getString(R.string.login_bind_mobile_title));
        ViewUtil.setVisible(mBindPhoneContainer, true);
        setupRootTouchListener();
    }

    @OnClick(R.id.action_btn)
    void clickNextStepBtn() {
        // The request is only sent when the inherited network check passes; otherwise nothing
        // changes and loading is never shown.
        if (checkNetWorkConnected(true)) {
            showLoading(true);
            requestVerifyCode(mInternationalPhoneView.getController().getPhoneNumber(), mInternationalPhoneView.getController().getCountryCode());
        }
    }

    public void requestVerifyCode(String phone, String code) {
        Common.PhoneItem phoneItem = new Common.PhoneItem();
        // Both strings are encoded with the platform default charset into the byte fields that the
        // service call expects.
        phoneItem.phoneNumber = phone.getBytes();
        phoneItem.internationalCode = code.getBytes();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetVerifyCode(phoneItem, new ICommonResultWithMessageCallback() {
                    @Override
                    public void onResult(int errorCode, String msg) {
                        // A nonzero code shows a toast and re-enables the input: 101 gets its own
                        // message, and every other code gets the generic one. On success, loading
                        // is cleared once the next screen is started.
                        if (errorCode != 0) {
                            if (101 == errorCode) {//101 手机号已存在
                                ToastUtil.show
                                        (AppUtils.getString(R.string.modify_member_exist_mobile_failed),
                                                2);
                            } else {
                                ToastUtil.show(AppUtils.getString(R.string.login_get_verify_code_failed),
                                        2);
                            }
                            showLoading(false);
                        } else {
                            // The number and country code are read again from the input when the
                            // result arrives. The wrapper's measured height is passed on so that
                            // the next screen's applyWrapperHeight can give its wrapper the same
                            // height when it is positive.
                            Intent intent = LoginBindPhoneAuthActivity.createIntent(LoginBindPhoneActivity.this
                                    , mPhoneViewWrapper.getMeasuredHeight()
                                    , mInternationalPhoneView.getController().getCountryCode()
                                    , mInternationalPhoneView.getController().getPhoneNumber());
                            startActivity(intent);
                            showLoading(false);
                        }
                    }
                });
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @Override
    public void onContainerClicked() {
        // Request code 1 must match the case in onActivityResult, or the chosen country is
        // ignored.
        Intent intent = InternationalCodeSelectorActivity.createIntent(this, 0);
        startActivityForResult(intent, 1);
    }

    private void setupTopBar() {
        mTopBarView.setVisibility(View.VISIBLE);
        mTopBarView.setBackgroundResource(com.tencent.R.color.white);
        // The listener below only acts on button id 1, so this back button is the only top bar
        // button that finishes the screen.
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, -1);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener(){
            @Override
            public void onTopBarViewButtonClicked(View topBarButton,int buttonId){
                switch (buttonId){
                    case 1:
                        AppUtils.hideSoftInput(LoginBindPhoneActivity.this);
                        LoginBindPhoneActivity.this.finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // Only RESULT_OK updates the country; a cancelled picker leaves the
                        // current country in place.
                        CountryCode countryCode = CountryCode.fromIntent(data);
                        mInternationalPhoneView.getController().setCountry(countryCode);
                        break;
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginBindPhoneActivity.class);
        return intent;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Back finishes the screen and the key is consumed by returning true; every other key goes
        // to the superclass.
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

    private void setupPhoneInput() {
        // The country defaults to code "86" until the user picks another one in the selector.
        mInternationalPhoneView.getController().setCountry(CountryCode.fromCode("86"));
        // This activity acts as the container click listener, so tapping the country area reaches
        // onContainerClicked.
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
                // The button follows the text: any non-empty input enables it and an empty or null
                // Editable disables it. For example, deleting the last digit turns it off.
                if (s != null && s.length() > 0) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
        mInternationalPhoneView.getController().getPhoneNumberInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int imeOptions, KeyEvent event) {
                // The first four checks match IME action ids, and the last one matches a hardware
                // Enter key (keycode 66) on key down. && binds tighter than ||, so the event check
                // counts as a single alternative and a null event only skips that one.
                if (imeOptions == EditorInfo.IME_ACTION_DONE
                        || imeOptions == EditorInfo.IME_ACTION_GO
                        || imeOptions == EditorInfo.IME_ACTION_NEXT
                        || imeOptions == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String phone = mInternationalPhoneView.getController().getPhoneNumberInput().getText().toString();
                    // An empty number is ignored here, which mirrors the disabled button, so no
                    // request is ever sent for empty input.
                    if (!StringUtils2.isEmpty(phone)) {
                        clickNextStepBtn();
                    }
                }
                // Returning false lets the editor's default handling of the action still run after
                // the request is started.
                return false;
            }
        });
    }

}
