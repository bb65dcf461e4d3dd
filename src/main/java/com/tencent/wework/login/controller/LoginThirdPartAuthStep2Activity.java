/*
 * Runs the second step of a verification: it shows where a code was sent, counts down before a new
 * code may be requested, and submits the typed code. A single Runnable on the main-thread Handler
 * drives the countdown and re-posts itself once a second. After a resend, sendCaptchaCallback can
 * end the screen, forward to the auth activity, or update the shown type and address.
 * captchaCallback finishes the screen on success, or on failure resets the resend link. Typing
 * into the field refreshes the submit button and the divider line through a watcher that holds the
 * activity weakly.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.pb.Security;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class LoginThirdPartAuthStep2Activity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private View mRootView = null;
    private TopBarView mTopbar = null;
    private EditText verifyCodeInput = null;
    private TextView reGetCodeTv = null;
    private TextView reGetStatusTv = null;
    private Button mActionBtn = null;

    private TextView verifyTitleTv = null;
    private TextView verifySubTitleTv = null;
    private TextView phoneErrMsgTv = null;
    private TextView phoneErrMsgTv2 = null;

    private TextView mCountDownTv = null;
    private TextView bottomLinkBtn = null;

    private TextWatcher textWatcher = null;

    private View dividerNormalLine = null;
    private View dividerSelectedLine = null;

    /**
     * Tick length for the resend countdown; together with countDownTotalSeconds it gives about 60
     * ticks of one second before a resend is allowed again.
     */
    private final int countDownIntervalMs = 1000;
    private final int countDownTotalSeconds = 60;
    /**
     * Shared by countDownRunnable, resetReGetCodeButton and the runnable's own reset, so it is
     * back at 60 whenever a new countdown starts.
     */
    private int countDownRemaining = countDownTotalSeconds;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Picks the exit-dialog text and the help page; the intent or a resend result can replace it.
     */
    private int verifyType = 1; //1 : Email
    private String verifyValue = "";
    private String verifyCode = "";

    /**
     * The extra keys here must match the ones read in initData; a missing "verify_type" falls back
     * to 1 there.
     */
    public static Intent newIntent(Context context, int verifyType, String address) {
        Intent intent = new Intent(context, LoginThirdPartAuthStep2Activity.class);
        intent.putExtra("verify_type", verifyType);
        intent.putExtra("verify_value", address);
        return intent;
    }

    /**
     * Each run decrements first, so from 60 the label shows 59 down to 1. The run that reaches 0
     * does not re-post; it restores 60 and shows the resend link instead.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDownRemaining--;
            if (countDownRemaining > 0) {
                final String codeCountdown = AppUtils.getString(R.string.login_verify_code_send_count_down_label, countDownRemaining);
                final int validColor = getResources().getColor(R.color.gray_tip);
                // Re-posting keeps the tick chain alive; only this branch re-posts, so the chain
                // ends by itself at zero.
                postCountDown();
                mCountDownTv.setText(codeCountdown);
            } else {
                final String codeCountdown = AppUtils.getString(R.string.login_un_receive_verifycode);
                final int validColor = getResources().getColor(R.color.common_blue_link_color);
                countDownRemaining = countDownTotalSeconds;
                resetReGetCodeButton();
            }
        }
    };

    private void postCountDown() {
        mHandler.postDelayed(countDownRunnable, countDownIntervalMs);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the runnable cannot touch views after the activity is gone.
        mHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    /**
     * While the countdown runs the resend link is GONE, so requestCaptcha cannot start a second
     * overlapping chain from a click.
     */
    private void showCountDownState() {
        postCountDown();
        mCountDownTv.setText(R.string.login_verify_code_send_count_down_default_label);
        mCountDownTv.setVisibility(View.VISIBLE);
        reGetCodeTv.setVisibility(View.GONE);
        reGetStatusTv.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the callback stops a running chain early, for example when a failed verification
     * resets the button mid-countdown.
     */
    private void hideCountDownState() {
        mHandler.removeCallbacks(countDownRunnable);
        mCountDownTv.setVisibility(View.GONE);
        reGetCodeTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // If the intent lacks "verify_value", verifyValue becomes null and the subtitle is
        // formatted with that.
        if (getIntent() != null) {
            verifyType = getIntent().getIntExtra("verify_type", 1);
            verifyValue = getIntent().getStringExtra("verify_value");
        }
        // A countdown starts as soon as the screen opens, as if a code had just been sent.
        initCountDownTimer();

        // The watcher gets only a weak reference to the activity, so it does not keep the activity
        // reachable.
        textWatcher = new ActivityTextWatcher(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.login_verify_step2_layout);
        // The layout is set directly with setContentView, so no view is returned to the caller.
        return null;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.login_verify_step2_layout_root_view);
        mActionBtn = (Button) this.findViewById(R.id.action_btn);
        verifyCodeInput = (EditText) this.findViewById(R.id.input_verifycode);
        mTopbar = (TopBarView) this.findViewById(R.id.topbar);
        verifyTitleTv = (TextView) findViewById(R.id.verify_title);
        verifySubTitleTv = (TextView) findViewById(R.id.verify_sub_title);
        reGetCodeTv = (TextView) findViewById(R.id.code_re_get);
        reGetStatusTv = (TextView) findViewById(R.id.code_re_get_status);
        phoneErrMsgTv = (TextView) findViewById(R.id.input_phone_errmsg_tv);
        mCountDownTv = (TextView) findViewById(R.id.count_down);
        phoneErrMsgTv2 = (TextView) findViewById(R.id.input_phone_errmsg_tv2);
        dividerNormalLine = findViewById(R.id.input_divider_line_normal);
        dividerSelectedLine = findViewById(R.id.input_divider_line_selected);
        bottomLinkBtn = (TextView) findViewById(R.id.bottom_link_btn);
        bottomLinkBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setupTopBar();
        setupTouchToHideKeyboard();
        updateSubTitle();
        mActionBtn.setOnClickListener(this);
        reGetCodeTv.setOnClickListener(this);
        reGetStatusTv.setOnClickListener(this);

        verifyCodeInput.addTextChangedListener(textWatcher);
        verifyCodeInput.setOnFocusChangeListener(mOnFocusChangeListener);
        verifyCodeInput.setOnEditorActionListener(editorActionListener);

        bottomLinkBtn.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields; other clicks are ignored.
        if (v == reGetCodeTv) {
            requestCaptcha();
        } else if (v == mActionBtn) {
            submitVerifyCode();
        } else if (v == reGetStatusTv) {
            openVerifyHelpPage3();
        }
    }

    private void showExitConfirmDialog() {
        // The mail-specific prompt is used only when verifyType is 1. The positive button keeps
        // the user on the screen, and the negative one closes it.
        DialogUtil.showSimpleDialog(this, getString(verifyType == 1 ? R.string.dialog_exit_mail_valid_code_input_tip : R.string.dialog_exit_valid_code_input_tip), "", getString(R.string.waiting), getString(R.string.top_bar_back),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;
                        }
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            // The back key always opens the confirm dialog and is reported as handled, so the
            // default back behaviour never runs for it.
            case KeyEvent.KEYCODE_BACK:
                showExitConfirmDialog();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        AppUtils.hideSoftInput(view);
        switch (buttonId) {
            // Button 1 is the back button set in setupTopBar.
            case 1:
                showExitConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void requestCaptcha() {
        // Without a network only a toast is shown, and no countdown starts.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResToast(R.string.login_verify_fail_net_error, 0);
        } else {
            // The countdown starts before the send result arrives, so it runs even if the send
            // later fails.
            showCountDownState();
            verifyCodeInput.requestFocus();
            MessageEncryptUtil.SendCaptcha(sendCaptchaCallback);
        }
    }

    private void openVerifyHelpPage3() {
        LogUtil.debug("LoginThirdPartAuthStep2Activity", "openVerifyHelpPage()", verifyType);
        // Help content is picked by type: one page for type 1, another for every other value.
        if (verifyType == 1) {
            CommonWebViewActivity.launchBasic(getString(R.string.login_un_receive_verifycode), "https://kf.qq.com/touch/wxappfaq/160708nABv2q160708YFVv22.html?platform=15");
        } else {
            CommonWebViewActivity.launchBasic(getString(R.string.login_un_receive_verifycode), "https://kf.qq.com/touch/wxappfaq/160708FVfEJf160708vQfQZb.html?platform=15");
        }
    }

    private void setupTouchToHideKeyboard() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                AppUtils.hideSoftInput(v);
                // Returning false leaves the touch unconsumed, so child views still receive it
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    private void setupTopBar() {
        mTopbar.setButton(1, R.drawable.top_bar_back_blue, null);
        // The button uses a background resource id of 0, which is the Android way to clear it.
        mTopbar.getButton(1).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        // The white status-bar colour matches the white top bar set just above.
        adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(com.tencent.R.color.white)), true);
        // The send callback also calls this method after updating verifyType, so it must stay safe
        // to run more than once.
        mTopbar.setOnButtonClickedListener(this);
    }

    private void updateSubTitle() {
        String subTitle = getString(R.string.template_verify_code_have_been_sent_to, verifyValue);
        verifySubTitleTv.setText(subTitle);
    }

    /**
     * Used both when the countdown ends and when verification fails; it also stops any running
     * countdown and restores 60 seconds.
     */
    private void resetReGetCodeButton() {
        reGetCodeTv.setTextColor(getResources().getColor(R.color.common_blue_link_color)); //获取验证码(蓝色)
        reGetCodeTv.setText(R.string.login_get_verifycode);
        hideCountDownState();
        countDownRemaining = countDownTotalSeconds;
    }

    private void initCountDownTimer() {
        LogUtil.debug("LoginThirdPartAuthStep2Activity", "initTimer()", verifyType, verifyValue);
        showCountDownState();
        verifyCodeInput.requestFocus();
    }

    private void updateActionButton() {
        // Submission is enabled for any non-empty text, including whitespace only;
        // submitVerifyCode trims and skips blank codes later.
        boolean enabled = verifyCodeInput.getText().length() > 0;
        mActionBtn.setEnabled(enabled);
        // Any edit clears a previous error message.
        showErrorMsg(false, 0);
    }

    private void updateDividerLine() {
        // The selected line depends on whether the field has text, not on real focus; the focus
        // listener calls this too but gets the same result for the same text.
        boolean hasFocus = verifyCodeInput.getText().length() > 0;
        if (hasFocus) {
            dividerNormalLine.setVisibility(View.GONE);
            dividerSelectedLine.setVisibility(View.VISIBLE);
        } else {
            dividerSelectedLine.setVisibility(View.GONE);
            dividerNormalLine.setVisibility(View.VISIBLE);
        }
    }

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            updateDividerLine();
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // IME_ACTION_NEXT or a hardware Enter key submits the code and consumes the event; any
            // other action falls through to default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submitVerifyCode();
                return true;
            }
            return false;
        }
    };

    private void showErrorMsg(boolean visible, int msgId) {
        // The message shows only when a positive resource id is given; passing visible true with
        // id 0 still hides both views.
        if (visible && msgId > 0) {
            phoneErrMsgTv.setText(msgId);
            phoneErrMsgTv.setVisibility(View.VISIBLE);
            ViewUtil.show(phoneErrMsgTv2);
        } else {
            phoneErrMsgTv.setVisibility(View.GONE);
            ViewUtil.hide(phoneErrMsgTv2);
        }
    }

    private boolean checkNetworkConnected() {
        // With no network a modal dialog is shown, and its button puts focus and the keyboard back
        // on the code field.
        boolean flag = true;
        if (!NetworkUtil.isNetworkConnected()) {
            flag = false;
            DialogUtil.showSimpleDialog(LoginThirdPartAuthStep2Activity.this, null, AppUtils.getString(R.string.login_verify_fail_net_error), AppUtils.getString(R.string.common_ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            verifyCodeInput.requestFocus();
                            AppUtils.showKeyboardOnFocus(verifyCodeInput);
                        }
                    });
        }
        return flag;
    }

    private void onVerifyPassed() {
        // Records the verification as passed with state 2; the same call is made on a successful
        // code check and when the send reports no check is needed.
        AccountManager.updateVerifyState(2);
    }

    private CaptchaCallback captchaCallback = new CaptchaCallback() {
        @Override
        public void onResult(int errorCode) {
            // The progress dialog was shown by submitVerifyCode, so it is dismissed first whatever
            // the result.
            dismissProgress();
            LogUtil.debug("LoginThirdPartAuthStep2Activity", "VerifyCaptcha errorCode: ", errorCode);
            // Error code 0 means the code was accepted: the state is recorded, the success is
            // counted, the keyboard is hidden and the screen closes. Any other code counts a
            // failure, resets the resend link and shows an error toast.
            if (errorCode == 0) {
                onVerifyPassed();

                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.EncryptAuthSuccess, 1);
                AppUtils.hideSoftInput(LoginThirdPartAuthStep2Activity.this);
                finish();
            } else {
                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.EncryptAuthFail, 1);
                resetReGetCodeButton();
                ToastUtil.showResToast(R.string.login_verifycode_error_tips, 2);
            }
        }
    };

    private void submitVerifyCode() {
        LogUtil.debug("LoginThirdPartAuthStep2Activity", "gytest verifyCode begin");
        if (checkNetworkConnected()) {
            // Leading and trailing spaces are trimmed, so "  1234 " is sent as "1234", and a field
            // with only spaces sends nothing.
            verifyCode = verifyCodeInput.getText().toString().trim();
            if (!StringUtils2.isBlankOrNull(verifyCode)) {
                // The progress dialog stays up until captchaCallback dismisses it.
                showProgress(AppUtils.getString(R.string.login_verifying));
                showErrorMsg(false, 0);
                LogUtil.debug("LoginThirdPartAuthStep2Activity", "verifyCode", verifyType, verifyValue, verifyCode);
                MessageEncryptUtil.VerifyCaptcha(verifyCode, captchaCallback);
            }
        }
    }

    private SendCaptchaCallback sendCaptchaCallback = new SendCaptchaCallback() {
        @Override
        public void onResult(int errorCode, boolean check_verify_info, byte[] verifyInfo) {
            Security.VerifyInfo sendVerifyInfo = null;
            // Any Throwable from parsing, whether from bad bytes or a null array, is caught and
            // logged, and sendVerifyInfo stays null; the branches below treat null explicitly.
            try {
                sendVerifyInfo = Security.VerifyInfo.parseFrom(verifyInfo);
            } catch (Throwable throwable) {
                LogUtil.warn("LoginThirdPartAuthStep2Activity", "mSendCaptchaCallback ", throwable);
            }
            LogUtil.debug("LoginThirdPartAuthStep2Activity", "mSendCaptchaCallback", "SendCaptcha errorCode: ", errorCode, " check_verify_info: ", check_verify_info, sendVerifyInfo == null ? "" : sendVerifyInfo.type, sendVerifyInfo == null ? "" : StringUtils2.bytesToStringSafe(sendVerifyInfo.info));

            // 3: no permission check is needed
            if (3 == errorCode) {
                // finish() does not end this method, so it returns here explicitly.
                ToastUtil.showToast(AppUtils.getString(R.string.do_not_need_check_permission) + errorCode);
                onVerifyPassed();
                finish();
                return;
            }

            // This test comes before the error code is checked. When the result asks for verify
            // info and there is none, or its type is 0, the user is sent to the auth step whatever
            // errorCode is.
            if (check_verify_info && (sendVerifyInfo == null || sendVerifyInfo.type == 0)) {
                goToAuthStep(sendVerifyInfo);
            } else {
                // Success with usable info switches the screen to the returned type and address.
                // For example, type 1 with the address bytes re-renders the subtitle with that
                // address. Success without info only logs and leaves the screen as it was.
                if (errorCode == 0) {
                    if (sendVerifyInfo == null) {
                        LogUtil.error("LoginThirdPartAuthStep2Activity", "sendVerifyInfo == null");
                        return;
                    }
                    verifyType = sendVerifyInfo.type;
                    verifyValue = StringUtils2.bytesToStringSafe(sendVerifyInfo.info);

                    setupTopBar();
                    updateSubTitle();
                } else {
                    // The numeric error code is appended to the message text.
                    ToastUtil.showToast(AppUtils.getString(R.string.check_permission_re_login) + errorCode);
                }
            }
        }
    };

    private void goToAuthStep(Security.VerifyInfo verifyInfo) {
        // The event is published before the next activity starts and this one finishes.
        AppUtils.getInstance().publish("topic_activity_state", 100, 0, 0, null);
        AppUtils.startActivitySafely(this, LoginThirdPartAuthActivity.createIntent(this, verifyInfo, true));
        finish();
    }

    static class ActivityTextWatcher implements TextWatcher {

        private WeakReference<LoginThirdPartAuthStep2Activity> activityRef = null;

        public ActivityTextWatcher(LoginThirdPartAuthStep2Activity activity) {
            activityRef = new WeakReference<LoginThirdPartAuthStep2Activity>(activity);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // If the activity has already been collected, the edit is ignored.
            LoginThirdPartAuthStep2Activity activity = activityRef.get();
            if (activity != null) {
                activity.updateActionButton();
                activity.updateDividerLine();
            }
        }
    }
}
