/*
 * Collects the SMS verification code that confirms a phone number change, and submits it. The
 * caller passes the page type, international code and number through newIntent. onCreate reads
 * them, builds the title and tip, focuses the input and starts a 60-second countdown: a Timer task
 * posts to mHandler, which updates the label on the handler's thread. Typing enables the finish
 * button, and pressing it sends the number and code to ModifyMobileNumber with this activity as
 * the callback; onResult maps the error code to finishing, a further verification page or a toast.
 * Tapping the resend label asks for a new code through VerifyCodeCallback, which restarts the
 * countdown on success.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.controller.LoginMobileVerifyActivity;
import com.zhengwu.wuhan.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

/**
 * 修改手机号,验证码输入页面
 */
public class PhoneNumberModifyVerifyCodeActivity extends SuperActivity
        implements TextWatcher, View.OnClickListener, TopBarView.OnButtonClickedListener, IModifyMobileNumberCallback {

    /**
     * Holders for the widgets found in initUI and the extras read in onCreate; initUI must fill
     * views before the countdown or any listener touches them.
     */
    private Views views = new Views();
    private PageState pageState = new PageState();

    /**
     * Seconds left before resending is offered; startCountDown resets it to 60 and mHandler lowers
     * it by one per tick.
     */
    private int countDownSeconds = 60;

    /**
     * Both come from the launching intent, go into the tip text and are turned into bytes for each
     * request, so they must not be null.
     */
    private String phoneNumber;
    private String internationalCode;

    /**
     * startCountDown replaces this with a fresh Timer each time, and stopCountDown cancels
     * whichever one is current.
     */
    private Timer mTimer = null;

    // 每秒刷新一次倒计时
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled; CountDownTask posts it once per second from the
            // timer thread, so the label is updated here instead of there.
            switch (msg.what) {
            case 1: {
                // Trace from 60: the first tick shows 60 and leaves 59, the sixtieth shows 1 and
                // leaves 0, and the next tick finds 0 and stops the countdown, which hides the
                // label and shows the resend link.
                if (countDownSeconds == 0) {
                    stopCountDown();
                }
                views.countDownView
                        .setText(getString(R.string.verify_code_send_count_down_label_tip, countDownSeconds));
                --countDownSeconds;
            }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_modify_verify_code);

        // Type defaults to 1, the modify-number title, and fromPage to 0 when the extras are
        // absent.
        this.pageState.type = getIntent().getIntExtra(INTENT_KEY_TYPE, 1);
        this.pageState.fromPage = getIntent().getIntExtra(EXTRA_KEY_FROM_PAGE, 0);

        this.internationalCode = getIntent().getStringExtra(INTENT_KEY_INTERNATIONAL_CODE);
        this.phoneNumber = getIntent().getStringExtra(INTENT_KEY_PHONE_NUMBER);

        // initUI must run before startCountDown, which changes the visibility of views that initUI
        // looks up.
        initUI();

        AppUtils.showKeyboardOnFocus(this.views.verifyCodeInput);

        // The page treats the code as already sent when it opens, so the countdown starts at once
        // and the resend link stays hidden.
        startCountDown();
    }

    //type:1修改手机号，2完善手机号，3确认手机号
    public final static String INTENT_KEY_TYPE = "INTENT_KEY_TYPE";
    public final static String INTENT_KEY_INTERNATIONAL_CODE = "INTENT_KEY_INTERNATIONAL_CODE";
    public final static String INTENT_KEY_PHONE_NUMBER = "INTENT_KEY_PHONE_NUMBER";
    public final static String EXTRA_KEY_FROM_PAGE = "extra_key_from_page";

    /**
     * Builds the launch intent with the four extras that onCreate reads back; type picks the title
     * in initUI.
     */
    public static Intent newIntent(Context context, int type, String internationalCode, String phoneNumber,
            int fromPage) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneNumberModifyVerifyCodeActivity.class);
        intent.putExtra(INTENT_KEY_TYPE, type);
        intent.putExtra(INTENT_KEY_INTERNATIONAL_CODE, internationalCode);
        intent.putExtra(INTENT_KEY_PHONE_NUMBER, phoneNumber);
        intent.putExtra(EXTRA_KEY_FROM_PAGE, fromPage);

        return intent;
    }

    private void initUI() {
        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        views.topBarView.setOnButtonClickedListener(this);
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);

        // Any type other than 1, 2 or 3 leaves the title unset.
        if (pageState.type == 1) {
            views.topBarView.setButton(2, 0,
                    getString(R.string.modify_mobile_number));
        } else if (pageState.type == 2) {
            views.topBarView.setButton(2, 0,
                    getString(R.string.complete_mobile_number));
        } else if (pageState.type == 3) {
            views.topBarView.setButton(2, 0,
                    getString(R.string.login_confirm_phone));
        }

        // Position 32 is the finish button; it starts disabled, and onTextChanged enables it once
        // the input holds any text.
        views.topBarView.setButton(32, 0, getString(R.string.finish));
        views.topBarView.setButtonEnabled(32, false);

        views.tipView = (TextView) findViewById(R.id.tip);
        // Shows the target as a plus sign, the country code, a space and the number, e.g. "+1
        // 5550100".
        views.tipView.setText(getString(R.string.template_verify_code_have_been_sent_to,
                "+" + this.internationalCode + " " + this.phoneNumber));

        views.resendStatusView = (TextView) findViewById(R.id.re_send_verify_code_status);
        views.resendStatusView.setOnClickListener(this);

        views.verifyCodeInput = (EditText) findViewById(R.id.verify_code_input);
        views.verifyCodeInput.addTextChangedListener(this);

        views.countDownView = (TextView) findViewById(R.id.count_down_status);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonPos) {
        switch (buttonPos) {
        // Back hides the keyboard and returns RESULT_CANCELED to the caller.
        case 1: {
            AppUtils.hideSoftInput(this);
            setResult(RESULT_CANCELED);
            finish();
        }
            break;
        case 32: {
            // Connectivity is checked first, so no request is sent while offline.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(R.string.toast_no_network, 0);
                return;
            }

            // Input made only of whitespace passes onTextChanged's check, so it is rejected here
            // after trimming.
            if (views.verifyCodeInput.getText().toString().trim().equals("")) {
                Toast.makeText(this, R.string.verify_code_input_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            Common.PhoneItem phoneItem = new Common.PhoneItem();
            phoneItem.phoneNumber = this.phoneNumber.getBytes();
            phoneItem.internationalCode = this.internationalCode.getBytes();

            // The result arrives in this activity's onResult, which dismisses the progress dialog
            // shown next.
            com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetDepartmentService().ModifyMobileNumber(phoneItem,
                            views.verifyCodeInput.getText().toString().trim(), this);
            showProgress(getString(R.string.login_verifying));
        }
            break;
        }
    }

    @Override
    public void onResult(int errorCode, String errorMsg, byte[] cookie) {
        LogUtil.debug("PhoneNumberModifyVerifyCodeActivity:jdoe", "验证码核对 onResult errorCode:" + errorCode);

        dismissProgress();

        // Codes 0 and 10 both count as success and return RESULT_OK.
        if (errorCode == 0 || errorCode == 10) {
            AppUtils.getInstance().logEvent("mobile_phone_number_modify_success", 0, 0, 0, null);
            setResult(RESULT_OK);
            AppUtils.hideSoftInput(this);
            finish();
        } else if (errorCode == 103 && cookie != null) {
            Intent intent = LoginMobileVerifyActivity.createIntent(1, 0,
                    this.internationalCode, this.phoneNumber, "", cookie, 0);
            startActivity(intent);

            setResult(RESULT_OK);
            finish();
        } else if (errorCode == 155) {
            LogUtil.debug("PhoneNumberModifyVerifyCodeActivity:jdoe", "验证码过期");
            Toast.makeText(this, getString(R.string.obile_verify_error_tips_expired), Toast.LENGTH_SHORT).show();
        } else if (errorCode == 156) {
            LogUtil.debug("PhoneNumberModifyVerifyCodeActivity:jdoe", "验证码错误");
            Toast.makeText(this, getString(R.string.obile_verify_error_tips_freq), Toast.LENGTH_SHORT).show();
        } else {
            // Falls back to a generic verify-failure string when the server message is blank or
            // null.
            if (StringUtils2.isBlankOrNull(errorMsg)) {
                errorMsg = getString(R.string.login_mobile_verify_error_tips);
            }
            LogUtil.debug("PhoneNumberModifyVerifyCodeActivity:jdoe", errorMsg);
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.re_send_verify_code_status: {
            requestVerifyCode();
        }
            break;
        }
    }

    /**
     * Builds the same phone item as the submit path, but the reply goes to verifyCodeCallback
     * rather than this activity's onResult.
     */
    private void requestVerifyCode() {
        Common.PhoneItem phoneItem = new Common.PhoneItem();
        phoneItem.phoneNumber = this.phoneNumber.getBytes();
        phoneItem.internationalCode = this.internationalCode.getBytes();

        com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService().GetVerifyCode(phoneItem, verifyCodeCallback);

        showProgress(getString(R.string.login_get_verify_code_doing));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no more ticks are posted after the activity is gone.
        stopCountDown();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text, spaces included, enables the finish button.
        if (s.toString().equals("")) {
            views.topBarView.setButtonEnabled(32, false);
        } else {
            views.topBarView.setButtonEnabled(32, true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private VerifyCodeCallback verifyCodeCallback = new VerifyCodeCallback();

    /**
     * Handles the resend reply: code 101 gets its own failure toast, other non-zero codes get a
     * generic one, and success restarts the 60-second countdown.
     */
    final class VerifyCodeCallback implements ICommonResultWithMessageCallback {
        @Override
        public void onResult(int errorCode, String errorMessage) {
            LogUtil.verbose("PhoneNumberModifyVerifyCodeActivity:jdoe", "获取验证码 errorCode: " + errorCode
                    + " errorMessage:" + errorMessage);

            dismissProgress();

            if (errorCode != 0) {
            	if(101 == errorCode) {
            		ToastUtil.showToast(AppUtils.getString(R.string.modify_member_exist_mobile_failed), 2);
            	} else {
            	    ToastUtil.showToast(AppUtils.getString(R.string.login_get_verify_code_failed), 2);
            	}
            } else {
                ToastUtil.showToast(AppUtils.getString(R.string.tip_verify_code_have_been_sent),
                        2);
                startCountDown();
            }
        }
    }

    private void startCountDown() {
        this.countDownSeconds = 60;

        mTimer = new Timer();
        // A delay of 0 makes the first tick immediate, followed by one every 1000 ms.
        mTimer.schedule(new CountDownTask(), 0, 1000);

        // Hides the resend link while counting, so no new code can be requested until the
        // countdown ends.
        views.resendStatusView.setVisibility(View.GONE);
        views.countDownView.setVisibility(View.VISIBLE);
    }

    private void stopCountDown() {
        // cancel stops future ticks, and purge drops the cancelled task from the timer's queue.
        mTimer.cancel();
        mTimer.purge();

        views.resendStatusView.setVisibility(View.VISIBLE);
        views.countDownView.setVisibility(View.GONE);
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message and never touches views.
     */
    class CountDownTask extends TimerTask {

        @Override
        public void run() {
            mHandler.obtainMessage(1).sendToTarget();
        }
    }

    static final class Views {
        TopBarView topBarView;
        TextView tipView;
        TextView resendStatusView;
        EditText verifyCodeInput;
        TextView countDownView;
    }

    /**
     * Page type and source page from the intent, with the same defaults that onCreate uses.
     */
    static final class PageState {
        int type = 1;
        int fromPage = 0;
    }
}
