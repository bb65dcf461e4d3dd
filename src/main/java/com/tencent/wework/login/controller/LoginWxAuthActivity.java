/*
 * Runs the login entry screen, which shows either a domain-entry form or one or two login buttons
 * with an optional "more" menu, depending on the saved domain info and on how many login types
 * LoginModeUtil reports. initData reads the intent extras, and initView then settles the shared
 * viewMode field before hiding or showing views and labelling the buttons. The animation,
 * keyboard-layout and editor handlers all read viewMode afterwards. Button clicks go through
 * performLogin, which checks domains before starting a login. Submitting the domain form re-runs
 * onLoginConfigChanged, which can swap the form for buttons or hand off to another login activity.
 */
package com.tencent.wework.login.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.controller.LoginServerSettingActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import moai.oss.OssDefine;

import unnamed.CommonDialog;
import unnamed.ThreadUtil;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.AccountManager;
import unnamed.ColorCompat;

/**
 * Registers itself as a layout-change listener on the root view, so it can detect the soft
 * keyboard from the root view's bottom edge moving.
 */
public class LoginWxAuthActivity extends SuperWxAuthActivity implements View.OnLayoutChangeListener {
    protected View mRootView;
    protected Button authButton;
    protected Button phoneAuthButton;
    protected ImageView wwLogo;
    protected TextView mMoreTv;
    protected TextView moreLoginTypesText;
    protected View splitLine;
    protected TextView mWarningTips;
    private QMUIAlphaTextView loginGuideAgencyView;

    private RelativeLayout domainInfoTopLayout;
    private RelativeLayout wwLogoLayout;
    private ImageView mWeworkWatermark;
    private LinearLayout authButtonsLayout;
    private RelativeLayout domainInfoLayout;
    private TextInputLayout domainInfoWrapper;
    private ClearableTextInputEditText domainInfoEditText;
    private QMUIRoundButton saveDomainInfoButton;
    private QMUIAlphaTextView manualSettingView;
    TopBarView mTopBarView;

    /**
     * Set only for the length of onNewIntent, while a scan_login extra is being handled.
     */
    private boolean scanLogin = false;
    /**
     * Login type run by authButton, and below it the type run by phoneAuthButton. Both stay
     * TYPE_UNKNOWN until updateLoginButtons assigns them.
     */
    protected LoginModeUtil.LoginType firstLoginType = LoginModeUtil.LoginType.TYPE_UNKNOWN;
    protected LoginModeUtil.LoginType secondLoginType = LoginModeUtil.LoginType.TYPE_UNKNOWN;
    private AnimatorSet animatorSet = null;
    /**
     * Minimum bottom-edge change, in pixels, that counts as the keyboard opening or closing. It is
     * set to a third of the screen height in onResume.
     */
    private int keyHeight = 0;
    /**
     * Chosen by updateViewMode. Decides which view group is animated, which handlers act, and
     * whether updateLoginButtons and onLoginConfigChanged do anything.
     */
    private ViewMode viewMode = ViewMode.DEFAULT;
    private int reasonCode;
    /**
     * Set when the domain check in performLogin fails and cleared when submitted domain info is
     * verified. It decides which path handleLoginTypeChanged takes.
     */
    private boolean loginFailed;
    /**
     * One-shot copy of the switch-account extra. updateViewMode uses it to force the domain form
     * once and then clears it, while switchAccountAdd keeps the value for the top bar and
     * swipe-back.
     */
    private boolean switchAccountFlag;
    private boolean switchAccountAdd;
    /**
     * Cleared the first time playLaunchAnimation runs, so the fade-in plays at most once per
     * instance.
     */
    private boolean showLogoAnimation = false;
    private static final String EXTRA_SHOW_LOGO_ANIMATION = "extra_show_logo_animation";

    public static Intent createIntent(Context context, boolean showLogoAnimation) {
        Intent intent = new Intent();
        intent.putExtra("popupAnimation", true);
        intent.putExtra(EXTRA_SHOW_LOGO_ANIMATION, showLogoAnimation);
        // With CLEAR_TOP, activities above an existing instance of this screen in the task are
        // cleared when it is launched.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, LoginWxAuthActivity.class);
        return intent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus can be gained many times, but playLaunchAnimation checks and clears
        // showLogoAnimation, so only the first gain animates.
        if (hasFocus) {
            playLaunchAnimation();
        }
    }

