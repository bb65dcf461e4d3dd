/*
 * Shows the login safety-check notice and sends the user on from it. In start mode, or when isSid
 * is set, the screen explains that verification is needed, and the action button moves on. Sid
 * accounts go to their password screen; other accounts go to mobile entry or to number
 * confirmation, depending on whether a number is known. In any other type value the screen shows
 * the refusal message and hides the button. Both the top-bar back button and the hardware back key
 * leave to the enterprise list or to domain login. The three static factories fill the extras that
 * initData reads.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.login.util.LoginModeUtil;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;
import unnamed.ActivityTracker;
import unnamed.SettingEngine;

public class LoginSafeVerifyInfoActivity extends LightSuperActivity implements TopBarView.OnButtonClickedListener
{
    /**
     * Stored and passed around as the ordinal of SafeVerifyType rather than as the enum itself.
     */
    private int mType = SafeVerifyType.TYPE_START.ordinal();
    private boolean isAuth;
    private boolean isSid;
    private String internationalCode;
    private String mobile;
    private String sidAccount;
    private String sidCorp;
    private String mName;
    @BindView(R.id.topbar)
    TopBarView mTopbar;
    @BindView(com.tencent.R.id.icon)
    ImageView mIconIv;
    @BindView(com.tencent.R.id.title)
    TextView mTitleTv;
    @BindView(com.tencent.R.id.desc)
    TextView mDescTv;
    @BindView(R.id.action_btn)
    Button mActionBtn;
    @BindView(R.id.apply_new_device)
    QMUIAlphaTextView mApplyDeviceTextView;

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        setContentView(R.layout.login_safe_verify_info_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);

        // A missing type extra defaults to TYPE_START. Extras that are absent read as null strings
        // or false.
        mType = getIntent().getIntExtra("extra_key_type", SafeVerifyType.TYPE_START.ordinal());
        isAuth = getIntent().getBooleanExtra("extra_key_is_auth", false);
        internationalCode = getIntent().getStringExtra("extra_key_international_code");
        mobile = getIntent().getStringExtra("extra_key_mobile");
        mName = getIntent().getStringExtra("extra_key_name");

        isSid = getIntent().getBooleanExtra("extra_key_is_sid", false);
        sidAccount = getIntent().getStringExtra("extra_key_sid_account");
        sidCorp = getIntent().getStringExtra("extra_key_sid_corp");
    }

    @Override
    public void bindView()
    {
        ButterKnife.bind(this);
    }

    @Override
    public void initView()
    {
        super.initView();

        initTopBar();
        // The sid flag overrides the type, so a sid intent always shows the start-style content
        // with the button visible.
        if (mType == SafeVerifyType.TYPE_START.ordinal() || isSid)
        {
            mIconIv.setImageResource(R.drawable.login_safe_warning_blue);
            mTitleTv.setText(getString(R.string.login_safe_verify_title));
            mDescTv.setText(getString(R.string.login_safe_verify_start_tips));
        }
        else
        {
            // Only this branch reads the error message, so createErrorIntent's message shows only
            // when its type is not TYPE_START.
            String errMsg = getIntent().getStringExtra("extra_key_error_msg");
            mIconIv.setImageResource(R.drawable.login_safe_warning_yellow);
            mTitleTv.setText(getString(R.string.login_safe_verify_title_unsafe));
            mDescTv.setText(StringUtils2.isBlankOrNull(errMsg) ? getString(R.string.login_safe_verify_forbid_tips) : errMsg);
            mActionBtn.setVisibility(View.GONE);
        }
        mActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sid handling is checked first and returns, so the type is never consulted for
                // sid accounts.
                if (isSid) {
                    Intent intent = LoginSidAuthVidPwdActivity.createIntent(LoginSafeVerifyInfoActivity.this,
                            sidAccount,
                            sidCorp);
                    startActivity(intent);
                    return;
                }
                if (mType == SafeVerifyType.TYPE_START.ordinal()) {
                    goToVerifyOrInput();
                } else {
                    finish();
                }
            }
        });
        // The new-device link appears only when the settings engine reports the app ready;
        // otherwise it is hidden.
        if (SettingEngine.getInstance().isAppReady()) {
            ViewUtil.show(mApplyDeviceTextView);
        } else {
            ViewUtil.hide(mApplyDeviceTextView);
        }
    }

    private void goToVerifyOrInput()
    {
        // If either the number or the country code is null or blank, the user must enter a number
        // (TYPE_NONE mode). Otherwise the known number is offered for confirmation.
        if (StringUtils2.isBlankOrNull(mobile) || StringUtils2.isBlankOrNull(internationalCode))
        {
            startActivity(LoginSafeVerifyMobileInputActivity.createIntent(LoginSafeVerifyInfoActivity.this,
                    false,
                    LoginSafeVerifyMobileInputActivity.MOBILE_INPUT_TYPE.TYPE_NONE.ordinal()));
        }
        else
        {
            startActivity(LoginSafeVerifyChooseMobileActivity.createIntent(LoginSafeVerifyInfoActivity.this,
                    isAuth,
                    internationalCode,
                    mobile));
        }
    }

    private void initTopBar()
    {
        mTopbar.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopbar.getButton(1).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopbar.setOnButtonClickedListener(this);
    }

    @Override
    public boolean isLoginActivity()
    {
        return true;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId)
    {
        if (buttonId == 1)
        {
            // In switch-account logout login, every tracked activity is cleared and the enterprise
            // list opens with no transition animation. Otherwise login by domain restarts.
            if (LoginModeUtil.isSwitchAccountLogoutLogin())
            {
                ActivityTracker.getInstance().clearAllActivities();
                AppUtils.startActivitySafely(this, LocalLoginEnterpriseListActivity.createIntent(AppUtils.appContext, 4));
                overridePendingTransition(0, 0);
            }
            else
            {
                WeworkUtil.startLoginByDomain(this, false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Repeats the top-bar back logic for the hardware back key.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (LoginModeUtil.isSwitchAccountLogoutLogin())
            {
                ActivityTracker.getInstance().clearAllActivities();
                AppUtils.startActivitySafely(this, LocalLoginEnterpriseListActivity.createIntent(AppUtils.appContext, 4));
                overridePendingTransition(0, 0);
            }
            else
            {
                WeworkUtil.startLoginByDomain(this, false);
            }
            // Returning true consumes the key, so the default back handling never finishes this
            // activity on its own.
            result = true;
        }
        else
        {
            // Keys other than back keep the superclass behaviour.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @OnClick(R.id.apply_new_device)
    public void applyNewDevice() {
        LoginNewDeviceApplyActivity.launch(this, mName);
    }

    /**
     * The name extra is written only when it is non-empty; otherwise initData reads null for it.
     */
    public static Intent createErrorIntent(Context context, int type, String errMsg, String name)
    {
        Intent intent = new Intent(context, LoginSafeVerifyInfoActivity.class);
        intent.putExtra("extra_key_type", type);
        intent.putExtra("extra_key_error_msg", errMsg);
        if (!StringUtils2.isEmpty(name)) intent.putExtra("extra_key_name", name);
        return intent;
    }

    public static Intent createMobileIntent(
            Context context,
            int type,
            boolean isAuth,
            String internationalCode,
            String mobile,
            String name)
    {
        Intent intent = new Intent(context, LoginSafeVerifyInfoActivity.class);
        intent.putExtra("extra_key_type", type);
        intent.putExtra("extra_key_is_auth", isAuth);
        intent.putExtra("extra_key_international_code", internationalCode);
        intent.putExtra("extra_key_mobile", mobile);
        intent.putExtra("extra_key_name", name);
        return intent;
    }

    /**
     * No type extra is written, so the type defaults to TYPE_START. Passing false for isSid
     * therefore produces a plain start screen with null mobile data, which leads to mobile entry.
     */
    public static Intent createSidIntent(
            Context context,
            boolean isSid,
            String sidAccount,
            String sidCorp) {
        Intent intent = new Intent(context, LoginSafeVerifyInfoActivity.class);
        intent.putExtra("extra_key_is_sid", isSid);
        intent.putExtra("extra_key_sid_account", sidAccount);
        intent.putExtra("extra_key_sid_corp", sidCorp);
        return intent;
    }

    /**
     * Ordinals travel as int extras, so reordering these constants changes what a stored value
     * means; TYPE_START is 0 and TYPE_FAIL is 1.
     */
    public enum SafeVerifyType
    {
        TYPE_START,
        TYPE_FAIL
    }
}
