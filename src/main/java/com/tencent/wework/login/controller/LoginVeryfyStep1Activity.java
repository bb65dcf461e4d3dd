/*
 * Collects a phone number or an email address, then asks the account layer either for a
 * verification code or for a claim mail. The launch extra enter type is read once in initData. It
 * decides which input is shown, which labels appear, how the action button routes the request and
 * which callback receives the answer. Each code request shows progress and disables the action
 * button; its callback dismisses progress, re-enables the button, then opens step two, a
 * corporation list or selection page or a registration page, or shows an inline error, dialog or
 * toast. A formatting watcher spaces +86 numbers as 3, 4 and 4 digits, helpers strip those spaces
 * before anything is sent, and login and captcha events close the screen.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.EnterpriseRegisterInfoActivity;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.EnterpriseEntity;
import unnamed.DialogUtil;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseUtils;
import unnamed.CountryCode;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.WeworkUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Acts as its own click, focus, country-picker and top-bar listener, so the handlers below
 * dispatch on the view id or the top-bar button id.
 */
public class LoginVeryfyStep1Activity extends SuperActivity implements
        View.OnClickListener, View.OnFocusChangeListener, InternationalPhoneNumberLineView.OnContainerClickListener,
        TopBarView.OnButtonClickedListener {

    private final int resendIntervalSeconds = 60;

    // View组件
    private View mRootView = null;
    private TopBarView mTopbar = null;
    /**
     * Bound to the view with id input_phone but used as the email field; configureTopBar shows it
     * only in modes 9, 11 and 14.
     */
    private EditText emailEditText = null;
    private Button mActionBtn = null;

    private TextView titleView = null;
    private TextView subTitleView = null;
    /**
     * phoneErrorView carries the message text, while phoneErrorView2 is only shown and hidden
     * together with it by showPhoneError.
     */
    private TextView phoneErrorView = null;
    private TextView phoneErrorView2 = null;

    /**
     * Both watchers are created in initData and attached in initView, so initData has to run
     * before initView or null would be attached.
     */
    private TextWatcher inputChangeWatcher = null;
    private TextWatcher phoneFormatWatcher = null;

    private InternationalPhoneNumberLineView phoneNumberLineView = null;

    private TextView searchByEmailView = null;

    /**
     * The line under the phone input, recoloured by onFocusChange when the phone field gains or
     * loses focus.
     */
    private View mDivider = null;

    /**
     * Launch mode from extra_enter_type, defaulting to 8 when the extra is absent; nearly every
     * branch in this screen switches on it.
     */
    private int enterType = 0;

    private boolean backToLogin = false;
    /**
     * True only for modes 7, 9 and 11; it decides whether requests and step two use the email
     * input or the phone number with its country code.
     */
    private boolean isEmailMode = false;

    /**
     * Not used on this screen except to be passed unchanged to the second verification step.
     */
    private boolean fromLoginPage = false;
    /**
     * Keeps the phone-fill statistic to at most one report per screen instance.
     */
    private boolean phoneFillReported = false;

    /**
     * Receives results of getLoginCaptcha, which requestCaptcha uses only for modes 2 and 3.
     */
    private ILoginCallback loginCallback = new ILoginCallback() {

        @Override
        public void onLogin(int errorCode, int wxErrCode, int logicCode) {
            Logger2.debug("LoginVeryfyStep1Activity", "MobileLogin GetCaptcha error:", errorCode, logicCode);

            // Progress is dismissed and the button re-enabled before any branch, because
            // requestCaptcha disabled it and every outcome, success or failure, needs it usable
            // again.
            dismissProgress();
            enableActionButton();
            // Only code 38 moves on to step two; any other code shows the failure toast and
            // reports a detail record carrying the error code.
            if (38 == errorCode) {
                gotoVerifyStep2();
            } else {
                ToastUtil.showToast(AppContext.getString(R.string.login_get_verify_code_failed),
                        3);
                StatisticsUtil.reportDetail(78502494,
                        "mobile_login_fail", 1,
                        "mobile_login", "getcaptcha", 0, errorCode, "failed");
            }
        }
    };

    /**
     * 查找企业
     */
    private EnterpriseMemberCallback searchCorpCallback = new EnterpriseMemberCallback() {

        @Override
        public void onResult(int resultCode, String strMsg, ArrayList<EnterpriseEntity> items) {

            Logger2.debug("LoginVeryfyStep1Activity", "SearchCorpCheckCaptchaCallback onResult():", resultCode);

            dismissProgress();
            enableActionButton();
            // Result of getCaptchaBySearchCorp, used for modes 10 and 11. A zero code with at
            // least one corporation opens the list and closes this screen; a zero code with null
            // or empty items only shows the inline empty tip and keeps the screen open for another
            // attempt.
            if (resultCode == 0) {
                if (items != null && items.size() > 0) {
                    AppContext.hideActivityKeyboard(LoginVeryfyStep1Activity.this);
                    // Finishing right after navigation removes this screen from the back stack, so
                    // back from the list does not return here.
                    AccountManager.gotoCorpList(LoginVeryfyStep1Activity.this, items);
                    finish();
                } else {
                    // 企业列表为空
                    int emptyTip = isEmailMode ? R.string.login_verify_empty_corp_by_email : R.string.login_verify_empty_corp_by_phone;
                    // The tip wording follows the current mode, email or phone, and stays visible
                    // until the next edit calls updateActionButtonState.
                    showPhoneError(true, emptyTip);
                }
            }
            // 跳转到验证码页面
            else if (38 == resultCode) {
                gotoVerifyStep2();
            }
            // 已经加入过企业
            else if (43 == resultCode) {
                int joinedTip = isEmailMode ? R.string.login_verify_joined_corp_by_email : R.string.login_verify_joined_corp_by_phone;
                showPhoneError(true, joinedTip);
            }
            // 邮箱已绑定过
            else if (40 == resultCode) {
                // Code 40 has a single wording for both modes, unlike the empty and joined tips
                // above.
                showPhoneError(true, R.string.login_get_verify_email_already_bind);
            } else {
                // Every other code, including unknown ones, falls back to the generic failure
                // toast without any inline error.
                ToastUtil.showToast(AppContext.getString(R.string.login_get_verify_code_failed),
                        3);
            }
        }
    };

    /**
     * 通用登录回调
     */
    private ICommonLoginCallback commonLoginCallback = new ICommonLoginCallback() {

        @Override
        public void onLogin(int errorCode, int wxErrCode, int logicCode, String log) {

            // Answers getCaptcha for mode 15 and for every bind flow, that is every mode other
            // than 2, 3, 10 and 11.
            Logger2.debug("LoginVeryfyStep1Activity", "MobileBind GetCaptcha error:", errorCode);

            dismissProgress();
            enableActionButton();

            // A zero result in email mode goes straight to corporation selection and closes this
            // screen, with no check of the enterprise list.
            if (0 == errorCode) {
                if (isEmailMode) {
                    AppContext.hideActivityKeyboard(LoginVeryfyStep1Activity.this);
                    AccountManager.gotoCorpSelect(LoginVeryfyStep1Activity.this);
                    finish();
                } else {
                    // 检测企业数量
                    List<EnterpriseEntity> enterprises = AccountManager.getInstance().getAllEnterprises();
                    // In phone mode the local enterprise list decides: when no corporation exists
                    // and none may be created, mode 15 goes to registration, modes 8 and 9 show
                    // the empty tip and other modes stay as they are; otherwise corporation
                    // selection opens and this screen closes.
                    if (!AccountManager.getInstance().canCreateCrop() && (enterprises == null || enterprises.size() <= 0)) {
                        if (enterType == 15) {
                            gotoProfileCompletePage2();
                        } else {
                            int emptyCorpTip = R.string.login_verify_empty_corp_by_phone;
                            if (isEmailMode) {
                                emptyCorpTip = R.string.login_verify_empty_corp_by_email;
                            }
                            if (enterType == 8 || enterType == 9) {
                                showPhoneError(true, emptyCorpTip);
                            }
                        }
                    } else {
                        if (enterType == 15) {
                            // Mode 15 reports the corp-find statistic before moving on to
                            // selection; the same value is reported for code 46 below.
                            EnterpriseUtils.reportLoginCorpFind(2);
                        }
                        AppContext.hideActivityKeyboard(LoginVeryfyStep1Activity.this);
                        AccountManager.gotoCorpSelect(LoginVeryfyStep1Activity.this);
                        finish();
                    }
                }
            } else if (38 == errorCode || 46 == errorCode || 47 == errorCode) {
                // Codes 38, 46 and 47 all continue to step two; only code 46 in mode 15 also
                // reports the corp-find statistic.
                if(enterType == 15 && 46 == errorCode){
                    EnterpriseUtils.reportLoginCorpFind(2);
                }
                gotoVerifyStep2();
            } else if (39 == errorCode) {
                // Code 39 takes the same routes as the no-corporation case of a zero result:
                // registration for mode 15, the inline tip for modes 8 and 9, nothing visible
                // otherwise.
                if (enterType == 15) {
                    gotoProfileCompletePage2();
                } else {
                    // 企业列表为空
                    int emptyCorpTip = R.string.login_verify_empty_corp_by_phone;
                    if (isEmailMode) {
                        emptyCorpTip = R.string.login_verify_empty_corp_by_email;
                    }
                    if (enterType == 8 || enterType == 9) {
                        showPhoneError(true, emptyCorpTip);
                    }
                }
            } else if (40 == errorCode) {
                // Code 40 uses a modal dialog here rather than the inline error, and its OK button
                // refocuses the input and raises the keyboard again.
                DialogUtil.showSimpleDialog(LoginVeryfyStep1Activity.this, null,
                        AppContext.getString(R.string.login_get_verify_email_already_bind),
                        AppContext.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                focusInputField(true);
                            }
                        });
            } else if (33 == errorCode) {
                AppContext.hideActivityKeyboard(LoginVeryfyStep1Activity.this);
                // Code 33 hands the country code, the stripped phone number and, in email mode
                // only, the email to the mobile verification flow; mode 3 passes type 2 and every
                // other mode type 1, then this screen closes.
                AccountManager.getInstance().jumpToLoginMobileVerify(
                        3 == enterType ? 2 : 1,
                        phoneNumberLineView.getController().getCountryCode(),
                        getPhoneNumber3(), isEmailMode ? getEmailInput() : "",
                        errorCode);
                finish();
            } else {
                ToastUtil.showToast(AppContext.getString(R.string.login_get_verify_code_failed), 3);
            }
        }
    };
    // 键盘监听事件
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean rv = false;
            // IME next, IME done or a hardware Enter key submit exactly like the action button;
            // returning true marks the key action as handled.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                handleActionBtnClick2();
                rv = true;
            }
            return rv;
        }
    };

    /**
     * 国际代码选择回调
     */
    @Override
    public void onContainerClicked() {
        // Modes 10 and 11 open the country picker with show type 0, all others with 1.
        int showType = 1;
        if (enterType == 10 || enterType == 11) {
            showType = 0;
        }
        // Request code 1 is the one onActivityResult checks, so the two values must stay in step.
        startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, showType), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only an OK result is applied; a cancelled picker leaves the country and the
                // typed number untouched.
                switch (resultCode) {
                    case RESULT_OK:

                        CountryCode theCode = CountryCode.fromIntent(data);
                        // After the country changes, the number is written back without spaces so
                        // the formatting watcher runs on it again: with 86 the separators are
                        // reinserted, with any other code the digits stay unspaced.
                        phoneNumberLineView.getController().setCountry(theCode);

                        // 更新手机号码
                        phoneNumberLineView.getController().getPhoneNumberInput().setText(getPhoneNumber3());

                        // 保存选择的国家代码
                        AppConfig.getInstance().getCommonConfig().setString(
                                "sp_key_last_selected_international_code", theCode.getCode());

                        break;
                }
            default:
                break;
        }
    }

    /**
     * 启动入口
     *
     * @param fromContext 从某个Context中启动该Activity
     * @param enterType   启动该Activity的入口类型
     * @param backToLogin 是否需要在按返回按钮时回到登录页面
     */
    public static void start(Context fromContext, int enterType, boolean backToLogin) {
        // The extra extra_from_login_page is not set here, so initData reads it as false;
        // startFromLoginPage is the variant that sets it.
        Intent intent = new Intent(fromContext, LoginVeryfyStep1Activity.class);
        intent.putExtra("extra_enter_type", enterType);
        intent.putExtra("extra_back_to_login", backToLogin);
        fromContext.startActivity(intent);
    }

    public static void startFromLoginPage(Context fromContext, int enterType, boolean backToLogin, boolean isFromLoginPage) {
        Intent intent = new Intent(fromContext, LoginVeryfyStep1Activity.class);
        intent.putExtra("extra_enter_type", enterType);
        intent.putExtra("extra_back_to_login", backToLogin);
        intent.putExtra("extra_from_login_page", isFromLoginPage);
        fromContext.startActivity(intent);
    }

    /**
     * 当前选择的国家代码是否是中国大陆
     *
     * @return true：当前选择的国家代码是中国大陆+86，否则不是
     */
    public boolean isChinaMainlandSelected() {
        // Returns false before bindView has assigned the view; the comparison is case-insensitive
        // against the controller's country code.
        if (phoneNumberLineView != null) {
            return "86".equalsIgnoreCase(phoneNumberLineView.getController().getCountryCode());
        }
        return false;
    }

    private Editable getPhoneEditable() {
        // Checks the view, its controller and its input in turn and returns null if any is
        // missing, in which case the formatting watcher leaves the text alone.
        if (phoneNumberLineView != null && phoneNumberLineView.getController() != null
                && phoneNumberLineView.getController().getPhoneNumberInput() != null) {
            return phoneNumberLineView.getController().getPhoneNumberInput().getEditableText();
        }
        return null;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Modes 7, 9 and 11 count as email modes; mode 14 also shows the email field but leaves
        // isEmailMode false.
        enterType = getIntent().getIntExtra("extra_enter_type", 8);
        if (enterType == 9
                || enterType == 7
                || enterType == 11) {
            isEmailMode = true;
        } else {
            isEmailMode = false;
        }
        // Both flags default to false when the launching intent omits them.
        backToLogin = getIntent().getBooleanExtra("extra_back_to_login", false);
        fromLoginPage = getIntent().getBooleanExtra("extra_from_login_page", false);

        // The watchers hold this activity through weak references; see the nested classes at the
        // end.
        inputChangeWatcher = new InputChangeWatcher(this);
        phoneFormatWatcher = new PhoneNumberTextWatcher(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.login_verify_step1_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        mRootView = findViewById(R.id.login_verify_step1_layout_root_view);

        mActionBtn = (Button) findViewById(R.id.action_btn);

        emailEditText = (EditText) findViewById(R.id.input_phone);
        mTopbar = (TopBarView) findViewById(R.id.topbar);
        titleView = (TextView) findViewById(R.id.verify_title);
        subTitleView = (TextView) findViewById(R.id.verify_sub_title);
        phoneErrorView = (TextView) this.findViewById(R.id.input_phone_errmsg_tv);
        phoneErrorView2 = (TextView) this.findViewById(R.id.input_phone_errmsg_tv2);

        // This activity's onFocusChange handles both fields, recolouring the divider for the phone
        // input or swapping the background drawable for the email field.
        emailEditText.setOnFocusChangeListener(this);

        phoneNumberLineView = (InternationalPhoneNumberLineView) this.findViewById(R.id.international_phone_number_view);
        // 读取上次选择的国家代码
        String lastCode = AppConfig.getInstance().getCommonConfig().getString(
                "sp_key_last_selected_international_code", "86");
        // Restores the country saved by onActivityResult under the same key, falling back to 86
        // when nothing has been saved yet.
        phoneNumberLineView.getController().setCountry(CountryCode.fromCode(lastCode));
        phoneNumberLineView.getController().setOnContainerClickListener(this);
        phoneNumberLineView.getController().getTopDivider().setVisibility(View.GONE);
        phoneNumberLineView.getController().getPhoneNumberInput().setOnFocusChangeListener(this);

        phoneNumberLineView.getController().bindFocusListener();
        // The divider id comes from the com.tencent resource package, not the app's own R.
        mDivider = this.findViewById(com.tencent.R.id.divider);

        searchByEmailView = (TextView) this.findViewById(R.id.search_by_email);
        searchByEmailView.setOnClickListener(this);

    }

    @Override
    public void initView() {
        super.initView();

        // 点击外部区域隐藏键盘
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the root hides the keyboard; returning false lets the touch
                // continue to be handled as usual.
                AppContext.hideSoftInput(v);
                return false;
            }
        });

        mActionBtn.setOnClickListener(this);
        mTopbar.setOnButtonClickedListener(this);
        // Edits in either field call updateActionButtonState through their watchers; the phone
        // watcher also maintains the spacing.
        emailEditText.addTextChangedListener(inputChangeWatcher);
        phoneNumberLineView.getController().setTextWatcher(phoneFormatWatcher);
        emailEditText.setOnEditorActionListener(editorActionListener);
        phoneNumberLineView.getController().setOnEditorActionListener(editorActionListener);

        // Focuses whichever field the mode shows and raises the keyboard as the screen opens.
        focusInputField(true);

        // configureTopBar must run before the status bar is coloured: it returns true only for
        // modes 10 and 11, whose status bar takes the top-bar colour, while every other mode gets
        // a white one.
        if (configureTopBar()) {
            adjustSystemStatusBar(true, AppContext.getColor(R.color.top_bar_bacground_color));
        } else {
            adjustSystemStatusBar(true, AppContext.getColor(com.tencent.R.color.white), true);
        }

        // 按状态栏高度调整根布局
        LayoutUtil.setMargins(mRootView, -1,
                AppContext.getStatusBarHeight(), -1, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean configureTopBar() {
        // 是否使用顶栏背景色调整状态栏
        boolean isAdjustStatusBar = true;

        // Modes other than 10 and 11 get the blue back icon on a white bar with the button
        // background cleared.
        if (enterType != 10
                && enterType != 11) {
            mTopbar.setButton(1,
                    R.drawable.top_bar_back_blue, null);
            mTopbar.getButton(1).setBackgroundResource(0);
            mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
            isAdjustStatusBar = false;
        } else {
            mTopbar.setButton(1,
                    R.drawable.top_bar_back_normal, null);
            mTopbar.getButton(1)
                    .setBackgroundColor(AppContext.getColor(R.color.top_bar_bacground_color));
        }

        // The subtitle is hidden in every mode.
        subTitleView.setVisibility(View.GONE);

        // Each mode picks the one visible input, the label for top-bar slot 2 and the title. Only
        // modes 8 and 10 show the search-by-email link, and only mode 14 relabels the action
        // button; any mode not listed uses the default phone-complement layout.
        switch (enterType) {
            case 1:
                emailEditText.setVisibility(View.GONE);
                phoneNumberLineView.setVisibility(View.VISIBLE);
                mTopbar.setButton(2,
                        -1, R.string.login_complement_phone);
                titleView.setText(R.string.login_verify_complement_phone);
                break;
            case 2:
                emailEditText.setVisibility(View.GONE);
                phoneNumberLineView.setVisibility(View.VISIBLE);
                mTopbar.setButton(2,
                        -1, R.string.login_register_by_phone);
                titleView.setText(R.string.login_input_phone);
                break;
            case 3:
                emailEditText.setVisibility(View.GONE);
                phoneNumberLineView.setVisibility(View.VISIBLE);
                mTopbar.setButton(2,
                        -1, R.string.login_login_by_phone);
                titleView.setText(R.string.login_login_by_phone);
                break;
            case 4:
                emailEditText.setVisibility(View.GONE);
                phoneNumberLineView.setVisibility(View.VISIBLE);
                mTopbar.setButton(2,
                        -1, R.string.login_change_phone);
                titleView.setText(R.string.login_input_phone);
                break;
            case 8:
            case 10:
                emailEditText.setVisibility(View.GONE);
                phoneNumberLineView.setVisibility(View.VISIBLE);
                phoneNumberLineView.getController().getPhoneNumberInput().setHint(R.string.hint_search_crop_by_phone);

                mTopbar.setButton(2,
                        -1, R.string.login_search_corpinfo);
                titleView.setText(R.string.login_search_corp_by_phone);
                searchByEmailView.setVisibility(View.VISIBLE);
                break;
            case 9:
            case 11:
                emailEditText.setVisibility(View.VISIBLE);
                emailEditText.setHint(R.string.hint_search_crop_by_email);

                phoneNumberLineView.setVisibility(View.GONE);
                mTopbar.setButton(2,
                        -1, R.string.login_search_corpinfo);
                titleView.setText(R.string.login_search_corp_by_email);
                searchByEmailView.setVisibility(View.GONE);
                break;
            case 14:
                emailEditText.setVisibility(View.VISIBLE);
                emailEditText.setHint(R.string.hint_search_crop_by_email);

                phoneNumberLineView.setVisibility(View.GONE);
                mTopbar.setButton(2,
                        -1, R.string.login_confirm_by_email);
                titleView.setText(R.string.fetch_corp_by_email);
                mActionBtn.setText(R.string.fetch_mail_str);
                searchByEmailView.setVisibility(View.GONE);
                break;
            case 15:
                emailEditText.setVisibility(View.GONE);
                phoneNumberLineView.setVisibility(View.VISIBLE);
                phoneNumberLineView.getController().getPhoneNumberInput().setHint(R.string.hint_search_crop_by_phone);
                mTopbar.setButton(2,
                        -1, R.string.login_search_corpinfo);
                titleView.setText(R.string.login_search_corp_by_phone);
                searchByEmailView.setVisibility(View.GONE);
                break;
            default:
                emailEditText.setVisibility(View.GONE);
                phoneNumberLineView.setVisibility(View.VISIBLE);
                mTopbar.setButton(2,
                        -1, R.string.login_complement_phone);
                titleView.setText(R.string.login_verify_complement_phone);
                break;
        }

        return isAdjustStatusBar;
    }

    private void updateActionButtonState() {
        boolean enable = true;
        // For mode 3 the first non-empty phone entry reports a fill count once, after which
        // phoneFillReported blocks further reports.
        if (!phoneFillReported && enterType == 3) {
            if (!StringUtils.isEmpty(getPhoneNumber3())) {
                // 用户填入手机号，上报一次
                phoneFillReported = true;
                StatisticsUtil.reportCount(78502731, "phone_login_fill", 1);
            }
        }
        // The button is enabled if either field holds text, whether or not that field is visible;
        // every edit also clears any inline error.
        if (emailEditText.getText().length() <= 0 && StringUtils.isEmpty(getPhoneNumber3())) {
            enable = false;
        }
        mActionBtn.setEnabled(enable);
        showPhoneError(false, 0);
    }

    /**
     * 提交手机号码
     */
    private void submitPhoneNumber() {
        // 获取验证码
        requestCaptcha(getPhoneNumber3());
    }

    @Override
    public void onClick(View v) {
        // The action button and the search-by-email link are the only views registered with this
        // listener.
        switch (v.getId()) {
            case R.id.action_btn:
                handleActionBtnClick2();
                break;
            case R.id.search_by_email:
                // The search-by-email link restarts this screen in email mode, 8 becoming 9 and
                // any other mode becoming 11, with backToLogin false; this screen stays
                // underneath.
                int inputType = enterType == 8 ? 9 : 11;
                LoginVeryfyStep1Activity.start(this, inputType, false);
                break;
            default:
                break;
        }
    }

    /**
     * 提交邮箱/手机号码
     */
    private void handleActionBtnClick2() {

        Logger2.debug("LoginVeryfyStep1Activity", "handleActionBtnClick()", enterType);

        // Without a network connection only a toast appears and nothing else changes;
        // requestCaptcha repeats the same check.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResToast(R.string.login_verify_fail_net_error, 0);
        } else {
            switch (enterType) {
                // Modes 9 and 11 validate the email format before requesting a code; mode 14
                // validates it and sends a claim mail instead; every other mode submits the phone
                // number and leaves the empty check to requestCaptcha.
                case 9:
                case 11:
                    String email = getEmailInput();
                    if (!StringUtils.isEmail(email)) {
                        ToastUtil.showResToast(R.string.email_format_error_tips, 0);
                        return;
                    }
                    // 发送验证码
                    requestCaptcha(email);
                    break;
                case 14:
                    String fetchEmail = getEmailInput();
                    if (!StringUtils.isEmail(fetchEmail)) {
                        ToastUtil.showResToast(R.string.email_format_error_tips, 0);
                        return;
                    }
                    // 发送邮件
                    fetchCorpByEmail(fetchEmail);
                    break;
                default:
                    submitPhoneNumber();
                    break;
            }
        }
    }

    private void fetchCorpByEmail(String email) {
        Logger2.debug("LoginVeryfyStep1Activity", "getFetchCorpMail()", email);
        // Empty addresses are ignored. No progress is shown and the button stays enabled during
        // this request; a non-zero result shows a failure toast and zero opens the sent dialog.
        if (!StringUtils.isEmpty(email)) {
            AccountManager.getInstance().sendClaimCorpMail(email, new ICommonResultCallback() {
                @Override
                public void onResult(int result) {
                    Logger2.debug("LoginVeryfyStep1Activity", "getFetchCorpMail()->onResult:", result);
                    if (result != 0) {
                        ToastUtil.showSimpleToast(R.string.send_claim_mail_failed);
                    } else {
                        // 弹窗提示邮件已发送
                        showClaimMailSentDialog();
                    }
                }
            });
        }
    }

    private void showClaimMailSentDialog() {
        DialogUtil.showSimpleDialog(this,
                AppContext.getString(R.string.send_claim_mail_succ_dialog_title),
                AppContext.getString(R.string.send_claim_mail_succ_dialog_content),
                AppContext.getString(R.string.common_ok), null, null);
    }

    private String getPhoneNumber3() {
        String rawPhoneNumber = "";
        // Returns the trimmed phone text with every space removed, for example 138 1234 5678
        // becomes 13812345678; an empty input yields an empty string.
        if (phoneNumberLineView != null && phoneNumberLineView.getController().getPhoneNumberInput().getText().length() > 0) {
            String phone = phoneNumberLineView.getController().getPhoneNumberInput()
                    .getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                rawPhoneNumber = "";
            } else {
                rawPhoneNumber = phone.replace(" ", "");
            }
        }
        return rawPhoneNumber;
    }

    private String getEmailInput() {
        // Same normalisation for the email field: trimmed, spaces removed, and an empty string
        // when blank.
        String rawPhoneNumber = "";
        if (emailEditText != null) {
            String phone = emailEditText.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                rawPhoneNumber = "";
            } else {
                rawPhoneNumber = phone.replace(" ", "");
            }
        }
        return rawPhoneNumber;
    }

    private void gotoVerifyStep2() {
        // Email modes pass the email with an empty country code and mobile; phone modes pass the
        // country code and the stripped number with an empty email. This screen is not finished,
        // so back from step two returns here.
        if (isEmailMode) {
            String email = getEmailInput();
            startActivity(LoginVeryfyStep2Activity.createIntent(this, enterType, "", "", email, false, fromLoginPage));
        } else {
            String mobile = getPhoneNumber3();
            if (enterType == 3) {
                // Mode 3 counts each time the code page is opened, not just the first time.
                StatisticsUtil.reportCount(78502731, "phone_login_code_show", 1);
            }
            startActivity(LoginVeryfyStep2Activity.createIntent(this, enterType,
                    phoneNumberLineView.getController().getCountryCode(), mobile, "", false, fromLoginPage));
        }
    }

    /**
     * 发送对应验证码
     */
    private void requestCaptcha(String mobile) {

        // An input that is empty after normalisation sends nothing and shows no progress.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResToast(R.string.login_verify_fail_net_error, 0);
        } else if (!StringUtils.isEmpty(mobile)) {
            showProgress(AppContext.getString(R.string.submit_doing));
            showPhoneError(false, 0);
            // Stays disabled until a callback re-enables it, which keeps a second request from
            // being sent while one is pending.
            mActionBtn.setEnabled(false);

            Logger2.debug("LoginVeryfyStep1Activity", "GetCaptcha", mobile, enterType);

            // Every mode except 2 and 3 counts as a bind flow; modes 10, 11 and 15 are tested
            // first, so the bind branch handles the remaining ones.
            boolean isBindFlow = ((enterType != 3) && (enterType != 2));

            // Search-corp requests take country code, phone, then email: mode 11 fills only the
            // email slot, mode 10 only country and phone.
            if (enterType == 10
                    || enterType == 11) {
                if (enterType == 11) {
                    AccountManager.getCaptchaBySearchCorp(
                            "", "", mobile, searchCorpCallback);
                } else {
                    AccountManager.getCaptchaBySearchCorp(
                            phoneNumberLineView.getController().getCountryCode(), mobile, "", searchCorpCallback);
                }
            }
            else if(enterType == 15){
                StatisticsUtil.reportCount(78502731, "find_phone", 1);
                // getCaptcha takes the phone first and the country code second, the reverse of
                // getCaptchaBySearchCorp.
                AccountManager.getCaptcha(mobile, phoneNumberLineView.getController().getCountryCode(), "",
                        commonLoginCallback);
            }
            else if (isBindFlow) {
                // In email mode the phone and country slots are empty and the input goes into the
                // third, email slot.
                if (isEmailMode) {
                    AccountManager.getCaptcha(
                            "", "", mobile, commonLoginCallback);
                } else {
                    AccountManager
                            .getCaptcha(
                                    mobile,
                                    phoneNumberLineView.getController().getCountryCode(), "",
                                    commonLoginCallback);
                }
            } else {
                // Modes 2 and 3 use the login captcha request, answered by loginCallback.
                AccountManager.getLoginCaptcha(
                        phoneNumberLineView.getController().getCountryCode(), mobile, loginCallback);
            }
        }
    }

    /**
     * 跳转到完善企业信息页面
     */
    private void gotoProfileCompletePage2() {
        // Logs the entered number and reports the none-found count, then opens registration with
        // fixed arguments; the entered number is not passed on, and this screen stays open.
        Logger2.debug("LoginVeryfyStep1Activity", "gotoProfileCompletePage():", phoneNumberLineView.getController().getCountryCode(), getPhoneNumber3());
        StatisticsUtil.reportCount(78502731, "find_none", 1);
        EnterpriseRegisterInfoActivity.start(this, 0,
                false, true, "", "", 0);
    }

    /**
     * 设置输入框获取焦点或者失去焦点后事件
     *
     * @param hasFocus true：输入框获取焦点，false：输入框失去焦点
     */
    private void focusInputField(boolean hasFocus) {
        // Modes 7, 9, 11 and 14 work on the email field, all others on the phone input; passing
        // false only hides the keyboard and leaves focus where it is.
        if (enterType != 7
                && enterType != 9
                &&  enterType != 11
                &&  enterType != 14) {
            if (hasFocus) {
                phoneNumberLineView.getController().getPhoneNumberInput().requestFocus();
                // 获取焦点时显示键盘
                AppContext.showKeyboardOnFocus(phoneNumberLineView.getController().getPhoneNumberInput());
            } else {
                // 失去焦点时隐藏键盘
                AppContext.hideSoftInput(phoneNumberLineView.getController().getPhoneNumberInput());
            }
        } else {
            if (hasFocus) {
                emailEditText.requestFocus();
                AppContext.showKeyboardWithMode(emailEditText, 1, true);
            } else {
                AppContext.hideSoftInput(emailEditText);
            }
        }
    }

    /**
     * 电话/邮箱错误提示
     *
     * @param show 是否显示提示
     * @param resId 提示文案
     */
    private void showPhoneError(boolean show, int resId) {
        // A resId of zero or below always hides both views, which is how callers clear the error.
        if (show && resId > 0) {
            phoneErrorView.setText(resId);
            phoneErrorView.setVisibility(View.VISIBLE);
            LayoutUtil.show(phoneErrorView2);
        } else {
            phoneErrorView.setVisibility(View.GONE);
            LayoutUtil.hide(phoneErrorView2);
        }
    }

    /**
     * 使能确定按钮
     */
    private void enableActionButton() {
        // Counterpart of the disable in requestCaptcha; each captcha callback calls it before
        // acting on the result.
        mActionBtn.setEnabled(true);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        AppContext.hideSoftInput(view);

        switch (id) {
            case 1:
                Logger2.debug("LoginVeryfyStep1Activity", "onTopBarViewButtonClicked()", backToLogin);
                // Button 1 is the back button set in configureTopBar; when backToLogin is set, the
                // login page is started before this screen finishes.
                if (backToLogin) {
                    // 按返回按钮回到登录页
                    WeworkUtil.startLoginByDomain(this, false);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers for login and captcha events so that onTPFEvent can close this screen;
        // onDestroy unregisters the same two names.
        AppContext.getInstance().registerEvents(this,
                new String[]{"wework.login.event",
                        "wework.msg.captcha.event"
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppContext.getInstance().unregisterEvents(new String[]{"wework.login.event",
                "wework.msg.captcha.event"
        },
                this);
    }

    @Override
    public void onTPFEvent(String action, int resultCode, int intArg1, int intArg2, Object obj) {

        // Login results 1 and 2 and captcha result 1 close this screen; every other code is
        // ignored.
        if ("wework.login.event".equals(action)) {
            switch (resultCode) {
                case 1:
                case 2:
                    finish();
                    break;
                default:
                    break;
            }
        } else if ("wework.msg.captcha.event".equals(action)) {

            if (1 == resultCode) {
                finish();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Logger2.verbose("LoginVeryfyStep1Activity", "onFocusChange");
        if (view == phoneNumberLineView.getController().getPhoneNumberInput()) {
            if (hasFocus) {
                // Focused and unfocused colours for the divider under the phone input; the email
                // field swaps between selected and normal drawables instead.
                mDivider.setBackgroundColor(0xff4d7199);
            } else {
                mDivider.setBackgroundColor(0xffd8d8d8);
            }
        } else if (view == emailEditText) {
            if (hasFocus) {
                emailEditText.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_selected);
            } else {
                emailEditText.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_normal);
            }
        }
    }

    /**
     * Only afterTextChanged does work, asking the activity, if it is still reachable through the
     * weak reference, to refresh the button state.
     */
    static class InputChangeWatcher implements TextWatcher {

        private WeakReference<LoginVeryfyStep1Activity> activityRef = null;

        public InputChangeWatcher(LoginVeryfyStep1Activity parent) {
            activityRef = new WeakReference<LoginVeryfyStep1Activity>(parent);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            LoginVeryfyStep1Activity parent = activityRef.get();
            if (parent != null) {
                parent.updateActionButtonState();
            }
        }
    }

    /**
     * <h1>注意</h1><br>
     * 无论用户输入何种字符都输入框中都显示 XXX XXXX XXXX
     */
    static class PhoneNumberTextWatcher implements TextWatcher {

        private WeakReference<LoginVeryfyStep1Activity> activityRef = null;

        public PhoneNumberTextWatcher(LoginVeryfyStep1Activity parent) {
            activityRef = new WeakReference<LoginVeryfyStep1Activity>(parent);
        }

        /**
         * Once the weak reference is cleared, the editable stays null and this method returns
         * without touching the text.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Logger2.debug("LoginVeryfyStep1Activity",
                    "MyMobileNumberTextWatcher", "onTextChanged: " + s + ", "
                            + start + ", " + before + ", " + count);

            Editable editable = null;
            //默认选中86
            boolean isChinaMainland = true;
            LoginVeryfyStep1Activity act = activityRef.get();
            if (act != null) {
                // Both lookups go through the activity, so formatting follows the country
                // currently selected and stops for any code other than 86.
                editable = act.getPhoneEditable();
                isChinaMainland = act.isChinaMainlandSelected();
            }

            //没有可编辑的文本
            if (editable == null) {
                return;
            }

            //不选中86， 不处理
            if (!isChinaMainland) {
                return;
            }

            //用户主动删除空格
            if (before == 1 && (start == 3 || start == 8)) {
                // A single character removed at index 3 or 8 means the user deleted a separator;
                // returning here keeps it from being reinserted at once, so deleting the space in
                // 138 1234 leaves 1381234 until the next edit.
                return;
            }

            //处理空格
            switch (checkSpacingNeeded(editable.toString())) {
                // Each edit below changes the Editable and re-enters this watcher, so a keystroke
                // or a paste is corrected one step at a time. Pasting 13812345678: status 2
                // inserts at 3, giving 138 12345678, then status 3 inserts at 8, giving 138 1234
                // 5678, then status 0. A fourteenth character gives status 4 and is cut off.
                case 4:
                    editable.delete(editable.length() - 1, editable.length());
                    break;
                case 3:
                    editable.insert(8, String.valueOf(' '));
                    break;
                case 2:
                    editable.insert(3, String.valueOf(' '));
                    break;
                case 1:
                    // Removes the first space found outside positions 3 and 8, for example 13 8
                    // becomes 138, and the next pass checks the rest.
                    int errSpacePos = findMisplacedSpace(editable.toString());
                    editable.delete(errSpacePos, errSpacePos + 1);
                    break;
                case 0:
                default:
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            LoginVeryfyStep1Activity parent = activityRef.get();
            if (parent != null) {
                // Runs after any spacing edits made above, so the button state reflects the final
                // text.
                parent.updateActionButtonState();
            }
        }

        /**
         * @return -1 none, 0 ok, 1 missplaced|multiple spaces,  2 spaces is less by 1, 3 spaces is less by 2, 4 too long
         */
        private int checkSpacingNeeded(String s) {

            // Null input yields -1, which the switch ignores. Misplaced spaces are handled before
            // missing separators, and the 13-character limit, 3 + 1 + 4 + 1 + 4, applies only once
            // both separators are in place.
            int status = -1;

            if (s != null) {
                if (findMisplacedSpace(s) != -1) {
                    status = 1;
                } else if (s.length() > 3 && s.charAt(3) != ' ') {
                    status = 2;
                } else if (s.length() > 8 && s.charAt(8) != ' ') {
                    status = 3;
                } else if (s.length() > 13) {
                    status = 4;
                } else {
                    status = 0;
                }
            }

            return status;
        }

        /**
         * @return -1 none, other value: position of misplaced ' ' or the first of multiple ' '
         */
        private int findMisplacedSpace(String s) {
            // Positions 3 and 8 are skipped even when they hold a digit; any space elsewhere,
            // including a second one in a row, is returned at its index.
            if (s != null) {
                for (int i = 0; i < s.length(); ++i) {
                    if ((i == 3) || (i == 8)) {
                        continue;
                    } else if (s.charAt(i) == ' ') {
                        return i;
                    }
                }
                return -1;
            } else {
                return -1;
            }
        }

    }
}
