/*
 * Asks the user to confirm that the phone number on file belongs to them, as part of a login
 * safety check. initData reads the country code, number and confirmed flag from the intent extras.
 * onCreate then finds the views through initUI and fills them through updateView. The first button
 * requests an SMS code and, on success, opens the code-entry screen. The second button opens the
 * mobile-entry screen in change mode. createIntent builds the intent whose extra keys initData
 * reads back.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.PhoneNumberValidator;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.LocalLoginEngine;

public class LoginSafeVerifyChooseMobileActivity extends LightSuperActivity implements View.OnClickListener,
        TopBarView.OnButtonClickedListener {

    /**
     * When this is false, the displayed number gets a suffix marking it as not yet confirmed. The
     * value is also passed on to the SMS code screen.
     */
    private boolean isAuth;

    private String internationalCode;

    private String mobile;

    /**
     * Holds the views looked up in initUI; updateView and the click handlers read them from here.
     */
    private ChooseMobileViews viewHolder = new ChooseMobileViews();

    static final class ChooseMobileViews {
        TopBarView topBarView;
        ImageView phoneImageView;
        TextView phoneNumberView;
        TextView tipView;
        QMUIRoundButton firstActionButton;
        QMUIRoundButton secondActionButton;
        TextView phoneLabelView;

        private ChooseMobileViews() {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_safe_verify_choose_mobile_layout);

        initUI();
        // Must run after initUI, because it writes into the holder's views. It also relies on the
        // fields that initData filled from the intent.
        updateView();
    }

    private void initUI() {
        viewHolder.topBarView = findViewById(R.id.top_bar_view);
        // Button id 1 is the back button; onTopBarViewButtonClicked finishes the activity when it
        // is pressed.
        viewHolder.topBarView.setButton(1, R.drawable.top_bar_back_blue, null);
        viewHolder.topBarView.getButton(1).setBackgroundResource(0);
        viewHolder.topBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        viewHolder.topBarView.setOnButtonClickedListener(this);

        viewHolder.phoneImageView = findViewById(R.id.phone_image);
        viewHolder.phoneNumberView = findViewById(R.id.current_phone_number);
        viewHolder.firstActionButton = (QMUIRoundButton) findViewById(R.id.action_btn_first);
        viewHolder.firstActionButton.setOnClickListener(this);
        viewHolder.secondActionButton = (QMUIRoundButton) findViewById(R.id.action_btn_second);
        viewHolder.secondActionButton.setOnClickListener(this);
        viewHolder.tipView = findViewById(R.id.tip);
        viewHolder.phoneLabelView = (TextView) findViewById(R.id.label_current_phone_number);
    }

    private void updateView() {
        viewHolder.phoneImageView.setImageResource(R.drawable.login_safe_phone_icon);
        // Builds "+", the country code, a space and the formatted number. For example, code "86"
        // gives "+86 " followed by the formatted number, plus the bracketed unconfirmed tip when
        // isAuth is false.
        String mobileText = "+" + internationalCode + " " + PhoneNumberValidator.formatPhoneNumber(mobile);

        if (!isAuth) {
            mobileText += "(" + AppUtils.getString(R.string.tip_for_phone_number_no_confirm) + ")";
        }
        viewHolder.phoneNumberView.setText(mobileText);
        viewHolder.tipView.setText(getString(R.string.login_safe_verify_send_sms_tips));
        viewHolder.firstActionButton.setText(getString(R.string.login_safe_verify_is_my_mobile));
        viewHolder.secondActionButton.setText(getString(R.string.login_safe_verify_is_not_my_mobile));
        viewHolder.secondActionButton.setBackgroundResource(R.drawable.pstn_multi_white_btn);
        viewHolder.secondActionButton.setTextColor(AppUtils.getColor(com.tencent.R.color.black));

        viewHolder.phoneLabelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // These keys must match the ones createIntent writes. A missing boolean extra reads as
        // false, so the number counts as unconfirmed.
        internationalCode = getIntent().getStringExtra("extra_key_international_code");
        mobile = getIntent().getStringExtra("extra_key_mobile");
        isAuth = getIntent().getBooleanExtra("extra_key_is_auth", false);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn_first:
                // Both parts of the phone item are filled with String.getBytes(), which encodes
                // using the platform's default charset.
                Common.PhoneItem phoneItem = new Common.PhoneItem();
                phoneItem.internationalCode = internationalCode.getBytes();
                phoneItem.phoneNumber = mobile.getBytes();
                showProgress(getString(R.string.common_waiting));
                LocalLoginEngine.loginSafeVerifyGetVerifyCode(phoneItem, new ICommonLoginCallback() {
                    @Override
                    public void onLogin(int account_type, int errCode, int authFlags, String errMsg) {
                        dismissProgress();
                        // On success, the code-entry screen receives the same confirmed flag,
                        // country code and number, plus true as its last argument. This activity
                        // stays in the back stack.
                        if (errCode == 0) {
                            Intent intent = LoginSafeVerifySMSCodeInputActivity.createIntent(
                                    LoginSafeVerifyChooseMobileActivity.this,
                                    isAuth,
                                    internationalCode,
                                    mobile,
                                    true);
                            startActivity(intent);
                        } else {
                            // Failures are shown as a toast with a failure icon; a blank or null
                            // message falls back to the generic safety-check error.
                            ToastUtil.showWithIcon(StringUtils2.isBlankOrNull(errMsg) ? getString(R.string.login_safe_verify_common_error) : errMsg , R.drawable.icon_fail);
                        }
                    }
                });
                break;
            case R.id.action_btn_second:
                // The "not my number" path opens mobile entry in TYPE_CHANGE mode, with false as
                // the flag argument.
                startActivity(LoginSafeVerifyMobileInputActivity.createIntent(
                        LoginSafeVerifyChooseMobileActivity.this,
                        false,
                        LoginSafeVerifyMobileInputActivity.MOBILE_INPUT_TYPE.TYPE_CHANGE.ordinal()));
                break;
        }
    }

    public static Intent createIntent(
            Context context,
            boolean isAuth,
            String internationalCode,
            String mobile) {
        Intent intent = new Intent(context, LoginSafeVerifyChooseMobileActivity.class);
        intent.putExtra("extra_key_is_auth", isAuth);
        intent.putExtra("extra_key_international_code", internationalCode);
        intent.putExtra("extra_key_mobile", mobile);
        return intent;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

}
