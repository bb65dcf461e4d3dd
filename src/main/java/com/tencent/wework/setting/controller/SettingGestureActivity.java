/*
 * Shows a gesture-password screen whose behaviour is chosen by an integer page state read from the
 * "arg_page_state" extra. States 0 and 3 set a new gesture in two rounds, with state 1 waiting for
 * the repeat. State 2 unlocks the app, keeping its failure count in GesturePrefs and offering
 * fingerprint auth. States 4, 5 and 6 check the stored gesture before turning the feature off,
 * opening a new setup page, or returning an unlock result. Each finished stroke from QMGesture
 * goes to confirmSecondInput, which branches on pageState and calls verifyPassword with a
 * VerifyCallback. initView needs the views found in bindView and the pageState read in initData.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.controller.SuperWxAuthActivity;
import com.tencent.wework.setting.views.fingerprint.QMGesture;
import com.tencent.wework.setting.views.fingerprint.QMGesturePasswordView;
import com.zhengwu.wuhan.R;

import unnamed.ActivityStack;
import unnamed.AppConfig2;
import unnamed.AppContext;
import unnamed.FingerPrintDialog;
import unnamed.GesturePasswordManager;
import unnamed.GesturePrefs;
import unnamed.HomeKeyWatcher;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MainThreadHelper;
import unnamed.SoterManager;
import unnamed.ToastUtil;

/**
 * Also receives fingerprint results through onAuthenticated and onError, after being registered as
 * the dialog's dismiss listener.
 */
public class SettingGestureActivity extends SuperWxAuthActivity implements FingerPrintDialog.FingerPrintDismissListener {
    View divider;
    private QMGesture gesture;
    QMGesturePasswordView passwordView;

    /**
     * 0 or 3 is the first setup round, 1 the second setup round, 2 unlock, 4 verify before
     * disabling, 5 verify before re-setup, 6 verify and return a result; only the setup path
     * changes it at runtime, between 0 and 1.
     */
    protected int pageState = 0;
    private HomeKeyWatcher helper;
    /**
     * Created in initView and set to null in onDestroy; onResume on the unlock page reads it.
     */
    protected FingerPrintDialog fingerprintDialog;

    /**
     * verifyPassword calls exactly one of these methods for each stroke it checks.
     */
    public interface VerifyCallback {
        void onExceed();

        void onSuccess();

        /**
         * Receives the failure count after this failure has been added, for the caller to store.
         */
        void onFail(int i);
    }

    /**
     * Holds the first-round gesture until the second round compares against it; reset to empty
     * when the rounds differ.
     */
    private String firstInputPwd = "";
    EnterpriseImageView mCorpLogo;
    TextView mCorpName;
    TopBarView mTopbar;

    private boolean hideTopBar = false;

    /**
     * Set only by onAuthenticated, so the dialog's dismiss listener can tell a successful scan
     * from a cancelled one.
     */
    protected boolean fingerprintPassed = false;

    /**
     * In-memory failure count for states 4, 5 and 6; it starts at 0 for each new instance, unlike
     * the unlock count kept in GesturePrefs.
     */
    private int verifyTimes = 0;

    /**
     * Opens setup (state 0) without the config flag, so a successful setup just closes the page.
     */
    public static void launch(Context context) {
        GesturePrefs.setGesturePasswordShowTrack(true);
        context.startActivity(newIntent(0));
    }

    /**
     * Same setup page, but the flag makes confirmSecondInputResult open the config page after
     * success.
     */
    public static void launchForConfig(Context context) {
        GesturePrefs.setGesturePasswordShowTrack(true);
        Intent intent = newIntent(0);
        intent.putExtra("for_gesture_config", true);
        context.startActivity(intent);
    }