    private Animator createAlphaAnimator(View targetView, int duration, int startDelay, boolean fadeIn,
                                         Animator.AnimatorListener animatorListener) {
        // Fading in animates alpha from 0 to 1 and fading out from 1 to 0. The decelerate
        // interpolator slows the change toward the end.
        Animator animator = ObjectAnimator.ofFloat(targetView, "alpha", fadeIn ? 0.f : 1.f, fadeIn ? 1.f : 0.f);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        return animator;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // The extra defaults to true, so any launch that does not carry it gets the logo
        // animation.
        showLogoAnimation = getIntent().getBooleanExtra(EXTRA_SHOW_LOGO_ANIMATION, true);

        String kickLogoutMsg = getIntent().getStringExtra("extra_kick_logout_msg");
        if (!TextUtils.isEmpty(kickLogoutMsg)) {
            // The reason code is read only when a kick-logout message is present. A missing code
            // becomes -1 and falls through to the plain OK dialog.
            reasonCode = getIntent().getIntExtra("extra_logout_reason_code", -1);
            if (reasonCode == 8) {
                clearDeviceAndShowError(R.string.common_tips, kickLogoutMsg);
            } else if (reasonCode == 5) {
                DialogUtil.showSimpleDialog(this, getString(R.string.common_tips), kickLogoutMsg,
                        getString(R.string.login_password_reset), getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Only the positive button opens password reset; any other button
                                // does nothing here.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        openResetPassword();
                                        break;
                                }
                            }
                        });
            } else {
                // This plain dialog cannot be dismissed by touching outside it, so the user has to
                // press OK.
                DialogUtil.showSimpleDialog(this, kickLogoutMsg, null, AppUtils.getString(R.string.common_ok), null, null).setCanceledOnTouchOutside(false);
            }
            // Clears the stored kick-logout info once one of the dialogs above has been raised for
            // it.
            AccountManager.setKickLogoutInfo(null, 0);
        }
        // One extra feeds both flags. updateViewMode consumes switchAccountFlag, and
        // switchAccountAdd keeps the value for the top bar and swipe-back.
        switchAccountFlag = switchAccountAdd = getIntent().getBooleanExtra("extra_is_switch_account_add", false);
    }

    /**
     * Sets alpha to 0 only on the group that matches viewMode, so updateViewMode must run first.
     * The watermark stays visible until the fade-in starts and hides it.
     */
    private void setViewsHiddenForAnimation() {
        LogUtil.debug("LoginWxAuthActivity", "initViewWhenAnimate");
        wwLogo.setAlpha(0.f);

        if (viewMode == ViewMode.DOMAIN_INFO_INPUT) {
            domainInfoWrapper.setAlpha(0.f);
            saveDomainInfoButton.setAlpha(0.f);
            manualSettingView.setAlpha(0.f);
            loginGuideAgencyView.setAlpha(0.f);
        } else {
            authButton.setAlpha(0.f);
            mMoreTv.setAlpha(0.f);
            moreLoginTypesText.setAlpha(0.f);
            splitLine.setAlpha(0.f);
            mWarningTips.setAlpha(0.f);
            phoneAuthButton.setAlpha(0.f);
        }

        mWeworkWatermark.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of setViewsHiddenForAnimation for launches without the animation. It shows the same
     * views at full alpha and removes the watermark at once.
     */
    private void setViewsVisibleWithoutAnimation() {
        LogUtil.debug("LoginWxAuthActivity", "initViewWhenUnAnimated");
        wwLogo.setAlpha(1.f);

        if (viewMode == ViewMode.DOMAIN_INFO_INPUT) {
            domainInfoWrapper.setAlpha(1.f);
            saveDomainInfoButton.setAlpha(1.f);
            manualSettingView.setAlpha(1.f);
            loginGuideAgencyView.setAlpha(1.f);
        } else {
            authButton.setAlpha(1.f);
            mMoreTv.setAlpha(1.f);
            moreLoginTypesText.setAlpha(1.f);
            splitLine.setAlpha(1.f);
            mWarningTips.setAlpha(1.f);
            phoneAuthButton.setAlpha(1.f);
        }

        mWeworkWatermark.setVisibility(View.GONE);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of a view.
        setContentView(R.layout.login_wexin_auth_layout);
        AppUtils.setStatusBarColor(getWindow(), getTopBarBackgroundColor());
        return null;
    }

    private void playLaunchAnimation() {
        if (showLogoAnimation) {
            // Clearing the flag before building the set keeps later focus gains from starting a
            // second animation.
            showLogoAnimation = false;
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new DecelerateInterpolator());
            // AnimatorSet.setDuration applies to every child, but each child keeps its own start
            // delay. The logo fades over 0–900 ms and the other views over 500–1400 ms, counted
            // from the set's start.
            animatorSet.setDuration(900);
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(createAlphaAnimator(wwLogo, 900, 0, true, null));

            if (viewMode == ViewMode.DOMAIN_INFO_INPUT) {
                animators.add(createAlphaAnimator(domainInfoWrapper, 900, 500, true, null));
                animators.add(createAlphaAnimator(saveDomainInfoButton, 900, 500, true, null));
                animators.add(createAlphaAnimator(loginGuideAgencyView, 900, 500, true, null));
                // Hides the watermark when this fade begins, 500 ms into the set, at the same
                // moment the form fields start to appear.
                animators.add(createAlphaAnimator(manualSettingView, 900, 500, true, new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mWeworkWatermark.setVisibility(View.GONE);
                    }
                }));
            } else {
                animators.add(createAlphaAnimator(authButton, 900, 500, true, null));
                animators.add(createAlphaAnimator(phoneAuthButton, 900, 500, true, null));
                // The warning tips fade in only when isAnxinApp() is true, which matches the
                // visibility updateLoginButtons gives them.
                if (isAnxinApp()) {
                    animators.add(createAlphaAnimator(mWarningTips, 900, 500, true, null));
                }
                animators.add(createAlphaAnimator(mMoreTv, 900, 500, true, new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mWeworkWatermark.setVisibility(View.GONE);
                    }
                }));
                // Uses the same test as updateLoginButtons, so the extra views are animated only
                // when they are actually shown.
                if (isMoreLoginTypesAvailable()) {
                    animators.add(createAlphaAnimator(moreLoginTypesText, 900, 500, true, null));
                    animators.add(createAlphaAnimator(splitLine, 900, 500, true, null));
                }
            }
            animatorSet.playTogether(animators);
            if (mRootView != null) {
                // Starts the set 200 ms after focus is gained, posted on the root view's message
                // queue.
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorSet.start();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The order matters: viewMode must be known before alphas are set and before buttons are
        // labelled, since both branch on it.
        updateViewMode();
        if (showLogoAnimation) {
            setViewsHiddenForAnimation();
        } else {
            setViewsVisibleWithoutAnimation();
        }
        updateLoginButtons();

        setupTopBar();
    }

    private void setupTopBar() {
        // In the add-account flow, the top bar gets a white background and a close button with id
        // 1 that finishes the activity. In every other case the bar is hidden.
        if (switchAccountAdd) {
            mTopBarView.setBackgroundResource(com.tencent.R.color.white);
            mTopBarView.setButton(1, R.drawable.top_bar_close_blue, -1);
            mTopBarView.getButton(1).setBackgroundResource(0);
            mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
                @Override
                public void onTopBarViewButtonClicked(final View v, final int resId) {
                    if (resId == 1) {
                        finish();
                    }
                }
            });
        } else {
            mTopBarView.setVisibility(View.GONE);
        }
    }

    private void updateViewMode() {
        List<LoginModeUtil.LoginType> otherLoginTypes = LoginModeUtil.getOtherSupportedLoginTypes(LoginModeUtil.LoginType.TYPE_UNKNOWN);
        // Shows the domain form when there is no DomainInfo or LoginModeUtil lists no login types.
        // For example, with saved domain info and two supported types the mode is DEFAULT.
        if (DomainInfo.get() == null || otherLoginTypes.size() == 0) {
            viewMode = ViewMode.DOMAIN_INFO_INPUT;
        } else {
            viewMode = ViewMode.DEFAULT;
        }

        // Adding an account forces the domain form even when domain info exists, but only on the
        // first call, because the flag is then cleared.
        if (switchAccountFlag) {
            viewMode = ViewMode.DOMAIN_INFO_INPUT;
            switchAccountFlag = false;
        }
        ViewUtil.setVisible(authButtonsLayout, viewMode == ViewMode.DEFAULT);
        ViewUtil.setVisible(domainInfoLayout, viewMode == ViewMode.DOMAIN_INFO_INPUT);

        // The save button starts enabled only if the field already holds text. The TextWatcher in
        // bindView keeps it in step after that.
        ViewUtil.setViewEnabled(saveDomainInfoButton, !TextUtils.isEmpty(domainInfoEditText.getText()));

        ViewUtil.setVisible(loginGuideAgencyView, WwAppType.GOV == AppUtils.appType || WwAppType.ENTERPRISE == AppUtils.appType);
        // For the GOV and ENTERPRISE app types the guide link is shown and placed below the domain
        // top layout. It is pinned to the bottom, centred, with a 20 dp top margin.
        if (WwAppType.GOV == AppUtils.appType || WwAppType.ENTERPRISE == AppUtils.appType) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginGuideAgencyView.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.domain_info_top_layout);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.setMargins(lp.leftMargin, AppUtils.dip2px(20f), lp.rightMargin, lp.bottomMargin);
            loginGuideAgencyView.setLayoutParams(lp);
        }
    }

    private void updateLoginButtons() {
        // Does nothing in domain-form mode, because the button group is hidden there.
        if (viewMode == ViewMode.DOMAIN_INFO_INPUT) return;
        ViewUtil.setVisible(mWarningTips, isAnxinApp());
        List<LoginModeUtil.LoginType> supportedLoginTypes = LoginModeUtil.getOtherSupportedLoginTypes(LoginModeUtil.LoginType.TYPE_UNKNOWN);
        int loginEnableCount = supportedLoginTypes.size();

        // Two or more types fill both buttons from the first two list entries. With one type,
        // phoneAuthButton becomes invisible but keeps its space, and secondLoginType is left
        // unchanged. With none, the labels fall back to WEIXIN on the first button and ACCOUNT on
        // the second.
        if (loginEnableCount >= 2) {
            ViewUtil.show(authButton);
            ViewUtil.show(phoneAuthButton);
            firstLoginType = supportedLoginTypes.get(0);
            secondLoginType = supportedLoginTypes.get(1);
            LoginModeUtil.setLoginTypeText(firstLoginType, authButton);
            LoginModeUtil.setLoginTypeText(secondLoginType, phoneAuthButton);
        } else if (loginEnableCount == 1) {
            ViewUtil.show(authButton);
            ViewUtil.makeInvisible(phoneAuthButton);
            firstLoginType = supportedLoginTypes.get(0);
            LoginModeUtil.setLoginTypeText(supportedLoginTypes.get(0), authButton);
        } else {//Default value
            ViewUtil.show(authButton);
            ViewUtil.show(phoneAuthButton);
            firstLoginType = LoginModeUtil.LoginType.TYPE_WEIXIN;
            secondLoginType = LoginModeUtil.LoginType.TYPE_ACCOUNT;
            authButton.setText(R.string.login_weixn);
            phoneAuthButton.setText(R.string.login_login_by_account);
        }

        if (isMoreLoginTypesAvailable()) {
            setMoreLoginVisible(true);
        } else {
            setMoreLoginVisible(false);
        }
    }

    private boolean isMoreLoginTypesAvailable() {
        // True only when more than two types are listed and both THIRD and WEIXIN are supported.
        // For example, [WEIXIN, ACCOUNT, THIRD] gives true, while any two-entry list gives false.
        return LoginModeUtil.getOtherSupportedLoginTypes(LoginModeUtil.LoginType.TYPE_UNKNOWN).size() > 2
                && LoginModeUtil.isLoginTypeSupported(LoginModeUtil.LoginType.TYPE_THIRD)
                && LoginModeUtil.isLoginTypeSupported(LoginModeUtil.LoginType.TYPE_WEIXIN);
    }

    protected void setMoreLoginVisible(boolean visible) {
        if (visible) {
            ViewUtil.show(moreLoginTypesText);
            ViewUtil.show(splitLine);
            // Alpha is reset because setViewsHiddenForAnimation may have left these views at 0.
            moreLoginTypesText.setAlpha(1.f);
            splitLine.setAlpha(1.f);
        } else {
            ViewUtil.hide(moreLoginTypesText);
            ViewUtil.hide(splitLine);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A scan_login extra behaves like tapping the "more" text, which opens the login config.
        // The flag is cleared again right after.
        scanLogin = intent.getBooleanExtra("scan_login", false);
        if (scanLogin) {
            mMoreTv.performClick();
            scanLogin = false;
        }
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @Override
    protected Boolean isStatusBarLightColor() {
        return true;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.root_layout);
        authButton = findViewById(R.id.auth_btn);
        phoneAuthButton = findViewById(R.id.phone_auth);
        wwLogo = findViewById(R.id.ww_logo);
        mMoreTv = findViewById(R.id.more);
        moreLoginTypesText = findViewById(R.id.more_login_types);
        splitLine = findViewById(R.id.split_line);
        mWarningTips = findViewById(R.id.warning_tips);
        mWeworkWatermark = findViewById(R.id.launch_rtx_logo);

        authButtonsLayout = findViewById(R.id.auth_btns_layout);
        domainInfoLayout = findViewById(R.id.domain_info_layout);
        domainInfoWrapper = findViewById(R.id.domain_info_wrapper);
        domainInfoEditText = findViewById(R.id.domain_info_edit_text);
        saveDomainInfoButton = findViewById(R.id.save_domain_info_btn);
        manualSettingView = findViewById(R.id.manual_setting);
        domainInfoTopLayout = findViewById(R.id.domain_info_top_layout);
        wwLogoLayout = findViewById(R.id.ww_logo_layout);
        mTopBarView = findViewById(R.id.top_bar_view);
        loginGuideAgencyView = findViewById(R.id.login_guide_get_agency);

        // Any touch on the root view hides the keyboard. Returning false lets the touch carry on
        // to child views.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                AppUtils.hideSoftInput(v);
                return false;
            }
        });

        domainInfoEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        domainInfoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ViewUtil.setViewEnabled(saveDomainInfoButton, !TextUtils.isEmpty(domainInfoEditText.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        domainInfoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, next, done, go, or a hardware Enter key-down all submit the domain.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Submits only in domain-form mode, so an editor action in DEFAULT mode is
                    // ignored.
                    if (viewMode != ViewMode.DEFAULT) {
                        saveDomainInfoButton.performClick();
                    }
                }
                return false;
            }
        });

        mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openLoginConfig();
            }
        });

        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                performLogin(firstLoginType, authButton);
            }
        });
        phoneAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                performLogin(secondLoginType, phoneAuthButton);
            }
        });
        moreLoginTypesText.setOnClickListener(moreLoginClickListener);
        saveDomainInfoButton.setOnClickListener(saveDomainClickListener);
        manualSettingView.setOnClickListener(manualSettingClickListener);
        loginGuideAgencyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.startActivitySafely(LoginGuideActivity.createIntent(LoginWxAuthActivity.this));
                OssDefine.NO_ORGANIZATION_ENTRANCE.report();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void showLoading(final boolean show) {
        // Disables every login control while a login is in progress. When loading ends, the button
        // labels are rewritten from the current login types, undoing the "logging in" text.
        authButton.setEnabled(!show);
        phoneAuthButton.setEnabled(!show);
        mMoreTv.setEnabled(!show);
        moreLoginTypesText.setEnabled(!show);
        splitLine.setEnabled(!show);
        if (!show) {
            LoginModeUtil.setLoginTypeText(firstLoginType, authButton);
            LoginModeUtil.setLoginTypeText(secondLoginType, phoneAuthButton);
        }
    }

    /**
     * WEIXIN and THIRD first go through checkDomainsAndRun. ACCOUNT opens local login with type 0
     * and SMS with type 1, and any other type does nothing. The button is null when the call comes
     * from the "more" menu, so no label is changed.
     */
    private void performLogin(final LoginModeUtil.LoginType loginType, final Button button) {
        if (loginType == LoginModeUtil.LoginType.TYPE_WEIXIN
                || loginType == LoginModeUtil.LoginType.TYPE_THIRD) {
            showLoading(true);
            if (button != null) {
                button.setText(R.string.logining);
            }
            checkDomainsAndRun(loginType, new ResultCallback() {
                @Override
                public void onResult3(final boolean result, final int code) {
                    // Once the domain check passes, the requested login type decides whether the
                    // WeChat environment check or the third-app login starts.
                    if (result) {
                        if (loginType == LoginModeUtil.LoginType.TYPE_WEIXIN) {
                            checkWxEnvironment();
                        } else {
                            requestThirdAppLogin();
                        }
                    } else {
                        // Remembering the failure makes a later handleLoginTypeChanged show a
                        // dialog instead of switching screens silently.
                        loginFailed = true;
                        // Two result codes get fixed error messages. Any other failure code
                        // reloads the login state through onLoginConfigChanged.
                        if (code == 155) {
                            showError(R.string.common_tips, getString(R.string.login_config_failed_network_error));
                        } else if (code == 154) {
                            showError(R.string.common_tips, getString(R.string.login_config_failed_no_pub_key));
                        } else {
                            onLoginConfigChanged();
                        }
                    }
                    // Runs after both success and failure, so the controls are re-enabled and the
                    // label restored either way.
                    showLoading(false);
                    if (button != null) {
                        button.setText(LoginModeUtil.getLoginTypeName(loginType));
                    }
                }
            });
        } else if (loginType == LoginModeUtil.LoginType.TYPE_ACCOUNT) {
            openAccountLogin();
        } else if (loginType == LoginModeUtil.LoginType.TYPE_SMS) {
            startLocalLogin(1);
        }
    }

    private final View.OnClickListener moreLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            List<LoginModeUtil.LoginType> loginTypes = LoginModeUtil.getOtherSupportedLoginTypes(LoginModeUtil.LoginType.TYPE_UNKNOWN);
            // With two or fewer types the buttons already cover every option, so the buttons are
            // refreshed instead of opening a menu.
            if (loginTypes.size() <= 2) {
                updateLoginButtons();
                return;
            }
            CommonDialog.MenuBuilder menuBuilder = new CommonDialog.MenuBuilder(LoginWxAuthActivity.this);
            // Starts at index 2 because the first two types are on the buttons. For example, four
            // types give menu items for entries 2 and 3.
            for (int i = 2; i < loginTypes.size(); i++) {
                int index = i;
                final LoginModeUtil.LoginType loginType = loginTypes.get(index);
                menuBuilder.addItem(new QMUIDialogMenuItemView.TextItemView(LoginWxAuthActivity.this, LoginModeUtil.getLoginTypeTitle(loginType)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        performLogin(loginType, null);
                    }
                });
            }
            menuBuilder.create().show();
        }
    };

    private final View.OnClickListener saveDomainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            submitDomainInfo();
        }
    };

    private final View.OnClickListener manualSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Opens the server settings screen with request code 108. That code is not among the
            // cases handled in onActivityResult.
            LoginServerSettingActivity.start(LoginWxAuthActivity.this, new Intent(), 108);
        }
    };

    private void startLocalLogin(final int type) {
        Intent intent = LocalLoginAuthActivity.createIntent(LoginWxAuthActivity.this, false, false);
        intent.putExtra("extra_top_bar_visibility", true);
        intent.putExtra("extra_login_type", type);

        // Clears full-screen mode for this window before starting the local login activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        startActivity(intent);
    }

    private void openAccountLogin() {
        startLocalLogin(0);
    }

    @Override
    protected void onLoginConfigChanged() {
        // Re-picks the mode first. If the domain form is still needed, it stops there.
        updateViewMode();
        if (viewMode == ViewMode.DOMAIN_INFO_INPUT) return;
        boolean weixinMode = LoginModeUtil.getWeixinMode().isSupport();
        boolean thirdAppMode = LoginModeUtil.getThirdAppMode().isSupport();
        // If WeChat or third-app login is supported, the buttons are refreshed on this screen. If
        // only account login is supported, handleLoginTypeChanged leaves for another login flow.
        // If none is supported, nothing changes.
        if (weixinMode || thirdAppMode) {
            updateLoginButtons();
        } else if (LoginModeUtil.getAccountMode().isSupport()) {
            handleLoginTypeChanged();
        }
    }

    private void handleLoginTypeChanged() {
        // After a failed domain check, a reminder dialog has to be confirmed before domain login
        // starts. Otherwise the login activity starts at once. Both paths finish this screen.
        if (loginFailed) {
            DialogUtil.showSimpleDialog(this, getString(R.string.reminder), getString(R.string.login_type_changed), getString(R.string.common_ok),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            WeworkUtil.startLoginByDomain(LoginWxAuthActivity.this, false);
                            finish();
                        }
                    });
        } else {
            WeworkUtil.startLoginActivity(this, false, AppUtils.isPad());
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from requests 100, 103 or 104 finishes this screen. Any other request code
        // or result leaves it open.
        switch (requestCode) {
            case 100:
            case 103:
            case 104:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void submitDomainInfo() {
        // Trims the entered text before requesting. On verification it clears loginFailed and
        // re-evaluates the config on the UI thread, since onLoginConfigChanged touches views.
        requestAndCallback(domainInfoEditText.getText().toString().trim(), saveDomainInfoButton, new SuccessCallback() {
            @Override
            public void onVerified() {
                loginFailed = false;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoginConfigChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume. For a 1920 px screen the threshold is 640 px.
        keyHeight = AppUtils.getScreenHeight() / 3;
        mRootView.addOnLayoutChangeListener(this);

        // When the forgot-password flow sets this config flag, account login opens straight away
        // on resume.
        if (ConfigFactory.isFromLoginForgetPwd()) {
            openAccountLogin();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {

        // Only acts on the domain form, and ignores events where either bottom is 0. For example,
        // with keyHeight 640, a bottom dropping from 1920 to 1100 (a change of 820) compacts the
        // layout, and the reverse change restores it.
        if (viewMode == ViewMode.DOMAIN_INFO_INPUT) {
            // Soft keyboard shown: compact the layout
            if (0 != oldBottom && 0 != bottom && (oldBottom - bottom) > keyHeight) {
                manualSettingView.setVisibility(View.GONE);
                loginGuideAgencyView.setVisibility(View.GONE);
                updateLayoutMargin(AppUtils.dip2px(50));
            } else if (0 != oldBottom && 0 != bottom && (bottom - oldBottom) > keyHeight) {
                // Soft keyboard hidden: restore the layout
                manualSettingView.setVisibility(View.VISIBLE);
                // On restore, the guide link returns only for the GOV and ENTERPRISE app types,
                // matching the rule in updateViewMode.
                if (WwAppType.GOV == AppUtils.appType || WwAppType.ENTERPRISE == AppUtils.appType) {
                    loginGuideAgencyView.setVisibility(View.VISIBLE);
                }
                updateLayoutMargin(0);
            }
        }
    }

    private void updateLayoutMargin(int margin) {
        // Builds new layout params each time, so any rules set in XML for these two layouts are
        // replaced. The anchor rule above the centre view comes back only when the margin is 0.
        RelativeLayout.LayoutParams toplp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        toplp.setMargins(0, margin, 0, 0);
        domainInfoTopLayout.setLayoutParams(toplp);

        RelativeLayout.LayoutParams centerlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerlp.setMargins(0, margin, 0, 0);
        if (margin == 0) {
            centerlp.addRule(RelativeLayout.ABOVE, R.id.center_anchor);
        }
        wwLogoLayout.setLayoutParams(centerlp);
    }

    /**
     * The two layouts the screen can take: login buttons, or domain-info entry.
     */
    enum ViewMode {
        DEFAULT,
        DOMAIN_INFO_INPUT
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is enabled only when the screen was opened to add an account.
        return switchAccountAdd;
    }
}
