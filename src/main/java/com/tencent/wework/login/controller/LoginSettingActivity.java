/*
 * Hosts the login setting screens in a single container, switching between an org-domain fragment
 * (type 1) and a server-setting fragment (type 2). It starts with type 1, keeps at most one
 * instance of each fragment, and acts as their SettingFragmentListener. Through it the fragments
 * can switch screens, show or hide progress, request a QR scan, or finish with RESULT_OK. A scan
 * result arriving with request code 1001 is parsed into pendingConfig in onActivityResult. The
 * next onResume applies it by switching to the fragment that matches the scanned content and
 * handing it the config.
 */
package com.tencent.wework.login.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EditTextUtil;
import unnamed.FiveStringBean;

public class LoginSettingActivity extends LightSuperActivity implements LoginSettingFragment.SettingFragmentListener {
    /**
     * This is the starting fragment type; switchFragment compares against it to choose the slide
     * direction.
     */
    private int fragmentType = 1;
    private LoginSettingFragment currentFragment;
    private LoginOrgDomainFragment orgDomainFragment;
    private LoginServerSettingFragment serverSettingFragment;

    /**
     * Holds a parsed scan result from onActivityResult until the next onResume.
     */
    private FiveStringBean pendingConfig;

    @BindView(R.id.topbar)
    TopBarView mTopbar;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.login_fragment_container_layout);
        return null;
    }

    @Override
    protected boolean hideKeyboardWhenClickNoEditText() {
        return true;
    }

    @Override
    public void bindView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initTopBar();

        currentFragment = createFragment(fragmentType);
        // Only this first fragment is added to the back stack; later switches replace it without
        // adding back-stack entries.
        getSupportFragmentManager().beginTransaction()
                .add(com.tencent.R.id.container, currentFragment, currentFragment.getClass().getSimpleName())
                .addToBackStack(currentFragment.getClass().getSimpleName())
                .commit();

    }

    private void initTopBar() {
        mTopbar.setDefaultWhiteStyle("");
        mTopbar.setButton(
                1,
                R.drawable.top_bar_back_blue,
                null);
        mTopbar.getButton(1).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopbar.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View button, int buttonId) {
                // Button 1 is the back arrow set up above.
                if (buttonId == 1) {
                    LoginSettingActivity.this.finish();
                }
            }
        });
    }

    /**
     * Each fragment is created lazily and cached, so switching back and forth reuses the same
     * instance and its cached root view. Any type other than 1 gives the server-setting fragment.
     */
    private LoginSettingFragment createFragment(int type) {
        LoginSettingFragment fragment;

        if (type == 1) {
            if (orgDomainFragment == null) {
                orgDomainFragment = new LoginOrgDomainFragment();
                orgDomainFragment.addCallbackListener(this);
            }
            fragment = orgDomainFragment;
        } else {
            if (serverSettingFragment == null) {
                serverSettingFragment = new LoginServerSettingFragment();
                serverSettingFragment.addCallbackListener(this);
            }
            fragment = serverSettingFragment;
        }

        return fragment;
    }

    private void switchFragment(LoginSettingFragment fragment) {
        // Going back to the starting type slides in from the left, for example 2 back to 1; any
        // other switch slides in from the right. commitAllowingStateLoss lets the switch run even
        // after the activity's state has been saved.
        boolean isResetToOrigin = fragment.getType() == fragmentType;
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        isResetToOrigin ? com.tencent.qmui.R.anim.slide_in_left : com.tencent.qmui.R.anim.slide_in_right,
                        isResetToOrigin ? com.tencent.qmui.R.anim.slide_out_right : com.tencent.qmui.R.anim.slide_out_left
                )
                .replace(com.tencent.R.id.container, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        AppUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    public static Intent createIntent(SuperActivity activity) {
        return new Intent(activity, LoginSettingActivity.class);
    }

    @Override
    public void onSwitchFragment(int to) {
        switchFragment(createFragment(to));
    }

    @Override
    public void onFragmentFinished(LoginSettingFragment fragment) {
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onShowProgress(String title) {
        showProgress(title);
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /*****************以下是扫描相关*******************/

    @Override
    public void onScanRequest(int to) {
        // The requested type is ignored. The scan result is handled in onActivityResult when it
        // arrives with request code 1001.
        LoginScannerActivity.launchForLogin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is cleared after use so that it is applied only once.
        if (pendingConfig != null) {
            applyPendingConfig();
            pendingConfig = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The extra is read only for RESULT_OK with code 1001; an empty qrResult leaves
        // pendingConfig unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String content = data.getStringExtra(LoginScannerActivity.IntentExtras.qrResult);
            if (!TextUtils.isEmpty(content)) {
                pendingConfig = EditTextUtil.parseLoginConfig(content);
            }
        }
    }

    /**
     * With no hosts but an org domain, type 1 is selected; with any host, type 2. With no hosts
     * and no org domain, the current fragment is kept.
     */
    private void applyPendingConfig() {
        int type = currentFragment.getType();

        if (TextUtils.isEmpty(pendingConfig.intranetHost) && TextUtils.isEmpty(pendingConfig.extranetHost)) {
            if (!TextUtils.isEmpty(pendingConfig.orgDomain)) {
                //企业id
                if (type == 2) {
                    onSwitchFragment(1);
                }
            }
        }else {
            // 自定义域名
            if (type == 1) {
                onSwitchFragment(2);
            }
        }
        // onSwitchFragment updates currentFragment, so the config goes to the fragment just
        // switched to.
        currentFragment.setConfig(pendingConfig);
    }
}