    /**
     * Sets the content view directly and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.setting_gesture_pwd_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mCorpLogo = (EnterpriseImageView) findViewById(R.id.corp_icon);
        this.mCorpName = (TextView) findViewById(R.id.corp_name);
        this.divider = findViewById(R.id.divider_view);
        this.mTopbar = (TopBarView) findViewById(R.id.top_bar_view);
        this.passwordView = (QMGesturePasswordView) findViewById(R.id.gesture_psw);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is missing, so an intent without a state opens the
        // setup page.
        pageState = extras.getInt("arg_page_state");
        hideTopBar = extras.getBoolean("arg_hide_top_bar");
        // When Home is pressed while the config activity is on the stack, the general settings
        // page is started; the watcher is unregistered in onDestroy.
        helper = new HomeKeyWatcher(this, new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomeKeyPressed() {
                if (ActivityStack.getInstance().hasActivityOfClass(SettingGestureConfigActivity.class)) {
                    GeneralSettingActivity.start(AppContext.appContext);
                }
            }
        });
        Log.d("SettingGestureActivity", "page_type: " + pageState + ", hideTopbar: " + hideTopBar);
    }

    @Override
    public void initView() {
        // The dialog must exist before onResume, which calls showFingerprintIfAvailable on the
        // unlock page.
        initFingerprintDialog();

        initPageType();

        initGestureView();

        initTopBar();
    }

    private void initFingerprintDialog() {
        this.fingerprintDialog = new FingerPrintDialog();
        // If the dialog goes away without a successful scan, the view switches back from
        // fingerprint mode to gesture input.
        this.fingerprintDialog.setFingerPrintListener(new FingerPrintDialog.FingerPrintListener() {
            @Override
            public void onDismiss() {
                if (!SettingGestureActivity.this.fingerprintPassed && SettingGestureActivity.this.passwordView != null) {
                    SettingGestureActivity.this.passwordView.setFingerprintMode(false);
                }
            }
        });
        this.fingerprintDialog.setFingerPrintDismissListener(this);
    }

    protected void initPageType() {
        // The setup entry states share one page type; other values outside these branches set no
        // page type here.
        if (pageState == 3 || pageState == 0) {
            passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_SETUP);
        } else if (pageState == 2) {
            this.passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_VERIFY);
            this.passwordView.setTipText(R.string.setting_gestures_verify_pwd);
            // The forget button on the unlock page disables the gesture, clears the counters and
            // forces a new login.
            this.passwordView.findViewById(QMGesturePasswordView.FORGET_BUTTON_ID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingGestureActivity.resetAndRelogin(SettingGestureActivity.this);
                }
            });

            showCorpInfo();
        } else if (pageState == 4
                || pageState == 5
                || pageState == 6) {
            this.passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_MODIFY);
            this.passwordView.setTipText(R.string.setting_gestures_modify_input_pwd);
        }
    }

    private void initGestureView() {
        this.gesture = (QMGesture) passwordView.findViewById(QMGesturePasswordView.GESTURE_VIEW_ID);
        // Strokes shorter than four points still reach onComplete, with tooShort set to true.
        this.gesture.setPasswordMinLength(4);
        this.gesture.setOnRollingListener(new QMGesture.OnRollingListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onRolling(int digit, String gesturePwd) {

            }

            @Override
            public void onReset() {
            }

            @Override
            public void onComplete(String gesturePwd, boolean tooShort) {
                confirmSecondInput(gesturePwd, tooShort);
            }
        });
    }

    private void initTopBar() {
        if (hideTopBar) {
            mTopbar.setVisibility(View.GONE);
            return;
        }
        mTopbar.setVisibility(View.VISIBLE);
        mTopbar.setButton(1, R.drawable.top_bar_back_normal, 0);
        // The verify states get the verify label; all setup and unlock states get the set label.
        if (pageState == 5 || pageState == 4 || pageState == 6) {
            mTopbar.setButton(2, 0, R.string.setting_gestures_password_verify);
        } else {
            mTopbar.setButton(2, 0, R.string.setting_gestures_set);
        }

        mTopbar.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonType) {
                // Only the back button (type 1) acts, closing the page; the right button's clicks
                // are ignored.
                switch (buttonType) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Used by states 4, 5 and 6 when the fifth wrong attempt arrives; the page closes without any
     * change.
     */
    private void showModifyFailAndFinish() {
        ToastUtil.show(AppContext.getString(R.string.setting_gestures_modify_input_pwd_fail), Toast.LENGTH_LONG);
        finish();
    }

