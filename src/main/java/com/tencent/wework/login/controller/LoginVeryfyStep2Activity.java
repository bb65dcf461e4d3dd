/*
 * Runs the screen where the user enters a verification code sent to a phone number or email
 * address, then checks it and moves on into the login or enterprise flow. Intent extras built by
 * createIntent are read in initData, and the integer enterType then selects the top-bar wording in
 * initTopBar, the request call in requestCaptcha and the check call in submitVerifyCode. Each
 * request or check call gets its own callback field, and that callback navigates onward, shows an
 * inline error, resets the countdown, or hands the result code to showErrorDialog. A 60-second
 * countdown on the main-thread handler hides the "get code" link until it expires. The verifyCode,
 * captchaRequested and countDownSeconds fields are shared between the click handlers, the
 * callbacks and the error dialogs.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseRegisterInfoActivity;
import com.tencent.wework.enterprisemgr.controller.NormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseService;
import unnamed.EnterpriseUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;
import unnamed.LayoutUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;

/**
 * Listens for clicks on its own views and on the top bar. Most behaviour branches on enterType,
 * which is compared against literal integers throughout the class.
 */
public class LoginVeryfyStep2Activity extends SuperActivity implements android.view.View.OnClickListener, TopBarView.OnButtonClickedListener {
    /**
     * Root of the layout; touching it hides the soft keyboard, see setupTouchHideKeyboard.
     */
    private View mRootView = null;

    private TopBarView mTopbar = null;
    private EditText verifyCodeInput = null;
    private TextView reGetCodeTv = null;
    private TextView reGetStatusTv = null;
    private Button mActionBtn = null;
    private TextView verifyTitleTv = null;

    private TextView verifySubTitleTv = null;
    private TextView phoneErrorTv = null;
    private TextView phoneErrorTv2 = null;
    private TextView mCountDownTv = null;
    private TextView bottomLinkBtn = null;

    private TextWatcher textWatcher = null;
    private View normalDividerLine = null;
    private View selectedDividerLine = null;

    /**
     * One countdown tick per 1000 ms, with MAX_COUNT_DOWN ticks, gives a 60-second wait before the
     * code can be requested again.
     */
    private final int COUNT_DOWN_INTERVAL_MS = 1000;
    private final int MAX_COUNT_DOWN = 60;
    /**
     * Seconds left on the countdown. Each tick of countDownRunnable decrements it, and expiry or
     * resetGetCodeButton sets it back to MAX_COUNT_DOWN.
     */
    private int countDownSeconds = MAX_COUNT_DOWN;
    /**
     * Bound to the main looper, so countDownRunnable runs on the UI thread where it can update the
     * views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The field starts at 0, but initData falls back to 8 when the intent carries no enter-type
     * extra.
     */
    private int enterType = 0;
    /**
     * When true for a corp-find type, initData requests a code at once. It also stops
     * requestCaptcha from rebuilding the top bar.
     */
    private boolean autoGetCaptcha = false;
    /**
     * Becomes true the first time requestCaptcha gets past its network check. It switches the
     * subtitle for types 6, 7, 12 and 13 from "will send" to "has been sent", and makes the
     * top-bar back button ask for confirmation.
     */
    private boolean captchaRequested = false;
    private String phoneNumber = null;
    private String email = null;
    private EnterpriseEntity corpInfo = null;
    private String internationalCode = null;
    /**
     * True only when the phone number is blank and the email is not. If both are given, phone mode
     * wins.
     */
    private boolean isEmailMode = false;
    private boolean fromLoginPage = false;
    /**
     * When set, takes priority over every enterType branch in initTopBar and makes types 10 and 11
     * use the email variant of the search-corp calls.
     */
    private boolean forceConfirmEmail = false;
    /**
     * Corp id opened by recommCorpCheckCallback after a successful check. The default 0 makes
     * gotoCorpEnterPage2 do nothing.
     */
    private long selectedRecommCorpId = 0;

    /**
     * Tells the base activity that this screen belongs to the login flow.
     */
    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Convenience overload that passes fromLoginPage as false.
     */
    public static Intent createIntent(Context context, int enterType, String internationalCode, String phone,
                                       String email, boolean autoGetCaptcha) {
        return createIntent(context, enterType, internationalCode, phone, email, autoGetCaptcha, false);
    }

    /**
     * Convenience overload that passes forceConfirmEmail as false and selectedRecommCorpId as 0.
     */
    public static Intent createIntent(Context context, int enterType, String internationalCode, String phone,
                                       String email, boolean autoGetCaptcha, boolean fromLoginPage) {
        return createIntent(context, enterType, internationalCode, phone, email, autoGetCaptcha, fromLoginPage, false, 0);
    }

    /**
     * Packs every argument into an extra. The key strings must match the ones initData reads back,
     * or the values silently fall back to their defaults.
     */
    public static Intent createIntent(Context context, int enterType, String internationalCode, String phone,
                                       String email, boolean autoGetCaptcha, boolean fromLoginPage, boolean forceConfirmEmail, long selectedRecommCorpId) {
        Intent intent = new Intent(context, LoginVeryfyStep2Activity.class);
        intent.putExtra("extra_enter_type", enterType);
        intent.putExtra("extra_register_phone_number", phone);
        intent.putExtra("extra_register_email", email);
        intent.putExtra("extra_auto_get_captcha", autoGetCaptcha);
        intent.putExtra("extra_international_code", internationalCode);
        intent.putExtra("extra_from_login_page", fromLoginPage);
        intent.putExtra("extra_force_confirm_email", forceConfirmEmail);
        intent.putExtra("extra_selected_recomm_corp_id", selectedRecommCorpId);
        return intent;
    }

    /**
     * Copies the intent extras into fields and snapshots the current enterprise into corpInfo,
     * which later feeds the titles, the corp-find requests and the exit-corp action. It then
     * either requests a code or starts the countdown. It also creates the text watcher, which
     * initView needs when it registers it.
     */
    @Override
    public void initData(Context context, AttributeSet attributeset) {
        super.initData(context, attributeset);

        if (getIntent() != null) {
            // A missing extra yields 8, not the field's initial 0.
            enterType = getIntent().getIntExtra("extra_enter_type", 8);
            autoGetCaptcha = getIntent().getBooleanExtra("extra_auto_get_captcha", false);
            phoneNumber = getIntent().getStringExtra("extra_register_phone_number");
            email = getIntent().getStringExtra("extra_register_email");
            isEmailMode = StringUtils2.isBlankOrNull(phoneNumber) && !StringUtils2.isBlankOrNull(email);
            internationalCode = getIntent().getStringExtra("extra_international_code");
            fromLoginPage = getIntent().getBooleanExtra("extra_from_login_page", false);
            forceConfirmEmail = getIntent().getBooleanExtra("extra_force_confirm_email", false);
            selectedRecommCorpId = getIntent().getLongExtra("extra_selected_recomm_corp_id", 0);
        }

        // corpInfo may be null. Every later use checks for null before dereferencing it, except
        // inside the delete callback, which only runs after such a check.
        corpInfo = EnterpriseManager.getInstance().getCurrentEnterprise();

        // Corp-find types (6, 7, 12, 13) send a code only when asked to here; the user can
        // otherwise tap the link. Every other type assumes a code was already sent before this
        // screen opened, so only the countdown starts.
        if (isCorpFindType()) {
            if (autoGetCaptcha) {
                requestCaptcha();
            }
        } else {
            startTimer();
        }

        textWatcher = new VerifyCodeWatcher(this);
    }

