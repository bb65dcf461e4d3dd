/*
 * Collects a phone number and country code, and enables the action button only while the number is
 * valid for that code. On tap it asks LocalLoginEngine to send a verification code for the number,
 * then opens LoginSafeVerifySMSCodeInputActivity. initData reads the extras written by
 * createIntent. initView uses mType to pick the title strings and restores the last chosen
 * international code from common config, defaulting to "86". Tapping the country area opens
 * InternationalCodeSelectorActivity with request code 1. onActivityResult then replaces the shared
 * selectedInternationalCode, re-validates the current number and saves the choice, so the next
 * visit starts with it.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.CountryCode;
import unnamed.LocalLoginEngine;
import unnamed.PhoneNumberValidator;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class LoginSafeVerifyMobileInputActivity extends LightSuperActivity implements TopBarView.OnButtonClickedListener {

    /**
     * Code used only for validation. It is set in initView from config and replaced in
     * onActivityResult. The request on tap reads the code from the view controller instead.
     */
    String selectedInternationalCode;
    /**
     * 类型，修改手机、填写手机
     */
    private int mType;

    TextView mErrorView;
    Button mActionBtn;
    BigTitleView mBigTitleView;
    InternationalPhoneNumberLineView mInternationalPhoneView;
    TopBarView mTopBar;
    /**
     * Read once from the launch intent, defaulting to false, and only forwarded unchanged to the
     * SMS screen.
     */
    private boolean isAuth;

    /**
     * Only the ordinals cross activities, as int extras, so reordering these constants changes how
     * existing callers' values are read.
     */
    public enum MOBILE_INPUT_TYPE {
        TYPE_NONE,
        TYPE_CHANGE
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly and null is returned instead of an inflated view.
        setContentView(R.layout.login_safe_verify_mobile_input_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        mType = getIntent().getIntExtra("extra_mobile_input_type", MOBILE_INPUT_TYPE.TYPE_NONE.ordinal());
        isAuth = getIntent().getBooleanExtra("extra_key_is_auth", false);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        mBigTitleView = findViewById(R.id.big_title_view);
        mInternationalPhoneView = findViewById(R.id.international_phone_number_view);
        mErrorView = findViewById(R.id.error_view);
        mActionBtn = findViewById(R.id.action_btn);
        if (mType == MOBILE_INPUT_TYPE.TYPE_CHANGE.ordinal()) {
            mBigTitleView.setMainTitle(getString(R.string.login_safe_verify_change_mobile));
            mBigTitleView.setSubTitle(getString(R.string.login_safe_verify_change_mobile_tips));
        } else {
            mBigTitleView.setMainTitle(getString(R.string.login_safe_verify_fill_mobile));
            mBigTitleView.setSubTitle(getString(R.string.login_safe_verify_fill_mobile_tips));
        }
        // The key is shared with onActivityResult, which writes the user's last selection back
        // under the same name.
        selectedInternationalCode = AppConfig.getInstance().getCommonConfig().getString("sp_key_last_selected_international_code", "86");

        mInternationalPhoneView.getController().setCountry(CountryCode.fromCode(selectedInternationalCode));
        mInternationalPhoneView.getController().setOnContainerClickListener(new InternationalPhoneNumberLineView.OnContainerClickListener() {
            @Override
            public void onContainerClicked() {
                // Request code 1 must match the case handled in onActivityResult, or the chosen
                // country is never applied.
                LoginSafeVerifyMobileInputActivity.this.startActivityForResult(InternationalCodeSelectorActivity.createIntent(LoginSafeVerifyMobileInputActivity.this, 0), 1);
            }
        });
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
                // The button is enabled only while the number is valid for
                // selectedInternationalCode. This is re-checked on text edits and when the code
                // changes.
                if (PhoneNumberValidator.isValidNumber(selectedInternationalCode, s.toString())) {
                    mActionBtn.setEnabled(true);
                } else {
                    mActionBtn.setEnabled(false);
                }
            }
        });
        mActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read at tap time and held as finals, so the success callback
                // forwards exactly what was submitted even if the fields change meanwhile.
                final String internationalCode = mInternationalPhoneView.getController().getCountryCode();
                final String phoneNumber = mInternationalPhoneView.getController().getPhoneNumber();

                Common.PhoneItem phoneItem = new Common.PhoneItem();
                phoneItem.internationalCode = internationalCode.getBytes();
                phoneItem.phoneNumber = phoneNumber.getBytes();
                // The progress shown here is dismissed first in the callback, on success and on
                // failure alike.
                LoginSafeVerifyMobileInputActivity.this.showProgress(LoginSafeVerifyMobileInputActivity.this.getString(R.string.common_waiting));

                LocalLoginEngine.loginSafeVerifyGetVerifyCode(phoneItem, new ICommonLoginCallback() {
                    @Override
                    public void onLogin(int serverCode, int localCode, int step, String errMsg) {
                        LoginSafeVerifyMobileInputActivity.this.dismissProgress();
                        // A zero localCode counts as success. The SMS screen gets the number unmasked
                        // (last argument false).
                        if (localCode == 0) {
                            Intent intent = LoginSafeVerifySMSCodeInputActivity.createIntent(LoginSafeVerifyMobileInputActivity.this,
                                    isAuth, internationalCode, phoneNumber, false);
                            LoginSafeVerifyMobileInputActivity.this.startActivity(intent);
                        } else {
                            // A null or blank server message falls back to the generic error
                            // string.
                            String msg = StringUtils.isBlankOrNull(errMsg) ? LoginSafeVerifyMobileInputActivity.this.getString(R.string.login_safe_verify_common_error) : errMsg;
                            ToastUtil.showWithIcon(msg, R.drawable.icon_fail);
                        }
                    }
                });
            }
        });
    }

    private void initTopBar() {
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        // Button id 1 is the one onTopBarViewButtonClicked treats as back. Setting the background
        // resource to 0 removes its default background.
        mTopBar.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopBar.getButton(1).setBackgroundResource(0);
        mTopBar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBar.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View sender, int buttonId) {
        // The keyboard is hidden before any id is checked. Only id 1 does anything (it finishes);
        // ids 2 and above are ignored.
        AppContext.hideSoftInput(sender);
        switch (buttonId) {
            case 1:
                finish();
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        CountryCode code = CountryCode.fromIntent(data);
                        mInternationalPhoneView.getController().setCountry(code);
                        selectedInternationalCode = code.getCode();
                        // The text watcher fires only on edits, so a code change must re-validate
                        // here. For example, a number valid under "86" may fail under another
                        // code, and the button then turns off.
                        mActionBtn.setEnabled(PhoneNumberValidator.isValidNumber(selectedInternationalCode, mInternationalPhoneView.getController().getPhoneNumber()));
                        // Persisted so initView starts with this code the next time the screen
                        // opens.
                        AppConfig.getInstance().getCommonConfig().setString("sp_key_last_selected_international_code", code.getCode());
                        break;
                }
                break;
        }
    }

    /**
     * type should be a MOBILE_INPUT_TYPE ordinal. The extra keys must match those read in
     * initData.
     */
    public static Intent createIntent(Context context, boolean isAuth, int type) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_is_auth", isAuth);
        intent.putExtra("extra_mobile_input_type", type);
        intent.setClass(context, LoginSafeVerifyMobileInputActivity.class);

        return intent;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }
}
