/*
 * First step of SMS login: the user enters a phone number with a country code, which defaults to
 * "86" and can be changed through a picker, and the action button starts the flow. The action
 * button and the keyboard's send, next, done or go action both lead to clickActionBtn, which
 * checks the network and then runs the superclass domain check for the SMS login type. Only a
 * successful check calls loginBySmsStep1 with the number, the country code and the input wrapper's
 * measured height. onLoginConfigChanged runs once at the end of initView and again after an
 * unrecognised failure code. When SMS login is not supported, it sends the user to domain login
 * and closes this screen.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

@Deprecated
public class LoginSmsStep1Activity extends SuperWxAuthActivity implements InternationalPhoneNumberLineView.OnContainerClickListener {

    @BindView(R.id.topbar)
    TopBarView mTopBarView;

    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;

    @BindView(R.id.phone_number_view)
    InternationalPhoneNumberLineView mInternationalPhoneView;

    @BindView(R.id.password_forget)
    QMUIAlphaTextView mForgetPasswordView;

    @BindView(R.id.split_line)
    View mSplitLineView;

    @BindView(R.id.more)
    QMUIAlphaTextView mMoreTv;

    @BindView(R.id.login_with_sms_wrapper)
    LinearLayout mPhoneViewWrapper;

    @BindView(R.id.login_with_account_view)
    QMUIAlphaTextView loginWithAccountTxtView;

    @BindView(R.id.action_btn)
    QMUIRoundButton nextStepBtn;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.login_sms_step1);
        // The layout is installed here with setContentView, so no view is returned.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Binding runs after super.bindView and after the content view is set, because ButterKnife
        // looks up the annotated fields in the activity's inflated views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so the keyboard comes back for the phone field after
        // returning from the country picker or another screen.
        AppUtils.showKeyboardOnFocus(mInternationalPhoneView.getController().getPhoneNumberInput());
    }

    @Override
    public void initView() {
        mTopBarView.setBackgroundResource(com.tencent.R.color.white);
        // The top bar listener below reacts only to button 1, the back button set here.
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, -1);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                if (buttonId == 1) {
                    // The keyboard is hidden before finishing so it does not stay open over the
                    // previous screen.
                    AppUtils.hideSoftInput(LoginSmsStep1Activity.this);
                    finish();
                }
            }
        });
        mBigTitleView.setMainTitle(this.getString(R.string.login_by_sms_title));
        // This is the starting country; onActivityResult replaces it after the user picks another
        // one.
        mInternationalPhoneView.getController().setCountry(CountryCode.fromCode("86"));
        mInternationalPhoneView.getController().setOnContainerClickListener(this);
        mInternationalPhoneView.getController().getTopDivider().setVisibility(View.GONE);
        mInternationalPhoneView.getController().bindFocusListener();
        mInternationalPhoneView.getController().setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled for any non-empty text, including whitespace. The editor
                // action below needs a non-blank number, so " " enables the button but pressing
                // Enter does nothing.
                if (editable != null && editable.length() > 0) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
        mInternationalPhoneView.getController().getPhoneNumberInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The four IME actions are accepted, and so is a hardware Enter key, but only on
                // ACTION_DOWN so one press does not fire twice.
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!StringUtils2.isBlankOrNull(mInternationalPhoneView.getController().getPhoneNumberInput().getText().toString())) {
                        clickActionBtn();
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs after clickActionBtn.
                return false;
            }
        });
        // Applying the login config now hides or shows the forget-password link, or redirects at
        // once if SMS login is unavailable.
        onLoginConfigChanged();
    }

    @OnClick(R.id.login_with_account_view)
    void clickLoginWithAccount() {
        Intent intent = LocalLoginAuthActivity.createIntent(this, true, false);
        intent.putExtra("extra_top_bar_visibility", true);
        startActivity(intent);
        // The screen finishes after starting account login, so Back from there does not return to
        // this screen.
        finish();
    }

    @OnClick(R.id.action_btn)
    void clickActionBtn() {
        if (checkNetWorkConnected(true)) {
            checkDomainsAndRun(LoginModeUtil.LoginType.TYPE_SMS, new SuperWxAuthActivity.ResultCallback() {
                @Override
                public void onResult3(boolean ret, int statuCode) {
                    if (!ret) {
                        // 155: network failure, 154: missing public key
                        if (statuCode == 155) {
                            showError(R.string.common_tips, getString(R.string.login_config_failed_network_error));
                        } else if (statuCode == 154) {
                            showError(R.string.common_tips, getString(R.string.login_config_failed_no_pub_key));
                        } else {
                            // Codes other than the two handled above re-check the login config,
                            // which may show the redirect dialog if SMS mode is no longer
                            // supported.
                            onLoginConfigChanged();
                        }
                    } else {
                        // The wrapper height is read here at click time, after layout, so it is
                        // the real measured height rather than zero.
                        loginBySmsStep1(mInternationalPhoneView.getController().getPhoneNumber(), mInternationalPhoneView.getController().getCountryCode(), mPhoneViewWrapper.getMeasuredHeight());
                    }
                }
            });
        }
    }

    @OnClick(R.id.password_forget)
    void onPasswordForgetClick() {
        goForgetPassword("");
    }

    @OnClick(R.id.more)
    void onMoreLinkClicked() {
        openLoginConfig();
    }

    @Override
    public void onContainerClicked() {
        // Request code 1 is the value onActivityResult matches to apply the chosen country.
        startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, 0), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // Only RESULT_OK applies a new country; a cancelled picker leaves the
                        // current country in place.
                        CountryCode countryCode = CountryCode.fromIntent(data);
                        mInternationalPhoneView.getController().setCountry(countryCode);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(boolean busy) {
        // While busy, the action button, the phone input and the account-login link are all
        // disabled so a second request cannot start. They are enabled again when busy is false.
        nextStepBtn.setEnabled(!busy);
        ViewUtil.setViewEnabled(mInternationalPhoneView, !busy);
        ViewUtil.setViewEnabled(loginWithAccountTxtView, !busy);
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consider = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes this screen and returns true, consuming the key; every other key
                // goes to the superclass.
                finish();
                break;
            default:
                consider = super.onKeyDown(keyCode, event);
        }

        return consider;
    }

    @Override
    protected void onLoginConfigChanged() {
        if (!LoginModeUtil.getSmsMode().isSupport()) {
            DialogUtil.showSimpleDialog(this, getString(R.string.reminder), getString(R.string.login_type_changed), getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Tapping OK is the only way out of this dialog shown here: it starts domain
                    // login and closes this screen.
                    WeworkUtil.startLoginByDomain(LoginSmsStep1Activity.this, false);
                    finish();
                }
            });
        } else {
            // The forget-password link and its split line are always shown or hidden together so
            // the line never stands alone.
            if (WeworkUtil.shouldShowLoginMode()) {
                ViewUtil.show(mForgetPasswordView);
                ViewUtil.show(mSplitLineView);
            } else {
                ViewUtil.hide(mForgetPasswordView);
                ViewUtil.hide(mSplitLineView);
            }
        }
    }

}