    /**
     * Sets the content view itself and returns null instead of handing an inflated view back.
     */
    @Override
    public View initLayout(LayoutInflater layoutinflater) {

        setContentView(R.layout.login_verify_step2_layout);
        return null;
    }
    /**
     * Caches every view used later. Only the bottom link gets its click listener here; the other
     * listeners are attached in initView.
     */
    @Override
    public void bindView() {
        super.bindView();

        mRootView = findViewById(R.id.login_verify_step2_layout_root_view);

        mActionBtn = (Button) findViewById(R.id.action_btn);
        verifyCodeInput = (EditText) findViewById(R.id.input_verifycode);
        mTopbar = (TopBarView) findViewById(R.id.topbar);
        verifyTitleTv = (TextView) findViewById(R.id.verify_title);
        verifySubTitleTv = (TextView) findViewById(R.id.verify_sub_title);
        reGetCodeTv = (TextView) findViewById(R.id.code_re_get);
        reGetStatusTv = (TextView) findViewById(R.id.code_re_get_status);
        phoneErrorTv = (TextView) findViewById(R.id.input_phone_errmsg_tv);
        mCountDownTv = (TextView) findViewById(R.id.count_down);
        phoneErrorTv2 = (TextView) findViewById(R.id.input_phone_errmsg_tv2);
        normalDividerLine = findViewById(R.id.input_divider_line_normal);
        selectedDividerLine = findViewById(R.id.input_divider_line_selected);
        bottomLinkBtn = (TextView) findViewById(R.id.bottom_link_btn);

        bottomLinkBtn.setOnClickListener(this);
    }
    /**
     * Wires the listeners using the views from bindView and the watcher from initData, so both
     * must already have run. The bottom "not my corp" link is shown only for corp-find types.
     */
    @Override
    public void initView() {
        super.initView();
        this.initTopBar();
        this.setupTouchHideKeyboard();
        this.mActionBtn.setOnClickListener(this);
        this.reGetCodeTv.setOnClickListener(this);
        this.reGetStatusTv.setOnClickListener(this);
        this.verifyCodeInput.addTextChangedListener(this.textWatcher);
        this.verifyCodeInput.setOnFocusChangeListener(this.mOnFocusChangeListener);
        this.verifyCodeInput.setOnEditorActionListener(this.editorActionListener);

        if (this.isCorpFindType()) {
            this.bottomLinkBtn.setVisibility(View.VISIBLE);
        } else {
            this.bottomLinkBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The listener returns false, so the touch is not consumed and child views still receive it
     * after the keyboard is hidden.
     */
    private void setupTouchHideKeyboard() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideSoftInput(v);
                return false;
            }
        });
    }

    /**
     * Chooses the top-bar style and fills the top-bar text, the title and the subtitle from
     * enterType, isEmailMode, forceConfirmEmail and captchaRequested. It runs from initView and
     * again from requestCaptcha on the first manual request, which is what moves the subtitle from
     * "will send" to "has been sent".
     */
    private void initTopBar() {
        // Types 10, 11, 7 and 6 get a back button painted in the top-bar background colour. All
        // others get a blue back arrow on a white bar with a light status bar.
        if (10 == enterType
                || 11 == enterType
                || 7 == enterType
                || 6 == enterType) {
            mTopbar.setButton(1, R.drawable.top_bar_back_normal, null);
            mTopbar.getButton(1).setBackgroundColor(AppUtils.getColor(R.color.top_bar_bacground_color));
            adjustSystemStatusBar(null, AppUtils.getColor(R.color.top_bar_bacground_color));
        } else {
            mTopbar.setButton(1, R.drawable.top_bar_back_blue, null);
            mTopbar.getButton(1).setBackgroundResource(0);
            mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
            adjustSystemStatusBar(null, AppUtils.getColor(com.tencent.R.color.white), true);
        }

        // Default phone label. For example, code "1" and phone "5550100" produce "+1 5550100".
        // Branches below may replace it.
        String str = "+" + internationalCode + " " + phoneNumber;
        String subTitle = getString(R.string.template_verify_code_have_been_sent_to, str);
        String title = AppUtils.getString(R.string.login_verifycode_input_placeholder);

        // In email mode the subtitle becomes the bare address. Later branches can still overwrite
        // it.
        if (isEmailMode) {
            subTitle = email;
        }
        // The corp name, when known, replaces the generic top-bar text set just before.
        if (forceConfirmEmail) {
            mTopbar.setButton(2, -1, R.string.login_confirm_by_email);
            if (this.corpInfo != null) {
                mTopbar.setButton(2, -1, this.corpInfo.getCorpName());
            }
            subTitle = AppUtils.getString(R.string.confirm_corp_email_code_been_send, this.email);
            title = AppUtils.getString(R.string.please_input_verify_code);
        } else {
            // Types 8 to 11 change only the top-bar text and the title, chosen by isEmailMode. The
            // subtitle keeps the default picked above.
            if (8 == enterType
                    || 9 == enterType
                    || 10 == enterType
                    || 11 == enterType) {
                if (isEmailMode) {
                    mTopbar.setButton(2, -1, R.string.verify_code_title_by_email);
                    title = AppUtils.getString(R.string.login_confirm_email_code_been_send);
                } else {
                    mTopbar.setButton(2, -1, R.string.verify_code_title_by_phone);
                    title = AppUtils.getString(R.string.login_confirm_phone_code_been_send);
                }
            } else if (15 == enterType) {
                mTopbar.setButton(2, -1, R.string.verify_code_title_by_phone);
                title = AppUtils.getString(R.string.login_confirm_phone_code_been_send);
                subTitle = getString(R.string.template_verify_code_have_been_sent_to, str);
            } else if (16 == enterType || 21 == enterType) {
                mTopbar.setButton(2, -1, R.string.verify_code_title_by_email);
                title = AppUtils.getString(R.string.please_input_verify_code);
                subTitle = AppUtils.getString(R.string.confirm_corp_email_code_been_send, this.email);
            } else if (1 == enterType) {
                mTopbar.setButton(2, -1, R.string.login_complement_phone);
            } else if (2 == enterType) {
                mTopbar.setButton(2, -1, R.string.login_register_by_phone);
                title = AppUtils.getString(R.string.login_input_phone);
            } else if (3 == enterType) {
                mTopbar.setButton(2, -1, R.string.login_login_by_phone);
            } else if (4 == enterType) {
                mTopbar.setButton(2, -1, R.string.login_change_phone);
            } else if (6 == enterType
                    || 12 == enterType) {
                mTopbar.setButton(2, -1, R.string.login_confirm_by_phone);
                if (this.corpInfo != null) {
                    mTopbar.setButton(2, -1, this.corpInfo.getCorpName());
                }
                title = AppUtils.getString(R.string.login_verify);
                if (this.captchaRequested) {
                    subTitle = getString(R.string.template_verify_code_have_been_sent_to, str);
                } else {
                    subTitle = AppUtils.getString(R.string.login_confirm_phone_code_will_send, str);
                }
            } else if (7 == enterType
                    || 13 == enterType) {
                mTopbar.setButton(2, -1, R.string.login_confirm_by_email);
                if (this.corpInfo != null) {
                    mTopbar.setButton(2, -1, this.corpInfo.getCorpName());
                }
                title = AppUtils.getString(R.string.login_verify);
                if (this.captchaRequested) {
                    subTitle = getString(R.string.template_verify_code_have_been_sent_to, this.email);
                } else {
                    subTitle = getString(R.string.login_confirm_email_code_will_send, this.email);
                }
            } else if (17 == enterType
                    || 19 == enterType) {
                title = AppUtils.getString(R.string.login_confirm_by_phone);
                subTitle = getString(R.string.template_verify_code_have_been_sent_to, WeworkStringUtil.maskMobileNumber(internationalCode, phoneNumber));
            } else if (18 == enterType
                    || 20 == enterType) {
                title = AppUtils.getString(R.string.login_confirm_by_email);
                subTitle = getString(R.string.template_verify_code_have_been_sent_to, StringUtils2.maskEmail(this.email));
            } else {
                mTopbar.setButton(2, -1, R.string.login_complement_phone);
            }
        }

        this.verifyTitleTv.setText(title);
        this.verifySubTitleTv.setText(subTitle);
        mTopbar.setOnButtonClickedListener(this);
    }

    /**
     * Runs after every edit through VerifyCodeWatcher. The action button is enabled only while the
     * field is non-empty, and any inline error is cleared on each change. hasTypedCode limits the
     * "code filled" statistic for types 3 and 21 to the first non-empty edit of this activity
     * instance.
     */
    private void updateActionButton() {
        boolean isEmpty = (this.verifyCodeInput.getText().length() <= 0);
        if (!this.hasTypedCode && !isEmpty) {
            this.hasTypedCode = true;

            if (this.enterType == 3) {
                StatisticsUtil.report(78502731, "phone_login_code_fill", 1);
            } else if (this.enterType == 21) {
                StatisticsUtil.report(78502731, "phone_login_mail_code_fill", 1);
            }
        }

        this.mActionBtn.setEnabled(!isEmpty);
        this.showPhoneError(false, 0);
    }

    /**
     * Shows the highlighted divider while the field holds text and the normal one when it is
     * empty. It looks only at the text, even when triggered by a focus change.
     */
    private void updateDividerLines() {
        boolean hasText = (this.verifyCodeInput.getText().length() > 0);
        if (hasText) {
            this.normalDividerLine.setVisibility(View.GONE);
            this.selectedDividerLine.setVisibility(View.VISIBLE);
        } else {
            this.selectedDividerLine.setVisibility(View.GONE);
            this.normalDividerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Corp-find types are 6, 7, 12 and 13. They alone show the bottom link, skip the automatic
     * countdown in initData and use the confirmed-corp request and check calls.
     */
    private boolean isCorpFindType() {
        return 6 == enterType
                || 7 == enterType
                || 12 == enterType
                || 13 == enterType;
    }

    /**
     * Puts the link back into its clickable "get code" state. stopCountDown cancels any pending
     * tick and swaps the countdown label for the link, and the counter is refilled so the next
     * countdown starts again at 60.
     */
    private void resetGetCodeButton() {
        reGetCodeTv.setTextColor(getResources().getColor(R.color.common_blue_link_color));
        reGetCodeTv.setText(R.string.login_get_verifycode);
        stopCountDown();
        countDownSeconds = MAX_COUNT_DOWN;
    }

    /**
     * Used when the code was sent before this screen opened: it only starts the countdown and
     * focuses the input.
     */
    private void startTimer() {
        LogUtil.d("LoginVeryfyStep2Activity", "initTimer()", phoneNumber, email);
        showCountDownState();
        this.verifyCodeInput.requestFocus();
    }

    /**
     * Requests a code by the route matching enterType. When offline it shows a toast and returns
     * before touching captchaRequested or the countdown.
     */
    private void requestCaptcha() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResToast(R.string.login_verify_fail_net_error, 0);
            return;
        }

        // Refreshing the top bar happens only on the first manual request. Later requests, and the
        // automatic one from initData, keep the current texts.
        boolean shouldRefreshUi = !autoGetCaptcha && !captchaRequested;
        captchaRequested = true;
        if (shouldRefreshUi) {
            initTopBar();
        }
        // The countdown starts before the server answers. The failure branches of the callbacks
        // call resetGetCodeButton to undo it.
        this.showCountDownState();
        this.verifyCodeInput.requestFocus();
        LogUtil.d("LoginVeryfyStep2Activity", "GetCaptcha", enterType, phoneNumber, email);
        // Types 10 and 11 use the search-corp call. It is sent by email when forced or for type
        // 11, and by phone otherwise, with empty strings in the unused slots.
        if (10 == enterType || 11 == enterType) {
            if (forceConfirmEmail || 11 == enterType) {
                EnterpriseService.getCaptchaBySearchCorp("", "", email, searchCorpCaptchaCallback);
            } else {
                EnterpriseService.getCaptchaBySearchCorp(internationalCode, phoneNumber, "", searchCorpCaptchaCallback);
            }
        } else if (this.isCorpFindType()) {
            if (this.corpInfo != null) {
                EnterpriseService.getCaptchaByConfirmedCorp(corpInfo.getCorpId(), internationalCode, phoneNumber, email, confirmPhoneCaptchaCallback);
            }
        } else if (15 == enterType
                || 16 == enterType
                || 21 == enterType) {
            EnterpriseService.getCaptcha(phoneNumber, internationalCode, email, virtualCorpFindCallback);
        } else if (18 == enterType
                || 20 == enterType) {
            EnterpriseService.getCaptcha("", "", email, recommCorpConfirmCallback);
        } else if (17 == enterType
                || 19 == enterType) {
            EnterpriseService.getCaptcha(phoneNumber, internationalCode, "", recommCorpConfirmCallback);
        } else {
            if (this.usesMobileBindFlow()) {
                EnterpriseService.getCaptcha(this.phoneNumber, internationalCode, this.email, mobileBindCaptchaCallback);
            } else {
                EnterpriseService.getLoginCaptcha(internationalCode, phoneNumber, mobileLoginCaptchaCallback);
            }
        }
    }

    /**
     * False only for types 2 and 3. Those are the types that use the login calls and report
     * mobile-login statistics.
     */
    private boolean usesMobileBindFlow() {
        return 3 != enterType
                && 2 != enterType;
    }

    /**
     * Raises the account's login flag. The success paths call it before navigating away.
     */
    private void markLoginDone() {
        AccountManager.setLoginFlag(1);
    }

    /**
     * Reads, trims and stores the code, then calls the check endpoint matching enterType; the
     * order of branches mirrors requestCaptcha. The code is kept in the verifyCode field so the
     * retry dialogs in showErrorDialog can resend it. The progress indicator shown here is
     * dismissed by each callback, or at once when a corp-find type has no corpInfo.
     */
    private void submitVerifyCode() {
        // When offline, checkNetworkAvailable has already shown its dialog, so returning here is
        // enough.
        if (!this.checkNetworkAvailable()) {
            return;
        }

        verifyCode = verifyCodeInput.getText().toString().trim();
        // A blank or whitespace-only entry sends nothing and shows no message.
        if (StringUtils2.isBlankOrNull(verifyCode)) {
            return;
        }

        this.showProgress(AppUtils.getString(R.string.login_verifying));
        showPhoneError(false, 0);
        LogUtil.d("LoginVeryfyStep2Activity", "verifyCode", enterType, phoneNumber, email);
        if (10 == enterType || 11 == enterType) {
            if (11 == enterType || forceConfirmEmail) {
                EnterpriseService.checkCaptchaBySearchCorp("", "", verifyCode, email, searchCorpCheckCallback);
            } else {
                EnterpriseService.checkCaptchaBySearchCorp(internationalCode, phoneNumber, verifyCode, "", searchCorpCheckCallback);
            }
        } else if (this.isCorpFindType()) {
            if (this.corpInfo != null) {
                EnterpriseService.checkCaptchaByConfirmedCorp(corpInfo.getCorpId(), internationalCode, phoneNumber, verifyCode, email, confirmCheckCaptchaCallback);
            } else {
                dismissProgress();
            }
        } else if (15 == enterType) {
            EnterpriseService.checkCaptcha(internationalCode, phoneNumber, this.verifyCode, "", false, checkCaptchaCallback);
        } else if (16 == enterType || 21 == enterType) {
            if (21 == enterType) {
                StatisticsUtil.report(78502731, "phone_login_mail_code_confirm", 1);
            }
            EnterpriseService.checkCaptcha("", "", verifyCode, email, false, checkCaptchaCallback);
        } else if (18 == enterType
                || 20 == enterType) {
            EnterpriseService.checkCaptcha("", "", this.verifyCode, this.email, false, recommCorpCheckCallback);
        } else if (17 == enterType
                || 19 == enterType) {
            EnterpriseService.checkCaptcha(internationalCode, phoneNumber, this.verifyCode, "", false, recommCorpCheckCallback);
        } else {
            if (this.usesMobileBindFlow()) {
                if (2 == enterType) {
                    EnterpriseService.checkCaptcha(internationalCode, this.phoneNumber, this.verifyCode, this.email, true, checkCaptchaCallback);
                } else {
                    EnterpriseService.checkCaptcha(internationalCode, this.phoneNumber, this.verifyCode, this.email, false, checkCaptchaCallback);
                }
            } else {// login_by_phone
                StatisticsUtil.report(78502731, "phone_login_code_confirm", 1);
                if (2 == enterType) {
                    EnterpriseService.loginCheckCaptcha(internationalCode, this.phoneNumber, this.verifyCode, this.email, true, loginCheckCaptchaCallback);
                } else {
                    EnterpriseService.loginCheckCaptcha(internationalCode, this.phoneNumber, this.verifyCode, this.email, false, loginCheckCaptchaCallback);
                }
            }
        }
    }

    /**
     * Common success path for the login check. For type 3 it records find-corp type 2 in the
     * config before opening the enterprise home, then reports the success statistic and closes
     * this screen.
     */
    private void onLoginSucceed(int appAuthRet, int corpAuthRet) {
        AppUtils.hideSoftInput(this);
        this.markLoginDone();

        if (3 == enterType) {
            ConfigFactory.getInstance();
            ConfigFactory.setLoginFindCorpType(2);
        }
        EnterpriseService.jumpToEnterpriseHome(this, true);
        this.reportLoginStat(true, appAuthRet, corpAuthRet);
        finish();
    }

    /**
     * After a login check returns 0, an empty or null enterprise list opens the registration info
     * screen instead of home. This activity is not finished in that case, so the user can come
     * back to it.
     */
    private void handleLoginResult(int appAuthRet, int corpAuthRet) {
        List<EnterpriseEntity> corpList = EnterpriseService.getInstance().getAllEnterprises();
        if (corpList == null || corpList.size() <= 0) {
            StatisticsUtil.report(78502731, "phone_login_mail_show", 1);
            EnterpriseRegisterInfoActivity.start(this, 1, true, true, this.internationalCode,
                    this.phoneNumber, 0);
        } else {
            this.onLoginSucceed(appAuthRet, corpAuthRet);
        }
    }

    /**
     * Returns the connectivity state. When offline it also shows a dialog whose OK button
     * refocuses the input and reopens the keyboard.
     */
    private boolean checkNetworkAvailable() {
        boolean isConnected = NetworkUtil.isNetworkConnected();
        if (!isConnected) {
            String msg = AppUtils.getString(R.string.login_verify_fail_net_error);
            DialogUtil.showSimpleDialog(this, getString(R.string.common_tips),
                    msg, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            verifyCodeInput.requestFocus();
                            AppUtils.showKeyboardOnFocus(verifyCodeInput);
                        }
                    });
        }

        return isConnected;
    }

    /**
     * Maps a failed check's result code to a message. Callers pass errId as corpAuthRet, and
     * searchCorpCheckCallback passes 0. Codes 7, 29 and 30 return early without reporting a
     * failure statistic; every other code reports one and then shows the message in a dialog. For
     * example, 9 gives the "code expired" text, a failure report and an OK dialog that refocuses
     * the input.
     */
    private void showErrorDialog(int appAuthRet, int corpAuthRet) {
        String errorMsg = AppUtils.getString(R.string.login_fail);

        // Types 10 and 11 start from a find-corp failure text instead of the generic login
        // failure. Any matched case below still overrides it.
        if (11 == this.enterType
                || 10 == this.enterType) {
            errorMsg = AppUtils.getString(R.string.find_corp_verify_fail);
        }

        // Errors that shall be handled specially here.
        switch (appAuthRet) {
            case 3:
            case 4:
                errorMsg = AppUtils.getString(R.string.login_verify_fail_net_exception);
                break;
            // A wrong code only shows a toast, leaving the typed text in place for correction.
            case 7:
                ToastUtil.showIconToast(AppUtils.getString(R.string.login_verify_fail_code_error), R.drawable.icon_fail);
                return;
            case 8:
                errorMsg = AppUtils.getString(R.string.login_verify_fail_phone_invalid);
                break;
            case 9:
                errorMsg = AppUtils.getString(R.string.login_verify_fail_code_expirated);
                break;
            // Codes 29 and 30 ask for confirmation and, on OK, re-run the generic check with the
            // stored verifyCode, phone and email. The result goes to checkCaptchaCallback whatever
            // the enterType is.
            case 29:
                DialogUtil.showSimpleDialog(this, this.getString(R.string.dialog_phone_number_does_not_register),
                        null, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    EnterpriseService.checkCaptcha(internationalCode, phoneNumber, verifyCode, email, false, checkCaptchaCallback);
                                }
                            }
                        });
                return;
            case 30:
                DialogUtil.showSimpleDialog(this, this.getString(R.string.dialog_phone_number_have_registered),
                        null, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    EnterpriseService.checkCaptcha(internationalCode, phoneNumber, verifyCode, email, false, checkCaptchaCallback);
                                }
                            }
                        });
                return;
            case 34:
                errorMsg = AppUtils.getString(R.string.enterprise_identity_verify_limited);
                break;
            case 35:
                errorMsg = AppUtils.getString(R.string.enterprise_identity_verify_fail_need_wechat_login);
                break;
            case 41:
                errorMsg = AppUtils.getString(R.string.login_verify_fail_code_expired);
                break;
            case 42:
                errorMsg = AppUtils.getString(R.string.login_verify_fail_code_freq);
                break;
            default:
                break;
        }

        this.reportLoginStat(false, appAuthRet, corpAuthRet);

        DialogUtil.showSimpleDialog(this, null,
                errorMsg, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verifyCodeInput.requestFocus();
                        AppUtils.showKeyboardOnFocus(verifyCodeInput);
                    }
                });
    }

    /**
     * Opens the enterprise info page for a corp id looked up in the service. Ids of 0 or below do
     * nothing, which covers a missing corpInfo and the default selectedRecommCorpId.
     */
    private void gotoCorpEnterPage2(long CorpId, boolean isClickRecomm) {
        LogUtil.d("LoginVeryfyStep2Activity", "gotoCorpEnterPage()", CorpId, isClickRecomm);
        if (CorpId > 0) {
            EnterpriseEntity entity = EnterpriseService.getInstance().getEnterpriseByCorpId(CorpId);
            this.startActivity(NormalEnterpriseInfoActivity.createIntent(this, entity, this.enterType, isClickRecomm, -1, false));
        }
    }

    /**
     * Enters the waiting state. The first tick fires only after one second, so the default label
     * set here shows during that first second. The get-code link is hidden and the status link is
     * shown.
     */
    private void showCountDownState() {
        this.startCountDown();
        this.mCountDownTv.setText(R.string.login_verify_code_send_count_down_default_label);
        this.mCountDownTv.setVisibility(View.VISIBLE);
        this.reGetCodeTv.setVisibility(View.GONE);
        this.reGetStatusTv.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a single tick; countDownRunnable reposts itself while time remains.
     */
    private void startCountDown() {
        mHandler.postDelayed(countDownRunnable, COUNT_DOWN_INTERVAL_MS);
    }

    /**
     * Cancels the pending tick, if any, and shows the get-code link in place of the countdown
     * label.
     */
    private void stopCountDown() {
        mHandler.removeCallbacks(countDownRunnable);
        mCountDownTv.setVisibility(View.GONE);
        reGetCodeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Mobile-login success and failure events are reported only for types 2 and 3. The
     * email-verify success event is reported only when forceConfirmEmail is set.
     */
    private void reportLoginStat(boolean isSuccess, int appAuthRet, int corpAuthRet) {
        if (!this.usesMobileBindFlow()) {
            if (isSuccess) {
                StatisticsUtil.reportEventWithId(40239, 78502494, "mobile_login_success", 1, "mobile_login", corpAuthRet, appAuthRet, "succ");
            } else {
                StatisticsUtil.reportEventWithId(40238, 78502494, "mobile_login_fail", 1, "mobile_login", corpAuthRet, appAuthRet, "failed");
            }
        }

        if (this.forceConfirmEmail && isSuccess) {
            StatisticsUtil.report(78502641, "findCorp_mailVerify_succ", 1);
        }
    }

    /**
     * Set by updateActionButton on the first non-empty edit and never cleared.
     */
    private boolean hasTypedCode = false;

    /**
     * Dispatches by view identity: the get-code link, the action button, the bottom link and the
     * status link.
     */
    @Override
    public void onClick(View view) {
        if (view == this.reGetCodeTv) {
            this.requestCaptcha();
        } else if (view == this.mActionBtn) {
            this.submitVerifyCode();
        } else if (view == this.bottomLinkBtn) {
            this.confirmExitCorp();
        } else if (view == this.reGetStatusTv) {
            this.openHelpPage();
        }
    }

    /**
     * Email-related types (7, 9, 11, 16, 18, 20, 21) and forced email confirmation open one web
     * page. Every other type opens the other page, with the same title.
     */
    private void openHelpPage() {
        LogUtil.d("LoginVeryfyStep2Activity", "openVerifyHelpPage()", enterType);
        if (11 == this.enterType
                || 7 == this.enterType
                || 9 == this.enterType
                || 16 == this.enterType
                || 18 == this.enterType
                || 20 == this.enterType
                || 21 == this.enterType
                || this.forceConfirmEmail) {
            CommonWebViewActivity.launchBasic(getString(R.string.login_un_receive_verifycode),
                    "https://help.example/touch/wxappfaq/160708nABv2q160708YFVv22.html?platform=15");
        } else {
            CommonWebViewActivity.launchBasic(getString(R.string.login_un_receive_verifycode),
                    "https://help.example/touch/wxappfaq/160708FVfEJf160708vQfQZb.html?platform=15");
        }
    }

    /**
     * Shows the message only when both the flag is set and a positive resource id is given; any
     * other combination hides both labels.
     */
    private void showPhoneError(boolean isVisible, int resId) {
        if (isVisible && resId > 0) {
            this.phoneErrorTv.setText(resId);
            this.phoneErrorTv.setVisibility(View.VISIBLE);
            LayoutUtil.show(this.phoneErrorTv2);
        } else {
            this.phoneErrorTv.setVisibility(View.GONE);
            LayoutUtil.hide(this.phoneErrorTv2);
        }
    }

    /**
     * Only top-bar button 1, the back button, is handled. Once a code has been requested the user
     * must confirm leaving; before that the base back handling runs.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        AppUtils.hideSoftInput(view);
        if (buttonId == 1) {
            if (this.captchaRequested) {
                this.confirmExitVerify();
            } else {
                this.onBackClick();
            }
        }
    }

    /**
     * Uses email wording for forced email confirmation and for types 7, 9, 11, 16 and 21. The
     * positive "waiting" button only closes the dialog, while the negative "back" button finishes
     * the activity.
     */
    private void confirmExitVerify() {
        String title = getString(R.string.dialog_exit_valid_code_input_tip);
        if (this.forceConfirmEmail
                || 11 == this.enterType
                || 9 == this.enterType
                || 7 == this.enterType
                || 16 == this.enterType
                || 21 == this.enterType) {
            title = getString(R.string.dialog_exit_mail_valid_code_input_tip);
        }
        DialogUtil.showSimpleDialog(this, title,
                "", getString(R.string.waiting), getString(R.string.top_bar_back), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * The hardware back key always asks for confirmation, even before any code was requested,
     * unlike the top-bar back button. Returning true consumes the key so the activity is not
     * closed directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.confirmExitVerify();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Asks the user to confirm that the corp is not theirs. Only the OK button continues to
     * doExitCorp3.
     */
    private void confirmExitCorp() {
        DialogUtil.showSimpleDialog(
                this,
                null,
                AppUtils.getString(R.string.virtual_corp_not_mine_dialog_content),
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doExitCorp3();
                        }
                    }

                });
    }

    /**
     * Deletes the current enterprise and does nothing when corpInfo is null. On errCode 0 it
     * reports the exit, opens the enterprise view for types 12 and 13, and finishes. Any other
     * code shows a failure tip and stays on this screen.
     */
    private void doExitCorp3() {
        LogUtil.d("LoginVeryfyStep2Activity", "doExitCorp()", enterType);
        if (this.corpInfo != null) {
            DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
            EnterpriseService.getInstance().deleteEnterprise(corpInfo.getCorpId(), corpInfo.getVid(),
                    corpInfo.getQyhInfo(), new ICommonResultCallback() {

                        @Override
                        public void onResult(int errCode) {
                            LogUtil.d("LoginVeryfyStep2Activity", "doExitCorp()-->onResult:", errCode);
                            DialogUtil.dismissProgress3(LoginVeryfyStep2Activity.this);
                            if (errCode == 0) {
                                EnterpriseService.getInstance();
                                EnterpriseService.reportFindRealExit(corpInfo);
                                if (enterType == 12
                                        || enterType == 13) {
                                    EnterpriseService.getInstance();
                                    EnterpriseService.jumpToEnterpriseView(LoginVeryfyStep2Activity.this, true, "", -1);
                                }
                                finish();
                            } else {
                                ToastUtil.showResTip(R.string.process_fail);
                            }
                        }

                    });
        }
    }

    /**
     * One countdown tick. Starting from 60, the first run after one second shows 59 and reposts
     * itself. The sixtieth run brings the counter to 0, restores it to 60 and returns the link
     * through resetGetCodeButton, which also removes any pending tick.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDownSeconds--;
            if (countDownSeconds > 0) {
                String tips = AppUtils.getString(R.string.login_verify_code_send_count_down_label, countDownSeconds);
                int colorId = getResources().getColor(R.color.gray_tip);

                startCountDown();
                mCountDownTv.setText(tips);
            } else {
                String tips = AppUtils.getString(R.string.login_un_receive_verifycode);
                int colorId = getResources().getColor(R.color.common_blue_link_color);

                countDownSeconds = MAX_COUNT_DOWN;
                resetGetCodeButton();
            }
        }
    };

    /**
     * Handles the login code request for types 2 and 3. Every result other than 38 and 46 resets
     * the countdown, shows a failure toast and reports a mobile-login failure tagged as a code
     * request.
     */
    private ILoginCallback mobileLoginCaptchaCallback = new ILoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId) {
            LogUtil.d("LoginVeryfyStep2Activity", "MobileLogin GetCaptcha error:", appAuthRet, errId);
            dismissProgress();
            if (appAuthRet != 38
                    && appAuthRet != 46) {
                resetGetCodeButton();
                ToastUtil.showToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
                StatisticsUtil.reportEvent(78502494, "mobile_login_fail", 1, "mobile_login", "getcaptcha", 0, appAuthRet, "failed");
            }
        }
    };

    /**
     * Handles the bind code request. Result 0 leads home in email mode, and in phone mode too when
     * the enterprise list is non-empty. An empty list shows the inline "no enterprise" error only
     * for types 8 and 9. Results 38, 46 and 47 leave the countdown running; any other result
     * resets it and shows a toast.
     */
    private ICommonLoginCallback mobileBindCaptchaCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId, String extraDescription) {
            LogUtil.d("LoginVeryfyStep2Activity", "MobileBind GetCaptcha error:", appAuthRet, errId);
            dismissProgress();
            if (appAuthRet == 0) {
                if (isEmailMode) {
                    AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                    EnterpriseService.jumpToEnterpriseHome(LoginVeryfyStep2Activity.this, true);
                    finish();
                } else {
                    List<EnterpriseEntity> corpList = EnterpriseService.getInstance().getAllEnterprises();
                    if (corpList != null && corpList.size() > 0) {
                        AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                        EnterpriseService.jumpToEnterpriseHome(LoginVeryfyStep2Activity.this, true);
                        finish();
                    } else {
                        int tipResId = R.string.login_verify_empty_corp_by_phone;
                        if (isEmailMode) {
                            tipResId = R.string.login_verify_empty_corp_by_email;
                        }
                        if (enterType == 8
                                || enterType == 9) {
                            showPhoneError(true, tipResId);
                        }
                    }
                }
            } else if (appAuthRet != 38
                    && appAuthRet != 46
                    && appAuthRet != 47) {
                resetGetCodeButton();
                ToastUtil.showToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
            }
        }
    };

    /**
     * Handles the confirmed-corp code request. Results other than 0, 38 and 46 reset the countdown
     * and show a failure toast.
     */
    private ILoginCallback confirmPhoneCaptchaCallback = new ILoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId) {
            LogUtil.d("LoginVeryfyStep2Activity", "ConfirmPhoneOrEmailCallback GetCaptcha error:", appAuthRet, errId);
            dismissProgress();
            if (appAuthRet == 0) {
                ToastUtil.showToast("Response Error.", 3);
            } else if (appAuthRet != 38
                    && appAuthRet != 46) {
                resetGetCodeButton();
                ToastUtil.showToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
            }
        }
    };

    /**
     * Handles the search-corp code request, whose reply already carries the matching enterprises.
     * A non-empty list marks the login done and opens the search results; an empty one shows the
     * inline "no enterprise" error. Failures other than 38 and 46 reset the countdown.
     */
    private EnterpriseMemberCallback searchCorpCaptchaCallback = new EnterpriseMemberCallback() {
        @Override
        public void onResult(int appAuthRet, String extraDescription, ArrayList<EnterpriseEntity> arrayList) {
            LogUtil.d("LoginVeryfyStep2Activity", "SearchCorpCheckCaptchaCallback onResult():", appAuthRet);
            dismissProgress();
            if (appAuthRet == 0) {
                if (arrayList != null && arrayList.size() > 0) {
                    markLoginDone();
                    AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                    EnterpriseService.jumpToEnterpriseSearchResult(LoginVeryfyStep2Activity.this, arrayList);
                    finish();
                } else {
                    int tipResId = isEmailMode ? R.string.login_verify_empty_corp_by_email : R.string.login_verify_empty_corp_by_phone;
                    showPhoneError(true, tipResId);
                }
            } else if (appAuthRet != 38
                    && appAuthRet != 46) {
                resetGetCodeButton();
                ToastUtil.showToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
            }
        }
    };


    /**
     * Result of checking the code for a corp-find type. On success it opens the info page of the
     * current corp, not marked as a recommendation click. On failure it goes to showErrorDialog
     * with errId.
     */
    private ILoginCallback confirmCheckCaptchaCallback = new ILoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId) {
            LogUtil.d("LoginVeryfyStep2Activity", "ConfirmPhoneOrEmailCallback CheckCaptcha error:", appAuthRet, errId);
            dismissProgress();
            if (appAuthRet == 0) {
                AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                markLoginDone();
                gotoCorpEnterPage2(corpInfo != null ? corpInfo.getCorpId() : 0, false);
                finish();
            } else {
                showErrorDialog(appAuthRet, errId);
            }
        }
    };

    /**
     * Result of the recommended-corp check for types 17 to 20. Success reports a phone- or
     * email-specific event plus a shared join event, then opens the selected corp's info page
     * marked as a recommendation click.
     */
    private ILoginCallback recommCorpCheckCallback = new ILoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId) {
            LogUtil.d("LoginVeryfyStep2Activity", "mRecommCorpConfirmCheckCaptchaCallback CheckCaptcha error:", appAuthRet, errId);
            dismissProgress();
            if (appAuthRet == 0) {
                if (enterType == 18
                        || enterType == 20) {
                    StatisticsUtil.report(78502730, "login_find_v2r_unactive_verify_email_succ", 1);
                } else if (enterType == 17
                        || enterType == 19) {
                    StatisticsUtil.report(78502730, "login_find_v2r_unactive_verify_phone_succ", 1);
                }
                StatisticsUtil.report(78502731, "login_wx_create_suggestion_join", 1);
                AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                markLoginDone();
                gotoCorpEnterPage2(selectedRecommCorpId, true);
                finish();
            } else {
                showErrorDialog(appAuthRet, errId);
            }
        }
    };

    /**
     * Result of the search-corp check for types 10 and 11. It mirrors searchCorpCaptchaCallback on
     * success. Failures go to showErrorDialog with 0 as the corp code, so types 10 and 11 get
     * their own default message.
     */
    private EnterpriseMemberCallback searchCorpCheckCallback = new EnterpriseMemberCallback() {
        @Override
        public void onResult(int appAuthRet, String extraDescription, ArrayList<EnterpriseEntity> arrayList) {
            LogUtil.d("LoginVeryfyStep2Activity", "SearchCorpCheckCaptchaCallback onResult():", appAuthRet);
            dismissProgress();
            if (appAuthRet == 0) {
                if (forceConfirmEmail) {
                    StatisticsUtil.report(78502641, "findCorp_mailVerify_succ", 1);
                }
                if (arrayList != null && arrayList.size() > 0) {
                    markLoginDone();
                    AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                    EnterpriseService.jumpToEnterpriseSearchResult(LoginVeryfyStep2Activity.this, arrayList);
                    finish();
                } else {
                    int tipResId = isEmailMode ? R.string.login_verify_empty_corp_by_email : R.string.login_verify_empty_corp_by_phone;
                    showPhoneError(true, tipResId);
                }
            } else {
                showErrorDialog(appAuthRet, 0);
            }
        }
    };

    /**
     * Last code sent by submitVerifyCode, already trimmed. The 29 and 30 retry dialogs resend it.
     */
    private String verifyCode = "";

    /**
     * Result of the generic code check. For type 21 the find-corp type is set to 3 before the
     * result is even examined. Results 0 and 10 lead home, 33 and 35 hand over to mobile
     * verification, 39 opens enterprise creation with the email, and anything else goes to
     * showErrorDialog.
     */
    private ILoginCallback checkCaptchaCallback = new ILoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId) {
            LogUtil.d("LoginVeryfyStep2Activity", "mCheckCaptchaCallback error:", appAuthRet, corpAuthRet, errId, AccountManager.getGid());
            dismissProgress();
            if (enterType == 21) {
                ConfigFactory.getInstance();
                ConfigFactory.setLoginFindCorpType(3);
            }

            if (appAuthRet == 0
                    || appAuthRet == 10) {
                if (enterType == 15) {
                    EnterpriseUtils.reportLoginCorpFind(2);
                } else if (enterType == 16) {
                    EnterpriseUtils.reportLoginCorpFind(3);
                } else if (enterType == 21) {
                    EnterpriseUtils.reportLoginCorpFind(5);
                }
                if (enterType == 16 && AccountManager.isWxLogin()) {
                    StatisticsUtil.report(78502731, "login_wx_mail_filled", 1);
                }
                AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                markLoginDone();
                EnterpriseService.jumpToEnterpriseHome(LoginVeryfyStep2Activity.this, true);
                reportLoginStat(true, appAuthRet, errId);
                finish();
            } else if (appAuthRet == 33
                    || appAuthRet == 35) {
                if (enterType == 16 && AccountManager.isWxLogin()) {
                    StatisticsUtil.report(78502731, "login_wx_mail_filled", 1);
                }
                AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                markLoginDone();
                // Type 3 gets login type 2 and every other type gets 1. For example, enterType 16
                // passes 1.
                int loginType = 3 != enterType ? 1 : 2;
                EnterpriseService.getInstance().jumpToLoginMobileVerify(loginType, internationalCode, phoneNumber, email, appAuthRet);
                reportLoginStat(true, appAuthRet, errId);
                finish();
            } else if (appAuthRet == 39) {
                if (enterType == 16 && AccountManager.isWxLogin()) {
                    StatisticsUtil.report(78502731, "login_wx_mail_filled", 1);
                }
                // The creation screen opens on top, and this activity is not finished.
                EnterpriseCreateActivity.start(LoginVeryfyStep2Activity.this, true, email);
            } else {
                showErrorDialog(appAuthRet, errId);
            }
        }
    };

    /**
     * Result of the login check for types 2 and 3. Result 0 goes through handleLoginResult, which
     * first checks that any enterprise exists. Result 10 skips that check and succeeds at once.
     * Results 33 and 35 hand over to mobile verification as in checkCaptchaCallback.
     */
    private ILoginCallback loginCheckCaptchaCallback = new ILoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId) {
            LogUtil.d("LoginVeryfyStep2Activity", "mLoginCheckCaptchaCallback error:", appAuthRet, corpAuthRet, errId, AccountManager.getGid());
            dismissProgress();
            if (enterType == 3) {
                EnterpriseUtils.reportLoginCorpFind(4);
            }
            if (appAuthRet == 0) {
                handleLoginResult(appAuthRet, errId);
            } else if (appAuthRet == 10) {
                onLoginSucceed(appAuthRet, errId);
            } else if (appAuthRet == 33
                    || appAuthRet == 35) {
                AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                markLoginDone();
                int loginType = 3 != enterType ? 1 : 2;
                EnterpriseService.getInstance().jumpToLoginMobileVerify(loginType, internationalCode, phoneNumber, email, appAuthRet);
                reportLoginStat(true, appAuthRet, errId);
                finish();
            } else {
                showErrorDialog(appAuthRet, errId);
            }
        }
    };

    /**
     * Holds the activity only through a weak reference, so the watcher alone does not keep it
     * reachable. Once the activity is collected, edits are ignored.
     */
    static class VerifyCodeWatcher implements TextWatcher {
        private WeakReference<LoginVeryfyStep2Activity> activityRef = null;

        public VerifyCodeWatcher(LoginVeryfyStep2Activity activity) {
            activityRef = new WeakReference<LoginVeryfyStep2Activity>(activity);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            LoginVeryfyStep2Activity activity = activityRef.get();
            if (activity != null) {
                activity.updateActionButton();
                activity.updateDividerLines();
            }
        }
    }

    /**
     * Returning true consumes the action, so the keyboard does not also move focus; other actions
     * fall through with false.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean result = false;

            // IME "next" action or the enter key submits the code
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                LoginVeryfyStep2Activity.this.submitVerifyCode();
                result = true;
            }
            return result;
        }
    };

    /**
     * Handles the generic code request for types 15, 16 and 21. Result 0 already leads to the
     * enterprise home. Results 38, 46 and 47 leave the countdown running; any other result resets
     * it and shows a toast.
     */
    private ICommonLoginCallback virtualCorpFindCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId, String extraDescription) {
            LogUtil.d("LoginVeryfyStep2Activity", "mVirtualCorpFindCallback GetCaptcha error:", appAuthRet, errId);
            dismissProgress();
            if (appAuthRet == 0) {
                AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                EnterpriseService.jumpToEnterpriseHome(LoginVeryfyStep2Activity.this, true);
                finish();
            } else if (appAuthRet != 47
                    && appAuthRet != 46
                    && appAuthRet != 38) {
                resetGetCodeButton();
                ToastUtil.showToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
            }
        }
    };

    /**
     * Same handling as virtualCorpFindCallback, used for the email-only and phone-only requests of
     * types 17 to 20.
     */
    private ICommonLoginCallback recommCorpConfirmCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int appAuthRet, int corpAuthRet, int errId, String extraDescription) {
            LogUtil.d("LoginVeryfyStep2Activity", "mRecomnCorpConfirmGetCaptcharCallback GetCaptcha error:", appAuthRet, errId);
            dismissProgress();
            if (appAuthRet == 0) {
                AppUtils.hideSoftInput(LoginVeryfyStep2Activity.this);
                EnterpriseService.jumpToEnterpriseHome(LoginVeryfyStep2Activity.this, true);
                finish();
            } else if (appAuthRet != 47
                    && appAuthRet != 46
                    && appAuthRet != 38) {
                resetGetCodeButton();
                ToastUtil.showToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
            }
        }
    };

    /**
     * Refreshes the dividers on every focus change, gained or lost; the divider state itself
     * depends only on the text.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            updateDividerLines();
        }
    };

    /**
     * Subscribes to the login event topic. The same topic is removed in onDestroy, so the pair
     * must stay in step.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AppUtils.getInstance().addObserver(this, new String[]{
                "wework.login.event"
        });
    }

    /**
     * Removing the pending tick stops countDownRunnable from touching views after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(countDownRunnable);

        AppUtils.getInstance().removeObserver(new String[]{
                "wework.login.event"
        }, this);
    }

    /**
     * Event id 1 on the login topic closes this screen. Every other event is only passed to the
     * base class.
     */
    @Override
    public void onTPFEvent(String type, int eventID, int inParam, int wordParam, Object pRawParam) {
        super.onTPFEvent(type, eventID, inParam, wordParam, pRawParam);
        if ("wework.login.event".equals(type) && 1 == eventID) {
            finish();
        }
    }

}