    /**
     * Handles a completed gesture according to the current page state.
     *
     * @param gesturePwd  the drawn gesture
     * @param pwdTooShort whether the gesture is shorter than the minimum length
     */
    protected void confirmSecondInput(String gesturePwd, boolean pwdTooShort) {
        // First setup round: a valid stroke is kept and the state moves to 1, so the next stroke
        // is taken as the confirmation.
        if (pageState == 0 || pageState == 3) {
            if (!pwdTooShort) {
                firstInputPwd = gesturePwd;
                pageState = 1;
                showSecondInputHint(gesturePwd);
            } else {
                // A short stroke is marked failed, input is paused for the reset delay, and the
                // input text is cleared; the state stays at 0 or 3.
                this.gesture.setPswFail(true, gesturePwd);
                this.gesture.postInvalidate();
                lockInputTemporarily();
                showPwdTooShortAndClear();
            }
        } else if (pageState == 1) {
            // Second round: the stroke is compared with firstInputPwd.
            confirmSecondInputResult(gesturePwd);
        } else if (pageState == 2) {
            if (pwdTooShort) {
                showPwdTooShort(gesturePwd);
            } else {
                // This path keeps its failure count in GesturePrefs, so the count carries over to
                // new instances of this page. onSuccess, fingerprint auth and resetAndRelogin set
                // it back to 0.
                verifyPassword(gesturePwd, GesturePrefs.getGesturePswTimes(), new VerifyCallback() {
                    @Override
                    public void onExceed() {
                        Logger2.log(Log.INFO, "SettingGestureActivity", "handleExceed.");
                        resetAndRelogin(SettingGestureActivity.this);
                    }

                    @Override
                    public void onSuccess() {
                        GesturePrefs.setGesturePswTimes(0);
                        Logger2.log(Log.INFO, "SettingGestureActivity", "unlock success");
                        GesturePasswordManager.getInstance().setGesturePwdPassed(true);
                        finish();
                        // After finishing, the page fades in over a still screen when
                        // ActivityStack holds no activities; otherwise it fades out.
                        if (ActivityStack.getInstance().getAllActivities().size() <= 0) {
                            overridePendingTransition(com.tencent.R.anim.alpha_in, com.tencent.qmui.R.anim.slide_still);
                        } else {
                            overridePendingTransition(com.tencent.qmui.R.anim.slide_still, com.tencent.R.anim.alpha_out);
                        }
                    }

                    @Override
                    public void onFail(int verifyTimes) {
                        Logger2.log(Log.ERROR, "SettingGestureActivity", "error pwd, verifyTimes:" + verifyTimes);
                        GesturePrefs.setGesturePswTimes(verifyTimes);
                        // Example: the stored count is 2 and the stroke is wrong, so
                        // isExceedLimit(2) is false, onFail(3) stores 3, and 5 - 3 leaves 2 tries.
                        // With a stored 4, the next wrong stroke calls onExceed instead of onFail.
                        int remain = 5 - GesturePrefs.getGesturePswTimes();
                        String error = String.format(getResources().getString(R.string.setting_gestures_error_times), remain);
                        SettingGestureActivity.this.passwordView.showError(error);
                    }
                });
            }
        } else if (pageState == 4) {
            if (pwdTooShort) {
                showPwdTooShort(gesturePwd);
            } else {
                verifyPassword(gesturePwd, this.verifyTimes, new VerifyCallback() {
                    @Override
                    public void onExceed() {
                        Logger2.log(Log.INFO, "SettingGestureActivity", "handleExceed. close gesture password");
                        showModifyFailAndFinish();
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log(Log.INFO, "SettingGestureActivity", "close verify success");
                        SettingGestureConfigActivity.setGestureEnabled(false);
                        finish();
                        if (ActivityStack.getInstance().getAllActivities().size() <= 0) {
                            overridePendingTransition(com.tencent.R.anim.alpha_in, com.tencent.qmui.R.anim.slide_still);
                        } else {
                            overridePendingTransition(com.tencent.qmui.R.anim.slide_still, com.tencent.R.anim.alpha_out);
                        }
                    }

                    @Override
                    public void onFail(int verifyTimes) {
                        SettingGestureActivity.this.verifyTimes = verifyTimes;
                        SettingGestureActivity.this.passwordView.showError(getString(R.string.setting_gestures_modify_input_pwd_error));
                    }
                });

            }
        } else if (pageState == 5) {
            if (pwdTooShort) {
                showPwdTooShort(gesturePwd);
            } else {
                verifyPassword(gesturePwd, this.verifyTimes, new VerifyCallback() {
                    @Override
                    public void onExceed() {
                        Logger2.log(Log.INFO, "SettingGestureActivity", "handleExceed. modify gesture password");
                        showModifyFailAndFinish();
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log(Log.INFO, "SettingGestureActivity", "close verify success");
                        Intent intent = SettingGestureActivity.newIntent(3);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(int verifyTimes) {
                        SettingGestureActivity.this.verifyTimes = verifyTimes;
                        SettingGestureActivity.this.passwordView.showError(getString(R.string.setting_gestures_modify_input_pwd_error));
                    }
                });

            }
        } else if (pageState == 6) {
            // Unlike states 2, 4 and 5, there is no length check here, so a short stroke is
            // verified and counted like any other.
            verifyPassword(gesturePwd, this.verifyTimes, new VerifyCallback() {
                @Override
                public void onExceed() {
                    Logger2.log(Log.INFO, "SettingGestureActivity", "handleExceed. modify gesture password");
                    showModifyFailAndFinish();
                }

                @Override
                public void onSuccess() {
                    Logger2.log(Log.INFO, "SettingGestureActivity", "unlock success");
                    // Marks the gesture as passed and returns RESULT_OK to the caller before
                    // finishing.
                    saveUnlockState(true);
                    finish();
                }

                @Override
                public void onFail(int verifyTimes) {
                    SettingGestureActivity.this.verifyTimes = verifyTimes;
                    SettingGestureActivity.this.passwordView.showError(getString(R.string.setting_gestures_modify_input_pwd_error));
                }
            });

        }
    }

    /**
     * Used by the verify states: marks the stroke failed and pauses input but adds no failure and
     * does not clear the input text, unlike showPwdTooShortAndClear.
     */
    protected void showPwdTooShort(String gesturePwd) {
        this.gesture.setPswFail(true, gesturePwd);
        this.gesture.postInvalidate();
        lockInputTemporarily();
        this.passwordView.setErrorText(R.string.setting_gestures_pwd_too_short);
    }

    /**
     * Runs only on the unlock page; shows the corp logo, the corp name and the divider above the
     * gesture pad.
     */
    private void showCorpInfo() {
        final String icon = AppConfig2.getCurrentCorpLogo();
        final String name = AppConfig2.getCurrentFullName();
        this.mCorpLogo.setVisibility(View.VISIBLE);
        // Both branches make the same setImage call; only a non-empty logo is scaled by density /
        // 3, so a density of 2.0 gives about 0.67 and 3.0 gives 1.
        if (!TextUtils.isEmpty(icon)) {
            this.mCorpLogo.setImage(icon, R.drawable.splash_logo, true);
            float scale = AppContext.getDensity() / 3.0f;
            this.mCorpLogo.setScaleX(scale);
            this.mCorpLogo.setScaleY(scale);
        } else {
            this.mCorpLogo.setImage(icon, R.drawable.splash_logo, true);
        }
        this.mCorpName.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            this.mCorpName.setText(name);
        } else {
            // An empty corp name falls back to the app name string.
            this.mCorpName.setText(com.tencent.R.string.app_name);
        }
        this.divider.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the forget button and the unlock exceed path: disables the gesture, zeroes the
     * persisted count and flags the reset before starting relogin.
     */
    public static void resetAndRelogin(Context context) {
        SettingGestureConfigActivity.setGestureEnabled(false);
        GesturePrefs.setGesturePswTimes(0);
        GesturePrefs.setGesturePwdReset(true);
        LoginState.relogin(context);
    }

    /**
     * 验证密码。
     *
     * @param gesturePwd 手势密码
     * @param cb         {@link VerifyCallback#onSuccess()}: 密码正确 <br/>
     *                   {@link VerifyCallback#onExceed()}: 错误次数过多 <br/>
     *                   {@link VerifyCallback#onFail(int verifyTimes)}: 密码错误（附带验证次数）
     */
    protected void verifyPassword(String gesturePwd, int verifyTimes, VerifyCallback cb) {
        assert null != cb;
        // A missing stored gesture counts as a mismatch. This method does not persist counts; each
        // caller stores the value passed to onFail.
        String pwd = getPwd();
        if (null == pwd || !pwd.equals(gesturePwd)) {
            // The fifth wrong stroke calls onExceed without the fail marking or the input pause.
            if (!isExceedLimit(verifyTimes)) {
                this.gesture.setPswFail(true, gesturePwd);
                this.gesture.postInvalidate();
                lockInputTemporarily();

                // Pre-increment, so a count of 0 passed in reaches onFail as 1.
                cb.onFail(++verifyTimes);
            } else {
                cb.onExceed();
            }
        } else {
            cb.onSuccess();
        }
    }

    /**
     * verifyTimes is the number of failures before this stroke; the check is true when this stroke
     * would be the fifth, so 4 gives 5 >= 5 and true, and 3 gives false.
     */
    protected boolean isExceedLimit(int verifyTimes) {
        return (verifyTimes + 1) >= 5;
    }

    private void showSecondInputHint(final String gesturePwd) {
        // The first gesture stays in the input text while the user repeats it.
        passwordView.setTipText(R.string.setting_gestures_second_input_pwd);
        fillGesturePwd(gesturePwd);
    }

    private void confirmSecondInputResult(String gesturePwd) {
        if (firstInputPwd.equals(gesturePwd)) {
            // On a match the gesture is saved and counters reset, and the config page opens only
            // when launchForConfig set the flag.
            this.gesture.setFinishReset(false);
            onSetupSuccess(firstInputPwd);
            ToastUtil.show(AppContext.getString(R.string.setting_gestures_success), Toast.LENGTH_LONG);
            if (getIntent().getBooleanExtra("for_gesture_config", false)) {
                startActivity(SettingGestureConfigActivity.createPageStateIntent());
            }
            finish();
            return;
        }
        // A mismatch drops the first gesture and returns to state 0, so both rounds must be drawn
        // again.
        firstInputPwd = "";
        pageState = 0;
        this.gesture.setPswFail(true, gesturePwd);
        this.gesture.postInvalidate();
        lockInputTemporarily();
        showSecondInputError();
    }

    private void lockInputTemporarily() {
        // Both runnables go through MainThreadHelper, so the disable is queued before the delayed
        // enable, which runs after QMGesture.RESET_DELAY_MS.
        MainThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                SettingGestureActivity.this.gesture.setEnabled(false);
            }
        });
        MainThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingGestureActivity.this.gesture.setEnabled(true);
            }
        }, QMGesture.RESET_DELAY_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("SettingGestureActivity", "FingerprintAdapter render");
        // Checked on every resume, and only on the unlock page; the isAdded check in
        // showFingerprintIfAvailable keeps an open dialog from being shown again.
        if (pageState == 2) {
            showFingerprintIfAvailable();
        }
    }

    /**
     * Binds the fingerprint button and auto-shows the fingerprint dialog if fingerprint auth is available.
     */
    protected void showFingerprintIfAvailable() {
        // Without Soter support, or while the dialog is already showing, no fingerprint button
        // listener is bound.
        if (SoterManager.getInstance().isAvailable() && !fingerprintDialog.isAdded()) {
            this.passwordView.findViewById(QMGesturePasswordView.FINGERPRINT_BUTTON_ID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingGestureActivity.this.fingerprintDialog.show(SettingGestureActivity.this.getFragmentManager(), "FingerPrintDialog");
                    SettingGestureActivity.this.passwordView.setFingerprintMode(true);
                }
            });

            // When auto-show is on, the dialog opens at once and the view enters fingerprint mode,
            // just as a click on the button would.
            if (FingerPrintDialog.isAutoShow()) {
                this.fingerprintDialog.show(getFragmentManager(), "FingerPrintDialog");
                passwordView.setFingerprintMode(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.fingerprintDialog = null;
        // helper is created in initData.
        this.helper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval = true;
        // On the unlock page every key is consumed and Back sends the task to the background
        // instead of closing the page.
        if (pageState == 2) {
            moveTaskToBack(true);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    break;
                default:
                    retval = super.onKeyDown(keyCode, event);
                    break;
            }
        }
        return retval;
    }

    private void clearGesturePwd() {
        this.passwordView.setInputText("");
    }

    private void fillGesturePwd(String gesturePwd) {
        // Null or empty strings leave the input text unchanged.
        if (gesturePwd != null && gesturePwd.length() > 0) {
            this.passwordView.setInputText(gesturePwd);
        }
    }

    private void showPwdTooShortAndClear() {
        this.passwordView.setErrorText(R.string.setting_gestures_pwd_too_short);
        clearGesturePwd();
    }

    private void showSecondInputError() {
        this.passwordView.setErrorText(R.string.setting_gestures_second_error);
        clearGesturePwd();
    }

    private void onSetupSuccess(String gesturePwd) {
        this.passwordView.setTipText(R.string.setting_gestures_success);
        fillGesturePwd(gesturePwd);
        GesturePasswordManager.getInstance().setGesturePwdPassed(true);
        // The gesture goes into profile settings as an Integer only when logged in; both failure
        // counters are reset either way.
        if (LoginState.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().SetGesturePwd(Integer.valueOf(gesturePwd));
        }
        GesturePrefs.setOauthGesturePswTimes(0);
        GesturePrefs.setGesturePswTimes(0);
    }

    /**
     * Verification reads the stored gesture from GesturePrefs.
     */
    private String getPwd() {
        return GesturePrefs.getGesturePwd();
    }

    public static Intent newIntent(int type) {
        // Built on the application context; callers add any extras, such as "for_gesture_config".
        Intent i = new Intent(AppContext.appContext, SettingGestureActivity.class);
        i.putExtra("arg_page_state", type);
        return i;
    }

    @Override
    public void onAuthenticated() {
        Logger2.log(Log.INFO, "SettingGestureActivity", "onAuthenticated Fingerprint");
        // A fingerprint success also clears the persisted gesture failure count, just as a correct
        // gesture does.
        GesturePrefs.setGesturePswTimes(0);
        // Set before the result is saved, so if the dismiss listener runs afterwards it leaves
        // fingerprint mode on.
        this.fingerprintPassed = true;
        saveUnlockState(true);
        // When WwMainActivity is on the stack, its splash is finished before this page closes.
        WwMainActivity launchActivity = (WwMainActivity) ActivityStack.getInstance().getActivityByClass(WwMainActivity.class);
        if (launchActivity != null) {
            launchActivity.finishSplash();
        } else {
            Logger2.log(Log.INFO, "SettingGestureActivity", "WwMainActivity is null");
        }

        finish();
        if (ActivityStack.getInstance().getAllActivities().size() <= 0) {
            overridePendingTransition(com.tencent.R.anim.alpha_in, com.tencent.qmui.R.anim.slide_still);
        } else {
            overridePendingTransition(com.tencent.qmui.R.anim.slide_still, com.tencent.R.anim.alpha_out);
        }
    }

    @Override
    public void onError() {
    }

    private void saveUnlockState(boolean pwdPassed) {
        // Records the pass in GesturePasswordManager and sets RESULT_OK with a "pwd_passed" extra
        // for a caller that started this page for a result.
        GesturePasswordManager.getInstance().setGesturePwdPassed(pwdPassed);
        Intent intent = new Intent();
        intent.putExtra("pwd_passed", true);
        setResult(Activity.RESULT_OK, intent);
    }
}
